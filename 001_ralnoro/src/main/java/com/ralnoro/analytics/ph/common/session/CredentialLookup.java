package com.ralnoro.analytics.ph.common.session;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.jaxb.JDBCConnectionDetailsType;
import com.ralnoro.analytics.ph.common.jaxb.JDBCConnectionResource;
import com.ralnoro.metadata.remote.Login;
import com.ralnoro.metadata.remote.MdFactory;
import com.ralnoro.services.information.OMIRepositoryInterface;
import com.ralnoro.services.information.OMIServer;
import com.ralnoro.services.user.UserContextInterface;

/**
 * Fills the user and password of a JDBC connection resource that has none from the metadata: a
 * Login of the user's person whose AuthDomain attribute is the resource's name.
 */
public class CredentialLookup {
	private final UserContextInterface _user;
	private final OMIRepositoryInterface _omiRepository;

	public CredentialLookup(UserContextInterface user, OMIRepositoryInterface omiRepository) {
		_user = user;
		_omiRepository = omiRepository;
	}

	/** Leaves a resource that names its user alone; true when credentials were filled in. */
	public boolean updateCredential(JDBCConnectionResource resource) {
		JDBCConnectionDetailsType details = resource.getDetails();
		if (details == null || (details.getUser() != null && details.getUser().length() > 0))
			return false;
		try {
			String person = _user.getPersonFQID();
			MdFactory mdFactory = ((OMIServer) _omiRepository.getServer()).getMdFactory();
			String select = "<XMLSelect search=\"Login[@AuthDomain='" + resource.getName().replace("'", "") + "']\"/>";
			for (Object o : mdFactory.getOMIUtil().getMetadataObjectsSubset(mdFactory.createObjectStore(), "", "Login", 0, select)) {
				Login login = (Login) o;
				if (login.getAssociatedIdentity() != null && person.equals(login.getAssociatedIdentity().getId())) {
					details.setUser(login.getUserID());
					details.setPassword((String) login.getAttrs().get("Password"));
					return true;
				}
			}
			return false;
		} catch (Exception e) {
			throw new RTDMException("Cannot look up the credentials of resource " + resource.getName(), e);
		}
	}
}
