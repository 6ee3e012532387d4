/*
 * Stand-in for the platform's REST links type (outside code that cannot be had).
 * A list of links, each a method, a relation, a target and a media type.
 */
package com.ralnoro.commons.rest.links;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "links")
@XmlAccessorType(XmlAccessType.FIELD)
public class Links implements Serializable {
    private static final long serialVersionUID = 1L;

    @XmlElement(name = "link")
    private final List<Link> links = new ArrayList<Link>();

    /** Adds a link and returns this, so links can be chained. */
    public Links add(String method, String rel, String href, String type) {
        links.add(new Link(method, rel, href, type));
        return this;
    }

    public List<Link> getLinks() {
        return links;
    }

    @Override
    public String toString() {
        return links.toString();
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class Link implements Serializable {
        private static final long serialVersionUID = 1L;
        private String method;
        private String rel;
        private String href;
        private String uri;
        private String type;

        public Link() {
        }

        public Link(String method, String rel, String href, String type) {
            this.method = method;
            this.rel = rel;
            this.href = href;
            this.uri = href;
            this.type = type;
        }

        public String getMethod() {
            return method;
        }

        public String getRel() {
            return rel;
        }

        public String getHref() {
            return href;
        }

        public String getUri() {
            return uri;
        }

        public String getType() {
            return type;
        }

        @Override
        public String toString() {
            return method + " " + rel + " " + href;
        }
    }
}
