/*
 * Runs a fixed sequence of engine health checks, writes each result to the diagnostics log, and
 * returns one of two summary messages. runDiagnostics first sets the inherited success flag to
 * true and logs a title banner. It then calls the inherited configuration and logging checks,
 * followed by the cache, license, repository and live engine-request checks. A check that fails
 * calls setSuceeded(false), and runDiagnostics reads the flag at the end to choose the message.
 * Each check builds its report in a StringBuilder and catches its own Throwables, except the cache
 * check, so later checks still run.
 */
package com.ralnoro.rtdm.engine.webservice;

import com.ralnoro.analytics.ph.common.session.RTDMSession;
import com.ralnoro.analytics.ph.common.session.RTDMSessionFactoryImpl;
import com.ralnoro.rtdm.SASDSDiagnostics;
import com.ralnoro.rtdm.engine.webservice.testclient.ClientSupport;
import com.ralnoro.rtdm.engine.webservice.testclient.ClientSupportFactory;
import com.ralnoro.rtdm.engine.webservice.testclient.SoapRequest;
import com.ralnoro.rtdm.engine.webservice.testclient.SoapResponse;
import com.ralnoro.rtdm.implementation.cache.provider.GemFireCacheFactory;
import com.ralnoro.rtdm.implementation.license.CachingLicenseChecker;
import com.ralnoro.rtdm.implementation.license.LicenseStatus;
import com.ralnoro.tap.configuration.SASDSConfig;

import java.io.IOException;
import java.util.Date;

public class EngineDiagnostics extends SASDSDiagnostics
{
   /**
    * Title pattern with three positional placeholders; getTitleTemplate hands it to the
    * superclass, whose getTitle() result heads the log banner.
    */
   static public String ENGINE_DIAGNOSTICS = "SAS Decision Services Engine {0} Diagnostics on {1} {2}";
   static public String CACHE_HEAD = "Checking cache members";
   static public String LICENSE_HEAD = "Checking License";
   static public String LICENSE_UNAVAILABLE = "Unavailable";
   static public String LICENSE_PRODUCT_NOT_FOUND = "Product not found";
   static public String LICENSE_EXPIRY_INFO = "Valid. Expires on: ";
   /**
    * This class never compares dates against 30 days itself; it appends this text only when
    * LicenseStatus.isInWarning() returns true.
    */
   static public String LICENSE_EXPIRY_WARNING = "(30 days or less left)";
   static public String LICENSE_EXPIRED_ERROR = "Expired";
   static public String LICENSE_FAILED = "License check failed";
   static public String REPOSITORY_PLATFORM_SERVICES_CONNECTING = "Connecting to Platform Services...";
   static public String REPOSITORY_CONNECTING = "Connecting to Repository...";
   static public String ENGINE_HEAD = "Testing Engine with RTDMConfigTest Flow";
   static public String ENGINE_FLOW_ECHO = "Testing Flow Echo...";
   static public String ENGINE_SASACTIVITY_ECHO = "Testing SASActivityTest Echo...";
   static public String ENGINE_FAILED = "Engine tests failed.";
   static public String ENGINE_SUCCEEDED = "Engine tests completed.";

   private final CachingLicenseChecker _licenseChecker;
   private final RTDMSessionFactoryImpl _sessionFactory;
   private final ClientSupportFactory _clientSupportFactory;
   private final GemFireCacheFactory _cacheFactory;

   public EngineDiagnostics(SASDSConfig dsConfig, GemFireCacheFactory cacheFactory, CachingLicenseChecker licenseChecker, RTDMSessionFactoryImpl sessionFactory, ClientSupportFactory clientSupportFactory) throws IOException
   {
      super("SASDecisionServicesEngine-log4j.xml", dsConfig);
      this._cacheFactory = cacheFactory;
      this._licenseChecker = licenseChecker;
      this._sessionFactory = sessionFactory;
      this._clientSupportFactory = clientSupportFactory;
   }

   /**
    * Has no try block, so an exception from getMembers() propagates out of runDiagnostics and the
    * remaining checks are skipped.
    */
   public void checkCacheMembership()
   {
      StringBuilder sb = new StringBuilder();
      sb.append(CACHE_HEAD).append('\n').append(_cacheFactory.getMembers());
      _logger.info(sb.toString());
   }

   /**
    * Branch order matters: null means unavailable, product-not-found is tested before validity,
    * and any status that is neither of those nor valid is reported as expired. Only the catch path
    * marks the run as failed; an expired or unavailable license is logged at info level and leaves
    * the flag unchanged.
    */
   public void checkLicenseDetails()
   {
      StringBuilder sb = new StringBuilder();
      sb.append(LICENSE_HEAD).append(SEPARATOR);
      try
      {
         LicenseStatus licenseStatus = _licenseChecker.getCachedStatus();
         if (licenseStatus == null)
         {
            sb.append(LICENSE_UNAVAILABLE).append('\n');
         }
         else if (licenseStatus.isProductNotFound())
         {
            sb.append(LICENSE_PRODUCT_NOT_FOUND).append('\n');
         }
         else if (licenseStatus.isValid())
         {
            Date expiryDate;
            // Shows whichever expiry comes first: with expiry 1000 ms and product expiry 2000 ms
            // the date is built from 1000; when the two are equal, the product expiry is used.
            if (licenseStatus.getExpiryDateMillis() < licenseStatus.getProductExpiryDateMillis())
            {
               expiryDate = new Date(licenseStatus.getExpiryDateMillis());
            }
            else
            {
               expiryDate = new Date(licenseStatus.getProductExpiryDateMillis());
            }
            
            if (licenseStatus.isInWarning())
            {
               sb.append(LICENSE_EXPIRY_INFO).append(expiryDate).append('.').
               append(LICENSE_EXPIRY_WARNING).append('\n');
            }
            else
            {
               sb.append(LICENSE_EXPIRY_INFO).append(expiryDate).append('.').append('\n');
            }
         }
         else
         {
            sb.append(LICENSE_EXPIRED_ERROR).append('\n');
         }
         _logger.info(sb.toString());
      }
      catch (Throwable t)
      {
         setSuceeded(false);
         sb.append(LICENSE_FAILED).append('\n');
         _logger.error(LICENSE_FAILED, t);
      }

   }

   /**
    * init() must run before getSession(). The first block is logged before the per-repository
    * lookup, so the connection and URL lines reach the log even if that lookup throws. A failure
    * before that point discards the partial text and logs only REPOSITORY_FAILED with the
    * exception.
    */
   public void checkEngineRepositoryResourceDetails()
   {
      StringBuilder sb = new StringBuilder();
      sb.append(REPOSITORY_HEAD).append('\n');

      sb.append(REPOSITORY_PLATFORM_SERVICES_CONNECTING);
      try
      {
         _sessionFactory.init();
         sb.append(CONNECTED).append('\n');
         sb.append(REPOSITORY_CONNECTING);
         RTDMSession session = _sessionFactory.getSession();
         sb.append(CONNECTED).append('\n');
         sb.append(REPOSITORY_OMR_URL).append(SEPARATOR).append(session.getOmiRepository().getUrl()).append('\n');
         _logger.info(sb.toString());
         sb = new StringBuilder();

         // The configured name is used both as the label in the report and as the key passed to
         // session.getRepository.
         String repositoryName = getDsConfig().resolveStringValue("sasds.engine.repository.name");
         sb.append(checkOneRepositoryResourceDetails(repositoryName, session.getRepository(repositoryName),  session.getCredentialLookup()));
         _logger.info(sb.toString());
      }
      catch (Throwable t)
      {
         setSuceeded(false);
         _logger.error(REPOSITORY_FAILED, t);
      }

   }

   /**
    * Sends RTDMConfigTestEvent twice through the SOAP test client, reusing one SoapRequest with
    * TestPath switched from 0 to 2, and compares the returned TaskDescription with an expected
    * string. Each call has its own try, so a failure in the first still runs the second. The outer
    * catch covers failing to create the client or request, in which case nothing from sb is
    * logged.
    */
   public void checkEngineTestResults()
   {
      StringBuilder sb = new StringBuilder();
      sb.append(ENGINE_HEAD).append('\n');

      try
      {
         ClientSupport clientSupport = _clientSupportFactory.createClientSupport();
         String eventName = "RTDMConfigTestEvent";
         SoapRequest soapRequest = clientSupport.getSoapRequest(eventName);
         sb.append(ENGINE_FLOW_ECHO);
         SoapResponse soapResponse;
         String testResponse;
         try
         {
            soapRequest.setValue("TestPath", "0");
            soapResponse = clientSupport.submitRequest(soapRequest);
            testResponse = soapResponse.getValue("TaskDescription");
            // The constant goes first in equals, so a null TaskDescription counts as a mismatch
            // instead of throwing.
            if ("Testing Basic configuration.".equals(testResponse))
            {
               sb.append(SUCCEEDED).append('\n');
            }
            else
            {
               setSuceeded(false);
               sb.append(FAILED).append('\n');
            }
         }
         catch (Throwable t)
         {
            setSuceeded(false);
            sb.append(FAILED).append('\n');
            _logger.error(ENGINE_FAILED, t);
         }
         sb.append(ENGINE_SASACTIVITY_ECHO);
         try
         {
            soapRequest.setValue("TestPath", "2");
            soapResponse = clientSupport.submitRequest(soapRequest);
            testResponse = soapResponse.getValue("TaskDescription");
            if ("Testing SAS Activity.".equals(testResponse))
            {
               sb.append(SUCCEEDED).append('\n');
            }
            else
            {
               setSuceeded(false);
               sb.append(FAILED).append('\n');
            }
         }
         catch (Throwable t)
         {
            setSuceeded(false);
            sb.append(FAILED).append('\n');
            _logger.error(ENGINE_FAILED, t);
         }
         _logger.info(sb.toString());
         _logger.info(ENGINE_SUCCEEDED);
      }
      catch (Throwable t)
      {
         setSuceeded(false);
         _logger.error(ENGINE_FAILED, t);
      }
   }

   @Override
   protected String getTitleTemplate()
   {
      return ENGINE_DIAGNOSTICS;
   }

   /**
    * Resetting the flag before the checks keeps a failure from an earlier run from leaking into
    * this result; the closing banner is logged on both outcomes.
    */
   public String runDiagnostics()
   {
      setSuceeded(true);
      _logger.info(STARS);
      _logger.info("*   " + getTitle());
      _logger.info(STARS);

      checkConfiguration();
      checkLoggingDetails();
      checkCacheMembership();
      checkLicenseDetails();
      checkEngineRepositoryResourceDetails();
      checkEngineTestResults();

      if (isSucceeded())
      {
         _logger.info(SUCCESS_MESSAGE_LOG);
         _logger.info(STARS);
         return SUCCESS_MESSAGE;
      }
      else
      {
         _logger.info(FAILURE_MESSAGE_LOG);
         _logger.info(STARS);
         return FAILURE_MESSAGE;
      }
   }
}
