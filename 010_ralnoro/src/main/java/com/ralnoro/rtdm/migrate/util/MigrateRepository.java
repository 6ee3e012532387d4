package com.ralnoro.rtdm.migrate.util;

import com.ralnoro.analytics.ph.common.objectstore.impl.RDMRepository;
import com.ralnoro.analytics.ph.common.objectstore.impl.RDMRepositoryConnection;

/** A repository opened by MigrateRepositoryFactory, under the root of any repository version. */
public class MigrateRepository extends RDMRepository
{
	public MigrateRepository(RDMRepositoryConnection connection)
	{
		super(connection);
	}
}
