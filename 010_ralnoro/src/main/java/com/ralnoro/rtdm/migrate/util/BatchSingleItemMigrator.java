/*
 * Writes single repository items during a batch migration and logs each item by name before the
 * write. A failed write is logged as an error and then swallowed, so one bad item does not stop
 * the loop in the caller.
 */
package com.ralnoro.rtdm.migrate.util;

import com.ralnoro.analytics.ph.common.jaxb.ManagedObjectType;
import com.ralnoro.analytics.ph.common.objectstore.api.RDMRepositoryInterface;

import java.text.MessageFormat;

import org.apache.log4j.Logger;

public class BatchSingleItemMigrator extends SingleItemMigrator
{
	BatchSingleItemMigrator(Logger logger)
	{
		super(logger);
	}
	
	/**
	 * Overrides the base write so that an exception from repository.put becomes an error log line
	 * naming the object, and the migration continues.
	 */
	protected void put(RDMRepositoryInterface repository, ManagedObjectType obj)
	{
		try
		{
			m_logger.info(MessageFormat.format(RB.getStringResource("com.ralnoro.rtdm.migrate.util.ArtifactMigration.migrating.fmt.txt"), obj.getName()));
			repository.put(obj);
		}
		catch (Exception e)
		{
			m_logger.error(MessageFormat.format(RB.getStringResource("com.ralnoro.rtdm.migrate.util.ArtifactMigration.put.error.fmt.txt"), obj.getName()));
		}
	}

}
