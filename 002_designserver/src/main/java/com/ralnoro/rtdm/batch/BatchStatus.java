package com.ralnoro.rtdm.batch;

import com.ralnoro.analytics.ph.common.jaxb.BatchJobStateType;
import com.ralnoro.tap.controller.monitor.SystemStatistics;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A snapshot of one batch run: its state, counts and, once complete, how often each event and node
 * ran and which activity method each activity node called. Kept in the shared status region.
 */
public class BatchStatus implements Serializable {
	private static final long serialVersionUID = 1L;

	private final BatchJobStateType m_state;
	private final long m_createdTimestamp = System.currentTimeMillis();
	private final long m_startTime;
	private final String m_error;
	private final long m_completed;
	private final long m_errors;
	private final long m_total;
	private final Map<String, Long> m_eventCounts;
	private final Map<String, Long> m_nodeCounts;
	private final Map<String, SystemStatistics.ActivityDetails> m_activityNameMap;

	/** The status of a run that has an id but has not started. */
	public static BatchStatus createInitializing() {
		return new BatchStatus(BatchJobStateType.INITIALIZING, System.currentTimeMillis(), null, 0, 0, 0, null, null, null);
	}

	/** A run that failed with the error given. */
	public BatchStatus(long startTime, String error, long completed, long errors, long total) {
		this(BatchJobStateType.FATAL_ERROR, startTime, error, completed, errors, total, null, null, null);
	}

	public BatchStatus(BatchJobStateType state, long startTime, String error, long completed, long errors, long total,
			Map<String, Long> eventCounts, Map<String, Long> nodeCounts, Map<String, SystemStatistics.ActivityDetails> activityNameMap) {
		m_state = state;
		m_startTime = startTime;
		m_error = error;
		m_completed = completed;
		m_errors = errors;
		m_total = total;
		m_eventCounts = eventCounts == null ? new HashMap<String, Long>() : new HashMap<String, Long>(eventCounts);
		m_nodeCounts = nodeCounts == null ? new HashMap<String, Long>() : new HashMap<String, Long>(nodeCounts);
		m_activityNameMap = activityNameMap == null
				? new HashMap<String, SystemStatistics.ActivityDetails>()
				: new HashMap<String, SystemStatistics.ActivityDetails>(activityNameMap);
	}

	public BatchJobStateType getJobState() {
		return m_state;
	}

	/** True while the run has not ended. */
	public boolean isBusy() {
		return m_state == BatchJobStateType.INITIALIZING || m_state == BatchJobStateType.IN_PROGRESS;
	}

	/** When this snapshot was taken; a running job's status changes it on every upload. */
	public long getCreatedTimestamp() {
		return m_createdTimestamp;
	}

	public long getStartTime() {
		return m_startTime;
	}

	public String getError() {
		return m_error;
	}

	public long getCompletedCount() {
		return m_completed;
	}

	public long getErrorCount() {
		return m_errors;
	}

	public long getTotalCount() {
		return m_total;
	}

	public Map<String, Long> getEventCounts() {
		return m_eventCounts;
	}

	public Map<String, Long> getNodeCounts() {
		return m_nodeCounts;
	}

	public Map<String, SystemStatistics.ActivityDetails> getActivityNameMap() {
		return m_activityNameMap;
	}

	public String toString() {
		return m_state + " " + m_completed + "/" + m_total + " (errors " + m_errors + ")" + (m_error == null ? "" : ": " + m_error);
	}
}
