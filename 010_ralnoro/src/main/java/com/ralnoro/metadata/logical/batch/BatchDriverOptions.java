package com.ralnoro.metadata.logical.batch;

import org.apache.commons.cli.Option;
import org.apache.commons.cli.Options;

/**
 * The command-line options every batch tool takes: the connection (-profile, or -host -port -user
 * -password, and -domain), the log (-log, -nolog, -debug) and help (-? or --help). Tools add their
 * own options in a subclass.
 */
public class BatchDriverOptions extends Options {
    private static final long serialVersionUID = 1L;

    public BatchDriverOptions() {
        addOption(new Option("?", "help", false, RB.getStringResource("BatchDriverOptions.Help.Desc.txt")));
        addArgOption("profile", "name", "BatchDriverOptions.Profile.Desc.txt");
        addArgOption("host", "host", "BatchDriverOptions.Host.Desc.txt");
        addArgOption("port", "port", "BatchDriverOptions.Port.Desc.txt");
        addArgOption("user", "user", "BatchDriverOptions.User.Desc.txt");
        addArgOption("password", "password", "BatchDriverOptions.Password.Desc.txt");
        addArgOption("domain", "domain", "BatchDriverOptions.Domain.Desc.txt");
        addArgOption("log", "file or folder", "BatchDriverOptions.Log.Desc.txt");
        addOption(new Option("nolog", false, RB.getStringResource("BatchDriverOptions.Nolog.Desc.txt")));
        addOption(new Option("debug", false, RB.getStringResource("BatchDriverOptions.Debug.Desc.txt")));
    }

    private void addArgOption(String name, String argName, String descKey) {
        Option option = new Option(name, true, RB.getStringResource(descKey));
        option.setArgName(argName);
        addOption(option);
    }
}
