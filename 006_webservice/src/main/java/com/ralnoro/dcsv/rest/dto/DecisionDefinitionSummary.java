/*
 * Version 2 summary of one engine event. It copies the event's name, display name, description,
 * type and timestamps into plain strings, and adds the given links.
 */
package com.ralnoro.dcsv.rest.dto;

import com.ralnoro.analytics.ph.common.jaxb.EventDefinition;
import com.ralnoro.commons.rest.links.Links;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A decision as REST clients list it (version 2): one active event of the engine, named by its id.
 */
@XmlRootElement(name = "decisionDefinitionSummary")
@XmlAccessorType(XmlAccessType.FIELD)
public class DecisionDefinitionSummary implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	private String label;
	private String description;
	private String type;
	private String creationTimeStamp;
	private String modifiedTimeStamp;
	/**
	 * Fixed at 2 rather than taken from the event, so every summary reports version 2, including
	 * unmarshalled ones.
	 */
	private int version = 2;
	@XmlElement(name = "link")
	private List<Links.Link> links = new ArrayList<Links.Link>();

	public DecisionDefinitionSummary() {
	}

	public DecisionDefinitionSummary(EventDefinition event, Links links) {
		// Both the id and the name are the event name, so the id clients pass back to getT is that
		// name.
		id = event.getName();
		name = event.getName();
		label = event.getDisplayName();
		description = event.getDescription();
		// Enum and XML calendar values become strings, and a null source gives a null field; the
		// timestamps keep the XML date-time form.
		type = event.getType() == null ? null : event.getType().name();
		creationTimeStamp = event.getCreated() == null ? null : event.getCreated().toXMLFormat();
		modifiedTimeStamp = event.getModified() == null ? null : event.getModified().toXMLFormat();
		// The Links builder itself is not kept; its entries become repeated link elements.
		this.links.addAll(links.getLinks());
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getLabel() {
		return label;
	}

	public String getDescription() {
		return description;
	}

	public String getType() {
		return type;
	}

	public String getCreationTimeStamp() {
		return creationTimeStamp;
	}

	public String getModifiedTimeStamp() {
		return modifiedTimeStamp;
	}

	public int getVersion() {
		return version;
	}

	public List<Links.Link> getLinks() {
		return links;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + " " + id;
	}
}
