package com.ralnoro.rtdm.designserver.jaxb;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.NormalizedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Output order is Identity, ClientTimeZoneID, SimulationDate, as fixed by propOrder. Only
 * ClientTimeZoneID is marked required.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HeaderType", propOrder = {
    "identity",
    "clientTimeZoneID",
    "simulationDate"
})
public class HeaderType
    implements Serializable
{

    private final static long serialVersionUID = 1L;
    // Identity is optional. It is normalized on unmarshal, so embedded tabs or line breaks arrive
    // as spaces.
    @XmlElement(name = "Identity")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected java.lang.String identity;
    // required=true marks the element as mandatory in the schema binding. The setter does not
    // enforce it, so callers must supply a value themselves.
    @XmlElement(name = "ClientTimeZoneID", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected java.lang.String clientTimeZoneID;
    // SimulationDate is optional as a whole. When present, both of its attributes are marked
    // required.
    @XmlElement(name = "SimulationDate")
    protected HeaderType.SimulationDate simulationDate;

    /**
     * Gets the value of the identity property.
     * 
     * @return
     *     possible object is
     *     {@link java.lang.String }
     *     
     */
    public java.lang.String getIdentity() {
        return identity;
    }

    /**
     * Sets the value of the identity property.
     * 
     * @param value
     *     allowed object is
     *     {@link java.lang.String }
     *     
     */
    public void setIdentity(java.lang.String value) {
        this.identity = value;
    }

    /**
     * Gets a value that indicates whether the identity property is set.
     * 
     * @return
     *     true if the value is set for the identity property.
     *     false if the value is not set for the identity property.
     */
    public boolean isSetIdentity() {
        return (this.identity!= null);
    }

    /**
     * Gets the value of the clientTimeZoneID property.
     * 
     * @return
     *     possible object is
     *     {@link java.lang.String }
     *     
     */
    public java.lang.String getClientTimeZoneID() {
        return clientTimeZoneID;
    }

    /**
     * Sets the value of the clientTimeZoneID property.
     * 
     * @param value
     *     allowed object is
     *     {@link java.lang.String }
     *     
     */
    public void setClientTimeZoneID(java.lang.String value) {
        this.clientTimeZoneID = value;
    }

    /**
     * Gets a value that indicates whether the clientTimeZoneID property is set.
     * 
     * @return
     *     true if the value is set for the clientTimeZoneID property.
     *     false if the value is not set for the clientTimeZoneID property.
     */
    public boolean isSetClientTimeZoneID() {
        // Only null counts as unset. An empty string is reported as set even though it names no
        // zone.
        return (this.clientTimeZoneID!= null);
    }

    /**
     * Gets the value of the simulationDate property.
     * 
     * @return
     *     possible object is
     *     {@link HeaderType.SimulationDate }
     *     
     */
    public HeaderType.SimulationDate getSimulationDate() {
        return simulationDate;
    }

    /**
     * Sets the value of the simulationDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link HeaderType.SimulationDate }
     *     
     */
    public void setSimulationDate(HeaderType.SimulationDate value) {
        this.simulationDate = value;
    }

    /**
     * Gets a value that indicates whether the simulationDate property is set.
     * 
     * @return
     *     true if the value is set for the simulationDate property.
     *     false if the value is not set for the simulationDate property.
     */
    public boolean isSetSimulationDate() {
        return (this.simulationDate!= null);
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;attribute name="date" use="required" type="{http://www.w3.org/2001/XMLSchema}dateTime" />
     *       &lt;attribute name="timeZoneID" use="required" type="{http://www.w3.org/2001/XMLSchema}normalizedString" />
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class SimulationDate
        implements Serializable
    {

        private final static long serialVersionUID = 1L;
        /**
         * Date and timeZoneID are both attributes of the SimulationDate element, not child
         * elements. The setters do not enforce the required flags, so either may still be null.
         */
        @XmlAttribute(required = true)
        @XmlSchemaType(name = "dateTime")
        protected XMLGregorianCalendar date;
        /**
         * timeZoneID is normalized on unmarshal, so any tab or line break inside the ID becomes a
         * space before it reaches this field.
         */
        @XmlAttribute(required = true)
        @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
        @XmlSchemaType(name = "normalizedString")
        protected java.lang.String timeZoneID;

        /**
         * Gets the value of the date property.
         * 
         * @return
         *     possible object is
         *     {@link XMLGregorianCalendar }
         *     
         */
        public XMLGregorianCalendar getDate() {
            return date;
        }

        /**
         * Sets the value of the date property.
         * 
         * @param value
         *     allowed object is
         *     {@link XMLGregorianCalendar }
         *     
         */
        public void setDate(XMLGregorianCalendar value) {
            this.date = value;
        }

        /**
         * Gets a value that indicates whether the date property is set.
         * 
         * @return
         *     true if the value is set for the date property.
         *     false if the value is not set for the date property.
         */
        public boolean isSetDate() {
            // Only null counts as unset. This does not inspect the calendar's fields.
            return (this.date!= null);
        }

        /**
         * Gets the value of the timeZoneID property.
         * 
         * @return
         *     possible object is
         *     {@link java.lang.String }
         *     
         */
        public java.lang.String getTimeZoneID() {
            return timeZoneID;
        }

        /**
         * Sets the value of the timeZoneID property.
         * 
         * @param value
         *     allowed object is
         *     {@link java.lang.String }
         *     
         */
        public void setTimeZoneID(java.lang.String value) {
            this.timeZoneID = value;
        }

        /**
         * Gets a value that indicates whether the timeZoneID property is set.
         * 
         * @return
         *     true if the value is set for the timeZoneID property.
         *     false if the value is not set for the timeZoneID property.
         */
        public boolean isSetTimeZoneID() {
            return (this.timeZoneID!= null);
        }

    }

}
