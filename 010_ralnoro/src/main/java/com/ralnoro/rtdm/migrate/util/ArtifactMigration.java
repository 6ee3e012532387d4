/*
 * Runs a command-line migration that copies events, flows, variables, activities and resources
 * from a source repository into a target repository, or rewrites one repository in place. main
 * builds the inner batch driver, whose parse step writes the option values straight into this
 * object's fields. main then initializes the driver and hands its logger and session to this
 * object before calling the command-line migration. migrateRepositoryArtifacts is a separate entry
 * point for callers that already hold a session, and it always migrates in place. Each per-kind
 * step reads items from the source and passes them one at a time to a BatchSingleItemMigrator,
 * which writes them to the target.
 */
package com.ralnoro.rtdm.migrate.util;

import com.ralnoro.analytics.ph.common.jaxb.ManagedObjectType;
import com.ralnoro.analytics.ph.common.objectstore.api.RDMRepositoryInterface;
import com.ralnoro.analytics.ph.common.objectstore.impl.RDMRepositoryItemList;
import com.ralnoro.metadata.logical.batch.BatchDriver;
import com.ralnoro.rtdm.smartobj.impl.RDMRepositoryType;
import com.ralnoro.services.session.SessionContextInterface;

import java.text.MessageFormat;

import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.MissingOptionException;
import org.apache.commons.cli.ParseException;
import org.apache.commons.cli.UnrecognizedOptionException;
import org.apache.log4j.Logger;

public class ArtifactMigration
{
	private String					m_source_repository_name;
	/**
	 * Set only by the driver's parse, which defaults it to VERSION_5_5 when the version option is
	 * absent.
	 */
	private String					m_source_version;
	/**
	 * Stays null unless the target option is given, and null is what marks a command-line run as
	 * in place.
	 */
	private String					m_target_repository_name;
	private Boolean					m_delete_source						= false;
	private Boolean					m_create_target						= false;
	/**
	 * Used only when the create option is present, which also replaces this DEV default.
	 */
	private RDMRepositoryType		m_target_repository_type			= RDMRepositoryType.DEV;
	
	private BatchSingleItemMigrator	m_itemMigrator;
	
	private Logger					m_logger;
	SessionContextInterface			m_session;
	
	public static void main(String[] args)
	{
		int rc = 0;
		ArtifactMigration migration = new ArtifactMigration();
		// The driver is a non-static inner class, so its parse writes into this migration's
		// fields.
		ArtifactMigrationBatchDriver batchDriver = migration.new ArtifactMigrationBatchDriver();
		
		try
		{
			batchDriver.parse(args);
			
			// The help check comes before initialize, so a help run never opens a session; the
			// finally block still calls terminate on this return.
			if (batchDriver.getHelp())
			{
				batchDriver.print_usage();
				return;
			}
			
			batchDriver.initialize();
		
			Logger logger = batchDriver.getLogger();
			migration.setLogger(logger);
			// The item migrator must exist before the migration runs, because every per-kind step
			// sends its items through it.
			migration.createItemMigrator(logger);
			migration.setSession(batchDriver.getSession());

			migration.cmdLineMigrateRepositoryArtifacts();
			
		}
		catch (MissingOptionException e)
		{
			rc = 1;
			e.printStackTrace();
			batchDriver.print_usage();
		}
		catch (UnrecognizedOptionException e)
		{
			rc = 1;
			e.printStackTrace();
			batchDriver.print_usage();
		}
		catch (Exception e)
		{
			rc = 1;
			e.printStackTrace();
		}
		finally
		{
			//Need to terminate the logging and session no matter what
			try
			{
				batchDriver.terminate();
			}
			catch (Exception e)
			{
			}
		}
		
		// Reached only after a non-help run, and it passes the exit code (0 or 1) to the caller.
		System.exit(rc);
	}
	
	private void setLogger(Logger logger)
	{
		m_logger = logger;
	}
	
	private void createItemMigrator(Logger logger)
	{
		m_itemMigrator = new BatchSingleItemMigrator(logger);
	}
	
	private void setSession(SessionContextInterface session)
	{
		m_session = session;
	}
	
	/**
	 * Opens one connection and uses it as both source and target, so every item is written back
	 * into the repository it came from. Unlike the command-line path, this entry point logs the
	 * version as "5.5" and always passes in-place as true to activities and resources. It replaces
	 * the item migrator and logger held by this object.
	 */
	public void migrateRepositoryArtifacts(SessionContextInterface session,
			String repositoryName,
			Logger logger) throws Exception
	{
		createItemMigrator(logger);
		
		RDMRepositoryInterface repository 	= m_itemMigrator.getMigrationRepositoryConnection(session, repositoryName);
		boolean in_place_migration = true;
		m_logger = logger;

		m_logger.info(MessageFormat.format(
				RB.getStringResource("com.ralnoro.rtdm.migrate.util.ArtifactMigration.start.fmt.txt"),
				"5.5"));
		m_logger.info(MessageFormat.format(
				RB.getStringResource("com.ralnoro.rtdm.migrate.util.ArtifactMigration.in.place.fmt.txt"),
				repositoryName));
		m_logger.info("");
		
		migrateEvents(repository, repository);

		migrateFlows(repository, repository);
		
		migrateVariables(repository, repository);

		migrateActivities(repository, repository, in_place_migration);
		
		migrateResources(repository, repository, in_place_migration);
		
		m_logger.info(MessageFormat.format(
				RB.getStringResource("com.ralnoro.rtdm.migrate.util.ArtifactMigration.completed.fmt.txt"),
				"5.5"));
	}
	
	/**
	 * A run is in place when no target option was given. The target name then falls back to the
	 * source name, and for a "5.5" source the source and target share one connection.
	 */
	private void cmdLineMigrateRepositoryArtifacts() throws Exception
	{
		MigrateRepositoryFactory factory = new MigrateRepositoryFactory();
		boolean in_place_migration = false;
		if (m_target_repository_name == null)
		{
			in_place_migration = true;
			// For example, "-source R" alone gives in-place with target R, but "-source R -version
			// 5.4" is cleared to not in-place below and opens R twice, once at 5.4 and once at
			// 5.5.
			m_target_repository_name = m_source_repository_name;
		}

		m_logger.info(MessageFormat.format(
				RB.getStringResource("com.ralnoro.rtdm.migrate.util.ArtifactMigration.start.fmt.txt"),
				m_source_version));
		if (in_place_migration)
		{
			m_logger.info(MessageFormat.format(
					RB.getStringResource("com.ralnoro.rtdm.migrate.util.ArtifactMigration.in.place.fmt.txt"),
					m_source_repository_name));
		}
		else
		{
			m_logger.info(MessageFormat.format(
					RB.getStringResource("com.ralnoro.rtdm.migrate.util.ArtifactMigration.source.repository.fmt.txt"),
					m_source_repository_name));
			m_logger.info(MessageFormat.format(
					RB.getStringResource("com.ralnoro.rtdm.migrate.util.ArtifactMigration.target.repository.fmt.txt"),
					m_target_repository_name));
		}
		m_logger.info("");
		
		// The repository is created before the connect below, which opens it by this same name.
		if (m_create_target)
		{
			m_logger.info(MessageFormat.format(
					RB.getStringResource("com.ralnoro.rtdm.migrate.util.ArtifactMigration.creating.target.repository.fmt.txt"),
					m_target_repository_name));
			factory.createRepository(m_target_repository_name,
					m_target_repository_type,
					m_session);
			m_logger.info("");
		}
		
		// The target is always opened as "5.5", and the source is opened at the requested
		// version. In place with a "5.5" source, the one connection serves both roles. An older
		// source is a separate repository, so nothing is deleted from the target for it.
		RDMRepositoryInterface target_repository = factory.connect(m_target_repository_name, MigrateRepositoryFactory.VERSION_5_5, m_session);
		
		in_place_migration = in_place_migration && MigrateRepositoryFactory.VERSION_5_5.equals(m_source_version);
		RDMRepositoryInterface source_repository = in_place_migration? 
				target_repository :
					factory.connect(m_source_repository_name, m_source_version, m_session);

		// The kinds run in a fixed order: events, flows, variables, activities, resources. Only
		// the last two steps receive the in-place flag.
		migrateEvents(source_repository, target_repository);

		migrateFlows(source_repository, target_repository);
		
		migrateVariables(source_repository, target_repository);

		migrateActivities(source_repository, target_repository, in_place_migration);
		
		migrateResources(source_repository, target_repository, in_place_migration);
		
		// The source is deleted only when the run is not in place and the source is a 5.5
		// repository. It is first emptied through its open connection and then removed through the
		// factory.
		if ((m_delete_source) && ! in_place_migration)
		{
			if (MigrateRepositoryFactory.VERSION_5_5.equals(m_source_version))
			{
				m_logger.info(MessageFormat.format(
					RB.getStringResource("com.ralnoro.rtdm.migrate.util.ArtifactMigration.delete.source.repository.fmt.txt"),
					m_source_repository_name));
				m_logger.info("");
				source_repository.deleteAll();
				factory.deleteRepository(m_source_repository_name, m_session);
			}
		}	
			
		m_logger.info(MessageFormat.format(
				RB.getStringResource("com.ralnoro.rtdm.migrate.util.ArtifactMigration.completed.fmt.txt"),
				m_source_version));
	}
	
	private void migrateEvents(RDMRepositoryInterface source_repository,
			RDMRepositoryInterface target_repository) throws Exception
	{
		// A fresh list is filled from the source on each call, so an empty source only logs the
		// start and completion messages.
		RDMRepositoryItemList items = new RDMRepositoryItemList();
		
		m_logger.info(RB.getStringResource("com.ralnoro.rtdm.migrate.util.ArtifactMigration.migrating.events.txt"));
		
		source_repository.getEvents(items);
		for(ManagedObjectType obj:items)
		{
			m_itemMigrator.migrateEvent(target_repository, obj);
		}
		
		m_logger.info(RB.getStringResource("com.ralnoro.rtdm.migrate.util.ArtifactMigration.migrating.events.completed.txt"));
		m_logger.info("");
	}
	
	private void migrateFlows(RDMRepositoryInterface source_repository,
			RDMRepositoryInterface target_repository) throws Exception
	{
		RDMRepositoryItemList items = new RDMRepositoryItemList();
		
		m_logger.info(RB.getStringResource("com.ralnoro.rtdm.migrate.util.ArtifactMigration.migrating.flows.txt"));
		
		source_repository.getFlows(items);
		for(ManagedObjectType obj:items)
		{
			m_itemMigrator.migrateFlow(target_repository, obj);
		}
		
		m_logger.info(RB.getStringResource("com.ralnoro.rtdm.migrate.util.ArtifactMigration.migrating.flows.completed.txt"));
		m_logger.info("");
	}
	
	private void migrateVariables(RDMRepositoryInterface source_repository,
			RDMRepositoryInterface target_repository) throws Exception
	{
		RDMRepositoryItemList items = new RDMRepositoryItemList();

		m_logger.info(RB.getStringResource("com.ralnoro.rtdm.migrate.util.ArtifactMigration.migrating.variables.txt"));

		source_repository.getVariables(items);
		for(ManagedObjectType obj:items)
		{
			m_itemMigrator.migrateVariable(target_repository, obj);
		}
		
		m_logger.info(RB.getStringResource("com.ralnoro.rtdm.migrate.util.ArtifactMigration.migrating.variables.completed.txt"));
		m_logger.info("");
	}
	
	private void migrateActivities(RDMRepositoryInterface source_repository,
			RDMRepositoryInterface target_repository,
			boolean in_place_migration) throws Exception
	{
		RDMRepositoryItemList items = new RDMRepositoryItemList();
		
		// Unlike the other steps, this one reads the activities before logging its start message.
		source_repository.getActivities(items);
		m_logger.info(RB.getStringResource("com.ralnoro.rtdm.migrate.util.ArtifactMigration.migrating.activities.txt"));
		for(ManagedObjectType obj:items)
		{
			m_itemMigrator.migrateActivity(target_repository, obj, in_place_migration);
		}
		
		m_logger.info(RB.getStringResource("com.ralnoro.rtdm.migrate.util.ArtifactMigration.migrating.activities.completed.txt"));
		m_logger.info("");
	}
		
	private void migrateResources(RDMRepositoryInterface source_repository,
			RDMRepositoryInterface target_repository,
			boolean in_place_migration) throws Exception
	{
		RDMRepositoryItemList items = new RDMRepositoryItemList();
		
		m_logger.info(RB.getStringResource("com.ralnoro.rtdm.migrate.util.ArtifactMigration.migrating.resources.txt"));

		source_repository.getResources(items);
		for(ManagedObjectType obj:items)
		{
			m_itemMigrator.migrateResource(target_repository, obj, in_place_migration);
		}
		
		m_logger.info(RB.getStringResource("com.ralnoro.rtdm.migrate.util.ArtifactMigration.migrating.resources.completed.txt"));
		m_logger.info("");
	}
	
	private class ArtifactMigrationBatchDriver extends BatchDriver
	{
		public ArtifactMigrationBatchDriver()
		{
			super();
		}
		
		public boolean getHelp()
		{
			return _help;
		}
		
		public void print_usage() 
		{
			HelpFormatter formatter = new HelpFormatter();
			formatter.printHelp( "ArtifactMigration", _options, true );
		}
		
		public SessionContextInterface getSession()
		{
	    	return _session;
	    }
		
		/**
		 * Puts this tool's option set in _options, and print_usage later prints from the same
		 * field. On a help request, parse returns before any required-option check, so "-help"
		 * alone is accepted.
		 */
		protected void parse(String[] args) throws ParseException, MissingOptionException
		{
	    	_options = new ArtifactMigrationOptions();

	    	super.parse(args);
	    	
	    	if (_help) return;
	    	
	    	// The option set does not mark source as required, so this check is what enforces it.
	    	if (!_commandLine.hasOption(ArtifactMigrationOptions.OPTION_SOURCE)) throw new MissingOptionException("Missing Required option " + ArtifactMigrationOptions.OPTION_SOURCE);
	    	
	    	if (_commandLine.hasOption(ArtifactMigrationOptions.OPTION_SOURCE)) m_source_repository_name = _commandLine.getOptionValue(ArtifactMigrationOptions.OPTION_SOURCE);
	    	
	    	if (_commandLine.hasOption(ArtifactMigrationOptions.OPTION_SOURCE_VERSION))
	    	{
		    	m_source_version = _commandLine.getOptionValue(ArtifactMigrationOptions.OPTION_SOURCE_VERSION);
		    	// Only the three factory version constants are accepted; for example, "5.2" raises
		    	// UnrecognizedOptionException, and main then prints usage.
		    	if (!m_source_version.equals(MigrateRepositoryFactory.VERSION_5_3) &&
		    			!m_source_version.equals(MigrateRepositoryFactory.VERSION_5_4) &&
		    			!m_source_version.equals(MigrateRepositoryFactory.VERSION_5_5))
		    	{
		    		throw new UnrecognizedOptionException(
		    				"Illegal Value for Source Version: " +
			    					_commandLine.getOptionValue(ArtifactMigrationOptions.OPTION_SOURCE_VERSION) +
			    					". Valid values are " +
			    					"5.3" + ", " +
			    					"5.4" + ", or " +
			    					"5.5" + ".");
		    	}
	    	}
	    	else
	    	{
	    		m_source_version = MigrateRepositoryFactory.VERSION_5_5;
	    	}
	    	
	    	if (_commandLine.hasOption(ArtifactMigrationOptions.OPTION_TARGET)) m_target_repository_name = _commandLine.getOptionValue(ArtifactMigrationOptions.OPTION_TARGET);

	    	if (_commandLine.hasOption(ArtifactMigrationOptions.OPTION_DELETE_SOURCE)) m_delete_source = true;
	    	
	    	if (_commandLine.hasOption(ArtifactMigrationOptions.OPTION_CREATE_TARGET))
	    	{
	    		m_create_target = true;
	    		try
	    		{
	    			// The value is upper-cased before the enum lookup, so "test" selects TEST. A
	    			// name the enum lacks makes valueOf throw IllegalArgumentException, which is
	    			// rethrown as an unrecognized option.
	    			m_target_repository_type = RDMRepositoryType.valueOf(_commandLine.getOptionValue(ArtifactMigrationOptions.OPTION_CREATE_TARGET).toUpperCase());
	    		}
	    		catch (IllegalArgumentException e)
	    		{
	    			throw new UnrecognizedOptionException("Illegal Value for Repository Type: " +
	    					_commandLine.getOptionValue(ArtifactMigrationOptions.OPTION_CREATE_TARGET) +
	    					". Valid values are DEV, TEST, or PROD.");
	    		}
	    	}
	    }
	}
}
