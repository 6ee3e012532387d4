/*
 * Contract for the items the engine runs with, grouped into activities, events, flows, global
 * variables and system resources. Adders and removers return the set itself so that calls can be
 * chained. add and contains come from the repository collection interface, so a repository read
 * can fill a working set directly.
 */
package com.ralnoro.analytics.ph.common.util;

import com.ralnoro.analytics.ph.common.jaxb.ActivityDefinition;
import com.ralnoro.analytics.ph.common.jaxb.EventDefinition;
import com.ralnoro.analytics.ph.common.jaxb.FlowDefinition;
import com.ralnoro.analytics.ph.common.jaxb.GlobalVariableDefinition;
import com.ralnoro.analytics.ph.common.jaxb.SystemResourceDefinitionType;
import com.ralnoro.analytics.ph.common.objectstore.api.RDMRepositoryItemCollectionInterface;

import java.util.Collection;

/**
 * The items the engine runs with, by kind. Lookups by name ignore case and give an empty collection
 * when nothing matches.
 */
public interface WorkingSet extends RDMRepositoryItemCollectionInterface {
	String getName();

	WorkingSet addActivity(ActivityDefinition activity);

	WorkingSet addEvent(EventDefinition event);

	WorkingSet addFlow(FlowDefinition flow);

	WorkingSet addGlobalVariable(GlobalVariableDefinition globalVariable);

	WorkingSet addSystemResource(SystemResourceDefinitionType systemResource);

	/**
	 * In InMemoryWorkingSet, the removers match by the item's name, not by object identity.
	 */
	WorkingSet removeActivity(ActivityDefinition activity);

	WorkingSet removeEvent(EventDefinition event);

	WorkingSet removeFlow(FlowDefinition flow);

	WorkingSet removeGlobalVariable(GlobalVariableDefinition globalVariable);

	WorkingSet removeSystemResource(SystemResourceDefinitionType systemResource);

	/**
	 * Empties every kind at once; each per-kind remover below clears a single kind.
	 */
	WorkingSet removeAll();

	WorkingSet removeActivities();

	WorkingSet removeEvents();

	WorkingSet removeFlows();

	WorkingSet removeGlobalVariables();

	WorkingSet removeSystemResources();

	/**
	 * InMemoryWorkingSet returns read-only views that follow later changes.
	 */
	Collection<ActivityDefinition> getActivities();

	Collection<EventDefinition> getEvents();

	Collection<FlowDefinition> getFlows();

	Collection<GlobalVariableDefinition> getGlobalVariables();

	Collection<SystemResourceDefinitionType> getSystemResources();

	Collection<ActivityDefinition> findActivityByName(String name);

	Collection<EventDefinition> findEventByName(String name);

	Collection<FlowDefinition> findFlowByName(String name);

	Collection<GlobalVariableDefinition> findGlobalVariableByName(String name);

	Collection<SystemResourceDefinitionType> findSystemResourceByName(String name);
}
