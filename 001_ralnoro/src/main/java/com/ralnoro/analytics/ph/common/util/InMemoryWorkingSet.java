/*
 * Keeps a working set in memory as one insertion-ordered map per RDMSmartType, keyed by the item
 * name in upper case. The typed add and remove methods and the generic add all go through put and
 * drop. An item added under a name already held for its type replaces the old one and keeps the
 * old position. Removal matches by name, not by object. The get methods return read-only live
 * views of a type's map, while the find methods build a new list of zero or one item.
 */
package com.ralnoro.analytics.ph.common.util;

import com.ralnoro.analytics.ph.common.jaxb.ActivityDefinition;
import com.ralnoro.analytics.ph.common.jaxb.EventDefinition;
import com.ralnoro.analytics.ph.common.jaxb.FlowDefinition;
import com.ralnoro.analytics.ph.common.jaxb.GlobalVariableDefinition;
import com.ralnoro.analytics.ph.common.jaxb.ManagedObjectType;
import com.ralnoro.analytics.ph.common.jaxb.SystemResourceDefinitionType;
import com.ralnoro.rtdm.smartobj.serializable.RDMSmartType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A working set held in memory: one item per kind and name (ignoring case); adding an item with a
 * name already held replaces it.
 */
public class InMemoryWorkingSet extends AbstractWorkingSet {
	/**
	 * The constructor fills this with a map for every RDMSmartType, so _items.get(type) never
	 * returns null.
	 */
	private final Map<RDMSmartType, Map<String, ManagedObjectType>> _items = new EnumMap<RDMSmartType, Map<String, ManagedObjectType>>(RDMSmartType.class);

	public InMemoryWorkingSet(String name) {
		super(name);
		for (RDMSmartType t : RDMSmartType.values())
			_items.put(t, new LinkedHashMap<String, ManagedObjectType>());
	}

	/**
	 * Root locale keeps keys independent of the default locale; "Score" and "SCORE" both give
	 * "SCORE". Name must not be null.
	 */
	private static String key(String name) {
		return name.toUpperCase(Locale.ROOT);
	}

	/**
	 * Put on a key already present replaces the value but keeps the insertion position.
	 */
	private WorkingSet put(RDMSmartType type, ManagedObjectType obj) {
		_items.get(type).put(key(obj.getName()), obj);
		return this;
	}

	/**
	 * Removes whatever item of that type is held under obj's name, even if it is a different
	 * object with the same name.
	 */
	private WorkingSet drop(RDMSmartType type, ManagedObjectType obj) {
		_items.get(type).remove(key(obj.getName()));
		return this;
	}

	@SuppressWarnings("unchecked")
	private <T> Collection<T> all(RDMSmartType type) {
		// Unchecked cast: each public getter pairs a type with its matching class. The view
		// reflects later adds and removes.
		return Collections.unmodifiableCollection((Collection<T>) _items.get(type).values());
	}

	@SuppressWarnings("unchecked")
	private <T> Collection<T> find(RDMSmartType type, String name) {
		// Checks for null before key(), which needs a non-null name, and gives an empty list.
		ManagedObjectType mo = name == null ? null : _items.get(type).get(key(name));
		List<T> l = new ArrayList<T>();
		if (mo != null)
			l.add((T) mo);
		return l;
	}

	@Override
	public boolean add(ManagedObjectType obj) {
		RDMSmartType type = ManagedObjectFactory.managedObjectToSmartType(obj);
		// Checked before the put so the result says whether the name was new. The put happens
		// either way: adding flow "Main" while "MAIN" is held returns false and replaces it.
		boolean isNew = !contains(type, obj.getName());
		put(type, obj);
		return isNew;
	}

	@Override
	public boolean contains(RDMSmartType type, String name) {
		// A null name answers false rather than reaching key().
		return name != null && _items.get(type).containsKey(key(name));
	}

	@Override
	public WorkingSet addActivity(ActivityDefinition activity) {
		// Typed adders do not report whether the name was new; they return this for chaining.
		return put(RDMSmartType.ACTIVITY, activity);
	}

	@Override
	public WorkingSet addEvent(EventDefinition event) {
		return put(RDMSmartType.EVENT, event);
	}

	@Override
	public WorkingSet addFlow(FlowDefinition flow) {
		return put(RDMSmartType.FLOW, flow);
	}

	@Override
	public WorkingSet addGlobalVariable(GlobalVariableDefinition globalVariable) {
		return put(RDMSmartType.VARIABLE, globalVariable);
	}

	@Override
	public WorkingSet addSystemResource(SystemResourceDefinitionType systemResource) {
		return put(RDMSmartType.RESOURCE, systemResource);
	}

	@Override
	public WorkingSet removeActivity(ActivityDefinition activity) {
		return drop(RDMSmartType.ACTIVITY, activity);
	}

	@Override
	public WorkingSet removeEvent(EventDefinition event) {
		return drop(RDMSmartType.EVENT, event);
	}

	@Override
	public WorkingSet removeFlow(FlowDefinition flow) {
		return drop(RDMSmartType.FLOW, flow);
	}

	@Override
	public WorkingSet removeGlobalVariable(GlobalVariableDefinition globalVariable) {
		return drop(RDMSmartType.VARIABLE, globalVariable);
	}

	@Override
	public WorkingSet removeSystemResource(SystemResourceDefinitionType systemResource) {
		return drop(RDMSmartType.RESOURCE, systemResource);
	}

	@Override
	public WorkingSet removeAll() {
		// Clears each map but keeps it, so the constructor's never-null rule still holds.
		for (Map<String, ManagedObjectType> m : _items.values())
			m.clear();
		return this;
	}

	@Override
	public WorkingSet removeActivities() {
		_items.get(RDMSmartType.ACTIVITY).clear();
		return this;
	}

	@Override
	public WorkingSet removeEvents() {
		_items.get(RDMSmartType.EVENT).clear();
		return this;
	}

	@Override
	public WorkingSet removeFlows() {
		_items.get(RDMSmartType.FLOW).clear();
		return this;
	}

	@Override
	public WorkingSet removeGlobalVariables() {
		_items.get(RDMSmartType.VARIABLE).clear();
		return this;
	}

	@Override
	public WorkingSet removeSystemResources() {
		_items.get(RDMSmartType.RESOURCE).clear();
		return this;
	}

	/**
	 * Items appear in the order their names were first added.
	 */
	public Collection<ActivityDefinition> getActivities() {
		return all(RDMSmartType.ACTIVITY);
	}

	public Collection<EventDefinition> getEvents() {
		return all(RDMSmartType.EVENT);
	}

	public Collection<FlowDefinition> getFlows() {
		return all(RDMSmartType.FLOW);
	}

	public Collection<GlobalVariableDefinition> getGlobalVariables() {
		return all(RDMSmartType.VARIABLE);
	}

	public Collection<SystemResourceDefinitionType> getSystemResources() {
		return all(RDMSmartType.RESOURCE);
	}

	/**
	 * At most one match, since names are unique per type, ignoring case.
	 */
	public Collection<ActivityDefinition> findActivityByName(String name) {
		return find(RDMSmartType.ACTIVITY, name);
	}

	public Collection<EventDefinition> findEventByName(String name) {
		return find(RDMSmartType.EVENT, name);
	}

	public Collection<FlowDefinition> findFlowByName(String name) {
		return find(RDMSmartType.FLOW, name);
	}

	public Collection<GlobalVariableDefinition> findGlobalVariableByName(String name) {
		return find(RDMSmartType.VARIABLE, name);
	}

	public Collection<SystemResourceDefinitionType> findSystemResourceByName(String name) {
		return find(RDMSmartType.RESOURCE, name);
	}

	@Override
	public String toString() {
		// Prints the name followed by every type's map, empty ones included.
		return "WorkingSet " + getName() + _items;
	}
}
