package com.ralnoro.rtdm.implementation;

import com.ralnoro.analytics.ph.common.session.RTDMSession;
import com.ralnoro.analytics.ph.common.session.RTDMSessionFactory;
import com.ralnoro.analytics.ph.common.util.WorkingSet;

import org.apache.log4j.Logger;

/**
 * Factory which creates a WorkingSet by opening a Session against a remote ASM, loading the WS and releasing the Session.
 */
public class SessionWorkingSetFactory extends WorkingSetFactory {

	private static final Logger _logger = Logger.getLogger(SessionWorkingSetFactory.class);

	private final WorkingSetLoader _workingSetLoader;
	private final RTDMSessionFactory _sessionFactory;
	/**
	 * A null user name makes getSession() reuse the current session from the factory. Any non-null
	 * value, including an empty string, opens a new session with these three credentials. Password
	 * and domain are only read when a user name is set.
	 */
	private String _userName = null;
	private String _password = null;
	private String _domain = null;

    /**
     * Constructs a SessionWorkingSetFactory.  Note that the user credentials will be defaulted to null at this
     * point.  This means that the session used to connect to the Adapter will be the same session used to
     * connect to the ASM when configurations are fetched.  If the Adapter must use a different user session,
     * the user credentials should be set through this.setUserName(), this.setPassword() and this.setDomain().
     * 
     * @param workingSetLoader
     * @param sessionFactory
     */
    public SessionWorkingSetFactory(WorkingSetLoader workingSetLoader, RTDMSessionFactory sessionFactory) {
        super("SessionWorkingSetFactory");
        this._workingSetLoader = workingSetLoader;
        this._sessionFactory = sessionFactory;
    }

    /**
     * Constructs a SessionWorkingSetFactory using some specific user credentials to connect to the ASM.
     * 
     * @param name
     * @param workingSetLoader
     * @param sessionFactory
     * @param userName
     * @param password
     * @param domain
     */
    public SessionWorkingSetFactory(String name, WorkingSetLoader workingSetLoader, RTDMSessionFactory sessionFactory, String userName, String password, String domain) {
    	// The credentials are assigned after the loader and the session factory.
    	super(name);
        this._workingSetLoader = workingSetLoader;
        this._sessionFactory = sessionFactory;
        this._userName = userName;
        this._password = password;
        this._domain   = domain;
    }

    /** @return the name of the user credentials which will be used to connect to the ASM. */
    public String getUserName() {
        return _userName;
    }

    /** @param userName the user name which will be used to connect to the ASM. */
    public void setUserName(String userName) {
        this._userName = userName;
    }

    /** @return the password of the user credentials which will be used to connect to the ASM. */
    public String getPassword() {
        return _password;
    }

    /** @param password the password which will be used to connect to the ASM. */
    public void setPassword(String password) {
        this._password = password;
    }

    /** @return the domain to which the user credentials belong. */
    public String getDomain() {
        return _domain;
    }

    /** @param domain the domain to which the user which will be used to connect to the ASM belongs. */
    public void setDomain(String domain) {
        this._domain = domain;
    }

    /** 
     * sets up a Session and returns it. If no user name is set, the Adapter is assumed to use
     * the same user as the server to interact with an ASM. If the user credentials are set the Adapter will
     * use the services authorized to those credentials. In this case, be sure to release() the session.
     */
    private RTDMSession getSession() {
    	// if no user name is specified, then get the current user's session.
    	if (_userName == null) return _sessionFactory.getSession();
    	else return _sessionFactory.newSession(_userName, _password, _domain);
    }

    /**
     * Creates and loads the WorkingSet by opening a Session against a remote ASM.  
     */
    @Override
	public WorkingSet getWorkingSet() {
        // The session is obtained before the try, so the finally block only releases a session
        // that was actually opened. If getSession() throws, there is nothing to release.
        RTDMSession session = getSession();
        try {
            WorkingSet retVal = newWorkingSet();
            _workingSetLoader.load(retVal, session.getRepository());
            return retVal;
        } finally {
        	// This runs on a normal return and also when newWorkingSet() or load() throws. Every
        	// session opened here is released exactly once, whether it came from getSession() or
        	// from newSession().
        	session.release();
        }
    }
}
