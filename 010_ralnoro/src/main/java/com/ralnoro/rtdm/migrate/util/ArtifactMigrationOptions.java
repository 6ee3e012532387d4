/*
 * Defines the command-line options for the artifact migration on top of the base batch options.
 * Source, version, target and create each take one argument. Delete is a bare flag. Each option's
 * help text comes from the resource bundle, and its argument name is the option name itself, which
 * is what the usage text shows. The constants are also the keys that the migration's parse step
 * looks up.
 */
package com.ralnoro.rtdm.migrate.util;

import com.ralnoro.metadata.logical.batch.BatchDriverOptions;

import org.apache.commons.cli.Option;

public class ArtifactMigrationOptions extends BatchDriverOptions
{
	private static final long serialVersionUID = 1L;
	public static final String OPTION_SOURCE                = "source";
	public static final String OPTION_SOURCE_VERSION        = "version";
	public static final String OPTION_TARGET                = "target";
	public static final String OPTION_DELETE_SOURCE         = "delete";
	/**
	 * The create option carries the repository type that the parse step upper-cases into an
	 * RDMRepositoryType.
	 */
	public static final String OPTION_CREATE_TARGET         = "create";
	
    public ArtifactMigrationOptions()
    {
        super();

        /*
         * Define the command line options for the artifact migration
         */        
        Option option = new Option(OPTION_SOURCE
                                    , true
                                    , RB.getStringResource("com.ralnoro.rtdm.migrate.util.ArtifactMigrationOptions.source.txt"));
        option.setArgName(OPTION_SOURCE);
        addOption( option );
        
        option = new Option(OPTION_SOURCE_VERSION
                                     , true
                                     , RB.getStringResource("com.ralnoro.rtdm.migrate.util.ArtifactMigrationOptions.version.txt"));
        option.setArgName(OPTION_SOURCE_VERSION);
        addOption( option );
        
        option = new Option(OPTION_TARGET
                                    , true
                                    , RB.getStringResource("com.ralnoro.rtdm.migrate.util.ArtifactMigrationOptions.target.txt"));
        option.setArgName(OPTION_TARGET);
        addOption( option );
        
        // With no argument, the mere presence of this option sets deletion on.
        option = new Option(OPTION_DELETE_SOURCE
                                    , false
                                    , RB.getStringResource("com.ralnoro.rtdm.migrate.util.ArtifactMigrationOptions.delete.txt"));
        option.setArgName(OPTION_DELETE_SOURCE);
        addOption( option );
        
        option = new Option(OPTION_CREATE_TARGET
                                    , true
                                    , RB.getStringResource("com.ralnoro.rtdm.migrate.util.ArtifactMigrationOptions.create.txt"));
        option.setArgName(OPTION_CREATE_TARGET);
        addOption( option );
    }
}
