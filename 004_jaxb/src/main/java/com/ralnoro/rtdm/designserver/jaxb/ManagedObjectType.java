package com.ralnoro.rtdm.designserver.jaxb;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.NormalizedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * This class is the base for the definition and summary types listed in XmlSeeAlso. Registering
 * them lets a context built from this class bind those subtypes. It adds created, modified and
 * lastModifiedBy to the fields inherited from NamedObjectType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ManagedObjectType")
@XmlSeeAlso({
    GlobalVariableDefinition.class,
    EventDefinition.class,
    FlowSummaryType.class,
    ActivitySummaryType.class,
    SystemResourceDefinitionType.class
})
public class ManagedObjectType
    extends NamedObjectType
    implements Serializable
{

    // Each class keeps its own serialVersionUID. Changing this one breaks deserialization of
    // previously serialized instances.
    private final static long serialVersionUID = 1L;
    // All three are optional attributes, and a null value leaves the attribute out of the output.
    @XmlAttribute
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar created;
    // Created and modified are set independently. Nothing here checks that modified is not before
    // created.
    @XmlAttribute
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar modified;
    // lastModifiedBy is normalized on unmarshal, so tabs and line breaks in the name arrive as
    // spaces. Values set from Java are written unchanged.
    @XmlAttribute
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected java.lang.String lastModifiedBy;

    /**
     * Gets the value of the created property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getCreated() {
        return created;
    }

    /**
     * Sets the value of the created property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setCreated(XMLGregorianCalendar value) {
        this.created = value;
    }

    /**
     * Gets a value that indicates whether the created property is set.
     * 
     * @return
     *     true if the value is set for the created property.
     *     false if the value is not set for the created property.
     */
    public boolean isSetCreated() {
        return (this.created!= null);
    }

    /**
     * Gets the value of the modified property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getModified() {
        return modified;
    }

    /**
     * Sets the value of the modified property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setModified(XMLGregorianCalendar value) {
        this.modified = value;
    }

    /**
     * Gets a value that indicates whether the modified property is set.
     * 
     * @return
     *     true if the value is set for the modified property.
     *     false if the value is not set for the modified property.
     */
    public boolean isSetModified() {
        return (this.modified!= null);
    }

    /**
     * Gets the value of the lastModifiedBy property.
     * 
     * @return
     *     possible object is
     *     {@link java.lang.String }
     *     
     */
    public java.lang.String getLastModifiedBy() {
        return lastModifiedBy;
    }

    /**
     * Sets the value of the lastModifiedBy property.
     * 
     * @param value
     *     allowed object is
     *     {@link java.lang.String }
     *     
     */
    public void setLastModifiedBy(java.lang.String value) {
        this.lastModifiedBy = value;
    }

    /**
     * Gets a value that indicates whether the lastModifiedBy property is set.
     * 
     * @return
     *     true if the value is set for the lastModifiedBy property.
     *     false if the value is not set for the lastModifiedBy property.
     */
    public boolean isSetLastModifiedBy() {
        // Only null counts as unset, so an empty string counts as set.
        return (this.lastModifiedBy!= null);
    }

}
