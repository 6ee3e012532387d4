/*
 * Variant of DS2Activity in which every method is called as "{call <method>.execute(?,?)}" with
 * exactly two string parameters. SDSEncoding packs all context inputs and outputs into the single
 * input "msg", and the single output "response" is decoded back into the context's output
 * parameters. Because of this, the per-method Method_Info is not consulted.
 */
package com.ralnoro.rtdm.implementation.activity.sasactivity;

import com.ralnoro.analytics.ph.common.Variable;
import com.ralnoro.analytics.ph.common.VariableList;
import com.ralnoro.analytics.ph.common.VariableListLoader;
import com.ralnoro.analytics.ph.common.jaxb.ActivityDefinition;
import com.ralnoro.analytics.ph.common.jaxb.ActivityMethodDefinitionType;
import com.ralnoro.analytics.ph.common.jaxb.DataTypes;
import com.ralnoro.analytics.ph.common.jaxb.ObjectFactory;
import com.ralnoro.analytics.ph.common.jaxb.ParameterDefinitionType;
import com.ralnoro.rtdm.implementation.activity.ActivityExecutionContext;

import java.sql.CallableStatement;
import java.util.ArrayList;
import java.util.List;

public class SASActivity extends DS2Activity {
	private static final long serialVersionUID = 1L;
	/**
	 * Fixed one-element parameter lists built once in the static block: "msg" fills placeholder 1
	 * and "response" placeholder 2.
	 */
	private static final List<ParameterDefinitionType> m_inputs = 
			new ArrayList<ParameterDefinitionType>();
	
	private static final List<ParameterDefinitionType> m_outputs = 
			new ArrayList<ParameterDefinitionType>();
	
	static {
        ParameterDefinitionType param_def;
        ObjectFactory factory = new ObjectFactory();
        param_def = factory.createParameterDefinitionType();
        param_def.setName( "msg" );
        param_def.setType( DataTypes.STRING );
        param_def.setArray(false);
        m_inputs.add(param_def);

        param_def = factory.createParameterDefinitionType();
        param_def.setName( "response" );
        param_def.setType( DataTypes.STRING );
        param_def.setArray(false);
        m_outputs.add(param_def);
     }
	
	public SASActivity( ActivityDefinition metadata ) {
		super(metadata);
	}


	/**
	 * Replaces the parent's activity-qualified call with a call to each method name's execute
	 * procedure. It runs from the parent constructor.
	 */
	protected void init_sql(ActivityDefinition metadata) {
		List<ActivityMethodDefinitionType> mds = metadata.getMethods();
		for( int i = 0; i < mds.size(); ++i )
		{
			ActivityMethodDefinitionType md = mds.get(i);
			_sql.put(md.getName(),
				"{call " + md.getName() + ".execute(?,?)}");
		}
	}


	// Pull the input parameters from the context and push them into the Callable Statement.
	protected void handle_input( CallableStatement cs, 
		ActivityExecutionContext context, Method_Info mi )
	{
		VariableList var_list = VariableListLoader.createVariableList();
		// The current output parameters are encoded alongside the inputs into the one message
		// string.
		Variable var = new Variable("msg", DataTypes.STRING, false, 
				SDSEncoding.encode(context.getInputParameters(), context.getOutputParameters() ));

		VariableListLoader.add(var_list, var);
		
		setInputVariables( cs, var_list, m_inputs );
				
		var_list = VariableListLoader.createVariableList();
		var = new Variable("response", DataTypes.STRING, false);

		VariableListLoader.add(var_list, var);
		
		// One input precedes the output, so "response" is registered at placeholder 2.
		registerOutputVariables( 1, cs, var_list, m_outputs );
	}


	// Pull the output parameters from Callable statement and put them into the context
	protected void handle_output( CallableStatement cs, 
		ActivityExecutionContext context, Method_Info mi )
	{
		VariableList var_list = VariableListLoader.createVariableList();
		Variable var = new Variable("response", DataTypes.STRING, false);
		
		VariableListLoader.add(var_list, var);
		
		// getOutputValues sets var in place, and its string value is then decoded into the
		// context's output parameters.
		getOutputValues(1, cs, var_list, m_outputs );
		
		SDSEncoding.decode( (String)var.getValue(), context.getOutputParameters() );
	}
}
