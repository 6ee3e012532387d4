/*
 * Full version 2 decision: the summary fields of one event, plus its request variables as inputs
 * and its reply variables as outputs, each converted by Parameter.of.
 */
package com.ralnoro.dcsv.rest.dto;

import com.ralnoro.analytics.ph.common.jaxb.EventDefinition;
import com.ralnoro.analytics.ph.common.jaxb.MessageType;
import com.ralnoro.analytics.ph.common.jaxb.ParameterDefinitionType;
import com.ralnoro.commons.rest.links.Links;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A decision in full (version 2): the summary plus the inputs a request carries and the outputs
 * the reply carries.
 */
@XmlRootElement(name = "decisionDefinition")
@XmlAccessorType(XmlAccessType.FIELD)
public class DecisionDefinition extends DecisionDefinitionSummary {
	private static final long serialVersionUID = 1L;
	/**
	 * With no wrapper element, each parameter is written as its own repeated input or output
	 * element.
	 */
	@XmlElement(name = "input")
	private List<Parameter> inputs = new ArrayList<Parameter>();
	@XmlElement(name = "output")
	private List<Parameter> outputs = new ArrayList<Parameter>();

	/**
	 * The no-argument constructor, used by JAXB, leaves both lists empty.
	 */
	public DecisionDefinition() {
	}

	public DecisionDefinition(EventDefinition event, Links links) {
		super(event, links);
		// A missing request or reply message gives an empty list, never null.
		inputs = Parameter.of(event.getRequestMessage());
		outputs = Parameter.of(event.getReplyMessage());
	}

	public List<Parameter> getInputs() {
		return inputs;
	}

	public List<Parameter> getOutputs() {
		return outputs;
	}

	/** One variable of a request or reply: name, type (INT, FLOAT, ...), array, required. */
	@XmlAccessorType(XmlAccessType.FIELD)
	public static class Parameter implements Serializable {
		private static final long serialVersionUID = 1L;
		private String name;
		private String type;
		private boolean array;
		private boolean required;

		public Parameter() {
		}

		public Parameter(ParameterDefinitionType p) {
			name = p.getName();
			// The type is the name of the enum constant, or null when the definition has no type.
			type = p.getType() == null ? null : p.getType().name();
			array = p.isArray();
			required = p.isRequired();
		}

		/**
		 * Produces one Parameter per variable, in the message's own order.
		 */
		public static List<Parameter> of(MessageType message) {
			List<Parameter> retVal = new ArrayList<Parameter>();
			if (message != null)
				for (ParameterDefinitionType p : message.getVariables())
					retVal.add(new Parameter(p));
			return retVal;
		}

		public String getName() {
			return name;
		}

		public String getType() {
			return type;
		}

		public boolean isArray() {
			return array;
		}

		public boolean isRequired() {
			return required;
		}
	}
}
