/*
 * Base logical type for transformations whose TransformRole matches the type's public type,
 * ignoring case. It creates one export and one import listener per type instance on first request
 * and reuses them afterwards. Export is allowed only for users holding the import/export
 * management capability, and copying is never allowed.
 */
package com.ralnoro.rtdm.logicaltype;

import com.ralnoro.metadata.logical.Factory;
import com.ralnoro.metadata.logical.LogicalTypeException;
import com.ralnoro.metadata.logical.TransportableType2Interface;
import com.ralnoro.metadata.logical.Type;
import com.ralnoro.metadata.promotion.ExportListener;
import com.ralnoro.metadata.promotion.ImportListener;
import com.ralnoro.metadata.remote.Root;
import com.ralnoro.metadata.remote.Transformation;
import com.ralnoro.rtdm.smartobj.impl.SASDSVersion;
import com.ralnoro.services.information.publicobject.TypeDescriptorInterface;
import com.ralnoro.workspace.Workspace;

import java.rmi.RemoteException;

public abstract class RDMBaseLogicalType extends Type implements
		TransportableType2Interface {
	/**
	 * Returned as is by getRequiredAttributes and shared by all instances, so callers must not
	 * modify the array.
	 */
	private static String[] REQUIRED_ATTRS = { "TransformRole" };

	private ExportListener m_exportListener;

	protected ImportListener m_importListener;

	protected RDMBaseLogicalType(Factory factory, TypeDescriptorInterface tdi)
			throws RemoteException, LogicalTypeException {
		super(factory, tdi);
	}

	/**
	 * Returns the export listener, creating it on first use.
	 */
	public Object getExportListener() {
		// Created on first request and reused afterwards, so every export caller of this type
		// instance shares one listener.
		if (this.m_exportListener == null) {
			this.m_exportListener = new BaseExportListener(this);
		}
		return this.m_exportListener;
	}

	/**
	 * Returns the import listener, creating it on first use.
	 */
	public Object getImportListener() {
		if (this.m_importListener == null) {
			this.m_importListener = new BaseImportListener(this);
		}
		return this.m_importListener;
	}

	protected String[] getRequiredAttributes() {
		return REQUIRED_ATTRS;
	}

	public boolean isMetadataObjectOfInterest(Root root) throws RemoteException {
		if ((root instanceof Transformation)) {
			Transformation trans = (Transformation) root;
			String role = trans.getTransformRole();
			// Matching ignores case, so a role of "resource" matches a public type of "Resource".
			if (role.equalsIgnoreCase(getPublicType())) {
				return true;
			}
		}
		return false;
	}

	public boolean isExportAllowed() {
		boolean canExport = false;

		// A failed capability check is printed and counted as no permission.
		try {
			canExport = Workspace.getWorkspace().getUserContext().hasCapability(SASDSVersion.PRODUCT_NAME, "DSVCManageImportExport");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return canExport;
	}

	public boolean isCopyAllowed() {
		return false;
	}
}
