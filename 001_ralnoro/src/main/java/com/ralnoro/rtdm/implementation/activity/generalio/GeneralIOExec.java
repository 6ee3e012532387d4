/*
 * Carries out four table operations (read, update, insert and delete), chosen by the activity
 * method name, and hands the actual table work to the context's TableAccessManager. Each operation
 * first checks that the context holds exactly the number of input and output parameters set by the
 * constants below. It then resolves the library name and default connection resource through
 * LibAndResourceNames and reads the table name and, except for insert, a normalized where clause.
 * Results go back through output variables: the result table for a read, and a row count stored as
 * a Long for update and delete.
 */
package com.ralnoro.rtdm.implementation.activity.generalio;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.ConstVariableInterface;
import com.ralnoro.analytics.ph.common.RTDMTable;
import com.ralnoro.analytics.ph.common.Variable;
import com.ralnoro.analytics.ph.common.jaxb.ActivityDefinition;
import com.ralnoro.analytics.ph.common.jaxb.ActivityResourceRequirementToSystemResourceMapType;
import com.ralnoro.analytics.ph.common.jaxb.ActivityResourceRequirementType;
import com.ralnoro.rtdm.implementation.TableAccessManager;
import com.ralnoro.rtdm.implementation.activity.ActivityBase;
import com.ralnoro.rtdm.implementation.activity.ActivityExecutionContext;
import com.ralnoro.rtdm.implementation.activity.ExecutableActivity;

import java.util.List;

public class GeneralIOExec extends ActivityBase implements ExecutableActivity {
	private static final long serialVersionUID = 1L;

	/**
	 * Expected parameter counts per operation; each pair must match what the matching method
	 * reads. Read takes library, table and where clause (3) and returns the result table (1).
	 * Update adds the update-values table (4) and returns a row count. Insert takes library, table
	 * and insert values (3) with no outputs. Delete takes library, table and where clause (3) and
	 * returns a row count.
	 */
	public static final int METHOD_READ_INPUTS   = 3+0;
	public static final int METHOD_READ_OUTPUTS  = 1;
	
	public static final int METHOD_UPDATE_INPUTS  = 3+1;
	public static final int METHOD_UPDATE_OUTPUTS = 1;
	
	public static final int METHOD_INSERT_INPUTS  = 3;
	public static final int METHOD_INSERT_OUTPUTS = 0;

	public static final int METHOD_DELETE_INPUTS  = 3;
	public static final int METHOD_DELETE_OUTPUTS = 1;
	
	/**
	 * Compared against the context's activity method name in execute to pick the operation.
	 */
	public final static String METHOD_READ   = "SCReadTable";
	public final static String METHOD_UPDATE = "SCUpdateTable";
	public final static String METHOD_INSERT = "SCInsertIntoTable";
	public final static String METHOD_DELETE = "SCDeleteFromTable";

	/**
	 * Names under which parameters are looked up in the context's input and output lists.
	 */
	public final static String PARAM_LIB_NAME      = "G_IO_libraryName";
	public final static String PARAM_TABLE_NAME    = "G_IO_tableName";
	public final static String PARAM_WHERE_CLAUSE  = "G_IO_Where_Clause";
	public final static String PARAM_UPDATE_VALUES = "G_IO_Update_Values";
	public final static String PARAM_INSERT_VALUES = "G_IO_Insert_Values";
	public final static String PARAM_ROWS_UPDATED  = "G_IO_Rows_Updated";
	public final static String PARAM_ROWS_DELETED  = "G_IO_Rows_Deleted";
	public final static String PARAM_RESULT_TABLE  = "G_IO_Result_Table";

	
	public GeneralIOExec( ActivityDefinition metadata ) { super( metadata ); }

	
	@Override
	public void execute( ActivityExecutionContext context ) throws RTDMException {
		
		try {
			// Any method name other than these four ends in an RTDMException; a null name fails at
			// equals and is wrapped by the generic catch below.
			if ( context.getActivityMethodName().equals(METHOD_READ) )
				select(context);
			else if ( context.getActivityMethodName().equals(METHOD_UPDATE) )
				writeUpdate(context);
			else if ( context.getActivityMethodName().equals(METHOD_INSERT) )
				writeInsert(context);
			else if ( context.getActivityMethodName().equals(METHOD_DELETE) )
				writeDelete(context);
			else
				throw new RTDMException("Invalid method name");
		}
		catch ( RTDMException ex ) {
			// An RTDMException keeps its type and gets the context description added before being
			// rethrown. Anything else is wrapped with that same description, so callers see only
			// RTDMException.
			ex.addContext( context.toString() );
			throw ex;
		}
		catch (Exception ex) {
			throw new RTDMException(ex, context.toString());
		}
			
	} // end execute(ActivityExecutionContext)

	
	/**
	 * Resolves the system resource bound to this activity's single resource requirement. More than
	 * one requirement throws; no requirement returns null, as does a requirement with no matching
	 * mapping. A mapping matches when its requirement name ends with the requirement's name, e.g.
	 * a mapping for "ns.conn" matches requirement "conn", and the first such mapping wins.
	 */
	private String getDefaultConnectionResourceName() {
		final List<ActivityResourceRequirementType> resourceRequirements = getMetadata().getActivityResourceRequirements();
		if ( 1 < resourceRequirements.size() )
			throw new RTDMException("Invalid number of resource requirements (" + resourceRequirements.size() + ")");
		if ( resourceRequirements.isEmpty() )
			return null;
		final String resourceRequirementName = resourceRequirements.get(0).getName();
		
        for (ActivityResourceRequirementToSystemResourceMapType curMapping : getMetadata().getActivityResourceRequirementToSystemResourceMappings()) {
        	if (curMapping.getActivityResourceRequirementName().endsWith(resourceRequirementName))
        		return curMapping.getSystemResourceName();
        }
        
        return null;
	}
	
	
	/**
	 * Used by all four operations before any parameter is read, so a wrongly shaped call fails
	 * with both counts in the message rather than at a later lookup.
	 */
	private void verifyNumberOfInputs(ActivityExecutionContext context, int expectedCount) {
		int actualCount = context.getInputParameters().size();
		if (actualCount != expectedCount) {
			throw new RTDMException("Wrong number of input parameters supplied. Required " + expectedCount + ". Received " + actualCount + ".");
		}
	}
	
	
	private void verifyNumberOfOutputs(ActivityExecutionContext context, int expectedCount) {
		int actualCount = context.getOutputParameters().size();
		if (actualCount != expectedCount) {
			throw new RTDMException("Wrong number of output parameters supplied. Required " + expectedCount + ". Received " + actualCount + ".");
		}
	}
		
	
	/**
	 * Bundles the library name and the default connection resource name for one call. The resource
	 * name is resolved first, so a bad resource requirement count is reported before the library
	 * parameter is looked at. At least one of the two must be non-null: a null library name is
	 * accepted only when a default connection resource exists.
	 */
	private class LibAndResourceNames {
		public final String _libName;
		public final String _defaultConnectionResourceName;
		public LibAndResourceNames(ActivityExecutionContext context) {
			_defaultConnectionResourceName = getDefaultConnectionResourceName();
			_libName = getLibName(context);
			
			if ( null == _libName && null == _defaultConnectionResourceName )
				throw new RTDMException("When parameter " + PARAM_LIB_NAME + " is null, the default Connection Resource name may not also be null."); 
		}
	}


	/**
	 * Reads rows matching the where clause into a table. The current value of the result-table
	 * output serves as the table definition passed to select and is then replaced by the returned
	 * table.
	 */
	private void select(ActivityExecutionContext context) {
		verifyNumberOfInputs(context, METHOD_READ_INPUTS);
		verifyNumberOfOutputs(context, METHOD_READ_OUTPUTS);

		LibAndResourceNames libAndResourceNames = new LibAndResourceNames(context);
		
		String tableName = getTableName(context);
		String whereClause = getWhereClause(context);
		
		final Variable resultTableVar = context.getOutputParameters().getReference(PARAM_RESULT_TABLE);
		final RTDMTable resultTableDefinition = (RTDMTable)resultTableVar.getValue();
		
		TableAccessManager tableAccessManager = context.getTableCacheManager();
		RTDMTable replyTable = tableAccessManager.select(context, libAndResourceNames._defaultConnectionResourceName, libAndResourceNames._libName, tableName, resultTableDefinition, whereClause);
		
		resultTableVar.setValue(replyTable);
	} // end select(ActivityExecutionContext)
	

	/**
	 * Updates rows matching the where clause from the single row of the update-values table; a
	 * table with 0 or 2 rows is rejected before the manager is called. The count the manager
	 * returns is stored as a Long in the rows-updated output.
	 */
	private void writeUpdate(ActivityExecutionContext context) {
		verifyNumberOfInputs(context, METHOD_UPDATE_INPUTS);
		verifyNumberOfOutputs(context, METHOD_UPDATE_OUTPUTS);

		LibAndResourceNames libAndResourceNames = new LibAndResourceNames(context);
		
		String tableName = getTableName(context);
		String whereClause = getWhereClause(context);
		
		ConstVariableInterface curInput = context.getInputParameters().getConstReference(PARAM_UPDATE_VALUES);
		RTDMTable valueTable = (RTDMTable)curInput.getValue();
		if ( !(1 == valueTable.rowCount()) )
			throw new RTDMException("Input value table must have 1 and only 1 row.");

		final Variable varRowsUpdated = context.getOutputParameters().getReference(PARAM_ROWS_UPDATED);
		
		TableAccessManager tableAccessManager = context.getTableCacheManager();
		int nRowsUpdated = tableAccessManager.update(context, libAndResourceNames._defaultConnectionResourceName, libAndResourceNames._libName, tableName, valueTable, whereClause);
			
		varRowsUpdated.setValue(new Long(nRowsUpdated));
	} // end writeUpdate(ActivityExecutionContext)
	

	/**
	 * Inserts the rows of the insert-values table. There is no where clause and no output, so only
	 * library, table and values are read.
	 */
	private void writeInsert(ActivityExecutionContext context) {
		verifyNumberOfInputs(context, METHOD_INSERT_INPUTS);
		verifyNumberOfOutputs(context, METHOD_INSERT_OUTPUTS);
		
		LibAndResourceNames libAndResourceNames = new LibAndResourceNames(context);
		
		String tableName = getTableName(context);
		final ConstVariableInterface curInput = context.getInputParameters().getConstReference(PARAM_INSERT_VALUES);
		RTDMTable valueTable = (RTDMTable)curInput.getValue();
		
		TableAccessManager tableAccessManager = context.getTableCacheManager();
		tableAccessManager.insert(context, libAndResourceNames._defaultConnectionResourceName, libAndResourceNames._libName, tableName, valueTable);
	} // end writeInsert(ActivityExecutionContext)
	

	/**
	 * Deletes matching rows; besides the where clause, the whole input parameter list is passed to
	 * the manager. The count is stored as a Long in the rows-deleted output.
	 */
	private void writeDelete(ActivityExecutionContext context) {
		verifyNumberOfInputs(context, METHOD_DELETE_INPUTS);
		verifyNumberOfOutputs(context, METHOD_DELETE_OUTPUTS);
		
		LibAndResourceNames libAndResourceNames = new LibAndResourceNames(context);
		
		String tableName = getTableName(context);
		String whereClause = getWhereClause(context);
		
		final Variable varRowsDeleted = context.getOutputParameters().getReference(PARAM_ROWS_DELETED);
		
		TableAccessManager tableAccessManager = context.getTableCacheManager();
		int nRowsDeleted = tableAccessManager.delete(context, libAndResourceNames._defaultConnectionResourceName, libAndResourceNames._libName, tableName, whereClause, context.getInputParameters());
			
		varRowsDeleted.setValue(new Long(nRowsDeleted));
	} // end writeDelete(ActivityExecutionContext)
				
	
	/**
	 * Normalizes the where clause so that null, empty and whitespace-only values all become null.
	 * For example, "   " yields null, while " x = 1 " is returned untrimmed.
	 */
	private String getWhereClause(ActivityExecutionContext context) {
		final ConstVariableInterface curInput = context.getInputParameters().getConstReference(PARAM_WHERE_CLAUSE);
		String whereClause = (String)curInput.getValue();

		if (null != whereClause) {
			if ( 0 == whereClause.trim().length() )
				whereClause = null;
		}
		
		return whereClause;
	} // end getWhereClause(ActivityExecutionContext)
	
	
	/**
	 * May return null; LibAndResourceNames decides whether that is acceptable.
	 */
	private String getLibName(ActivityExecutionContext context) {
		final ConstVariableInterface curInput = context.getInputParameters().getConstReference(PARAM_LIB_NAME);
		return (String)curInput.getValue();
	} // end getLibName(ActivityExecutionContext)
	

	private String getTableName(ActivityExecutionContext context) {
		final ConstVariableInterface curInput = context.getInputParameters().getConstReference(PARAM_TABLE_NAME);
		return (String)curInput.getValue();
	} // end getTableName(ActivityExecutionContext)
}
