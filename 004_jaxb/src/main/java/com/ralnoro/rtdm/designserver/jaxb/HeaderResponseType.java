package com.ralnoro.rtdm.designserver.jaxb;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.NormalizedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * propOrder fixes the output element order as CorrelationId, StartTime, CompletionTime, whatever
 * the field order. If a field is renamed, its propOrder entry must be renamed too.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HeaderResponseType", propOrder = {
    "correlationId",
    "startTime",
    "completionTime"
})
public class HeaderResponseType
    implements Serializable
{

    private final static long serialVersionUID = 1L;
    // On unmarshal the adapter turns tabs, carriage returns and line feeds into spaces. A value
    // set from Java is written unchanged.
    @XmlElement(name = "CorrelationId")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected java.lang.String correlationId;
    // Both times are optional elements and are set independently. Nothing here checks that
    // completionTime is not before startTime.
    @XmlElement(name = "StartTime")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar startTime;
    @XmlElement(name = "CompletionTime")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar completionTime;

    /**
     * Gets the value of the correlationId property.
     * 
     * @return
     *     possible object is
     *     {@link java.lang.String }
     *     
     */
    public java.lang.String getCorrelationId() {
        return correlationId;
    }

    /**
     * Sets the value of the correlationId property.
     * 
     * @param value
     *     allowed object is
     *     {@link java.lang.String }
     *     
     */
    public void setCorrelationId(java.lang.String value) {
        this.correlationId = value;
    }

    /**
     * Gets a value that indicates whether the correlationId property is set.
     * 
     * @return
     *     true if the value is set for the correlationId property.
     *     false if the value is not set for the correlationId property.
     */
    public boolean isSetCorrelationId() {
        // Only null counts as unset, so an empty string counts as set.
        return (this.correlationId!= null);
    }

    /**
     * Gets the value of the startTime property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getStartTime() {
        return startTime;
    }

    /**
     * Sets the value of the startTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setStartTime(XMLGregorianCalendar value) {
        this.startTime = value;
    }

    /**
     * Gets a value that indicates whether the startTime property is set.
     * 
     * @return
     *     true if the value is set for the startTime property.
     *     false if the value is not set for the startTime property.
     */
    public boolean isSetStartTime() {
        // This reports false only when no StartTime element was read and none was set.
        return (this.startTime!= null);
    }

    /**
     * Gets the value of the completionTime property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getCompletionTime() {
        return completionTime;
    }

    /**
     * Sets the value of the completionTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setCompletionTime(XMLGregorianCalendar value) {
        this.completionTime = value;
    }

    /**
     * Gets a value that indicates whether the completionTime property is set.
     * 
     * @return
     *     true if the value is set for the completionTime property.
     *     false if the value is not set for the completionTime property.
     */
    public boolean isSetCompletionTime() {
        return (this.completionTime!= null);
    }

}
