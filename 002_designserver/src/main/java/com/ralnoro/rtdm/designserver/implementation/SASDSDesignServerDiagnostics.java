/*
 * Runs the design server's diagnostic checks and writes the results to its log. runDiagnostics
 * sets the success flag, logs a banner titled from DESIGNSERVER_DIAGNOSTICS, then runs the
 * configuration, logging and repository checks in that order. Each check may clear the flag, and
 * the method returns the success or failure message that matches it. The repository check connects
 * the information service as the metadata user and logs the OMI repository URL. It then connects
 * to every repository name known to the metadata session and logs the per-repository report from
 * the inherited helper.
 */
package com.ralnoro.rtdm.designserver.implementation;

import com.ralnoro.analytics.ph.common.objectstore.api.RDMRepositoryInterface;
import com.ralnoro.analytics.ph.common.objectstore.impl.RDMRepository;
import com.ralnoro.analytics.ph.common.objectstore.impl.RDMRepositoryFactory;
import com.ralnoro.analytics.ph.common.session.CredentialLookup;
import com.ralnoro.rtdm.SASDSDiagnostics;
import com.ralnoro.services.information.InformationServiceInterface;
import com.ralnoro.services.information.RepositoryDef;
import com.ralnoro.services.session.SessionContextInterface;
import com.ralnoro.services.user.UserContextInterface;
import com.ralnoro.tap.configuration.SASDSConfig;

import java.io.IOException;
import java.util.Iterator;

public class SASDSDesignServerDiagnostics extends SASDSDiagnostics {
	
	/**
	 * Returned by getTitleTemplate(); the braces are positional message placeholders for the
	 * banner title.
	 */
	public static String DESIGNSERVER_DIAGNOSTICS = "SAS Decision Services Design Server {0} Diagnostics on {1} {2}";
	
	private final InformationServiceInterface _informationService;
	private final UserContextInterface _metadataUser;
	
	public SASDSDesignServerDiagnostics(SASDSConfig dsConfig, InformationServiceInterface informationService, UserContextInterface metadataUser) 
			throws IOException {
		super("SASDecisionServicesDesignServer-log4j.xml", dsConfig);
		_informationService = informationService;
		_metadataUser = metadataUser;
	}

	protected String getTitleTemplate() {
		return DESIGNSERVER_DIAGNOSTICS;
	}

	
	public String runDiagnostics() {
		// The flag is set first so a failure recorded by an earlier run does not carry over into
		// this result.
		setSuceeded(true);
		_logger.info(STARS);
		_logger.info("*   "+getTitle());
		_logger.info(STARS);
		checkConfiguration();
		checkLoggingDetails();
		checkRepositoryResourceDetails();	   
		if (isSucceeded())
		{
			   _logger.info(SUCCESS_MESSAGE_LOG);
			   _logger.info(STARS);
			   return SUCCESS_MESSAGE;
		}
			   
		_logger.info(FAILURE_MESSAGE_LOG);
		_logger.info(STARS);
		return FAILURE_MESSAGE;
	}
	
	public void checkRepositoryResourceDetails() {
		StringBuilder sb = new StringBuilder();
		sb.append(REPOSITORY_HEAD).append('\n');
		try {
			SessionContextInterface metaSession = _metadataUser.getSessionContext();
			_informationService.connectAuto(_metadataUser);
			// "Not Found" is logged when no definition uses protocol "omi"; if several do, the
			// last one in iteration order wins.
			String url="Not Found";
			for (Iterator it = _informationService.getReposDefs().iterator(); it.hasNext();) {
				RepositoryDef reposDef = (RepositoryDef) it.next();
				if ("omi".equals(reposDef.getProtocol())) {
					url=reposDef.getUrl();
				}
			}
			sb.append(REPOSITORY_OMR_URL).append(SEPARATOR).append(url).append('\n');
			
			_logger.info(sb.toString());	
			// Each repository's report is logged on its own, after the header block above has
			// already been written.
			for (Iterator itName = new RDMRepositoryFactory().getRepositoryNames(metaSession).iterator(); itName.hasNext();) {
				sb= new StringBuilder();
				try {
					String repositoryName = (String) itName.next();
					RDMRepository repository = (RDMRepository) new RDMRepositoryFactory().connect(repositoryName, metaSession);
					// The credential lookup is built per repository from that repository's own OMI
					// connection, as the metadata user.
					CredentialLookup lookup = new CredentialLookup(_metadataUser, repository.getConnection().get_omrRepository().getOMIRepository());
					sb.append(checkOneRepositoryResourceDetails(repositoryName,repository, lookup));
				} finally {
					_logger.info(sb.toString());
				}
			}
		} catch (Throwable t) {
			setSuceeded(false);
			_logger.error(REPOSITORY_FAILED,t);
		}
	}
}
