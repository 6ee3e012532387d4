/*
 * Declares the command-line options for a batch tool that updates resource settings, adding to the
 * option set inherited from the batch driver base. The constructor builds each Apache Commons CLI
 * Option under one of the public name constants and registers it with addOption. The repository
 * and resource type options each take one value. Every other option takes a pair of values, the
 * current setting followed by its replacement. None of the options added here is marked required.
 */
package com.ralnoro.rtdm.migrate.util;

import com.ralnoro.metadata.logical.batch.BatchDriverOptions;

import org.apache.commons.cli.Option;

public class UpdateResourceOptions extends BatchDriverOptions {

	/**
	 * A fixed serialization version id keeps serialized instances compatible as long as this value
	 * is unchanged.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Each constant is the name given to its Option in the constructor, and so also the name under
	 * which a parsed command line returns that option's values.
	 */
	public static final String OPTION_REPOSITORY = "repository";
	public static final String OPTION_RESOURCE_TYPE = "resource";
	public static final String OPTION_WSDL_URI = "wsdluri";
	public static final String OPTION_ENDPOINT_ADDRESS = "endpointaddress";
	public static final String OPTION_AUTH_USER = "authuser";
	public static final String OPTION_AUTH_PASSWORD = "authpassword";
	public static final String OPTION_AUTH_DOMAIN = "authdomain";
	public static final String OPTION_PROXY_HOST = "proxyhost";
	public static final String OPTION_PROXY_PORT = "proxyport";
	public static final String OPTION_PROXY_USER = "proxyuser";
	public static final String OPTION_PROXY_PASSWORD = "proxypassword";
	public static final String OPTION_JDBC_USER = "jdbcuser";
	public static final String OPTION_JDBC_PASSWORD = "jdbcpassword";
	public static final String OPTION_DRIVER_CLASS_NAME = "driverclassname";
	public static final String OPTION_SERVER_URL = "serverurl";
	public static final String OPTION_CON_OPTS = "conopts";

	public UpdateResourceOptions(){
		// The base constructor runs first, so its options are present before the ones below are
		// added to the same set.
		super();

		// Repository name option - optional
		Option opt = new Option(OPTION_REPOSITORY, true, RB.getStringResource("com.ralnoro.rtdm.migrate.util.UpdateResourceOptions.repository.txt"));
		// The hasArg flag in the constructor makes this option take exactly one value, and the arg
		// name labels that value in usage text.
		opt.setArgName("repository");
		addOption(opt);
		
		// Resource type option - optional
		opt = new Option(OPTION_RESOURCE_TYPE, true, RB.getStringResource("com.ralnoro.rtdm.migrate.util.UpdateResourceOptions.resource.type.txt"));
		opt.setArgName("resource");
		addOption(opt);

		// WSDL URI option
		opt = new Option(OPTION_WSDL_URI, true, RB.getStringResource("com.ralnoro.rtdm.migrate.util.UpdateResourceOptions.wsdl.uri.txt"));
		// The arg name is only a usage label; the value count comes from the setArgs call that
		// follows.
		opt.setArgName("current_value new_value");
		// Raising the count from the one implied by hasArg to two lets a call such as -wsdluri
		// oldUri newUri return the array {oldUri, newUri}, with the current value first.
		opt.setArgs(2);
		addOption(opt);
		
		// Endpoint address option
		opt = new Option(OPTION_ENDPOINT_ADDRESS, true, RB.getStringResource("com.ralnoro.rtdm.migrate.util.UpdateResourceOptions.endpoint.addr.txt"));
		opt.setArgName("current_value new_value");
		opt.setArgs(2);
		addOption(opt);
		
		// Authentication user name - optional
		opt = new Option(OPTION_AUTH_USER, true, RB.getStringResource("com.ralnoro.rtdm.migrate.util.UpdateResourceOptions.auth.user.txt"));
		opt.setArgName("current_value new_value");
		opt.setArgs(2);
		addOption(opt);
		
		// Authentication user password - optional
		opt = new Option(OPTION_AUTH_PASSWORD, true, RB.getStringResource("com.ralnoro.rtdm.migrate.util.UpdateResourceOptions.auth.passwd.txt"));
		opt.setArgName("current_value new_value");
		opt.setArgs(2);
		addOption(opt);

		// Authentication domain name - optional
		opt = new Option(OPTION_AUTH_DOMAIN, true, RB.getStringResource("com.ralnoro.rtdm.migrate.util.UpdateResourceOptions.auth.domain.txt"));
		opt.setArgName("current_value new_value");
		opt.setArgs(2);
		addOption(opt);
		
		// Proxy host name - optional
		opt = new Option(OPTION_PROXY_HOST, true, RB.getStringResource("com.ralnoro.rtdm.migrate.util.UpdateResourceOptions.proxy.host.txt"));
		opt.setArgName("current_value new_value");
		opt.setArgs(2);
		addOption(opt);

		// Proxy port number - optional
		opt = new Option(OPTION_PROXY_PORT, true, RB.getStringResource("com.ralnoro.rtdm.migrate.util.UpdateResourceOptions.proxy.port.txt"));
		// The port pair is declared with no value type, so both values reach the caller as strings
		// and no numeric check happens here.
		opt.setArgName("current_value new_value");
		opt.setArgs(2);
		addOption(opt);
		
		// Proxy user name - optional
		opt = new Option(OPTION_PROXY_USER, true, RB.getStringResource("com.ralnoro.rtdm.migrate.util.UpdateResourceOptions.proxy.user.txt"));
		opt.setArgName("current_value new_value");
		opt.setArgs(2);
		addOption(opt);
		
		// Proxy user password - optional
		opt = new Option(OPTION_PROXY_PASSWORD, true, RB.getStringResource("com.ralnoro.rtdm.migrate.util.UpdateResourceOptions.proxy.passwd.txt"));
		opt.setArgName("current_value new_value");
		opt.setArgs(2);
		addOption(opt);
		
		// JDBC user name - optional
		opt = new Option(OPTION_JDBC_USER, true, RB.getStringResource("com.ralnoro.rtdm.migrate.util.UpdateResourceOptions.jdbc.user.txt"));
		opt.setArgName("current_value new_value");
		opt.setArgs(2);
		addOption(opt);
		
		// JDBC user password - optional
		opt = new Option(OPTION_JDBC_PASSWORD, true, RB.getStringResource("com.ralnoro.rtdm.migrate.util.UpdateResourceOptions.jdbc.passwd.txt"));
		opt.setArgName("current_value new_value");
		opt.setArgs(2);
		addOption(opt);
		
		// Connection options - optional
		opt = new Option(OPTION_CON_OPTS, true, RB.getStringResource("com.ralnoro.rtdm.migrate.util.UpdateResourceOptions.conopts.txt"));
		opt.setArgName("current_value new_value");
		opt.setArgs(2);
		addOption(opt);
		
		// Server URL - optional
		opt = new Option(OPTION_SERVER_URL, true, RB.getStringResource("com.ralnoro.rtdm.migrate.util.UpdateResourceOptions.serevr.url.txt"));
		opt.setArgName("current_value new_value");
		opt.setArgs(2);
		addOption(opt);

		// Driver class name - optional
		opt = new Option(OPTION_DRIVER_CLASS_NAME, true, RB.getStringResource("com.ralnoro.rtdm.migrate.util.UpdateResourceOptions.driver.class.name.txt"));
		opt.setArgName("current_value new_value");
		opt.setArgs(2);
		addOption(opt);
	}
}
