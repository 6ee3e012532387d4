/*
 * Stand-in for the platform's REST collection type (outside code that cannot be had).
 * One page of items: start, limit, and count, the number of all items the page is taken from.
 */
package com.ralnoro.commons.rest.util;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.ralnoro.commons.rest.links.Links;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

@XmlRootElement(name = "collection")
@XmlAccessorType(XmlAccessType.FIELD)
public class ResourceCollection<T> implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    private long start;
    private long limit;
    private long count;
    @XmlTransient
    private List<T> items = new ArrayList<T>();
    @XmlElement(name = "link")
    private List<Links.Link> links = new ArrayList<Links.Link>();

    public ResourceCollection() {
    }

    /** The page of all from start, at most limit items (limit 0 or less: no bound). */
    public ResourceCollection(String name, List<T> all, long start, long limit, Links links) {
        this.name = name;
        this.start = start;
        this.limit = limit;
        this.count = all.size();
        long end = limit > 0 ? Math.min(all.size(), start + limit) : all.size();
        for (long i = start; i < end; i++)
            items.add(all.get((int) i));
        if (links != null)
            this.links.addAll(links.getLinks());
    }

    public String getName() {
        return name;
    }

    public long getStart() {
        return start;
    }

    public long getLimit() {
        return limit;
    }

    public long getCount() {
        return count;
    }

    public List<T> getItems() {
        return items;
    }

    public List<Links.Link> getLinks() {
        return links;
    }

    /** The items as XML elements, each written by the JAXB binding of its own class. */
    @XmlAnyElement
    @XmlElementWrapper(name = "items")
    @JsonIgnore
    public List<Element> getItemElements() throws JAXBException, ParserConfigurationException {
        List<Element> elements = new ArrayList<Element>();
        for (T item : items) {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            JAXBContext.newInstance(item.getClass()).createMarshaller().marshal(item, doc);
            elements.add(doc.getDocumentElement());
        }
        return elements;
    }

    @Override
    public String toString() {
        return name + " " + start + "/" + limit + "/" + count + " " + items;
    }
}
