/*
 * Runs activity methods whose bodies are expressions. The constructor checks each method
 * definition, gathers its input and output parameters into one VariableList and builds its
 * function signature, keeping both under the method name. execute finds the method the context
 * names and fills a copy of that list with deep-copied inputs and current output values. It then
 * runs the parse tree of the matching function in the context's user-defined function table and
 * copies each output back to the context.
 */
package com.ralnoro.rtdm.implementation.activity;

import com.ralnoro.analytics.ph.RDMAssertionException;
import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.CaseInsensitiveMap;
import com.ralnoro.analytics.ph.common.InputVariableListInterface;
import com.ralnoro.analytics.ph.common.OutputVariableListInterface;
import com.ralnoro.analytics.ph.common.VariableList;
import com.ralnoro.analytics.ph.common.VariableListLoader;
import com.ralnoro.analytics.ph.common.exp.FunctionSignature;
import com.ralnoro.analytics.ph.common.exp.FunctionTable;
import com.ralnoro.analytics.ph.common.exp.LValue;
import com.ralnoro.analytics.ph.common.exp.ParseTree;
import com.ralnoro.analytics.ph.common.exp.ParseTreeExecutionContext;
import com.ralnoro.analytics.ph.common.jaxb.ActivityDefinition;
import com.ralnoro.analytics.ph.common.jaxb.ActivityMethodDefinitionType;
import com.ralnoro.analytics.ph.common.jaxb.ParameterDefinitionType;
import com.ralnoro.analytics.ph.common.validation.WorkingSetValidatingVisitor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public final class CodeActivity extends ActivityBase implements ExecutableActivity
{
   private static final long serialVersionUID = -1154946311301515850L;
   
   /**
    * Keyed by method name; filled only in the constructor and read only in execute.
    */
   private final CaseInsensitiveMap<MethodData> _methods = new CaseInsensitiveMap<MethodData>();
   
   public CodeActivity (ActivityDefinition metadata)   
   {
      super (metadata);
      
      for (ActivityMethodDefinitionType method : metadata.getMethods())
      {
         String methodName = method.getName();
         
      	// Both checks throw before anything is stored, so one bad method makes the whole activity
      	// fail to construct.
      	if (!method.isSetBody())
      	{
      	   // Body is mandatory in validated metadata
      	   throw new RTDMException ("Code activity " + getName()  
      	         + " is missing body"
      	         + " for method " + methodName);
      	}
      	
      	if (!method.getBody().isSetExpression())
      	{
            // Expression is mandatory in validated metadata
            throw new RTDMException ("Code activity " + getName()  
                  + " is missing expression"
                  + " for method " + methodName);
      	}      	
      	
      	// Inputs are added before outputs, so the parameter list holds every name that either side
      	// can reference.
      	List<ParameterDefinitionType> vars = new ArrayList<ParameterDefinitionType>();
         vars.addAll(method.getInputParameters());
         vars.addAll(method.getOutputParameters());
         VariableList parameters = VariableListLoader.createVariableList(vars);
         
         // Build the function signature of the method
         String actName = metadata.getName();
         // The signature built here serves only as a lookup key; execute resolves it against the
         // function table at run time to get the parse tree.
         FunctionSignature uncompiledFnSig = 
            WorkingSetValidatingVisitor.ActivityMethodToFunctionSignature(actName, method);
         
         if (null == uncompiledFnSig)
         {
            throw new RDMAssertionException("Unable to construct function signature for Activity method '" + 
                  actName + "." + method.getName() + "'");               
         }
         
         _methods.put(methodName, new MethodData (uncompiledFnSig, parameters));   
      }     
   }

   @Override
   public void execute(ActivityExecutionContext context) throws RTDMException
   {
      Logger logger = context.getLogger();
      String clientTimeZoneId = context.getEventInfo().getClientTimeZoneId();
      
      String methodName = context.getActivityMethodName();
      
      MethodData md = _methods.get(methodName);
      
      // An unknown method name throws here, before any parameter is touched.
      if (md == null)
      {
         throw new RTDMException ("Method " + methodName + " not found in Code activity " + getName() + ".");
      }
      
      if (logger.isTraceEnabled())
      {
         logger.trace("Code activity:" + context + ". Executing(Initialize): " + md.toString());
      }
      
      // Each call starts from getParametersCopy rather than the stored list, so values written in
      // one call are not carried into the next.
      VariableList methodParameters = md.getParametersCopy();
      
      InputVariableListInterface inList = context.getInputParameters();
      Iterator<String> it = inList.keyIterator();
      while (it.hasNext())
      {
         String name = it.next();
         
         Object value = inList.getConstReference(name).getValue();
         // The copy keeps the expression's changes to an input value inside this call.
         value = LValue.mimicDeepCopy(value);  // Deep copy the input value
         
         methodParameters.setValueFromTypedObject(name, value);
      }
      
      OutputVariableListInterface outList = context.getOutputParameters();
      Iterator<String> outIt = outList.keyIterator();
      while (outIt.hasNext())
      {
         String name = outIt.next();
         
         Object value = outList.getReference(name).getValue();
         // Outputs are seeded with their current values, without copying, so an expression that
         // leaves an output alone writes the same value back.
         methodParameters.setValue(name, value);
      }
      
      if (logger.isTraceEnabled())
      {
         logger.trace("Code activity:" + context + ". Executing(Set Defaults): " + md.toString());
      }
      
      if (logger.isTraceEnabled())
      {
         logger.trace("Code activity:" + context + ". Executing(Assign Inputs): " + md.toString());
      }
      
      // Obtain the parseTree      
      FunctionTable UDT = context.getUserDefinedFunctionTable();
      ParseTreeExecutionContext parserExecutionContext = new ParseTreeExecutionContext(methodParameters, UDT, clientTimeZoneId, logger);
      // The context's function table must hold a signature matching the stored one; its parse tree
      // then runs against methodParameters through parserExecutionContext.
      FunctionSignature fnSig = UDT.findSignatureMatch(md.getFunctionSignature());
      ParseTree       fnParseTree = fnSig.getParseTree();
      fnParseTree.exec(parserExecutionContext);
      
      if (logger.isTraceEnabled())
      {
         logger.trace("Code activity:" + context + ". Executing(After execute): " + md.toString());
      }
      
      // Write fields back to outList
      Iterator<String> writeBackIt = context.getOutputParameters().keyIterator();
      // Only names listed as outputs are written back; any change the expression makes to an input
      // stays in methodParameters and is dropped.
      while (writeBackIt.hasNext())
      {
         String name = writeBackIt.next();
         
         outList.setValue(name, methodParameters.getReference(name).getValue());
      }
   }
   
   /**
    * Per-method template pairing the signature key with the parameter list; execute never uses the
    * list directly, only copies of it.
    */
   private static final class MethodData implements Serializable
   {
      private final FunctionSignature _uncompiledFnSig;
      private final VariableList _parameters;
      
      public MethodData (FunctionSignature fnSig, VariableList parameters)
      {
         _uncompiledFnSig = fnSig;
         _parameters = parameters;
      }
      
      public VariableList getParametersCopy() 
      {
      	return VariableListLoader.copyVariableList(_parameters);
      }
      
      public FunctionSignature getFunctionSignature(){return _uncompiledFnSig;}
      
      /**
       * Used only in trace messages.
       */
      public String toString() 
      {
         return "Method: " + _uncompiledFnSig;
      }
   }
}
