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
		call(() -> {
			davService.createItem(itemPath(dto), dto.getContents());
			return null;
		});
	}

	public void createFolderPath(ContentDTO dto) throws DAVContentException {
		call(() -> {
			davService.createFolder(folderPath(dto));
			return null;
		});
	}

	public void delete(ContentDTO dto) throws DAVContentException {
		call(() -> {
			if ("folder".equals(dto.getDocType())) {
				davService.deleteFolder(folderPath(dto));
			} else {
				davService.deleteItem(itemPath(dto));
			}
			return null;
		});
	}

	public ContentDTO getItem(ContentDTO dto) throws DAVContentException {
		return call(() -> {
			dto.setContents(davService.getItem(itemPath(dto)));
			return dto;
		});
	}

	public boolean contentExists(ContentDTO dto) throws DAVContentException {
		return call(() -> davService.itemExists(itemPath(dto)));
	}

	private interface Call<T> {
		T run() throws DAVContentException;
	}

	/** Runs the call under this bean's security context, if set; a failure of the DAV service becomes a DAVContentException. */
	private <T> T call(Call<T> call) throws DAVContentException {
		SecurityContext caller = SecurityContextHolder.getSecurityContext();
		if (security != null) {
			SecurityContextHolder.setSecurityContext(security);
		}
		try {
			return call.run();
		} catch (RuntimeException e) {
			throw new DAVContentException(e.getMessage(), e);
		} finally {
			if (security != null) {
				SecurityContextHolder.setSecurityContext(caller);
			}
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
