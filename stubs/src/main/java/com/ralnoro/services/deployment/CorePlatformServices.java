/*
 * Stand-in for the platform services deployment (outside code that cannot be had): starts the
 * in-process user, session, information and logging services of the metadata-server stand-in.
 */
package com.ralnoro.services.deployment;

import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.InformationService;
import com.ralnoro.services.information.InformationServiceInterface;
import com.ralnoro.services.logging.LoggingService;
import com.ralnoro.services.logging.LoggingServiceInterface;
import com.ralnoro.services.session.SessionService;
import com.ralnoro.services.session.SessionServiceInterface;
import com.ralnoro.services.user.UserService;
import com.ralnoro.services.user.UserServiceInterface;

public class CorePlatformServices {
    private static String s_environment;
    private static PlatformServicesConfiguration s_configuration;
    private static UserService s_user;
    private static SessionService s_session;
    private static InformationService s_information;
    private static LoggingService s_logging;

    public static synchronized void setEnvironment(String environment) {
        s_environment = environment;
    }

    public static synchronized String getEnvironment() {
        return s_environment;
    }

    public static synchronized void setServicesConfiguration(PlatformServicesConfiguration configuration) {
        s_configuration = configuration;
    }

    /** Starts the services the configuration describes (all run in this process). */
    public static synchronized void startServices() throws ServiceException {
        if (s_configuration == null)
            throw new ServiceException("No services configuration is set");
        startLocalServices();
    }

    public static synchronized void startLocalServices() {
        s_user = new UserService();
        s_session = new SessionService();
        s_information = new InformationService();
        s_logging = new LoggingService();
    }

    public static synchronized void validateServices() throws ServiceException {
        if (s_user == null || s_user.getServiceState() != 1 || s_session.getServiceState() != 1 || s_information.getServiceState() != 1)
            throw new ServiceException("The platform services are not running");
    }

    public static synchronized void terminateServices() {
        if (s_user != null) {
            s_user.destroy();
            s_session.destroy();
            s_information.destroy();
            s_logging.destroy();
        }
        s_user = null;
        s_session = null;
        s_information = null;
        s_logging = null;
    }

    public static synchronized InformationServiceInterface getInformationService() throws ServiceException {
        validateServices();
        return s_information;
    }

    public static synchronized UserServiceInterface getUserService() throws ServiceException {
        validateServices();
        return s_user;
    }

    public static synchronized SessionServiceInterface getSessionService() throws ServiceException {
        validateServices();
        return s_session;
    }

    public static synchronized LoggingServiceInterface getLoggingService() throws ServiceException {
        validateServices();
        return s_logging;
    }
}
