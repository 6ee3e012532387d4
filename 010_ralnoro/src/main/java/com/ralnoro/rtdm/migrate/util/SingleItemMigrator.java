package com.ralnoro.rtdm.migrate.util;

import com.ralnoro.analytics.ph.common.jaxb.ActivityDefinition;
import com.ralnoro.analytics.ph.common.jaxb.ActivityResourceRequirementToSystemResourceMapType;
import com.ralnoro.analytics.ph.common.jaxb.ActivityResourceRequirementType;
import com.ralnoro.analytics.ph.common.jaxb.ManagedObjectType;
import com.ralnoro.analytics.ph.common.jaxb.SystemResourceDefinitionType;
import com.ralnoro.analytics.ph.common.jaxb.SystemResourceTypes;
import com.ralnoro.analytics.ph.common.objectstore.api.RDMRepositoryInterface;
import com.ralnoro.rtdm.smartobj.serializable.RDMSmartType;
import com.ralnoro.services.session.SessionContextInterface;

import java.text.MessageFormat;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Migrates a single Migration item from source repository to a specified
 * target.
 */

public class SingleItemMigrator
	{		
		private static final String SAS_ACTIVITY_CLASS_5_4 = "com.ralnoro.analytics.ph.rt.act.SASActivity";
		private static final String SAS_ACTIVITY_CLASS_5_5 = "com.ralnoro.rtdm.implementation.activity.sasactivity.SASActivity";
		
		private static final String SCORING_ACTIVITY_CLASS_5_4 = "com.ralnoro.analytics.ph.rt.act.scoring.SASScoringExecution";
		
		private static final String GENERAL_IO_ACTIVITY_CLASS_5_4 = "com.ralnoro.analytics.ph.rt.act.generalio.GeneralIOExec";
		
		private static final String RESOURCE_REQUIREMENT_NAME = "connectionResource";
		private static final String RESOURCE_OOTB_NAME = "SAS_Activity_Resource";
		
	  protected final Logger m_logger;

	  public SingleItemMigrator(Logger logger)
	    {
	      m_logger = logger;
	    }
	  
/**
 * Return repository that will be the target migration repository.
 * @param session - SessionContextInterface
 * @param repositoryName - String, repository name
 * @return - RDMRepositoryInterface
 */			
		public RDMRepositoryInterface getMigrationRepositoryConnection(
			SessionContextInterface session,
			String repositoryName)
		{
			// The migration target is always resolved under the 5.5 root.
			MigrateRepositoryFactory factory = new MigrateRepositoryFactory();
			return factory.connect(
				repositoryName,
				MigrateRepositoryFactory.VERSION_5_5,
				session);
		}
/**
 * Handle an event item: migration is a simple copy; there is no 5.4
 * differentiation.
 * @param repository - RDMRepositoryInterface
 * @param obj        - ManagedObjectType
 */			
		public void migrateEvent( 
			RDMRepositoryInterface repository,
			ManagedObjectType      obj )
		{
			put(repository,obj);
		}

/**
 * Handle flow migration. In this case: migration is a simple copy; there is no
 * 5.4 differentiation.
 * @param repository - RDMRepositoryInterface
 * @param obj        - ManagedObjectType
 */			
		public void migrateFlow( 
			RDMRepositoryInterface repository,
			ManagedObjectType      obj )
		{
			put(repository,obj);
		}
		
/**
 * Handle Variable item migration. Simple copy - no special content 
 * @param repository - RDMRepositoryInterface
 * @param obj        - ManagedObjectType
 */	
		public void migrateVariable(
			RDMRepositoryInterface repository,
			ManagedObjectType      obj)
		{
			put(repository,obj);
		}
		
/**
 * Migrates a single resource item.  The following resource types are migrated:
 *   JDBCConnection, WebService Connection, Library. All other resources are deleted
 *   
 * @param repository - RDMRepositoryInterface
 * @param obj        - ManagedObjectType
 */					
		public void migrateResource(
			RDMRepositoryInterface repository,
			ManagedObjectType      obj)
		{
			migrateResource(repository,obj,true);
		}
		
		void migrateResource(
			RDMRepositoryInterface target_repository,
			ManagedObjectType      obj,
			boolean                in_place_migration)
		{
			// The cast is outside the try, so an item that is not a resource definition throws
			// ClassCastException to the caller and is not deleted.
			SystemResourceDefinitionType resource = (SystemResourceDefinitionType)(Object)obj;
			try
				{
					// Only JDBC, library and web service resources are copied. Any other type is
					// deleted from the target when migrating in place and left as is otherwise.
					if(		(resource.getType() == SystemResourceTypes.JDBC_CONNECTION_RESOURCE) ||
							(resource.getType() == SystemResourceTypes.LIBRARY_RESOURCE) ||
							(resource.getType() == SystemResourceTypes.WEBSERVICE_CONNECTION_RESOURCE))
						{
							put(target_repository,obj);
						}
						
					else
						{
							if(in_place_migration) 
								{
									m_logger.info	(	MessageFormat.format(RB.getStringResource(
														"com.ralnoro.rtdm.migrate.util.ArtifactMigration.deleting.fmt.txt"),
															obj.getName()) );
									target_repository.delete(RDMSmartType.RESOURCE,resource.getName());
								}
						}
				}
			
			catch (Exception e)
				{
					m_logger.info(MessageFormat.format(RB.getStringResource(
						"com.ralnoro.rtdm.migrate.util.ArtifactMigration.deleting.fmt.txt"),
							obj.getName()) );
						
					target_repository.delete(RDMSmartType.RESOURCE,resource.getName());
				}
		}

/**
 * Migrates a single activity item.
 *
 * @param repository - RDMRepositoryInterface
 * @param obj        - ManagedObjectType
 */			
		public void migrateActivity(
			RDMRepositoryInterface repository,
			ManagedObjectType      obj)
		{
			migrateActivity(repository,obj,true);
		}
		
		void migrateActivity(
			RDMRepositoryInterface target_repository,
			ManagedObjectType      obj,
			boolean                in_place_migration)
		{			
			ActivityDefinition act     = (ActivityDefinition)(Object)obj;
			String             java_class_name = act.getJavaClassName();
			List<ActivityResourceRequirementType> resources = act.getActivityResourceRequirements();
			SystemResourceTypes resource_type;
			
			// An activity with no requirements gets a null type, which counts as "not JDBC" in
			// every test below.
			if(resources.size()>0){
				resource_type = act.getActivityResourceRequirements().get(0).getType();
			}
			else{
				resource_type = null;
			}

      // General IO activities that do not already use a JDBC resource are dropped (in place) or
      // skipped. JDBC-based ones fall through to the plain copy.
      if(java_class_name.equals(GENERAL_IO_ACTIVITY_CLASS_5_4) &&
    		   resource_type != SystemResourceTypes.JDBC_CONNECTION_RESOURCE)		
	   	{
				if(in_place_migration) 
					{
						m_logger.info	(	
								MessageFormat.format(RB.getStringResource(
											"com.ralnoro.rtdm.migrate.util.ArtifactMigration.deleting.fmt.txt"),
												obj.getName()) );

						target_repository.delete(RDMSmartType.ACTIVITY,act.getName());
					}
	   	}		
     else if((java_class_name.equals(SAS_ACTIVITY_CLASS_5_4) || 
			        java_class_name.equals(SCORING_ACTIVITY_CLASS_5_4)) && 
			       resource_type != SystemResourceTypes.JDBC_CONNECTION_RESOURCE)
  		{ 
        if(java_class_name.equals(SAS_ACTIVITY_CLASS_5_4))
           act.setJavaClassName(SAS_ACTIVITY_CLASS_5_5);

				// An activity without requirements is copied with only its class name updated.
				if(resources.isEmpty())
					{
						put(target_repository,obj);
						return;
					}

				// Otherwise this expects at least one mapping. An empty mapping list throws
				// IndexOutOfBoundsException from get(0).
				ActivityResourceRequirementType resource_requirement = 
            act.getActivityResourceRequirements().get(0);
            
        resource_requirement.setDescription ("");
        resource_requirement.setName        (RESOURCE_REQUIREMENT_NAME);
        resource_requirement.setType        (SystemResourceTypes.JDBC_CONNECTION_RESOURCE);
       
        ActivityResourceRequirementToSystemResourceMapType resource_map = 
           act.getActivityResourceRequirementToSystemResourceMappings().get(0);

        // The match ignores case, e.g. "mds_conn" becomes "MDS_CONN" and contains "MDS". Such
        // activities are deleted from the target instead of being redirected, whatever
        // in_place_migration says.
        if( resource_map.getSystemResourceName().toUpperCase().indexOf("MDS") == -1)
        {
          resource_map.setActivityResourceRequirementName(RESOURCE_REQUIREMENT_NAME);
          resource_map.setSystemResourceName(RESOURCE_OOTB_NAME);
          
          // act and obj are the same instance, so the edits above are what gets stored.
          put(target_repository,obj);
        } else {
          target_repository.delete(RDMSmartType.ACTIVITY,act.getName());
        }
	  	}
		else
    	{
				put(target_repository,obj);
			}			
		}
		
		
		
		
/**
 * Copies source item to target repository.
 * @param repository - RDMRepositoryInterface
 * @param obj        - ManagedObjectType
 */					
		protected void put( 
			RDMRepositoryInterface repository,
			ManagedObjectType      obj)
		{
			m_logger.info(	MessageFormat.format(RB.getStringResource(
				"com.ralnoro.rtdm.migrate.util.ArtifactMigration.migrating.fmt.txt"),
					obj.getName()) );
			
			repository.put(obj);
		}		
	}
