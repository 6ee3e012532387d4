package com.ralnoro.metadata.logical;

import com.ralnoro.metadata.remote.Root;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.ServerInterface;
import com.ralnoro.services.information.metadata.MetadataInterface;
import com.ralnoro.services.session.SessionContextInterface;
import com.ralnoro.services.user.UserContextInterface;

import java.rmi.RemoteException;

/** Access to the platform services (session, user, smart objects) of the Factory's connection. */
public final class UtilPlatformServices {
	private UtilPlatformServices() {
	}

	/** The session the Factory is connected with. */
	public static SessionContextInterface getSessionContext() throws IllegalStateException {
		SessionContextInterface session = Factory.getInstance().getSessionContext();
		if (session == null)
			throw new IllegalStateException("The logical type factory has no session.");
		return session;
	}

	public static UserContextInterface getUserContext() throws RemoteException, ServiceException {
		return getSessionContext().getUserContext();
	}

	private static ServerInterface getServer() throws RemoteException, ServiceException {
		return getUserContext().getAuthServer();
	}

	/** A transaction of its own; call rollback when done with it. A service failure is a RemoteException. */
	public static DetachedTransaction getDetachedTransaction() throws RemoteException {
		try {
			return new DetachedTransaction(getServer().newChild(true));
		} catch (ServiceException e) {
			throw new RemoteException(e.getMessage(), e);
		}
	}

	/** The smart object of a metadata object. */
	public static Object getSmartObject(Root root) throws ServiceException, RemoteException {
		return smartObject(getServer(), root.getFQID(), root.getCMetadataType(), publicType(root));
	}

	public static Object getSmartObject(String fqid, String metadataType) throws ServiceException, RemoteException {
		return smartObject(getServer(), fqid, metadataType, null);
	}

	private static String publicType(Root root) throws RemoteException {
		return "SoftwareComponent".equals(root.getCMetadataType()) ? root.getPublicType() : null;
	}

	/** A repository's root folder is the server's root folder; any other object is fetched by id. */
	private static MetadataInterface smartObject(ServerInterface server, String fqid, String metadataType, String publicType) throws ServiceException, RemoteException {
		if ("RootFolder".equals(publicType))
			return server.getRootFolder();
		return server.fetch(fqid, true);
	}

	/** A child transaction of the server: smart objects read through it, rolled back when done. */
	public static final class DetachedTransaction {
		private final ServerInterface _server;

		DetachedTransaction(ServerInterface server) {
			_server = server;
		}

		public MetadataInterface getSmartObject(LogicalObjectInterface lo) throws RemoteException {
			TypeInterface ti = lo.getTypeInterface();
			return detached(lo.getID(), ti == null ? null : ti.getMetadataType(), ti == null ? null : ti.getPublicType());
		}

		public MetadataInterface getSmartObject(Root root) throws RemoteException {
			return detached(root.getFQID(), root.getCMetadataType(), publicType(root));
		}

		private MetadataInterface detached(String fqid, String metadataType, String publicType) throws RemoteException {
			try {
				return smartObject(_server, fqid, metadataType, publicType);
			} catch (ServiceException e) {
				throw new RemoteException(e.getMessage(), e);
			}
		}

		public void rollback() {
			try {
				_server.destroy();
			} catch (ServiceException | RemoteException e) {
				Factory.getInstance().error(e, null);
			}
		}
	}
}
