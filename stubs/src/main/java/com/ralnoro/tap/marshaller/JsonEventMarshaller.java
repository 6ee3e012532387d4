/*
 * Stand-in for the platform's JSON event-data marshaller (outside code that cannot be had).
 * Event data as JSON: {"name":..,"identity":..,"clientTimeZoneID":..,"data":[{"name":..,"type":"INT",
 * "array":false,"value":..},..]}; the reply has "name", "correlationId", "startTime",
 * "completionTime" and "data" in the same form.
 */
package com.ralnoro.tap.marshaller;

import com.ralnoro.tap.client.domain.EventData;
import com.ralnoro.tap.client.domain.EventResponseData;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.map.ObjectMapper;

public class JsonEventMarshaller implements Marshaller {
    private final ObjectMapper m_mapper = new ObjectMapper();

    public JsonEventMarshaller() {
        m_mapper.configure(JsonGenerator.Feature.AUTO_CLOSE_TARGET, false);
    }

    @Override
    public EventData unmarshalEventData(InputStream in) throws IOException {
        return m_mapper.readValue(in, EventData.class);
    }

    @Override
    public void marshalEventResponseData(OutputStream out, EventResponseData data) throws IOException {
        m_mapper.writeValue(out, data);
    }
}
