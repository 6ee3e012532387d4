package com.ralnoro.analytics.ph.common.session;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.session.cache.Expireable;
import com.ralnoro.analytics.ph.common.session.cache.ExpireableFactory;
import com.ralnoro.analytics.ph.common.session.cache.TimeBasedCache;

/**
 * A <code>RTDMSessionFactory</code> which simply caches another
 * <code>RTDMSessionFactory</code>
 */
public class RTDMCachingSessionFactory implements RTDMSessionFactory {

	private final RTDMSessionFactory _factory;
	private final TimeBasedCache _cache;

	/**
	 * Create a new cache of a <code>RTDMSessionFactory</code>
	 * 
	 * @param factory
	 *            the session factory to cache
	 * @param cache
	 *            A cache to store sessions.
	 */
	public RTDMCachingSessionFactory(RTDMSessionFactory factory, TimeBasedCache cache) {

		this._factory = factory;
		_cache = cache;
	}

	/**
	 * A simple holder for a RTDMSession
	 */
	private static class SessionHolder extends Expireable {

		private final RTDMSession _session;

		/**
		 * Creates a new SessionHolder
		 * 
		 * @param session
		 *            the session to hold
		 */
		public SessionHolder(RTDMSession session) {
			// The holder is keyed by the session's key. When the cache expires the holder, the
			// session is released.
			super(session.getSessionKey());
			this._session = session;
		}

		/**
		 * gets the wrapped session
		 * 
		 * @return The required RTDMSession
		 */
		public RTDMSession getSession() {
			return _session;
		}

		/**
		 * release the contained session
		 */
		@Override
		public void expire() {
			_session.release();
		}
	}

	/**
	 * gets a session
	 * 
	 * @param sessionID
	 *            id for the session to get
	 * @return required RTDMSession
	 * @throws RTDMException on error
	 */
	@Override
	public RTDMSession getSession(String sessionID) throws RTDMException {
		// On a miss, the cache asks the wrapped factory using the same id as the key. On a hit,
		// the stored session is returned without asking the factory.
		SessionHolder holder = (SessionHolder) _cache.getObject(new ExpireableFactory() {

			@Override
			public Expireable getObject(String key) {
				RTDMSession session =  _factory.getSession(key);
				return new SessionHolder(session);
			}
		}, sessionID);
		return holder.getSession();
	}
	
	@Override
	public RTDMSession getSession() throws RTDMException {
		// Sessions without an id bypass the cache.
		return _factory.getSession();

	}

	/**
	 *terminates, then initializes the underlying factory and the own cache
	 * 
	 * @throws RTDMException on error
	 */
	@Override
	public void init() throws RTDMException {
		// Shutdown happens first, then the factory is initialised before the cache, so the cache
		// never holds sessions from an uninitialised factory.
		term();
		_factory.init();
		_cache.init();
	}

	/**
	 * Allows us to check if the underlying factory is available
	 * 
	 * @return whether or not the underlying factory is OK
	 */
	@Override
	public boolean isOK() {
		return _factory.isOK();
	}

	@Override
	public RTDMSession newSession(String userName, String password, String domain) throws RTDMException {
		// New sessions are not added to the cache.
		return _factory.newSession(userName, password, domain);
	}

	/**
	 * terminates the cache and then cached session factory
	 */
	@Override
	public void term() {

		// The cache goes down before the factory its sessions came from.
		_cache.shutdown();
		_factory.term();
	}
}
