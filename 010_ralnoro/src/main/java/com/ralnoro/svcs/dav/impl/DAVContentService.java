package com.ralnoro.svcs.dav.impl;

import com.ralnoro.svcs.authentication.client.SecurityContext;
import com.ralnoro.svcs.authentication.client.SecurityContextHolder;
import com.ralnoro.svcs.dav.client.ContentDTO;
import com.ralnoro.svcs.dav.client.DAVContentException;
import com.ralnoro.svcs.dav.client.DAVContentServiceInterface;
import com.ralnoro.svcs.dav.client.DAVServiceInterface;

/**
 * DAVContentServiceInterface over the path-based DAVServiceInterface. The caller is the thread's
 * security context; with a security context set on this bean (the "unrestricted" service), every
 * call runs under that one instead. Failures of the DAV service come back as DAVContentException.
 */
public class DAVContentService implements DAVContentServiceInterface {
	private DAVServiceInterface davService;
	private SecurityContext security;

	public void setDavService(DAVServiceInterface service) {
		davService = service;
	}

	public void setSecurity(SecurityContext security) {
		this.security = security;
	}

	public void create(ContentDTO dto) throws DAVContentException {
		SecurityContext caller = enter();
		try {
			davService.createItem(itemPath(dto), dto.getContents());
		} catch (RuntimeException e) {
			throw new DAVContentException(e.getMessage(), e);
		} finally {
			leave(caller);
		}
	}

	public void createFolderPath(ContentDTO dto) throws DAVContentException {
		SecurityContext caller = enter();
		try {
			davService.createFolder(folderPath(dto));
		} catch (RuntimeException e) {
			throw new DAVContentException(e.getMessage(), e);
		} finally {
			leave(caller);
		}
	}

	public void delete(ContentDTO dto) throws DAVContentException {
		SecurityContext caller = enter();
		try {
			if ("folder".equals(dto.getDocType())) {
				davService.deleteFolder(folderPath(dto));
			} else {
				davService.deleteItem(itemPath(dto));
			}
		} catch (RuntimeException e) {
			throw new DAVContentException(e.getMessage(), e);
		} finally {
			leave(caller);
		}
	}

	public ContentDTO getItem(ContentDTO dto) throws DAVContentException {
		SecurityContext caller = enter();
		try {
			dto.setContents(davService.getItem(itemPath(dto)));
			return dto;
		} catch (RuntimeException e) {
			throw new DAVContentException(e.getMessage(), e);
		} finally {
			leave(caller);
		}
	}

	public boolean contentExists(ContentDTO dto) throws DAVContentException {
		SecurityContext caller = enter();
		try {
			return davService.itemExists(itemPath(dto));
		} catch (RuntimeException e) {
			throw new DAVContentException(e.getMessage(), e);
		} finally {
			leave(caller);
		}
	}

	private SecurityContext enter() {
		SecurityContext caller = SecurityContextHolder.getSecurityContext();
		if (security != null) {
			SecurityContextHolder.setSecurityContext(security);
		}
		return caller;
	}

	private void leave(SecurityContext caller) {
		if (security != null) {
			SecurityContextHolder.setSecurityContext(caller);
		}
	}

	/** The DTO's path as an absolute path ("docs/en" becomes "/docs/en"); SBIP URLs stay. */
	private String folderPath(ContentDTO dto) throws DAVContentException {
		String path = dto.getPath();
		if (path == null || path.trim().length() == 0) {
			throw new DAVContentException("DAV content path is null.");
		}
		if (!path.startsWith("/") && !path.toUpperCase().startsWith("SBIP://")) {
			path = "/" + path;
		}
		return path;
	}

	private String itemPath(ContentDTO dto) throws DAVContentException {
		String path = folderPath(dto);
		return path.endsWith("/") ? path + dto.getFileName() : path + "/" + dto.getFileName();
	}
}
