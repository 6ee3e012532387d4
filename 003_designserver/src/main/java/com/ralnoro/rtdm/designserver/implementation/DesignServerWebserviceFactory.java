/*
 * Serves the webservice interface through a dynamic proxy. Each call first requires a Spring
 * Security context with an authentication, and it tags log output with the user name on the log4j
 * NDC. Object methods and echo are answered locally, and getRepositoryNames goes to a fresh
 * RepositoryServer. Every other call goes to a fresh DesignServer for the repository named in the
 * first argument, and each server is released in a finally block. Targets are found by method name
 * in maps built by reflection. Failures become FaultMessagesHolder faults whose text is a generic
 * message unless raw fault detail is switched on.
 */
package com.ralnoro.rtdm.designserver.implementation;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.rtdm.designserver.DesignServer;
import com.ralnoro.rtdm.designserver.DesignServerFactory;
import com.ralnoro.rtdm.designserver.RepositoryServer;
import com.ralnoro.rtdm.designserver.jaxb.HandledFaultDetails;
import com.ralnoro.rtdm.designserver.jaxb.TestOutput;
import com.ralnoro.rtdm.designserver.ws.DesignServerWebservice;
import com.ralnoro.rtdm.designserver.ws.FaultMessagesHolder;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.apache.log4j.NDC;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.security.core.context.SecurityContextHolder;

/**
 * Builds a {@link DesignServerWebservice}. Creates DesignServer and
 * RepositoryServer proxies to handle intercepting the calls and performing logging and
 * exception handling.
 */
public class DesignServerWebserviceFactory
{
    private static final Logger _logger = Logger
            .getLogger(DesignServerWebserviceFactory.class);
    /**
     * Never written to; its debug level is a switch. When enabled, faults carry the chain of
     * exception messages and TestOutput messages are left as returned; otherwise both are replaced
     * by the generic message.
     */
    private static final Logger _returnRawErrorLogger = Logger
            .getLogger("com.ralnoro.rtdm.designserver.RETURN_FAULT_DETAIL");
    /**
     * Key into the Resources bundle; it is resolved once in the constructor.
     */
    private static final String ERROR_MESSAGE_KEY = "DesignServerGenericErrorMessage.txt";
    
    private final DesignServerFactory _designServerFactory;
    
    /**
     * Each map holds one entry per method name, so if a name appears more than once, the method
     * put last replaces the earlier one.
     */
    private final Method[] _dsMethods;
    private final Map<String,Method> _dsMethodMap = new HashMap<String, Method>();
    
    private final Method[] _rsMethods;
    private final Map<String, Method> _rsMethodMap = new HashMap<String, Method>();
    
    private final String _genericErrorMessage;

    /**
     * Constructor
     * 
     * @param designServerFactory
     */
    public DesignServerWebserviceFactory(DesignServerFactory designServerFactory)
    {        
        // getDeclaredMethods collects only methods declared directly on each interface, not ones
        // inherited from a super-interface.
        _dsMethods = DesignServer.class.getDeclaredMethods();        
        _rsMethods = RepositoryServer.class.getDeclaredMethods();
        
        _designServerFactory = designServerFactory;
        
        for (Method method : _dsMethods)
        {
        	_dsMethodMap.put(method.getName(), method);
        }
        
        for (Method method : _rsMethods)
        {
        	_rsMethodMap.put(method.getName(), method);
        }
        
        // Every later generic fault and sanitized TestOutput uses this same string.
        _genericErrorMessage = RB.getStringResource(ERROR_MESSAGE_KEY);
    }
    
    private FaultMessagesHolder createFaultMessagesHolder(String message)
    {
    	List<String> messages = new ArrayList<String>(1);
    	messages.add(message);
    	
    	return new FaultMessagesHolder(messages);
    }
        
    /**
     * Builds the java class which services calls to the {@link DesignServerWebservice}
     */
    public DesignServerWebservice getObject()
    {
    	// Each call to getObject builds a new proxy, but all proxies share this factory's method
    	// maps and server factory.
    	return (DesignServerWebservice) Proxy.newProxyInstance(DesignServerWebservice.class.getClassLoader(), new Class[] { DesignServerWebservice.class }, new InvocationHandler()
	    {
    		@Override
    		public Object invoke(Object proxy, Method method, Object[] args) throws FaultMessagesHolder 
    		{
    	        SecurityContext ctx = SecurityContextHolder.getContext();
    	        if (ctx == null)
    	        {
    	        	throw createFaultMessagesHolder("Internal error: No security context!!");
    	        }

    	        if (_logger.isTraceEnabled())
    	        {
    	        	_logger.trace("SecurityContext: " + ctx.toString());
    	        }

    	        Authentication authentication = ctx.getAuthentication();
    	        // Both checks throw before NDC.push, which keeps the push in the try block's
    	        // finally balanced with its pop.
    	        if (authentication == null)
    	        {
    	        	throw createFaultMessagesHolder("Internal error: No authentication!!");
    	        }

    	        // tag log output of this call with the authenticated user name
    	        NDC.push(authentication.getName());
    	        
    	        try
    	        {
        			// hashCode and toString answer with the handler's own values, and equals
        			// compares by proxy identity, so these never reach a server or need a
        			// repository name.
        			if (method.getName().equals("hashCode"))
        			{
        				return this.hashCode();
        			}
        			
        			if (method.getName().equals("equals") && args != null && args.length == 1)
        			{
        				return proxy == args[0];
        			}
        			
        			if (method.getName().equals("toString") && (args == null || args.length == 0))
        			{
        				return this.toString();
        			}
        			
        			if (method.getName().equals("echo"))
        			{
        				return handleEcho(method, args);
        			}
        			
        			// Only this name is routed to the RepositoryServer; any other name is treated
        			// as a DesignServer call.
        			if (method.getName().equals("getRepositoryNames"))
        			{
        				return handleRepositoryServerCalls(method, args);
        			}
        			
        			return handleDesignServerCalls(method, args);
    	        }
    	        finally
    	        {
    	        	NDC.pop();
    	        }
            }     
        });
    }

    /*
     * Handle the echo call, this is just a sanity test of the webservice
     */
    private Object handleEcho(Method method, Object[] args) throws FaultMessagesHolder
    {
    	// throw a fault if asked for, we also need to test webservice that a fault works
		if ("fault".equals(args[0]))
		{
			// Goes through resolveException like a real failure, so the caller sees the generic
			// message unless raw detail is enabled.
			throw resolveException(new Exception("Test exception thrown."));
		}
		
		// Returns the first argument unchanged.
		return args[0];
    }
        
    /*
     * Handle calls to the RepositoryServer
     */
    private Object handleRepositoryServerCalls(Method method, Object[] args) throws FaultMessagesHolder
    {
     	try
		{ 
     		// A new RepositoryServer is made for each call and released in the inner finally, even
     		// when the invocation fails.
     		RepositoryServer repositoryServer = _designServerFactory.getRepositoryServer();
   
            try
            {
            	// Currently the only method supported here is getRepositoryNames
            	if (!method.getName().equals("getRepositoryNames"))
            	{
            		throw resolveException(new Exception("Unimplemented"));
            	}         	
            	// A shift of 0 passes all webservice arguments through unchanged.
            	return invokeMethod(repositoryServer, _rsMethodMap, method, args, 0);
            }
            finally
            {
            	repositoryServer.release();
            }
		}
     	catch (FaultMessagesHolder e)
     	{
     		// Faults already converted are rethrown as they are, so resolveException does not log
     		// and wrap them a second time.
     		throw e;
     	}
     	catch (Throwable t)
        {
    		throw resolveException(t);
        }
    }
        
    /*
     * Handle calls to the DesignServer
     */
    private Object handleDesignServerCalls(Method method, Object[] args) throws FaultMessagesHolder
    {
    	// All the DesignServer methods take a repository name as the first parameter,
    	// make sure it is always the first parameter
    	String repositoryName = (String)args[0];
    	
    	// A null name is tagged as the default repository in the log context, but null is still
    	// passed to getDesignServer.
    	if (repositoryName != null)
    	{
    		NDC.push(repositoryName);
    	}
    	else
    	{
    		NDC.push("(Default Repository)");
    	}
    	
        try
		{
        	DesignServer designServer = _designServerFactory.getDesignServer(repositoryName);

        	try
            {
            	// A shift of 1 drops the repository name, which the DesignServer methods do not
            	// take.
            	return invokeMethod(designServer, _dsMethodMap, method, args, 1);
            }
            finally
            {
            	designServer.release();
            }
		}
        catch(FaultMessagesHolder e)
        {
        	throw e;
        }
     	catch (Throwable t)
        {
        	throw resolveException(t);
        }
        finally
        {
			// Pops the repository tag; the pop in the proxy's finally then removes the user name,
			// leaving the NDC at its earlier depth.
			NDC.pop();
		}
    }
    
    private Object invokeMethod(Object server, Map<String,Method> methodMap, Method outerMethod, Object[] args, int shift) throws FaultMessagesHolder, NoSuchMethodException, IllegalArgumentException, IllegalAccessException
    {
		// Built before the call so it can be attached to an exception thrown by the target method.
		String contextString = server.toString() + ", Method: " + outerMethod.getName();
		
		if (_logger.isTraceEnabled())
		{
			_logger.trace(contextString);
		}
		
		try
		{
			// drop the leading arguments the target server does not take
			// (the repository name for DesignServer calls)
			int l = args == null ? shift : args.length-shift;
			// For example, three arguments with a shift of 1 give l = 2, and newArgs holds args[1]
			// and args[2]; null args with a shift of 0 give an empty array.
			Object[] newArgs = new Object[l];		
			for (int i=shift; i<l+shift; ++i)
			{
				newArgs[i-shift] = args[i];
			}
			
	    	// A name missing from the target map raises NoSuchMethodException, which the generic
	    	// catch below turns into a fault.
	    	Method newMethod = methodMap.get(outerMethod.getName());
	    	if (newMethod == null)
	    	{
	    		throw new NoSuchMethodException(outerMethod.getName());
	    	}
	    	
	    	// Exceptions thrown by the server method arrive wrapped in InvocationTargetException.
	    	Object retVal = newMethod.invoke(server, newArgs);
	    	
	    	// replace detailed error messages with the generic one
	    	// unless the raw error logging level is enabled
	    	if (!(_returnRawErrorLogger.isDebugEnabled()))
	    	{
	    		// if the method returns a List, check each element for the
	    		// type TestOutput.
	    		// If it is, we clear the content of the exceptionMessages
	    		// Here a fault is indicated if there is a value in exceptionMessages
	            if (retVal instanceof java.util.List<?>)
	            {
	            	// Sanitizing edits the returned TestOutput objects in place, so the caller
	            	// receives the altered messages.
	            	List<?> list = (List<?>)retVal;
	            	
	            	for (Object obj : list)
	            	{
	            		if (obj instanceof TestOutput)
	            		{
	            			TestOutput testOutput = (TestOutput)obj;
	            		
	            			if (testOutput.isSetFault() &&
	            				testOutput.getFault().isSetExceptionMessages())
	            			{
		            			List<String> messages = testOutput.getFault().getExceptionMessages();
		            			// Only a non-empty list is replaced, so an empty list stays empty.
		            			if (messages.size() > 0)
		            			{
		            				messages.clear();
		            				messages.add(_genericErrorMessage);
		            			}
	            			}
	            			// Handled faults are replaced whenever their messages are set, with no
	            			// size check, unlike the fault above.
	            			for (HandledFaultDetails hfd : testOutput.getHandledFaults())
	            			{
	            				if (hfd.isSetExceptionMessages())
	            				{
		            				hfd.getExceptionMessages().clear();
		                			hfd.getExceptionMessages().add(_genericErrorMessage);
	            				}
	            			}
	            		}
	            	}
	            }
	        }
	    	
	    	return retVal;
		}
		catch (InvocationTargetException e)
		{
			// Caught before the generic Exception so that the context string is attached to the
			// underlying exception rather than to the reflection wrapper.
			throw resolveException(e, contextString);
		}
		catch (Exception e)
		{
			throw resolveException(e);
		}		
    }
    

    /**
     * Always logs the exception with its stack trace at error level, whichever setting the
     * raw-detail switch has.
     */
    private FaultMessagesHolder resolveException(Throwable t)
    {
    	List<String> messages = new ArrayList<String>();
    	
    	_logger.error("Converting SAS Decision Services design server exception to fault.", t);
    	
        if (t instanceof RTDMException)
        {
        	RTDMException e = (RTDMException)t;
    		_logger.error(e.getContextString());
        }
        
        // return the full chain of messages only when raw fault detail is enabled
    	if (_returnRawErrorLogger.isDebugEnabled())
    	{
	    	// Walks the cause chain and skips null or empty messages. For example, "A" caused by
	    	// "B" caused by an exception with no message gives ["A", "B"].
	    	while (t != null)
	    	{
	    		String msg = t.getMessage();
	  
	    		if (msg != null && msg.length() > 0)
	    		{
	    			messages.add(t.getMessage());
	    		}
	    		
	    		t = t.getCause();
	    	}
    	}
    	else
    	{
    		messages.add(_genericErrorMessage);
    	}
    	
    	return new FaultMessagesHolder(messages);
    }
    
    private FaultMessagesHolder resolveException(InvocationTargetException e, String context)
    {
    	// The exception thrown by the server method itself.
    	Throwable t = e.getTargetException();
    	
		if (t instanceof RTDMException)
		{
			((RTDMException)t).addContext(context);
		}
		else
		{
			// Other exceptions are wrapped so the context travels with them. The original stays as
			// the cause, so the raw message chain still reaches its message.
			t = new RTDMException(e.getMessage(), t, context);
		}
    	
    	return resolveException(t);
    }
}
