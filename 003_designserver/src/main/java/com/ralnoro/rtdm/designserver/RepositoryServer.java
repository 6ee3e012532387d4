package com.ralnoro.rtdm.designserver;

import java.util.List;

/**
 * Operations above the repositories. Both methods are declared here itself: DesignServerWebserviceFactory
 * dispatches through getDeclaredMethods() by name.
 */
public interface RepositoryServer
{
	List<String> getRepositoryNames() throws DesignServerException;

	void release();
}
