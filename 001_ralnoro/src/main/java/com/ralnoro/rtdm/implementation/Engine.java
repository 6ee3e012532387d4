package com.ralnoro.rtdm.implementation;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.jaxb.EventResponseType;
import com.ralnoro.analytics.ph.common.jaxb.EventType;
import com.ralnoro.rtdm.implementation.cache.Cache;
import com.ralnoro.rtdm.implementation.engine.EventExecutionContext;

import org.apache.log4j.Logger;
import org.apache.log4j.NDC;

/**
 * The engine of Real-Time Decision Manager is used to process the events
 * by executing the flows associated with those events.  The actual execution
 * is delegated to an internal RTDMExecutor.
 */
public class Engine {

    private static final Logger _logger = Logger.getLogger(Engine.class);
    private final RTDMExecutor _internalExecutor;
    
    /**
     * All Engine instances must have one RTDMExecutor.
     * 
     * @param internalExecutor The RTDMExecutor used by this Engine.
     */
    public Engine(RTDMExecutor internalExecutor) {
        _internalExecutor = internalExecutor;
    }

    /**
     * @return the cache associated with the runtime execution context
     */
    protected Cache getCache() {
        // The cache is looked up through the executor's object factory on every call rather than
        // held by Engine.
        return _internalExecutor.getRTDMObjectFactory().getCache();
    }
    
    /**
     * @return the RTDMExecutor used by this Engine.
     */
    protected RTDMExecutor getInternalExecutor() {
        return _internalExecutor;
    }

    /**
     * @return the RTDMObjectFactory used by the internal runtime execution context.
     */
    public RTDMObjectFactory getRTDMObjectFactory() {
        return _internalExecutor.getRTDMObjectFactory();
    }

    /**
     * Execute a event.
     * 
     * @param event The event.
     * @return The event response.
     * @throws RTDMException if a event cannot be processed
     */
    public EventResponseType execute(EventType event) throws RTDMException {
        // The context is created before the NDC push, so a failure here leaves the diagnostic
        // context untouched.
        EventExecutionContext context = createEventExecutionContext(event);
        
        // Log lines written on this thread carry the event identity while the event runs. The pop
        // in finally keeps the thread's NDC stack balanced even when execution throws.
        NDC.push(context.getEventInfo().getIdentity());
        try {
            _internalExecutor.execute(context);

            return context.getEventResponse();
        }finally {
            NDC.pop();
        }
    }
    
    /**
     * Creates an execution context using the supplied arguments.
     * 
     * @param event The event.
     * @return The EventExecutionContext.
     */
    public EventExecutionContext createEventExecutionContext(EventType event) {
        // Each event gets a new XML context from the executor, while the executor and function
        // table are shared by all events.
        return new EventExecutionContext(
                                 _logger,
                                 _internalExecutor.createXmlContext(),
                                 _internalExecutor,
                                 _internalExecutor.getRTDMObjectFactory().getFunctionTable(),
                                 event);
    }
    
    /**
     * Releases resources associated with this Engine.
     */
    public void release() {
        _internalExecutor.release();
    }
}
