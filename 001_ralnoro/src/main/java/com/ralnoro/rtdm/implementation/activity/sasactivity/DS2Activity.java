/*
 * Runs an activity method as a stored-procedure call over JDBC, using a pool from the connection
 * resource mapped to the "connectionResource" requirement. The constructor builds, per method
 * name, the parameter metadata (Method_Info) and a call string with one placeholder per input and
 * output. execute picks a random pool, prepares the call, binds inputs and registers outputs
 * through handle_input, executes, then copies outputs back through handle_output. Connection
 * failures move on to the next pool until every pool has been tried. Inputs take placeholders 1..n
 * in metadata order and outputs follow them, a layout all three static helpers rely on.
 */
package com.ralnoro.rtdm.implementation.activity.sasactivity;

import com.ralnoro.analytics.ph.RDMAssertionException;
import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.ResourceHandle;
import com.ralnoro.analytics.ph.common.Variable;
import com.ralnoro.analytics.ph.common.VariableList;
import com.ralnoro.analytics.ph.common.jaxb.ActivityDefinition;
import com.ralnoro.analytics.ph.common.jaxb.ActivityMethodDefinitionType;
import com.ralnoro.analytics.ph.common.jaxb.DataTypes;
import com.ralnoro.analytics.ph.common.jaxb.ParameterDefinitionType;
import com.ralnoro.analytics.ph.common.util.SASDateTime;
import com.ralnoro.rtdm.implementation.activity.ActivityBase;
import com.ralnoro.rtdm.implementation.activity.ActivityExecutionContext;
import com.ralnoro.rtdm.implementation.activity.Array_and_Table_Encoding;
import com.ralnoro.rtdm.implementation.activity.ExecutableActivity;
import com.ralnoro.rtdm.implementation.resource.JDBCConnectionHandle;
import com.ralnoro.rtdm.implementation.resource.JDBCConnectionPool;

import java.io.Serializable;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.OBJECT_NOT_EXIST;

public class DS2Activity extends ActivityBase implements ExecutableActivity {
	private static final long serialVersionUID = 8957237024168352704L;

	private static String RESOURCE_REQUIREMENT_NAME = "connectionResource";

	/**
	 * Call strings and parameter metadata keyed by method name; both are filled in the constructor
	 * and only read afterwards.
	 */
	protected final Map<String, String> _sql = new HashMap<String, String>();
	protected Map<String, Method_Info> _methods = new HashMap<String, Method_Info>();

	public DS2Activity( ActivityDefinition metadata ) {
		super( metadata );

		// These run during construction, so a subclass override runs before the subclass's own
		// instance fields are initialized; SASActivity's override uses only inherited and static
		// state.
		init_methods(metadata);
		init_sql(metadata);
	} // end DS2Activity( ActivityDefinition )


	protected void init_methods(ActivityDefinition metadata) {
		for( ActivityMethodDefinitionType method : metadata.getMethods() )
			_methods.put(method.getName(), 
				new Method_Info(  method.getInputParameters(), method.getOutputParameters() ));
	} // end init_methods(ActivityDefinition)

	/**
	 * Builds each method's call as "{call <activity>.<method>(...)}" with one placeholder per
	 * parameter. For example, activity "A" and method "m" with 2 inputs and 1 output gives "{call
	 * A.m(?,?,?)}". A parameter list that is not set counts as 0.
	 */
	protected void init_sql(ActivityDefinition metadata) {
		String activityName = metadata.getName();
		
		for( ActivityMethodDefinitionType method : metadata.getMethods() ) {
			int ins = 0;
			int outs = 0;
			if( method.isSetInputParameters() )
				ins = method.getInputParameters().size();
			if (method.isSetOutputParameters() )
				outs = method.getOutputParameters().size();
			
			_sql.put(method.getName(), 
				"{call " + activityName + "." + method.getName() + hooks(ins + outs) + "}");
		}
	} // end init_sql(ActivityDefinition)

	@Override
	public void execute( ActivityExecutionContext context ) throws RTDMException {

		JDBCConnectionHandle connHandle = getConnectionHandle( context );

		CallableStatement cs = null;
		// Metadata for the requested method; the call string for the same name is fetched on each
		// attempt inside the loop.
		Method_Info mi = _methods.get(context.getActivityMethodName());
		boolean retry = true;
		List<JDBCConnectionPool.PoolData> resourceList = connHandle.getConnectionPools();
		if (resourceList.isEmpty())
			throw new RTDMException("No connection pools available in JDBC Connection resource " + connHandle.getResourceName() + " for activity " + getName());
		int resource_index = 0;
		if (resourceList.size() > 0)
		{
			// Starting at a random pool spreads calls across servers. start_resource_index
			// remembers where the round-robin began so the loop can tell when every pool has been
			// tried.
			resource_index =  (new Random()).nextInt(resourceList.size());
		}
		int start_resource_index = resource_index;
		JDBCConnectionPool.PoolData connection_pool = null;
		Exception ex = null;
		while (retry)
		{
			connection_pool = resourceList.get(resource_index);
			try {
				// Each attempt gets its own connection and statement, closed in the finally block
				// whether it succeeds or fails. Close errors are ignored so they do not replace
				// the exception that ended the attempt.
				Connection conn = null;
				try {
					conn = connection_pool.getDataSource().getConnection();
					cs = conn.prepareCall(_sql.get(context.getActivityMethodName()));
					handle_input( cs, context, mi );
					cs.execute();
					// Set once the call itself has run, before the outputs are read.
					retry = false;
					handle_output( cs, context, mi );
				}
				finally {
					if( cs != null ) { try { cs.close(); } catch( SQLException ignored ) {} }
					if( conn != null ) { try { conn.close(); } catch( SQLException ignored ) {} }
				}
			}
			catch (SQLException sqle)
			{
				ex = sqle;
			}
			catch (COMM_FAILURE cf)
			{
				ex = cf;
			}
			catch (OBJECT_NOT_EXIST one)
			{
				ex = one;
			}
			catch (IllegalStateException ise)
			{
				// Only a "Pool not open" IllegalStateException is recovered from: the pool list is
				// re-read from the handle and the round-robin restarts at a new random index,
				// since the old index may not fit the new list. Other IllegalStateExceptions
				// propagate.
				if (!(ise.getMessage().contains("Pool not open")))
				{
					throw ise;
				}
				resourceList = connHandle.getConnectionPools();
				if (resourceList.isEmpty())
					throw new RTDMException("No connection pools available in JDBC Connection resource " + connHandle.getResourceName() + " for activity " + getName());
				resource_index =  (new Random()).nextInt(resourceList.size());
				start_resource_index = resource_index;
			}
			// After a failure, the failed pool is reset and the next index is tried, wrapping
			// around. With 3 pools and a start of 1, attempts go 1, 2, 0; when the index comes
			// back to 1, the last exception is thrown as an RTDMException.
			if (ex != null)
			{
				connHandle.resetConnectionPool(connection_pool);
				resource_index = (resource_index + 1) % resourceList.size();
				if (resource_index == start_resource_index)
				{
					throw new RTDMException(ex);
				}
				// The stack trace is logged only when debug is enabled; otherwise the warning
				// names the resource and both server URLs.
				if (context.getLogger().isDebugEnabled())
				{
					context.getLogger().warn("Warning executing Activity " + getName() + " using JDBC Connection resource " + connHandle.getResourceName() + " using Server URL " + connection_pool.getServerURL() + " trying " + resourceList.get(resource_index).getServerURL(), ex);
				}
				else
				{
					context.getLogger().warn("Warning executing Activity " + getName() + " using JDBC Connection resource " + connHandle.getResourceName() + " using Server URL " + connection_pool.getServerURL() + " trying " + resourceList.get(resource_index).getServerURL());
				}
				// Cleared so a later successful attempt is not handled as a failure.
				ex = null;
			}
		}
	} // end execute(ActivityExecutionContext)


	// Acquire the JDBC connection handle mapped to the resource requirement.
	protected JDBCConnectionHandle getConnectionHandle(ActivityExecutionContext context) throws RTDMException
	{
		// A null context, a missing mapping and a resource of another kind each fail with an
		// RDMAssertionException naming the activity.
		if( context == null )
			throw new RDMAssertionException( "Null context passed to activity " + getName() ); 
		
		ResourceHandle rh = context.getRTDMObjectFactory().resourceAcquireViaMapping(
				RESOURCE_REQUIREMENT_NAME, getMetadata().getActivityResourceRequirementToSystemResourceMappings()) ;

		if( rh == null )
			throw new RDMAssertionException( "Resource mapped to " + 
				RESOURCE_REQUIREMENT_NAME + " not found in activity " + getName() ); 
		
		if( !(rh instanceof JDBCConnectionHandle ))
			throw new RDMAssertionException( "Resource requirement " + 
				RESOURCE_REQUIREMENT_NAME + " is not mapped to JDBCConnectionResource in activity " + getName() ); 
		
		return (JDBCConnectionHandle)rh;
	} // end getConnectionHandle()


	// Pull the input parameters from the context and push them into the Callable Statement.
	protected void handle_input( CallableStatement cs, 
		ActivityExecutionContext context, Method_Info mi )
	{
		// Inputs are bound first; outputs are then registered starting right after the last input
		// placeholder.
		setInputVariables( cs, context.getInputParameters(), mi.get_input() ); 
		registerOutputVariables( mi.get_input().size(), cs, context.getOutputParameters(), mi.get_output() );
	}


	// Pull the output parameters from Callable statement and put them into the context
	protected void handle_output( CallableStatement cs, 
		ActivityExecutionContext context, Method_Info mi )
	{
		getOutputValues( mi.get_input().size(), cs, context.getOutputParameters(), mi.get_output() );
	}


	// Return a standard JDBC hook syntax for a given number of arguments to be referenced.
	protected String hooks( int nParms )
	{
		// Builds the placeholder list for nParms arguments: 0 or less gives "()", and 3 gives
		// "(?,?,?)".
		if( nParms <= 0 )
			return "()";
		
		String result = new String("(?");
		for( int i = 1; i < nParms; ++i )
			result = result.concat(",?");
		
		return result.concat(")");
	}


	// Pull output Variables from Callable Statement. Order them per the metadata list.
	// Use List<ParameterDefinitionType> output_order to set Variables and not
	// the list created by just iterating over the list.
	protected static void getOutputValues( int nInputs, 
		CallableStatement cs, VariableList list, List<ParameterDefinitionType> output_order ) throws RTDMException 
	{
		// Output placeholders follow the inputs, so with 2 inputs the first output is read from
		// index 3. An output defined in metadata but absent from the list still advances the
		// index, which keeps later outputs aligned.
		int parmIndex = nInputs + 1;
		for(ParameterDefinitionType param_def : output_order)
		{
			Variable param = list.findReference(param_def.getName());
			try {
				if( param != null )
				{
					DataTypes dataType = param.getType();
					Object result = cs.getObject(parmIndex++);
					// Conversions mirror setInputVariables: arrays and tables come back as encoded
					// strings, and booleans as an Integer where 0 is false and anything else true.
					// Datetimes come back as a Double in SAS time and are converted to a Calendar.
					// A SQL null sets the variable to null whatever its type.
					if( result == null ) {
						param.setValueFromTypedObject(null);
						continue;
					}
					if( param.isArray() ) {
						param.setValueFromTypedObject(
							 Array_and_Table_Encoding.decodeArrayStr( (String)result ));
						continue;
					}
					if( dataType == DataTypes.TABLE ) {
						param.setValueFromTypedObject(
							 Array_and_Table_Encoding.decodeTableStr( (String)result ));
						continue;
					}
					if( dataType == DataTypes.BOOLEAN ) {
						if( ((Integer)result).intValue() == 0 )
							param.setValueFromTypedObject(Boolean.FALSE);
						else
							param.setValueFromTypedObject(Boolean.TRUE);
						continue;
					}
					if( dataType == DataTypes.DATETIME ) {
						param.setValueFromTypedObject(
							SASDateTime.convertSASTimeToCalendarTime( (Double)result));
						continue;
					}
					param.setValueFromTypedObject(result);
				}
				else
					parmIndex++;
			}
			catch( SQLException ex ) {
				throw new RTDMException( ex.getMessage() );
			}
		}
	} // end getOutputValues( int, CallableStatement, VariableList, List<ParameterDefinitionType> )


	// Push input Variables from VariableList into CallableStatement. Order them per the metadata list.
	// Use List<ParameterDefinitionType> input_order to iterate the Variables and not
	// the list created by just iterating over the list.
	protected static void setInputVariables( CallableStatement cs, 
		VariableList list, List<ParameterDefinitionType> input_order ) throws RTDMException
	{
		// Placeholders are numbered from 1 in metadata order. An input defined in metadata but
		// missing from the list is sent as SQL null, with the type taken from its definition.
		int parmIndex = 1;
		for( ParameterDefinitionType param_def : input_order )
		{
			Variable param = list.findReference(param_def.getName());
			try {
				if( param == null )
				{
					cs.setNull( parmIndex++, Array_and_Table_Encoding.get_sql_type(param_def.getType(), param_def.isArray() ));
					continue;
				}
				
				DataTypes dataType = param.getType();
				// Arrays and tables are checked before isMissing, so they are always sent as
				// encoded strings.
				if( param.isArray() )
				{
					cs.setString(parmIndex++, Array_and_Table_Encoding.encodeArrayStr( param ));
					continue;
				}

				if( dataType == DataTypes.TABLE ) {
					cs.setString(parmIndex++,  Array_and_Table_Encoding.encodeTableStr( param ));
					continue;
				}

				if (param.isMissing())
				{
					cs.setNull(parmIndex++, Array_and_Table_Encoding.get_sql_type(param.getType(), param.isArray() ));
					continue;
				}
				if( dataType == DataTypes.FLOAT ) {
					cs.setDouble(parmIndex++, ((Double)param.getValue()).doubleValue());
					continue;
				}
				if (dataType == DataTypes.INT) {
					cs.setLong(parmIndex++, ((Long)param.getValue()).longValue());
					continue;
				}
				if (dataType == DataTypes.STRING) {
					cs.setString(parmIndex++, (String)param.getValue());
					continue;
				}
				// Booleans go as 1 or 0 and datetimes as SAS time in a double; any type not
				// handled above throws.
				if( dataType == DataTypes.BOOLEAN ) {
					if( (Boolean)param.getValue() == Boolean.TRUE )
						cs.setInt(parmIndex++, 1);
					else
						cs.setInt(parmIndex++, 0);
					continue;
				}
				if( dataType == DataTypes.DATETIME ) {
					Calendar cal = (Calendar)param.getValue();
					cs.setDouble(parmIndex++, SASDateTime.convertCalendarTimeToSASTime( cal ));
					continue;
				}
				throw new RTDMException( 
					"Data type not supported by DS2 Activity: " + dataType.toString() );
			}
			catch( SQLException ex ) {
				throw new RTDMException( ex.getMessage() );
			}
		}
	} // end setInputVariables(CallableStatement, VariableList, List<ParameterDefinitionType>)


	// Register list of Variables as output Variables to be pulled from Callable Statement.
	protected static void registerOutputVariables( int nInputs,
		CallableStatement cs, VariableList list, List<ParameterDefinitionType> output_order ) throws RTDMException
	{
		// Each output is registered with the SQL type derived from its metadata type and array
		// flag, and its placeholder is also given a null input value.
		int parmIndex = nInputs + 1;
		for( ParameterDefinitionType param_def : output_order )
		{
			int sql_type = Array_and_Table_Encoding.get_sql_type(param_def.getType(), param_def.isArray() );
			
			try {
				cs.registerOutParameter(parmIndex, sql_type);
				cs.setNull(parmIndex++, sql_type);
			}
			catch( SQLException ex ) {
				throw new RTDMException( ex.getMessage() );
			}
		}
	} // end registerOutputVariables( int, CallableStatement, VariableList, List<ParameterDefinitionType> )


	/**
	 * Parameter definitions of one method in declaration order; this order fixes the placeholder
	 * positions used by the binding helpers.
	 */
	protected class Method_Info implements Serializable {
		private static final long serialVersionUID = 8957237024168352704L;
		List<ParameterDefinitionType> m_inputs;
		List<ParameterDefinitionType> m_outputs;
		
		public Method_Info( List<ParameterDefinitionType> input,
			List<ParameterDefinitionType> output )
		{
			m_inputs = input;
			m_outputs = output;
		} // end Method_Info( List<ParameterDefinitionType>, List<ParameterDefinitionType> )
		
		public List<ParameterDefinitionType> get_input() { return m_inputs; }
		
		public List<ParameterDefinitionType> get_output() { return m_outputs; }
		
	} // end class Method_Info
	
} // end class DS2Activity
