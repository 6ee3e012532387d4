/*
 * Stand-in for the platform's client event data (outside code that cannot be had).
 * An event as a client posts it: name, header values and typed data items.
 */
package com.ralnoro.tap.client.domain;

import java.util.ArrayList;
import java.util.List;

public class EventData {
    private String name;
    private String identity;
    private String clientTimeZoneID;
    private List<DataItem> data = new ArrayList<DataItem>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getClientTimeZoneID() {
        return clientTimeZoneID;
    }

    public void setClientTimeZoneID(String clientTimeZoneID) {
        this.clientTimeZoneID = clientTimeZoneID;
    }

    public List<DataItem> getData() {
        return data;
    }

    public void setData(List<DataItem> data) {
        this.data = data;
    }
}
