/*
 * Version 1 summary of one engine event. It keeps only the id, name, description and links, and
 * has no version, label, type or timestamp fields.
 */
package com.ralnoro.dcsv.rest.dto.v1;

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
 * A decision as version 1 clients list it: id, name, description and links.
 */
@XmlRootElement(name = "decisionDefinitionSummary")
@XmlAccessorType(XmlAccessType.FIELD)
public class DecisionDefinitionSummaryV1 implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	private String description;
	@XmlElement(name = "link")
	private List<Links.Link> links = new ArrayList<Links.Link>();

	public DecisionDefinitionSummaryV1() {
	}

	/**
	 * As in the version 2 summary, the id and the name are both the event name, so both versions
	 * address a decision by the same id.
	 */
	public DecisionDefinitionSummaryV1(EventDefinition event, Links links) {
		id = event.getName();
		name = event.getName();
		description = event.getDescription();
		// Only the entries of the given Links are kept, written as repeated link elements.
		this.links.addAll(links.getLinks());
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public List<Links.Link> getLinks() {
		return links;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + " " + id;
	}
}
