package com.ralnoro.metadata.logical;

import com.ralnoro.metadata.remote.MdException;
import com.ralnoro.metadata.remote.MdFactory;
import com.ralnoro.metadata.remote.MdObjectStore;
import com.ralnoro.metadata.remote.Root;
import com.ralnoro.metadata.remote.SoftwareComponent;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.metadata.MetadataInterface;

import java.rmi.RemoteException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Metadata helpers of the logical type layer; ids are "RRRRRRRR.OOOOOOOO". */
public final class UtilMetadata {
	/** The id prefix of repository objects. */
	private static final String REPOSITORY_PREFIX = "A0000001.";
	/** Load flags: the object with its attributes and associations. */
	private static final int LOAD_FLAGS = 388;
	/** Characters a folder member's name may not hold. */
	private static final String INVALID_NAME_CHARS = "/\\";

	private UtilMetadata() {
	}

	/** True when the user holds the permission on the object. */
	public static boolean checkRootPermission(Factory factory, String metadataType, String fqid, String permission) throws LogicalTypeException {
		try {
			Object smart = UtilPlatformServices.getSmartObject(fqid, metadataType);
			return smart instanceof MetadataInterface && ((MetadataInterface) smart).isAuthorized(permission);
		} catch (ServiceException | RemoteException e) {
			throw new LogicalTypeException(e);
		}
	}

	/** The repository id ("A0000001.RRRRRRRR") of the repository holding the object. */
	public static String makeRepositoryFQIDFromRoot(String fqid) {
		return REPOSITORY_PREFIX + get8CharReposidFromFQID(fqid);
	}

	/** The 8-character repository id in an object or repository id. */
	public static String get8CharReposidFromFQID(String fqid) {
		if (fqid.startsWith(REPOSITORY_PREFIX))
			return fqid.substring(REPOSITORY_PREFIX.length());
		return fqid.substring(0, 8);
	}

	/** The 8-character id of the foundation repository. */
	public static String getFoundationRepositoryID() throws MdException, RemoteException {
		return get8CharReposidFromFQID(Factory.getInstance().getOMIUtil().getFoundationReposID());
	}

	/** The metadata object of a logical object, read into the store. */
	public static Root getJOMAObjectFromLogicalObject(LogicalObjectInterface lo, MdObjectStore store) throws MdException, RemoteException {
		String type = lo.getTypeInterface() == null ? null : lo.getTypeInterface().getMetadataType();
		if (type == null || type.length() == 0) {
			try {
				Object smart = UtilPlatformServices.getSmartObject(lo.getID(), null);
				if (smart == null)
					return null;
				type = ((Root) ((MetadataInterface) smart).getRepositoryEntity()).getCMetadataType();
			} catch (ServiceException e) {
				throw new MdException(e);
			}
		}
		return (Root) locateExistingObject(store, type, lo.getID());
	}

	/** The object of the type and id read into the store, or null. */
	public static Object locateExistingObject(MdObjectStore store, String metadataType, String id) throws MdException, RemoteException {
		return Factory.getInstance().getOMIUtil().getMetadataAllDepths(store, metadataType, id, null, null, null, LOAD_FLAGS);
	}

	/** The root-folder component of the repository, or null. */
	public static SoftwareComponent locateSoftwareComponent(String reposId, MdObjectStore store) throws MdException, RemoteException {
		List<?> l = Factory.getInstance().getOMIUtil().getMetadataObjectsSubset(store, reposId, "SoftwareComponent", LOAD_FLAGS,
				"<XMLSelect search=\"*[@PublicType='RootFolder']\"/>");
		return l.isEmpty() ? null : (SoftwareComponent) l.get(0);
	}

	/** The top-level folders (Trees) of a root-folder component. */
	public static List<?> getChildTreesFromSoftwareComponent(SoftwareComponent sc) throws MdException, RemoteException {
		return new ArrayList<Object>(sc.getSoftwareTrees());
	}

	/** A new object of the type in a store of its own. */
	public static Root createANewComplexObjectInANewStore(String name, String metadataType, String reposId) throws RemoteException {
		try {
			MdFactory f = Factory.getInstance().getMdFactory();
			return f.createComplexMetadataObject(f.createObjectStore(), name, metadataType, reposId);
		} catch (MdException e) {
			throw new RemoteException(e.getMessage(), e);
		}
	}

	/** A folder member's name: not blank, without slashes. */
	public static boolean validateCharactersInNameOfItemInFolder(String name) {
		if (name == null || name.trim().length() == 0)
			return false;
		for (int i = 0; i < name.length(); i++)
			if (INVALID_NAME_CHARS.indexOf(name.charAt(i)) >= 0 || Character.isISOControl(name.charAt(i)))
				return false;
		return true;
	}

	/** A metadata date-time ("ddMMMyyyy:HH:mm:ss"), or null when there is none or it does not parse. */
	public static Date parseDate(String metadataDate) {
		if (metadataDate == null || metadataDate.length() == 0)
			return null;
		try {
			return new SimpleDateFormat("ddMMMyyyy:HH:mm:ss", Locale.US).parse(metadataDate);
		} catch (ParseException e) {
			return null;
		}
	}
}
