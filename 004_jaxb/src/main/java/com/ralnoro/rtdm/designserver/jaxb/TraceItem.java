/*
 * JAXB-bound object for one TraceItem element, recording a node's name, start and end times, type,
 * the data it took in and gave out, and any nested trace items. Fields map straight to XML through
 * field access. Each of the three list properties is created lazily by its getter and has no
 * setter, so callers fill it through the returned live list. The isSet methods report a property
 * as present when it is non-null, or for lists when non-empty.
 */
package com.ralnoro.rtdm.designserver.jaxb;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.NormalizedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * propOrder fixes the child element sequence as NodeInput, then NodeOutput, then nested TraceItem;
 * the attributes are not part of this order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "nodeInput",
        "nodeOutput",
        "traceItem"
})
@XmlRootElement(name = "TraceItem")
public class TraceItem
        implements Serializable {

    private final static long serialVersionUID = 1L;
    @XmlElement(name = "NodeInput")
    protected List<DataType> nodeInput;
    @XmlElement(name = "NodeOutput")
    protected List<DataType> nodeOutput;
    // Each child is itself a TraceItem, so one trace item forms a tree of entries of any depth.
    @XmlElement(name = "TraceItem")
    protected List<TraceItem> traceItem;
    // NormalizedStringAdapter turns tabs, carriage returns and newlines into spaces when
    // unmarshalling.
    @XmlAttribute(name = "NodeName", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected java.lang.String nodeName;
    @XmlAttribute(name = "StartTime", required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar startTime;
    @XmlAttribute(name = "EndTime", required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar endTime;
    // With no name given, the XML attribute takes the field name, "type".
    @XmlAttribute(required = true)
    protected TraceItemType type;

    // The list is built on first call, so this never returns null; changes to the returned list
    // are what gets marshalled.
    public List<DataType> getNodeInput() {
        if (nodeInput == null) {
            nodeInput = new ArrayList<DataType>();
        }
        return this.nodeInput;
    }

    // Returns false for an empty list too, so calling getNodeInput alone never makes the property
    // count as set.
    public boolean isSetNodeInput() {
        return ((this.nodeInput != null) && (!this.nodeInput.isEmpty()));
    }

    // A list obtained earlier is detached; the next getNodeInput call creates a fresh empty list.
    public void unsetNodeInput() {
        this.nodeInput = null;
    }

    public List<DataType> getNodeOutput() {
        if (nodeOutput == null) {
            nodeOutput = new ArrayList<DataType>();
        }
        return this.nodeOutput;
    }

    public boolean isSetNodeOutput() {
        return ((this.nodeOutput != null) && (!this.nodeOutput.isEmpty()));
    }

    public void unsetNodeOutput() {
        this.nodeOutput = null;
    }

    public List<TraceItem> getTraceItem() {
        if (traceItem == null) {
            traceItem = new ArrayList<TraceItem>();
        }
        return this.traceItem;
    }

    public boolean isSetTraceItem() {
        return ((this.traceItem != null) && (!this.traceItem.isEmpty()));
    }

    public void unsetTraceItem() {
        this.traceItem = null;
    }

    public java.lang.String getNodeName() {
        return nodeName;
    }

    public void setNodeName(java.lang.String value) {
        this.nodeName = value;
    }

    public boolean isSetNodeName() {
        return (this.nodeName != null);
    }

    public XMLGregorianCalendar getStartTime() {
        return startTime;
    }

    public void setStartTime(XMLGregorianCalendar value) {
        this.startTime = value;
    }

    public boolean isSetStartTime() {
        return (this.startTime != null);
    }

    public XMLGregorianCalendar getEndTime() {
        return endTime;
    }

    public void setEndTime(XMLGregorianCalendar value) {
        this.endTime = value;
    }

    public boolean isSetEndTime() {
        return (this.endTime != null);
    }

    public TraceItemType getType() {
        return type;
    }

    public void setType(TraceItemType value) {
        this.type = value;
    }

    public boolean isSetType() {
        return (this.type != null);
    }

}
