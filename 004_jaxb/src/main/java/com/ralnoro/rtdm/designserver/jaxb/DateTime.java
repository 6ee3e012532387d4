package com.ralnoro.rtdm.designserver.jaxb;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Fields, not getters, are bound here, so the Val element is read into and written from val
 * directly. The root annotation lets this class be marshalled on its own.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "val"
})
@XmlRootElement(name = "DateTime")
public class DateTime
    implements Serializable
{

    // Keep this fixed so that serialized instances stay readable after compatible field changes.
    private final static long serialVersionUID = 1L;
    @XmlElement(name = "Val")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar val;

    /**
     * Gets the value of the val property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getVal() {
        return val;
    }

    /**
     * Sets the value of the val property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setVal(XMLGregorianCalendar value) {
        this.val = value;
    }

    /**
     * Gets a value that indicates whether the val property is set.
     * 
     * @return
     *     true if the value is set for the val property.
     *     false if the value is not set for the val property.
     */
    public boolean isSetVal() {
        // Only null counts as unset, and no separate flag records an explicit set to null.
        return (this.val!= null);
    }

}
