/*
 * Batch tool that bulk-edits connection resources in one repository. parse reads a repository
 * name, a resource type (web service or JDBC connection) and optional field options, each giving
 * an original value and a new value. update_resources then connects, fetches all resources, and
 * for each resource of the chosen type replaces every field whose stored value matches its
 * original with the new value, then writes the resource back. main runs parse before
 * update_resources, because the update reads only fields that parse fills; any failure ends the
 * process with exit code 1.
 */
package com.ralnoro.rtdm.migrate.util;

import com.ralnoro.analytics.ph.common.jaxb.JDBCConnectionDetailsType;
import com.ralnoro.analytics.ph.common.jaxb.JDBCConnectionResource;
import com.ralnoro.analytics.ph.common.jaxb.ManagedObjectType;
import com.ralnoro.analytics.ph.common.jaxb.SystemResourceDefinitionType;
import com.ralnoro.analytics.ph.common.jaxb.SystemResourceTypes;
import com.ralnoro.analytics.ph.common.jaxb.WSConnection;
import com.ralnoro.analytics.ph.common.jaxb.WSConnectionResource;
import com.ralnoro.analytics.ph.common.objectstore.api.RDMRepositoryInterface;
import com.ralnoro.analytics.ph.common.objectstore.impl.RDMRepositoryFactory;
import com.ralnoro.analytics.ph.common.objectstore.impl.RDMRepositoryItemList;
import com.ralnoro.metadata.logical.batch.BatchDriver;

import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.MissingOptionException;
import org.apache.commons.cli.ParseException;
import org.apache.commons.cli.UnrecognizedOptionException;

/**
 * Batch app that updates WebService and JDBC connection resources
 */

public class UpdateResource extends BatchDriver
	{
  	/**
  	 * Filled from the required "repository" option and passed to RDMRepositoryFactory.connect
  	 * together with the inherited session.
  	 */
  	private String                m_repository_name;    
  	/**
  	 * After a successful parse this is always either WEBSERVICE_CONNECTION_RESOURCE or
  	 * JDBC_CONNECTION_RESOURCE; it selects both which resources are edited and which group of
  	 * field pairs is used.
  	 */
  	private SystemResourceTypes   m_resource_type;
    /**
     * Each field has an original/new pair that stays null when its option is absent. A null
     * original never matches, since equalsIgnoreCase(null) is false, so that field is left
     * untouched.
     */
    private String                m_wsdl_uri_original = null, m_wsdl_uri_new = null;
  	private String                m_endpoint_address_original = null, m_endpoint_address_new = null;
  	private String                m_auth_user_original = null, m_auth_user_new = null;
  	private String                m_auth_password_original = null, m_auth_password_new = null;
  	private String                m_auth_domain_original = null, m_auth_domain_new = null;
  	private String                m_proxy_host_original = null, m_proxy_host_new = null;
  	/**
  	 * Unlike the string fields, the port pair is compared with Integer.equals, so only an exact
  	 * numeric match counts: an original of 8080 matches a stored 8080 and nothing else.
  	 */
  	private Integer               m_proxy_port_original = null, m_proxy_port_new = null;
  	private String                m_proxy_user_original = null, m_proxy_user_new = null;
  	private String                m_proxy_password_original = null, m_proxy_password_new = null;
  	private String                m_jdbc_user_original = null, m_jdbc_user_new = null;
  	private String                m_jdbc_password_original = null, m_jdbc_password_new = null;
  	private String                m_driver_class_name_original = null, m_driver_class_name_new = null;
  	private String                m_server_url_original = null, m_server_url_new = null;
  	private String                m_con_opts_original = null, m_con_opts_new = null;

    public static void 
    main(String[] args)
        {
        UpdateResource ur = new UpdateResource();
        int rc = 0;

        try
            {
                // parse fills all the m_ fields and _help; it must run before update_resources.
                ur.parse(args);

                // When help is requested, parse skips the required-option checks, and main returns
                // here without calling System.exit.
                if(ur._help)
                    {
                    ur.print_usage();
                    return;
                    }

                // update_resources either returns 0 or throws, so a nonzero rc comes only from the
                // catch blocks below.
                rc = ur.update_resources();
            }

        catch(MissingOptionException e)
             {
                // Both specific catches come before the general Exception catch, so a missing or
                // unknown option prints the usage text as well as the stack trace.
                rc = 1;
                
                e.printStackTrace();
                ur.print_usage();
             }

        catch(UnrecognizedOptionException e)
             {
                rc = 1;
                
                e.printStackTrace();
                ur.print_usage();
             }

        catch(Exception e)
             {
                // Any other failure (connection errors, a non-numeric port, too few values for a
                // pair option) yields exit code 1 with a stack trace but no usage text.
                rc = 1;
                e.printStackTrace();
             }

        System.exit(rc);
        }

    private void
    print_usage()
        {
        // Relies on _options, which parse assigns before delegating to the base class, so this
        // prints this tool's own options.
        HelpFormatter formatter = new HelpFormatter();

        formatter.printHelp("UpdateResource",_options,true);
        }

/**
 * Update resources within the repository
 */		
    protected int 
    update_resources() throws Exception
        {
          // initialize and the terminate call in the finally block form a pair: terminate runs
          // even when connecting or updating throws.
          initialize();            

          try
              {								
                RDMRepositoryFactory             factory = new RDMRepositoryFactory();
                // Opens the repository by name with the inherited _session; this happens after
                // initialize.
                RDMRepositoryInterface           repository = 
                   factory.connect(m_repository_name,_session);
                RDMRepositoryItemList            items = new RDMRepositoryItemList();                
                
                System.out.println(RB.getStringResource("com.ralnoro.rtdm.migrate.util.UpdateResource.updating.resources.txt"));

                // Fills the list with every resource in the repository; the loop below filters by
                // type itself.
                repository.getResources(items); 

                for(ManagedObjectType obj : items)
                    {                    		
                    	// Each item is cast to SystemResourceDefinitionType through Object; an
                    	// item of another class would throw ClassCastException and abort the run.
                    	SystemResourceDefinitionType resource = (SystemResourceDefinitionType)(Object)obj;

                        // Enum identity comparison: resources of any other type are neither
                        // changed nor written back.
                        if(m_resource_type == resource.getType())
                            {
                              if(m_resource_type == SystemResourceTypes.WEBSERVICE_CONNECTION_RESOURCE)
                                {
                                  WSConnection ws_resource = ((WSConnectionResource)(Object)resource).getWSConnection();

                                  if(ws_resource.getWsdlURI() != null &&
                                     ws_resource.getWsdlURI().equalsIgnoreCase(m_wsdl_uri_original))
                                    ws_resource.setWsdlURI(m_wsdl_uri_new);

                                  if(ws_resource.getEndpointAddress() != null &&
                                     ws_resource.getEndpointAddress().equalsIgnoreCase(m_endpoint_address_original))
                                    ws_resource.setEndpointAddress(m_endpoint_address_new);

                                  if(ws_resource.getAuthUser() != null &&
                                     ws_resource.getAuthUser().equalsIgnoreCase(m_auth_user_original))
                                    ws_resource.setAuthUser(m_auth_user_new);

                                  if(ws_resource.getAuthPassword() != null &&
                                     ws_resource.getAuthPassword().equalsIgnoreCase(m_auth_password_original))
                                    ws_resource.setAuthPassword(m_auth_password_new);

                                  if(ws_resource.getAuthDomain() != null &&
                                     ws_resource.getAuthDomain().equalsIgnoreCase(m_auth_domain_original))
                                    ws_resource.setAuthDomain(m_auth_domain_new);

                                  if(ws_resource.getProxyHost() != null &&
                                     ws_resource.getProxyHost().equalsIgnoreCase(m_proxy_host_original))
                                    ws_resource.setProxyHost(m_proxy_host_new);

                                  // Integer.equals here, not equalsIgnoreCase, so the port must
                                  // match the parsed original exactly.
                                  if(ws_resource.getProxyPort() != null &&
                                     ws_resource.getProxyPort().equals(m_proxy_port_original))
                                    ws_resource.setProxyPort(m_proxy_port_new);

                                  if(ws_resource.getProxyUser() != null &&
                                     ws_resource.getProxyUser().equalsIgnoreCase(m_proxy_user_original))
                                    ws_resource.setProxyUser(m_proxy_user_new);

                                  if(ws_resource.getProxyPassword() != null &&
                                     ws_resource.getProxyPassword().equalsIgnoreCase(m_proxy_password_original))
                                    ws_resource.setProxyPassword(m_proxy_password_new);

                                  if(ws_resource.getProxyPassword() != null &&
                                     ws_resource.getProxyPassword().equalsIgnoreCase(m_proxy_password_original))
                                    ws_resource.setProxyPassword(m_proxy_password_new);

                                  // Every resource of the selected type is written back, even when
                                  // no field matched.
                                  repository.put(obj); 
                                }
                              else if(m_resource_type == SystemResourceTypes.JDBC_CONNECTION_RESOURCE)
                                {
                                  // JDBC settings live in the details object of the resource, and
                                  // the edits below change that object before the resource is put
                                  // back.
                                  JDBCConnectionDetailsType jdbc_resource =((JDBCConnectionResource)(Object)resource).getDetails();

                                  jdbc_resource.getDriverClassName();                                  

                                  // Same matching rule as the web service fields: a non-null
                                  // stored value equal, ignoring case, to the original is replaced
                                  // by the new value.
                                  if(jdbc_resource.getUser() != null &&
                                     jdbc_resource.getUser().equalsIgnoreCase(m_jdbc_user_original))
                                    jdbc_resource.setUser(m_jdbc_user_new);

                                  if(jdbc_resource.getPassword() != null &&
                                     jdbc_resource.getPassword().equalsIgnoreCase(m_jdbc_password_original))
                                    jdbc_resource.setPassword(m_jdbc_password_new);

                                  if(jdbc_resource.getDriverClassName() != null &&
                                     jdbc_resource.getDriverClassName().equalsIgnoreCase(m_driver_class_name_original))
                                    jdbc_resource.setDriverClassName(m_driver_class_name_new);

                                  if(jdbc_resource.getServerURL() != null &&
                                     jdbc_resource.getServerURL().equalsIgnoreCase(m_server_url_original))
                                    jdbc_resource.setServerURL(m_server_url_new);

                                  if(jdbc_resource.getConOpts() != null &&
                                     jdbc_resource.getConOpts().equalsIgnoreCase(m_con_opts_original))
                                    jdbc_resource.setConOpts(m_con_opts_new);

                                  // As in the web service branch, the resource is put back whether
                                  // or not any field changed.
                                  repository.put(obj);
                                }
                            }                            
                    }   

                // Printed only when the loop finishes without an exception; otherwise the
                // exception leaves through the finally block to main.
                System.out.println(
                  RB.getStringResource(
                    "com.ralnoro.rtdm.migrate.util.UpdateResource.updating.resources.completed.txt"));

                System.out.println();

              }

            finally
              {
                // Runs on both normal and exceptional exit from the update loop.
                terminate();
              }

              return 0;
  	   }  
  
		@Override
		protected void 
    parse(String[] args) throws ParseException,MissingOptionException
    		{
            // Installs this tool's option definitions before the base class parses args and sets
            // _commandLine and _help.
            _options = new UpdateResourceOptions();

    			  super.parse(args);

            // Returning early lets help work without the required options being present.
            if(_help)
                return;
    				
            // MissingOptionException is caught separately in main, which prints the usage text.
            if (!_commandLine.hasOption("repository"))
                throw new MissingOptionException(
    					          "Missing Required option repository name");
    				if (_commandLine.hasOption("repository"))
                m_repository_name = _commandLine.getOptionValue("repository");

            if (!_commandLine.hasOption("resource"))
                throw new MissingOptionException(
    					          "Missing Required option resource type. "+
                        "Value should be WSConnectionResource or JDBCConnectionResource");

    				if (_commandLine.hasOption("resource"))
              {
                // The type name is matched ignoring case, so "jdbcconnectionresource" selects
                // JDBC_CONNECTION_RESOURCE. Any other value also throws MissingOptionException, so
                // usage is printed for it too.
                if(_commandLine.getOptionValue("resource").equalsIgnoreCase("WSConnectionResource"))
                  m_resource_type = SystemResourceTypes.WEBSERVICE_CONNECTION_RESOURCE;
                else if(_commandLine.getOptionValue("resource").equalsIgnoreCase("JDBCConnectionResource"))
                  m_resource_type = SystemResourceTypes.JDBC_CONNECTION_RESOURCE;
                else
                  throw new MissingOptionException(
    					  "Invalid resource type. Value should be WSConnectionResource or " + 
                  "JDBCConnectionResource but was \"" + _commandLine.getOptionValue("resource"));
              }
            
 
    				// For every pair option, values[0] is the value to match and values[1] is its
    				// replacement. With fewer than two values, indexing throws
    				// ArrayIndexOutOfBoundsException, which main reports with exit code 1.
    				if (_commandLine.hasOption("wsdluri"))
              {
                String[] values = _commandLine.getOptionValues("wsdluri");

                m_wsdl_uri_original = values[0]; m_wsdl_uri_new = values[1];
              }
    				if (_commandLine.hasOption("endpointaddress"))
              {
                String[] values = _commandLine.getOptionValues("endpointaddress");

                m_endpoint_address_original = values[0]; m_endpoint_address_new = values[1];
              }
    				if (_commandLine.hasOption("authuser"))
              {
                String[] values = _commandLine.getOptionValues("authuser");

                m_auth_user_original = values[0]; m_auth_user_new = values[1];
              }
    				if (_commandLine.hasOption("authpassword"))
              {
                String[] values = _commandLine.getOptionValues("authpassword");

                m_auth_password_original = values[0]; m_auth_password_new = values[1];
              }
    				if (_commandLine.hasOption("authdomain"))
              {
                String[] values = _commandLine.getOptionValues("authdomain");

                m_auth_domain_original = values[0]; m_auth_domain_new = values[1];
              }
    				if (_commandLine.hasOption("proxyhost"))
              {
                String[] values = _commandLine.getOptionValues("proxyhost");

                m_proxy_host_original = values[0]; m_proxy_host_new = values[1];
              }
    				if (_commandLine.hasOption("proxyport"))
              {
                String[] values = _commandLine.getOptionValues("proxyport");

                // new Integer throws NumberFormatException for non-numeric text; main catches it
                // with exit code 1.
                m_proxy_port_original = new Integer(values[0]); m_proxy_port_new = new Integer(values[1]);
              }
    				if (_commandLine.hasOption("proxyuser"))
              {
                String[] values = _commandLine.getOptionValues("proxyuser");

                m_proxy_user_original = values[0]; m_proxy_user_new = values[1];
              }
    				if (_commandLine.hasOption("proxypassword"))
              {
                String[] values = _commandLine.getOptionValues("proxypassword");

                m_proxy_password_original = values[0]; m_proxy_password_new = values[1];
              }
    				// JDBC options are read whatever the resource type, but update_resources uses
    				// them only when the type is JDBC, just as the web service options matter only
    				// for the web service type.
    				if (_commandLine.hasOption("jdbcuser"))
              {
                String[] values = _commandLine.getOptionValues("jdbcuser");

                m_jdbc_user_original = values[0]; m_jdbc_user_new = values[1];
              }
    				if (_commandLine.hasOption("jdbcpassword"))
              {
                String[] values = _commandLine.getOptionValues("jdbcpassword");

                m_jdbc_password_original = values[0]; m_jdbc_password_new = values[1];
              }
    				if (_commandLine.hasOption("driverclassname"))
              {
                String[] values = _commandLine.getOptionValues("driverclassname");

                m_driver_class_name_original = values[0]; m_driver_class_name_new = values[1];
              }
    				if (_commandLine.hasOption("serverurl"))
              {
                String[] values = _commandLine.getOptionValues("serverurl");

                m_server_url_original = values[0]; m_server_url_new = values[1];
              }
    				if (_commandLine.hasOption("conopts"))
              {
                String[] values = _commandLine.getOptionValues("conopts");

                m_con_opts_original = values[0]; m_con_opts_new = values[1];
              }
        }
  }
