package com.ralnoro.rtdm.designserver;

/**
 * Builds design servers for a repository and the repository server; the caller releases what it gets.
 */
public interface DesignServerFactory
{
	DesignServer getDesignServer(String repositoryName) throws DesignServerException;

	RepositoryServer getRepositoryServer() throws DesignServerException;
}
