/*
 * Stand-in for the platform's client event response data (outside code that cannot be had).
 * The engine's reply as a client reads it: name, header values (times in xsd:dateTime form) and
 * typed data items.
 */
package com.ralnoro.tap.client.domain;

import java.util.ArrayList;
import java.util.List;

public class EventResponseData {
    private String name;
    private String correlationId;
    private String startTime;
    private String completionTime;
    private List<DataItem> data = new ArrayList<DataItem>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCorrelationId() {
        return correlationId;
    }

    public void setCorrelationId(String correlationId) {
        this.correlationId = correlationId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getCompletionTime() {
        return completionTime;
    }

    public void setCompletionTime(String completionTime) {
        this.completionTime = completionTime;
    }

    public List<DataItem> getData() {
        return data;
    }

    public void setData(List<DataItem> data) {
        this.data = data;
    }
}
