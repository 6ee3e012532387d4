/*
 * Stand-in for the platform's system statistics (outside code that cannot be had).
 * Only the activity details that batch status reports carry.
 */
package com.ralnoro.tap.controller.monitor;

import java.io.Serializable;

public class SystemStatistics {
    /** The activity and method a flow node calls. */
    public static class ActivityDetails implements Serializable {
        private static final long serialVersionUID = 1L;
        private final String m_activityName;
        private final String m_activityMethodName;

        public ActivityDetails(String activityName, String activityMethodName) {
            m_activityName = activityName;
            m_activityMethodName = activityMethodName;
        }

        public String getActivityName() {
            return m_activityName;
        }

        public String getActivityMethodName() {
            return m_activityMethodName;
        }
    }
}
