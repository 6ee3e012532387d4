/*
 * Stand-in for the platform's event-data marshaller (outside code that cannot be had).
 */
package com.ralnoro.tap.marshaller;

import com.ralnoro.tap.client.domain.EventData;
import com.ralnoro.tap.client.domain.EventResponseData;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface Marshaller {
    EventData unmarshalEventData(InputStream in) throws IOException;

    void marshalEventResponseData(OutputStream out, EventResponseData data) throws IOException;
}
