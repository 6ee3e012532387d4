package com.ralnoro.rtdm.implementation;

import com.ralnoro.analytics.ph.common.jaxb.Body;
import com.ralnoro.analytics.ph.common.jaxb.DataType;
import com.ralnoro.analytics.ph.common.jaxb.DataTypes;
import com.ralnoro.analytics.ph.common.jaxb.EventResponseType;
import com.ralnoro.analytics.ph.common.jaxb.EventType;
import com.ralnoro.analytics.ph.common.jaxb.HeaderType;
import com.ralnoro.analytics.ph.common.jaxb.ManagedObjectType;
import com.ralnoro.analytics.ph.common.util.InMemoryWorkingSet;
import com.ralnoro.analytics.ph.common.util.WorkingSet;
import com.ralnoro.rtdm.implementation.cache.CacheFactory;
import com.ralnoro.rtdm.implementation.engine.concurrent.RTDMConcurrentExecutor;
import com.ralnoro.rtdm.implementation.event.XMLContext;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** What the engine tests share: definitions read from a file, an engine, events and reply values. */
public final class EngineSupport {
    private EngineSupport() {
    }

    /** The items of a definitions file (a resource beside the class given): the root's child elements. */
    public static List<ManagedObjectType> items(Class<?> beside, String resource) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Element root;
        try (InputStream in = beside.getResourceAsStream(resource)) {
            root = f.newDocumentBuilder().parse(in).getDocumentElement();
        }
        Unmarshaller u = JAXBContext.newInstance("com.ralnoro.analytics.ph.common.jaxb").createUnmarshaller();
        List<ManagedObjectType> retVal = new ArrayList<ManagedObjectType>();
        for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element)
                retVal.add((ManagedObjectType) u.unmarshal(n));
        }
        return retVal;
    }

    /** The items of a definitions file, as a working set. */
    public static WorkingSet workingSet(String name, Class<?> beside, String resource) throws Exception {
        WorkingSet ws = new InMemoryWorkingSet(name);
        for (ManagedObjectType item : items(beside, resource))
            ws.add(item);
        return ws;
    }

    /** An engine over the cache given, running flows on a cached thread pool with a 5 s timeout. */
    public static Engine newEngine(CacheFactory cacheFactory, TableAccessManager tam) {
        return new Engine(new EventExecutor(new RTDMObjectFactory(cacheFactory.getCache(), 0),
                new RTDMConcurrentExecutor(Executors.newCachedThreadPool(), 5000), tam));
    }

    /** The event, named, from user tester in GMT, with the name/value pairs given (Long: INT, Double: FLOAT, else STRING). */
    public static EventType event(EventType event, String name, Object... values) {
        event.setName(name);
        HeaderType header = new HeaderType();
        header.setIdentity("tester");
        header.setClientTimeZoneID("GMT");
        event.setHeader(header);
        event.setBody(new Body());
        for (int i = 0; i < values.length; i += 2) {
            Object v = values[i + 1];
            DataTypes type = v instanceof Long ? DataTypes.INT : v instanceof Double ? DataTypes.FLOAT : DataTypes.STRING;
            event.getBody().getData().add(XMLContext.toData((String) values[i], type, false, v));
        }
        return event;
    }

    public static Object value(EventResponseType response, String name) {
        for (DataType d : response.getBody().getData()) {
            if (d.getName().equals(name))
                return XMLContext.fromData(d);
        }
        throw new AssertionError("no reply value " + name);
    }
}
