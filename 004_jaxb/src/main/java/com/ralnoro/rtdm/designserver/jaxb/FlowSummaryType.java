package com.ralnoro.rtdm.designserver.jaxb;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * This type adds an activated timestamp to the fields inherited from ManagedObjectType. XmlSeeAlso
 * registers FlowDefinition, so a subtype instance can be bound where this type is expected.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlowSummaryType")
@XmlSeeAlso({
    FlowDefinition.class
})
public class FlowSummaryType
    extends ManagedObjectType
    implements Serializable
{

    private final static long serialVersionUID = 1L;
    // Activated is written as an XML attribute, not an element. A null value leaves the attribute
    // out.
    @XmlAttribute
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar activated;

    /**
     * Gets the value of the activated property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getActivated() {
        return activated;
    }

    /**
     * Sets the value of the activated property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setActivated(XMLGregorianCalendar value) {
        this.activated = value;
    }

    /**
     * Gets a value that indicates whether the activated property is set.
     * 
     * @return
     *     true if the value is set for the activated property.
     *     false if the value is not set for the activated property.
     */
    public boolean isSetActivated() {
        return (this.activated!= null);
    }

}
