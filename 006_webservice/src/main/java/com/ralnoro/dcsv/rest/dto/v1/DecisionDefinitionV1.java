/*
 * Full version 1 decision, built from one event in the same way as the version 2
 * DecisionDefinition and reusing its Parameter class. It uses version 1 element names and lacks
 * the version 2 summary fields.
 */
package com.ralnoro.dcsv.rest.dto.v1;

import com.ralnoro.analytics.ph.common.jaxb.EventDefinition;
import com.ralnoro.commons.rest.links.Links;
import com.ralnoro.dcsv.rest.dto.DecisionDefinition.Parameter;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A decision in full as version 1 clients read it: the version 1 summary plus its input and output
 * parameters.
 */
@XmlRootElement(name = "decisionDefinition")
@XmlAccessorType(XmlAccessType.FIELD)
public class DecisionDefinitionV1 extends DecisionDefinitionSummaryV1 {
	private static final long serialVersionUID = 1L;
	/**
	 * These element names, inputParameter and outputParameter, are what set the version 1 XML
	 * apart from the version 2 input and output elements that carry the same data.
	 */
	@XmlElement(name = "inputParameter")
	private List<Parameter> inputParameters = new ArrayList<Parameter>();
	@XmlElement(name = "outputParameter")
	private List<Parameter> outputParameters = new ArrayList<Parameter>();

	public DecisionDefinitionV1() {
	}

	public DecisionDefinitionV1(EventDefinition event, Links links) {
		super(event, links);
		// A missing request or reply message gives an empty list here as well.
		inputParameters = Parameter.of(event.getRequestMessage());
		outputParameters = Parameter.of(event.getReplyMessage());
	}

	public List<Parameter> getInputParameters() {
		return inputParameters;
	}

	public List<Parameter> getOutputParameters() {
		return outputParameters;
	}
}
