/*
 * Stand-in for the platform's REST error body (outside code that cannot be had).
 */
package com.ralnoro.commons.rest.util;

import com.ralnoro.commons.rest.links.Links;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "error")
@XmlAccessorType(XmlAccessType.FIELD)
public class Error implements Serializable {
    private static final long serialVersionUID = 1L;
    private int httpStatusCode;
    private int errorCode;
    private String message;
    @XmlElement(name = "detail")
    private List<String> details = new ArrayList<String>();
    @XmlElement(name = "link")
    private List<Links.Link> links = new ArrayList<Links.Link>();

    public Error() {
    }

    public Error(int httpStatusCode, String message, int errorCode, List<String> details, Links links) {
        this.httpStatusCode = httpStatusCode;
        this.message = message;
        this.errorCode = errorCode;
        if (details != null)
            this.details.addAll(details);
        if (links != null)
            this.links.addAll(links.getLinks());
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getDetails() {
        return details;
    }

    public List<Links.Link> getLinks() {
        return links;
    }
}
