/*
 * Reads scoring models from one repository folder and describes each as an activity method.
 * getModels resolves the configured folder path and keeps its MiningResult members.
 * getMethodSummaries turns every model that carries a ProjectUUID extension into a method summary,
 * and getMethodDetails finds the model whose ProjectUUID equals the requested method name and adds
 * input and output parameters built from the columns of its first source and first target tables.
 * extractMetadata supplies the name, display name, description and properties for both, and the
 * context-taking overloads only fetch the repository from the context and delegate.
 */
package com.ralnoro.rtdm.implementation.activity.scoring;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.jaxb.ActivityDefinition;
import com.ralnoro.analytics.ph.common.jaxb.ActivityMethodDefinitionType;
import com.ralnoro.analytics.ph.common.jaxb.ActivityMethodSummaryType;
import com.ralnoro.analytics.ph.common.jaxb.DataTypes;
import com.ralnoro.analytics.ph.common.jaxb.NamedObjectType;
import com.ralnoro.analytics.ph.common.jaxb.ObjectFactory;
import com.ralnoro.analytics.ph.common.jaxb.ParameterDefinitionType;
import com.ralnoro.analytics.ph.common.jaxb.PropertyType;
import com.ralnoro.metadata.remote.AssociationList;
import com.ralnoro.metadata.remote.CMetadata;
import com.ralnoro.metadata.remote.Column;
import com.ralnoro.metadata.remote.Extension;
import com.ralnoro.metadata.remote.MdException;
import com.ralnoro.metadata.remote.MiningResult;
import com.ralnoro.metadata.remote.RelationalTable;
import com.ralnoro.metadata.remote.Tree;
import com.ralnoro.rtdm.implementation.activity.ActivityBase;
import com.ralnoro.rtdm.implementation.activity.ActivityDesignContext;
import com.ralnoro.rtdm.implementation.activity.DesigntimeActivity;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.OMIRepositoryInterface;
import com.ralnoro.services.information.metadata.FolderInterface;
import com.ralnoro.services.information.metadata.PathUrl;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.rmi.PortableRemoteObject;

import org.apache.log4j.Logger;

/**
 * Contains the design information used at both design time and run time for a RTDM scoring activity.
 * 
 * This is the persisted form of the activity, and is not meant to be modified
 * after creation. 
 */
public class ScoringDesign extends ActivityBase implements DesigntimeActivity {
	
	private static final long serialVersionUID = 7882000706144636331L;
	
	// Existance of this field in the perspective, means that this MiningResult represents a Project
	// This ProjectUUID will also be used as a method name within the scoring activity
	
	public static final String PROJECT_UUID = "ProjectUUID";

	
	private static final Logger _logger = Logger.getLogger(ScoringDesign.class);
	
	/**
	 * Folder path placed after the repository name in the SBIP URL that getModels resolves.
	 */
	private final String _rtdmServerModelSmrPath;
	
	/**
	 * Creates the JAXB definition, summary, property and parameter objects that are filled in
	 * below.
	 */
	private final ObjectFactory _factory = new ObjectFactory();
	
	public ScoringDesign(ActivityDefinition metadata, String rtdmServerModelSmrPath) {
		super(metadata);
		_rtdmServerModelSmrPath = rtdmServerModelSmrPath;
	}	
		
	public boolean areResourcesRequiredAtDesigntime() {
		return false;
	}

	/**
	 * Retrieve the details of a method (i.e., input/output parameters of the activity)
	 * 
	 * MUST set the name of the method (ActivityMethodDefinitionType.setName());
	 */
	@Override
	public ActivityMethodDefinitionType getMethodDetails(ActivityDesignContext context, String methodName) throws RTDMException {
		OMIRepositoryInterface omiRepository = context.getOmiRepository();
		return getMethodDetails(omiRepository, methodName);
	}
	
	public ActivityMethodDefinitionType getMethodDetails(OMIRepositoryInterface omiRepository, String methodName) {
		try {
			// A fresh definition is built for every model, so properties from non-matching models
			// never accumulate in the returned one. The first model whose ProjectUUID equals
			// methodName wins, and null is returned when none matches.
			for(MiningResult thisEntity : getModels(omiRepository)) {

				// These are the fields which get populated with the metadata from the model
				ActivityMethodDefinitionType retVal = _factory.createActivityMethodDefinitionType();
				
				Map<String, String> metadata = extractMetadata(thisEntity, retVal);
				
				String propVal = metadata.get(PROJECT_UUID);
				if(propVal!=null && propVal.equals(methodName) ) {					
					// Extract the information about the input parameters				
					Column inputCols[] = getColumnsFromTableList(thisEntity.getTransformationSources());
					columnsToRDMParameters(inputCols, retVal.getInputParameters());
					
					// Extract information about output parameters					
					Column outputCols[] = getColumnsFromTableList(thisEntity.getTransformationTargets());
					columnsToRDMParameters(outputCols, retVal.getOutputParameters());
					return retVal;
				}
			}
			
		} catch(RTDMException e) {
			// RTDMException is caught before RuntimeException and rethrown as is, so messages such
			// as the missing-folder error from getModels are not wrapped again; every other
			// failure is wrapped with the method and activity names.
			throw e;
		} catch (RemoteException e) {
			throw new RTDMException("Scoring activity: Unable to retrieve method details for method " + methodName + " of scoring activity " + getName(), e);
		} catch (ServiceException e) {
			throw new RTDMException("Scoring activity: Unable to retrieve method details for method " + methodName + " of scoring activity " + getName(), e);
		} catch (MdException e) {
			throw new RTDMException("Scoring activity: Unable to retrieve method details for method " + methodName + " of scoring activity " + getName(), e);
		} catch(RuntimeException e) {
			throw new RTDMException("Scoring activity: Unable to retrieve method details for method " + methodName + " of scoring activity " + getName(), e);
		}
		return null;
	}

	/**
	 * Retrieve all of the methods in the activity. 
	 */
	@Override
	public List<ActivityMethodSummaryType> getMethodSummaries(ActivityDesignContext context) throws RTDMException {
		OMIRepositoryInterface omiRepository = context.getOmiRepository();
		return getMethodSummaries(omiRepository);
	}
	
	/**
	 * Retrieve all of the methods in the activity. 
	 */
	public List<ActivityMethodSummaryType> getMethodSummaries(OMIRepositoryInterface omiRepository) throws RTDMException 
	{
		List<ActivityMethodSummaryType> retVal = new ArrayList<ActivityMethodSummaryType>();
		
		try 
		{
			// Every MiningResult gets a summary filled by extractMetadata, but only those whose
			// extensions include ProjectUUID are returned; the others are logged as warnings and
			// skipped, so getMethodDetails cannot match them either.
			for(MiningResult thisEntity : getModels(omiRepository)) 
			{
				ActivityMethodSummaryType thisResult = _factory.createActivityMethodSummaryType();
				Map<String, String> metadata = extractMetadata(thisEntity, thisResult);
				if ( metadata.get(PROJECT_UUID) == null )
				{
					_logger.warn("Scoring activity: Ignoring model " + thisEntity.getName() + 
							". Model has no " + PROJECT_UUID);
				}
				else
				{
					retVal.add(thisResult);
				}
			}
			
		} catch(RTDMException e) 
		{
			// The same unwrapping rule as in getMethodDetails keeps RTDMException messages
			// unchanged.
			throw e;
		} catch (RemoteException e) 
		{
			throw new RTDMException("Scoring activity: Unable to retrieve method summaries for scoring activity " + getName(), e);
		} catch (ServiceException e) 
		{
			throw new RTDMException("Scoring activity: Unable to retrieve method summaries for scoring activity " + getName(), e);
		} catch (MdException e) 
		{
			throw new RTDMException("Scoring activity: Unable to retrieve method summaries for scoring activity " + getName(), e);
		} catch(RuntimeException e) 
		{
			throw new RTDMException("Scoring activity: Unable to retrieve method summaries for scoring activity " + getName(), e);
		}
		return retVal;
	}
	
	private List<MiningResult> getModels(OMIRepositoryInterface omiRepository) throws RemoteException, ServiceException, MdException
	{

		_logger.debug("Scoring activity: Loading models from " + _rtdmServerModelSmrPath);
		
		PathUrl url = new PathUrl("SBIP://" + omiRepository.getISName() + "/" + _rtdmServerModelSmrPath + "(Folder)");
	   	
		FolderInterface baseFolder = (FolderInterface)omiRepository.getObjectByPath(url);
		
		// A missing folder fails the whole lookup rather than yielding an empty model list.
		if(baseFolder==null) {
			throw new RTDMException("Scoring activity: OMR path \"" + _rtdmServerModelSmrPath + "\" does not exist");
		}
		
		// The folder's repository entity is narrowed to a Tree so its members can be listed;
		// members of any type other than MiningResult are ignored.
		Tree folderObject = (Tree)PortableRemoteObject.narrow(baseFolder.getRepositoryEntity(), Tree.class);
		List<MiningResult> models = new ArrayList<MiningResult>();
		for(CMetadata member : folderObject.getMembers()) {
			if(member.getCMetadataType().equals("MiningResult")) {
				models.add((MiningResult) member);
			}
		}		
		return models;
	}
	
	// Returns a map of all extension properties of this MiningResult
	// Set the project uuid as the name (a property of NamedObjectType)
	// Set the Name of the MiningResult as the Display name (a property of NamedObjectType)
	private Map<String, String> extractMetadata(MiningResult result, NamedObjectType method) throws RemoteException, MdException {
		Map<String, String> retVal = new HashMap<String, String>();		
		
		AssociationList extensions = result.getExtensions();
		Extension e = null;
		
		for(Iterator it = extensions.iterator(); it.hasNext();) {
			e = (Extension) it.next();
			String propName = e.getName();
			String propValue = e.getValue();
			
			retVal.put(propName, propValue);			
			if(PROJECT_UUID.equals(propName)) {
				method.setName(propValue);
			} else {
				PropertyType prop = _factory.createPropertyType();
				prop.setName(propName);
				prop.setValue(propValue);
				method.getProperties().add(prop);
			}
		}
		method.setDisplayName(result.getName());
		method.setDescription(result.getDesc());
		
		return retVal;		
	}
	
	/**
	 * Each column becomes a required parameter whose name and display name are both the column
	 * name and whose type comes from its SAS column type.
	 */
	private void columnsToRDMParameters(Column[] columns, List<ParameterDefinitionType> params) throws RemoteException {
		for(int ndx=0; ndx<columns.length; ndx++) {
			Column curCol = columns[ndx];
			ParameterDefinitionType paramDef = _factory.createParameterDefinitionType();
			paramDef.setName(curCol.getName());
			paramDef.setDisplayName(curCol.getName());
			paramDef.setDescription(curCol.getDesc());
			paramDef.setType(SASTypeToRDMType(curCol.getSASColumnType()));
			paramDef.setRequired(true);
			params.add(paramDef);
		}
	}
	
	/**
	 * Only the exact code N maps to FLOAT; null or any other code maps to STRING.
	 */
	private DataTypes SASTypeToRDMType(String sasType) {
		if(sasType!=null && sasType.equals("N")) {
			return DataTypes.FLOAT;
		} else {
			// every non-numeric column is treated as a string
			return DataTypes.STRING;
		}
	}	   
	    
    /**
     * Reads the columns of the first table in the list only, narrowing each association entry to a
     * Column; a table without a column list gives an empty array.
     */
    private Column[] getColumnsFromTableList(AssociationList tableList) throws RemoteException, MdException {
        Column[] result = null;
        
        RelationalTable rTable = (RelationalTable)PortableRemoteObject.narrow(tableList.get(0), RelationalTable.class);
        
        AssociationList colList = rTable.getColumns();       
        if(colList!=null) {
            result = new Column[colList.size()];
            for (int ndx = 0; ndx < colList.size(); ndx++) {
                result[ndx] = (Column) PortableRemoteObject.narrow(colList.get(ndx),
                    Column.class);
            }
        } else {
            result = new Column[0];            
        } 
            
        return result;       
    }

}
