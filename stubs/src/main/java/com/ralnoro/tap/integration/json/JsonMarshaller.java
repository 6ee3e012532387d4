/*
 * Stand-in for the platform's JSON marshaller of decision requests and replies (outside code that
 * cannot be had). Request: {"identity":..,"clientTimeZoneID":..,"inputs":{"<variable>":<value>,..}},
 * each input typed by the event definition's request variables. Reply: {"name","correlationId",
 * "startTime","completionTime","outputs":{"<variable>":<value>,..}}. Values as in JaxbXlator.
 */
package com.ralnoro.tap.integration.json;

import com.ralnoro.analytics.ph.common.jaxb.Body;
import com.ralnoro.analytics.ph.common.jaxb.DataType;
import com.ralnoro.analytics.ph.common.jaxb.EventDefinition;
import com.ralnoro.analytics.ph.common.jaxb.EventResponseType;
import com.ralnoro.analytics.ph.common.jaxb.EventType;
import com.ralnoro.analytics.ph.common.jaxb.HeaderType;
import com.ralnoro.analytics.ph.common.jaxb.ObjectFactory;
import com.ralnoro.analytics.ph.common.jaxb.ParameterDefinitionType;
import com.ralnoro.tap.integration.JaxbXlator;
import com.ralnoro.tap.integration.json.core.SASDSJsonParseException;
import com.ralnoro.tap.integration.json.core.SASDSJsonParseException.Code;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.map.ObjectMapper;

public class JsonMarshaller {
    private final ObjectMapper m_mapper = new ObjectMapper();
    private final ObjectFactory m_factory = new ObjectFactory();

    public JsonMarshaller() {
        m_mapper.configure(JsonGenerator.Feature.AUTO_CLOSE_TARGET, false);
    }

    public EventType read(EventDefinition definition, InputStream in) throws IOException {
        Object root = m_mapper.readValue(in, Object.class);
        if (!(root instanceof Map))
            throw new SASDSJsonParseException(Code.OBJECT_EXPECTED, "A decision request is a JSON object");
        Map<?, ?> request = (Map<?, ?>) root;
        for (Object field : request.keySet())
            if (!"identity".equals(field) && !"clientTimeZoneID".equals(field) && !"inputs".equals(field))
                throw new SASDSJsonParseException(Code.UNKNOWN_FIELD, "Unknown field " + field + " (identity, clientTimeZoneID, inputs)");
        Object inputs = request.get("inputs");
        if (inputs != null && !(inputs instanceof Map))
            throw new SASDSJsonParseException(Code.OBJECT_EXPECTED, "inputs is a JSON object");

        Map<String, ParameterDefinitionType> variables = new LinkedHashMap<String, ParameterDefinitionType>();
        if (definition.getRequestMessage() != null)
            for (ParameterDefinitionType p : definition.getRequestMessage().getVariables())
                variables.put(p.getName(), p);
        Body body = m_factory.createBody();
        if (inputs != null)
            for (Map.Entry<?, ?> e : ((Map<?, ?>) inputs).entrySet()) {
                ParameterDefinitionType p = variables.get(e.getKey());
                if (p == null)
                    throw new SASDSDataJsonParseException(Code.UNKNOWN_VARIABLE, "Decision " + definition.getName() + " has no input " + e.getKey());
                body.getData().add(JaxbXlator.toData(p.getName(), p.getType(), p.isArray(), e.getValue()));
            }

        EventType event = m_factory.createEventType();
        event.setName(definition.getName());
        HeaderType header = m_factory.createHeaderType();
        header.setIdentity(text(request, "identity"));
        header.setClientTimeZoneID(text(request, "clientTimeZoneID"));
        event.setHeader(header);
        event.setBody(body);
        return event;
    }

    private static String text(Map<?, ?> request, String field) throws SASDSJsonParseException {
        Object value = request.get(field);
        if (value != null && !(value instanceof String))
            throw new SASDSJsonParseException(Code.TYPE_MISMATCH, field + " is text");
        return (String) value;
    }

    public void write(EventResponseType response, OutputStream out) throws IOException {
        Map<String, Object> reply = new LinkedHashMap<String, Object>();
        reply.put("name", response.getName());
        if (response.getHeader() != null) {
            reply.put("correlationId", response.getHeader().getCorrelationId());
            reply.put("startTime", response.getHeader().getStartTime() == null ? null : response.getHeader().getStartTime().toXMLFormat());
            reply.put("completionTime", response.getHeader().getCompletionTime() == null ? null : response.getHeader().getCompletionTime().toXMLFormat());
        }
        Map<String, Object> outputs = new LinkedHashMap<String, Object>();
        if (response.getBody() != null)
            for (DataType d : response.getBody().getData())
                outputs.put(d.getName(), JaxbXlator.fromData(d));
        reply.put("outputs", outputs);
        m_mapper.writeValue(out, reply);
    }
}
