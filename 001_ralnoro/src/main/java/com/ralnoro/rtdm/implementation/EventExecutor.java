/*
 * Runs the decision-engine hierarchy of events, flows, fault paths, nodes, transitions and
 * activities, with one execute overload per level. An event is resolved to its flow through the
 * RTDMObjectFactory, and the global variables named by the flow's mappings are loaded into a fresh
 * map. A FlowExecutionContext is built from these and handed to the executor that the event
 * context supplies. Every overload applies the same error rule: an RTDMException gets the current
 * element's description added and is rethrown, and any other runtime exception is wrapped in a new
 * RTDMException carrying that description, so a failure collects context at each level it passes
 * through.
 */
package com.ralnoro.rtdm.implementation;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.jaxb.GlobalVariableToProcessVariableMapType;
import com.ralnoro.rtdm.implementation.activity.ActivityExecutionContext;
import com.ralnoro.rtdm.implementation.activity.ExecutableActivity;
import com.ralnoro.rtdm.implementation.engine.ActivityCallContext;
import com.ralnoro.rtdm.implementation.engine.EventExecutionContext;
import com.ralnoro.rtdm.implementation.engine.FaultPath;
import com.ralnoro.rtdm.implementation.engine.Flow;
import com.ralnoro.rtdm.implementation.engine.FlowExecutionContext;
import com.ralnoro.rtdm.implementation.engine.GlobalVariable;
import com.ralnoro.rtdm.implementation.engine.Node;
import com.ralnoro.rtdm.implementation.engine.Transition;
import com.ralnoro.rtdm.implementation.engine.concurrent.RTDMConcurrentExecutor;
import com.ralnoro.rtdm.implementation.event.XMLContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class EventExecutor implements RTDMExecutor {

   private static final Logger _logger = Logger.getLogger(EventExecutor.class);
   private final RTDMObjectFactory _rtdmObjectFactory;
   /**
    * Passed into every flow execution context created for an event, and released in release().
    */
   private final RTDMConcurrentExecutor _rtdmConcurrentExecutor;
   /**
    * Used only to build the ActivityExecutionContext given to each activity.
    */
   private final TableAccessManager _tableAccessManager;
   
   public EventExecutor(RTDMObjectFactory factory, RTDMConcurrentExecutor rtdmConcurrentExecutor, TableAccessManager tableAccessManager) {
      _rtdmObjectFactory = factory;
      _rtdmConcurrentExecutor = rtdmConcurrentExecutor;
      _tableAccessManager = tableAccessManager;
   }
   
   public RTDMConcurrentExecutor getExecutor(){
      return _rtdmConcurrentExecutor;
   }

   
   public RTDMObjectFactory getRTDMObjectFactory() {
      return _rtdmObjectFactory;
   }

   public XMLContext createXmlContext() {
      return new XMLContext();
   }

   /**
    * Fails with RTDMException when no flow is configured for the event name; otherwise loads only
    * the global variables the flow's mappings name and then runs the flow.
    */
   public void execute(EventExecutionContext context) throws RTDMException {
      try {
         String eventName = context.getEventInfo().getEventName();
         // --------------------------------- Get our flow first -----------------------------
         Flow flow = _rtdmObjectFactory.getFlowByEventName(eventName);
         
         // -------------- Load the global variables values into a map ---------------------
         if (null == flow) {
            // This exception is thrown inside the try, so the first catch clause below receives it
            // and adds the event context before it leaves the method.
            throw new RTDMException("No Flow configured for event: " + eventName, context.toString());
         }
         // A new map is made for each event, so one event's global variable set stays apart from
         // another's.
         Map<String, GlobalVariable> globalVariables = new HashMap<String, GlobalVariable>();
         List<GlobalVariableToProcessVariableMapType> globalMappings = flow.getFlowMetadata().getGlobalVariableToProcessVariableMappings();
         _rtdmObjectFactory.loadGlobalVariables(globalVariables, globalMappings);
         
         // ---------------- Create and Execute the flow execution context -------------------
         FlowExecutionContext fec = context.createFlowExecutionContext(flow, globalVariables, _rtdmConcurrentExecutor);
         // The flow runs through whichever RTDMExecutor the event context returns, which need not
         // be this instance.
         context.getExecutor().execute(fec);

      } catch (RTDMException e){
         // Catching RTDMException ahead of RuntimeException lets it pass through with added
         // context instead of being wrapped by the broader clause.
         e.addContext(context.toString());
         throw e;
      }catch (RuntimeException e){
         // Any other runtime failure becomes an RTDMException whose context is the event context's
         // description.
         throw new RTDMException("Error executing event",e, context.toString());
      }
   }

   /**
    * Brackets the flow with response timing; the completion time is set in finally, so it is
    * recorded even when the flow throws.
    */
   public void execute(FlowExecutionContext context) throws RTDMException {
      context.setEventResponseStartTime();
      Flow flow = context.getFlow();
      try {
         flow.execute(context);
      } catch (RTDMException e) {
         e.addContext(context.toString());
         throw e;
      } catch (RuntimeException e) {
         throw new RTDMException("Error executing flow",e,context.toString());
      } finally {
         context.setEventResponseCompletionTime();
      }
   }

   /**
    * Runs the fault path in the flow context; any error carries the fault path's description
    * rather than the flow context's.
    */
   public void execute(FlowExecutionContext context, FaultPath faultPath, Exception fault) throws RTDMException {
      try {
         faultPath.execute(context);

      } catch (RTDMException e) {
         e.addContext(faultPath.toString());
         throw e;
      } catch (RuntimeException e) {
         throw new RTDMException("Error executing fault path", e,faultPath.toString());
      }
   }

   public void execute(FlowExecutionContext context, Node node) throws RTDMException {
      try {
         node.execute(context);
         
      }catch (RTDMException e){
         e.addContext(node.toString());
         throw e;
      }catch (RuntimeException e){
         throw new RTDMException("Error executing node",e,node.toString());
      }
   }

   /**
    * Returns the result of the transition's own execute; errors are tagged with the transition's
    * description.
    */
   public boolean execute(final FlowExecutionContext context, Transition transition) throws RTDMException {
      try{
         return transition.execute(context);        
      }catch (RTDMException e){
         e.addContext(transition.toString());
         throw e;
      }catch (RuntimeException e){
         throw new RTDMException("Error executing transition",e,transition.toString());
      }
   }

   public void execute(ActivityCallContext context) throws RTDMException {
      try{
         
      // The activity is looked up by name on each call and receives a new ActivityExecutionContext
      // holding the call context, the table access manager and the object factory.
      ExecutableActivity activity = _rtdmObjectFactory.getExecutableActivity(context.getActivityName());
      if (null == activity) {
         // Thrown inside the try, so the catch below adds the call context's description to it.
         throw new RTDMException("Activity was not found: " + context.getActivityName());
      }

      // run the activity
      ActivityExecutionContext aec = new ActivityExecutionContext(context,_tableAccessManager,_rtdmObjectFactory);
      activity.execute(aec);
      
      } catch (RTDMException e){
         e.addContext(context.toString());
         throw e;
      }catch (RuntimeException e){
         throw new RTDMException("Error executing activity", e, context.toString());
      }
   }

   public void release() {
      // Releases the concurrent executor first, then the factory, which in turn releases its
      // resource pool.
      _rtdmConcurrentExecutor.release();
      _rtdmObjectFactory.release();
   }
}
