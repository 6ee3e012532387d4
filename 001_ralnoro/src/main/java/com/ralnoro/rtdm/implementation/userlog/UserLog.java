/*
 * Declares a user-log service with an on/off switch, an initialize/shutdown lifecycle, and sending
 * of TestOutput records.
 */
package com.ralnoro.rtdm.implementation.userlog;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.jaxb.TestOutput;

public interface UserLog {
    boolean isUserLogOn();
    void setUserLogOn(final boolean isUserLogOn);
    void initialize() throws RTDMException;
    void shutdown();
    void send(final TestOutput testOutput) throws RTDMException;
}
