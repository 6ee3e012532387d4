/*
 * Gives WorkingSet implementations a stored name and a default for every other operation declared
 * here: each add, remove, bulk-remove and contains method throws UnsupportedOperationException. A
 * subclass overrides only the operations it supports. Calls to any operation it leaves alone fail
 * at run time instead of quietly doing nothing.
 */
package com.ralnoro.analytics.ph.common.util;

import com.ralnoro.analytics.ph.common.jaxb.ActivityDefinition;
import com.ralnoro.analytics.ph.common.jaxb.EventDefinition;
import com.ralnoro.analytics.ph.common.jaxb.FlowDefinition;
import com.ralnoro.analytics.ph.common.jaxb.GlobalVariableDefinition;
import com.ralnoro.analytics.ph.common.jaxb.ManagedObjectType;
import com.ralnoro.analytics.ph.common.jaxb.SystemResourceDefinitionType;
import com.ralnoro.rtdm.smartobj.serializable.RDMSmartType;

public abstract class AbstractWorkingSet implements WorkingSet {

	/**
	 * Set once by the constructor and never checked for null.
	 */
	private final String _name;
	
	public AbstractWorkingSet(String name) {
		_name = name;
	}
	
	public String getName() {
		return _name;
	}
	
	@Override
	public WorkingSet addActivity(ActivityDefinition activity) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Unlike the typed add methods, this returns a boolean rather than the set, so it cannot be
	 * chained.
	 */
	@Override
	public boolean add(ManagedObjectType obj) {
		throw new UnsupportedOperationException();
	}
	
	/**
	 * Membership lookup by smart type and name; a subclass that holds objects must override it, or
	 * every membership check throws.
	 */
	@Override
	public boolean contains(RDMSmartType type, String name) {
		throw new UnsupportedOperationException();
	}

	
	@Override
	public WorkingSet addEvent(EventDefinition event) {
		throw new UnsupportedOperationException();
	}

	@Override
	public WorkingSet addFlow(FlowDefinition flow) {
		throw new UnsupportedOperationException();
	}

	@Override
	public WorkingSet addGlobalVariable(GlobalVariableDefinition globalVariable) {
		throw new UnsupportedOperationException();
	}

	@Override
	public WorkingSet addSystemResource(SystemResourceDefinitionType systemResource) {
		throw new UnsupportedOperationException();
	}

	@Override
	public WorkingSet removeActivity(ActivityDefinition activity) {
		throw new UnsupportedOperationException();
	}
	
	@Override
	public WorkingSet removeEvent(EventDefinition event) {
		throw new UnsupportedOperationException();
	}

	@Override
	public WorkingSet removeFlow(FlowDefinition flow) {
		throw new UnsupportedOperationException();
	}

	@Override
	public WorkingSet removeGlobalVariable(GlobalVariableDefinition globalVariable) {
		throw new UnsupportedOperationException();
	}

	@Override
	public WorkingSet removeSystemResource(SystemResourceDefinitionType systemResource) {
		throw new UnsupportedOperationException();
	}

	/**
	 * The bulk removals return the set for chaining only in subclasses that override them; here
	 * they throw like the single-item removals.
	 */
	@Override
	public WorkingSet removeAll() {
		throw new UnsupportedOperationException();
	}

	@Override
	public WorkingSet removeActivities() {
		throw new UnsupportedOperationException();
	}
	
	@Override
	public WorkingSet removeEvents() {
		throw new UnsupportedOperationException();
	}

	@Override
	public WorkingSet removeFlows() {
		throw new UnsupportedOperationException();
	}

	@Override
	public WorkingSet removeGlobalVariables() {
		throw new UnsupportedOperationException();
	}

	@Override
	public WorkingSet removeSystemResources() {
		throw new UnsupportedOperationException();
	}

}
