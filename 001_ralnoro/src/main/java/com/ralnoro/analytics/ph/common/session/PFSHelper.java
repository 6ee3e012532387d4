package com.ralnoro.analytics.ph.common.session;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.services.RemoteServiceInterface;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.deployment.MetadataSourceFactory;
import com.ralnoro.services.deployment.MetadataSourceInterface;
import com.ralnoro.services.deployment.ServiceLoader;
import com.ralnoro.services.discovery.DiscoveryService;
import com.ralnoro.services.discovery.DiscoveryServiceInterface;
import com.ralnoro.services.discovery.ServiceTemplate;
import com.ralnoro.services.information.InformationServiceInterface;
import com.ralnoro.services.information.OMIRepositoryInterface;
import com.ralnoro.services.information.RepositoryDef;
import com.ralnoro.services.information.RepositoryInterface;
import com.ralnoro.services.session.SessionContextInterface;
import com.ralnoro.services.session.SessionServiceInterface;
import com.ralnoro.services.user.UserContextInterface;
import com.ralnoro.services.user.UserInitializationException;
import com.ralnoro.services.user.UserServiceInterface;
import com.ralnoro.svcs.cluster.SimpleCache;
import com.ralnoro.util.ChainedException;

import java.rmi.RemoteException;
import java.util.MissingResourceException;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * A helper class for services commonly required to connect to a Platform Foundation Services (PFS) instance.
 */
public class PFSHelper {
	
	/**
	 * Default number of seconds to wait on a cache hit.
	 * See {@link #setWaitSeconds(int)}.
	 */
	private static final int DEFAULT_WAIT_SECONDS = 10;

	/**
	 * Keys read from the environment entry in the cache. The OMR_* keys are also copied into the
	 * properties handed to the metadata source.
	 */
	private static final String OMR_HOST = "omr_host";
	private static final String OMR_PORT = "omr_port";
	private static final String OMR_USER = "omr_user";
	private static final String OMR_PASSWORD = "omr_password";
	private static final String OMR_REPOSITORY = "omr_repository";
	private static final String METADATA_DOMAIN = "metadata.domain";
	/**
	 * Used only when setSoftwareComponent has not supplied a value. DEPLOYMENT_GROUP, in contrast,
	 * overwrites the field on every load.
	 */
	private static final String SOFTWARE_COMPONENT = "Remote Services";
	private static final String DEPLOYMENT_GROUP = "Core";
	private static final String ENVIRONMENT_ENTRY = "/sas/properties/environment";

	private static final Logger _logger = Logger.getLogger(PFSHelper.class);

	/**
	 * A cache to discover Remote Service connection metadata.
	 * <p>
	 * This value cannot be <code>null</code>.
	 */
	private final SimpleCache _cache;

	/**
	 * Whether remote discovery is being used.
	 * <p>
	 * With remote discovery, the metadata source is discovered, but services are
	 * not deployed. Instead services are remotely referenced. When using embedded
	 * services, the metadata source is referenced in order to discover services
	 * and the Remote Services are deployed locally. The
	 * default is <code>true</code>
	 */
	private boolean _remote = true;

	/**
	 * The number of seconds to wait for Remote Services to start when Remote
	 * Services discovery is used.
	 * <p>
	 * This is the timeout before {@link #getCachedProperties()} gives up
	 * waiting for a cache hit while a Remote Services start is in progress.
	 * See {@link #DEFAULT_WAIT_SECONDS}.
	 */
	private int _waitSeconds = DEFAULT_WAIT_SECONDS;

	// these get initialised on demand

	private String _host;
	private String _port;
	private String _user;
	private String _password;
	private String _omrRepositoryName;
	private String _softwareComponent;
	private String _deploymentGroup;
	private String _domain;

	/**
	 * Null means not loaded yet. term resets it, so the next use reads the cache again.
	 */
	private Properties _cachedProperties = null;

	private DiscoveryServiceInterface _discoveryService = null;
	private UserServiceInterface _userService = null;
	private SessionServiceInterface _sessionService = null;
	private UserContextInterface _privilegedUser = null;
	private InformationServiceInterface _informationService = null;

	/**
	 * Create a new instance.
	 * 
	 * @param cache The cache to obtain property service discovery properties.
	 * The cache cannot be <code>null</code>.
	 * 
	 */
	public PFSHelper(SimpleCache cache) {
		// No null check is made. A null cache fails only at the first getCachedProperties call.
		_cache = cache;
	}

	/**
	 * Initializes this helper.
	 * 
	 * @throws RTDMException if an error occurs.
	 */
	public void init() throws RTDMException {
		// term runs first, so a repeated init drops the earlier services and the privileged user.
		// The order matters: the privileged user needs the user and session services.
		term();
		getUserService();
		getSessionService();
		getPrivilegedUser();
		getInformationService();
	}

	/**
	 * Get information from the multicast cache.
	 * 
	 * @return information from the multicast cache usually from Remote Services.
	 */
	private Properties  getCachedProperties() {

		// Loaded once, then served from _cachedProperties. The cache is polled about once a second
		// for up to _waitSeconds tries; the default of 10 gives roughly 10 seconds. If
		// _waitSeconds is zero or negative, the loop never runs and MissingResourceException is
		// thrown at once.
		if (_cachedProperties == null){

			/**
			 * If we have no cache content the relevant RS is not up yet. 
			 * Therefore, we will need to wait for it. 
			 */
			_cache.start();

			Properties props = null;
			for (int i=0; i < _waitSeconds; i++) {
				props = (Properties)_cache.get(ENVIRONMENT_ENTRY);
				if (props != null) {
					break;
				}
				try {
					// An interruption restores the interrupt flag and stops polling; any other
					// Throwable from sleep is logged and polling continues.
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					break;
				} catch (Throwable t) {
					_logger.warn(t.getMessage(), t);
				}
			}			
			
			if(props == null)
				// timed out waiting for cache to return information
				throw new MissingResourceException("Required entry, '" + ENVIRONMENT_ENTRY + "', not found in the cache." +
						"Possible causes include: the RemoteServices VM is not started or there is a multicast address/port mismatch.",
						"java.util.Properties", ENVIRONMENT_ENTRY);
			// These fields are set only here. getRepository and createPrivilegedUser read them, so
			// they stay null until the properties have been loaded.
			_host = props.getProperty(OMR_HOST);
			_port = props.getProperty(OMR_PORT);
			_user = props.getProperty(OMR_USER);
			_password = props.getProperty(OMR_PASSWORD);
			_omrRepositoryName = props.getProperty(OMR_REPOSITORY);
			if (_softwareComponent == null)
				_softwareComponent = SOFTWARE_COMPONENT;
			_deploymentGroup = DEPLOYMENT_GROUP;
			_domain = props.getProperty(METADATA_DOMAIN);

			// A fresh Properties replaces the cache entry, so only the connection keys plus
			// component and group reach the metadata source; the domain is kept in _domain only.
			// Properties is a Hashtable, so a key missing from the cache entry leaves a null value
			// and put throws NullPointerException.
			props = new Properties();
			props.put(OMR_HOST,_host);
			props.put(OMR_PORT,_port);
			props.put(OMR_USER,_user);
			props.put(OMR_PASSWORD,_password);
			props.put(OMR_REPOSITORY,_omrRepositoryName);
			if (_softwareComponent != null)
				props.put("software_component", _softwareComponent);
			if (_deploymentGroup != null)
				props.put("deployment_group_1", _deploymentGroup);

			_cachedProperties = props;
		}
		return _cachedProperties;
	}

	/**
	 * Lookup common Analytic Platform discovery services.
	 * 
	 * @return the service discovery interface.
	 * @throws RTDMException on error.
	 */
	private DiscoveryServiceInterface getDiscoveryService() throws RTDMException {
		// Set up once, on the shared default DiscoveryService instance. Changing setRemote
		// afterwards has no effect until term clears _discoveryService.
		try {
			if (_discoveryService == null) {
				// get deployment properties
				Properties props = getCachedProperties();
				// using metadata source
				MetadataSourceInterface ms = MetadataSourceFactory.newMetadataSource(props);
				// lookup the discovery service per deployment descriptor
				// enter services found via deployment descriptor into our service registry
				_discoveryService = DiscoveryService.defaultInstance();
				if (_remote)
					ServiceLoader.lookupRemoteDiscoveryServices(ms, _discoveryService);
				else
					ServiceLoader.deployServices(ms, _discoveryService);
			}
			return _discoveryService;
		} catch (ChainedException e) {
			throw new RTDMException(e.getRootException());
		}
	}

	/**
	 * Discover Platform Foundation Services (PFS) services from remote server.
	 * @param serviceClass class of service to be discovered.
	 * @return the discovered service.
	 * @throws RTDMException on error obtaining service.
	 */
	private RemoteServiceInterface discoverService(Class serviceClass) throws RTDMException {
		try {
			// The template matches on the capability class alone, with no further attributes.
			Class[] desiredServiceCapabilities = new Class[] { serviceClass };
			ServiceTemplate serviceTemplate = new ServiceTemplate(desiredServiceCapabilities, null);
			return getDiscoveryService().findService(serviceTemplate);
		} catch (ChainedException e) {
			throw new RTDMException(e.getRootException());
		} catch (RemoteException e) {
			throw new RTDMException(e);
		}
	}

	/**
	 * Lookup common Analytic Platform user services.
	 *
	 * @return the user service interface.
	 * @throws RTDMException on error.
	 */
	public UserServiceInterface getUserService() throws RTDMException {
		if (_userService == null) {
			_userService = (UserServiceInterface) discoverService(UserServiceInterface.class);
		}
		return _userService;
	}

	/**
	 * Lookup common Analytic Platform information services.
	 *
	 * @return the information service interface.
	 * @throws RTDMException on error.
	 */
	public InformationServiceInterface getInformationService() throws RTDMException {
		if (_informationService == null) {
			_informationService = (InformationServiceInterface) discoverService(InformationServiceInterface.class);
		}
		return _informationService;
	}

	/**
	 * The cached properties are loaded before the RepositoryDef is built from the fields, so host,
	 * port, domain and repository name are set even on a helper whose properties were not loaded.
	 */
	private RepositoryInterface  getRepository(UserContextInterface userContext, String protocol) throws RTDMException {
		try {
			// connects as the supplied user
			getCachedProperties();
			RepositoryDef reposDef = new RepositoryDef(_host, _port, _domain, _omrRepositoryName, protocol);
			return getInformationService().connect(userContext, reposDef);
		} catch (ChainedException e) {
			throw new RTDMException(e.getRootException());
		} catch (RemoteException e) {
			throw new RTDMException(e);
		}
	}

	/**
	 * Gets a {@link OMIRepositoryInterface} (OMR base) interface for the supplied user context.
	 * 
	 * @param userContext the user context.
	 * @return the OMR base interface for the supplied user context.
	 * @throws RTDMException on error.
	 */
	public OMIRepositoryInterface getOMIRepository(
			UserContextInterface userContext) throws RTDMException 
			{
		// The cast in the next line relies on the "omi" protocol returning an
		// OMIRepositoryInterface.
		String protocol = new String("omi");
		return (OMIRepositoryInterface) getRepository(userContext, protocol);
			}

	/**
	 * Get the session service factory.
	 * @return the session service factory.
	 * @throws RTDMException on error.
	 */
	public SessionServiceInterface getSessionService() throws RTDMException {
		if (_sessionService == null) {
			_sessionService = (SessionServiceInterface) discoverService(SessionServiceInterface.class);
		}
		return _sessionService;
	}

	/**
	 * Create a new privileged user.
	 * @return a new privileged user.
	 * @throws RTDMException on error.
	 */
	UserContextInterface createPrivilegedUser() throws RTDMException {
		try {
			// Uses the credentials from the cache entry. The result of newSessionContext is not
			// kept here; getSession later reads the session from the user context.
			UserContextInterface retVal = getUserService().newUser( _user, _password, _domain);
			boolean created = false;
			try {
				getSessionService().newSessionContext(retVal);
				created = true;
			} finally {
				if (!created)
					destroyQuietly(retVal);
			}
			return retVal;
		} catch (ChainedException e) {
			throw new RTDMException(e.getRootException());
		} catch (RemoteException e) {
			throw new RTDMException(e);
		}
	}

	private void destroyQuietly(UserContextInterface userContext) {
		try {
			userContext.destroy();
		} catch (Exception e) {
			_logger.debug("Exception destroying user context - continuing", e);
		}
	}

	/**
	 * Return a <code>UserContextInterface</code> representing the privileged user account.
	 * 
	 * @return privileged user context.
	 * @throws RTDMException on error.
	 */
	public UserContextInterface getPrivilegedUser() throws RTDMException {
		// Created once and reused until term destroys it.
		if (_privilegedUser == null) {
			_privilegedUser = createPrivilegedUser();
		}
		return _privilegedUser;
	}

	/**
	 * Create a new session.
	 * 
	 * @param userName User name
	 * @param password
	 *            Password
	 * @param domain
	 *            The domain
	 * @return a new <code>SessionContextInterface</code> object corresponding to the authenticated user.
	 * @exception RTDMException
	 *                If a failure occurred
	 */
	public SessionContextInterface newSession(String userName, String password, String domain) throws RTDMException {

		try {
			// Each call makes a new user and session that this helper does not keep, and term does
			// not destroy them.
			UserContextInterface userContext = getUserService().newUser(userName, password, domain);
			boolean created = false;
			try {
				SessionContextInterface session = getSessionService().newSessionContext(userContext);
				created = true;
				return session;
			} finally {
				if (!created)
					destroyQuietly(userContext);
			}
		} catch (UserInitializationException e) {
			throw new RTDMException(e);
		} catch (RemoteException e) {
			throw new RTDMException(e);
		} catch (ServiceException e) {
			throw new RTDMException(e);
		}

	}

	/**
	 * Looks up a SessionContext given a session id
	 * 
	 * @param sessionID
	 *            The session ID to look up
	 * @return A {@link SessionContextInterface} corresponding to the provided session id.
	 * @exception RTDMException
	 *                If anything goes wrong
	 */

	public SessionContextInterface lookupSession(String sessionID) throws RTDMException {
		try {
			// The lookup is made with the privileged user as the caller.
			return getSessionService().getSessionContext(getPrivilegedUser(), sessionID);
		} catch (RemoteException e) {
			throw new RTDMException(e);
		}
	}

	/**
	 * Gets the session context of the privileged user.
	 * 
	 * @return the session context of the privileged user.
	 * @exception RTDMException
	 *                If anything goes wrong
	 */

	public SessionContextInterface getSession() throws RTDMException {
		try {
			return getPrivilegedUser().getSessionContext();
		} catch (RemoteException e) {
			throw new RTDMException(e);
		}
	}

	/**
	 * False until the properties are loaded. Each service must report state 1, and the privileged
	 * user must exist and not be destroyed. A null service gives an exception, which is logged,
	 * and the result is false.
	 */
	public boolean isOK() {
		if (_cachedProperties == null) return false;

		try {
			if (_discoveryService.getServiceState() != 1 ) return false;
			if (_userService.getServiceState() != 1 ) return false;
			if (_sessionService.getServiceState() != 1 ) return false;
			if (_privilegedUser == null) return false;
			if (_privilegedUser.isDestroyed()) return false;
			if (_informationService.getServiceState() != 1 ) return false;	
			return true;
		} catch (Exception e) {
			_logger.debug("Exception in isOK method of session factory - continuing", e);
		}
		return false;
	}

	/**
	 * Each destroy failure is logged and the field is still cleared in finally, so term never
	 * throws and can safely run twice. The cached properties are cleared last, so the next use
	 * reads the cache again.
	 */
	public void term() {

		if (_informationService != null) {
			try {
				_informationService.destroy();
			} catch (Exception e) {
				_logger.debug("Exception terminating session factory - continuing", e);
			} finally {
				_informationService = null;
			}
		}
		if (_privilegedUser != null) {
			try {
				_privilegedUser.destroy();
			} catch (Exception e) {
				_logger.debug("Exception terminating session factory - continuing", e);
			} finally {
				_privilegedUser = null;
			}
		}
		if (_sessionService != null) {
			try {
				_sessionService.destroy();
			} catch (Exception e) {
				_logger.debug("Exception terminating session factory - continuing", e);
			} finally {
				_sessionService = null;
			}
		}
		if (_userService != null) {
			try {
				_userService.destroy();
			} catch (Exception e) {
				_logger.debug("Exception terminating session factory - continuing", e);
			} finally {
				_userService = null;
			}
		}
		if (_discoveryService != null) {
			try {
				_discoveryService.destroy();
			} catch (Exception e) {
				_logger.debug("Exception terminating session factory - continuing", e);
			} finally {
				_discoveryService = null;
			}
		}
		_cachedProperties = null;

	}

	/**
	 * Whether remote discovery is in use.
	 * <p>
	 * With remote discovery, the metadata source is discovered, but services are
	 * not deployed. Instead services are remotely referenced. When using embedded
	 * services, the metadata source is referenced in order to discover services
	 * and the Remote Services are deployed locally.
	 * <p>
	 * The default is <code>true</code> - remote discovery.
	 * 
	 * @return <code>true</code> for remote discovery.
	 */
	public boolean isRemote() {
		return _remote;
	}

	/**
	 * Set whether remote discovery is in use.
	 * <p>
	 * With remote discovery, the metadata source is discovered, but services are
	 * not deployed. Instead services are remotely referenced. When using embedded
	 * services, the metadata source is referenced in order to discover services
	 * and the Remote Services are deployed locally.
	 * <p>
	 * The default is <code>true</code> - remote discovery.
	 * 
	 * @param remote Whether remote discovery is in use.
	 */
	public void setRemote(boolean remote) {
		_remote = remote;
	}

	public String getSoftwareComponent() {
		return _softwareComponent;
	}

	/**
	 * Takes effect only before the properties load. A set value is kept by getCachedProperties,
	 * and the cached Properties are not rebuilt until term.
	 */
	public void setSoftwareComponent(String softwareComponent) {
		_softwareComponent = softwareComponent;
	}

	/**
	 * The number of seconds to wait for Remote Services to start when Remote
	 * Services discovery is used.
	 * <p>
	 * This is the timeout before {@link #getCachedProperties()} gives up
	 * waiting for a cache hit while a Remote Services start is in progress.
	 * 
	 * @return The number of seconds to wait for Remote Services to start when
	 * Remote Services discovery is used. The default value is
	 * {@value #DEFAULT_WAIT_SECONDS}.
	 */
	public int getWaitSeconds() {
		return _waitSeconds;
	}

	/**
	 * Set the number of seconds to wait for Remote Services to start when Remote
	 * Services discovery is used.
	 * <p>
	 * This is the timeout before {@link #getCachedProperties()} gives up
	 * waiting for a cache hit while a Remote Services start is in progress.
	 * See {@link #getWaitSeconds()}.
	 * 
	 * @param waitSeconds The number of seconds to wait. The default value is
	 * {@value #DEFAULT_WAIT_SECONDS}.
	 */
	public void setWaitSeconds(int waitSeconds) {
		// No range check is made. It is read on each properties load, and a value of zero or less
		// makes that load fail without polling.
		this._waitSeconds = waitSeconds;
	}
}
