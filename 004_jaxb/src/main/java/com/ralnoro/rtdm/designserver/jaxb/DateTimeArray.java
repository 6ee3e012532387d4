package com.ralnoro.rtdm.designserver.jaxb;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * The DateTimeArray root wraps one optional Val element, which holds the Item list. A null val
 * writes no Val element at all.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "val"
})
@XmlRootElement(name = "DateTimeArray")
public class DateTimeArray
    implements Serializable
{

    private final static long serialVersionUID = 1L;
    @XmlElement(name = "Val")
    protected DateTimeArray.Val val;

    /**
     * Gets the value of the val property.
     * 
     * @return
     *     possible object is
     *     {@link DateTimeArray.Val }
     *     
     */
    public DateTimeArray.Val getVal() {
        return val;
    }

    /**
     * Sets the value of the val property.
     * 
     * @param value
     *     allowed object is
     *     {@link DateTimeArray.Val }
     *     
     */
    public void setVal(DateTimeArray.Val value) {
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
        return (this.val!= null);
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
     *       &lt;sequence>
     *         &lt;element name="Item" type="{http://www.w3.org/2001/XMLSchema}dateTime" maxOccurs="unbounded" nillable="true"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "item"
    })
    public static class Val implements Serializable
    {

        private final static long serialVersionUID = 1L;
        // Because Item is nillable, a null entry is written as an Item marked xsi:nil rather than
        // dropped, so list positions survive a round trip.
        @XmlElement(name = "Item", nillable = true)
        @XmlSchemaType(name = "dateTime")
        protected List<XMLGregorianCalendar> item;

        /**
         * Gets the value of the item property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the item property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getItem().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link XMLGregorianCalendar }
         * 
         * 
         */
        public List<XMLGregorianCalendar> getItem() {
            // The list is created lazily so callers can add to it without a null check. The caller
            // gets the stored list itself, not a copy.
            if (item == null) {
                item = new ArrayList<XMLGregorianCalendar>();
            }
            return this.item;
        }

        /**
         * Gets a value that indicates whether the item property is set.
         * 
         * @return
         *     true if the value is set for the item property.
         *     false if the value is not set for the item property.
         */
        public boolean isSetItem() {
            // An empty list counts as unset, the same as null. For example, after calling only
            // getItem() this still returns false.
            return ((this.item!= null)&&(!this.item.isEmpty()));
        }

        /**
         * Unsets the item property.
         * 
         */
        public void unsetItem() {
            // After this call, getItem() creates a fresh empty list. Changes to any list obtained
            // earlier no longer reach this object.
            this.item = null;
        }

    }

}
