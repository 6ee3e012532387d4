/*
 * Tracks batch simulations across a distributed cache. submitSimulation builds a batch service for
 * inline flows and draws an id from getNextSimulationId, which increments a counter in the control
 * region under a distributed lock and seeds an initializing status. It then starts the run and, on
 * success, records the service in _batchServiceMap. One background thread copies each tracked
 * service's status into the status map and drops services that are no longer busy. A second marks
 * busy statuses whose created timestamp did not change between runs as stalled, and trims the map
 * to _maxSimulations by evicting the smallest ids.
 */
package com.ralnoro.rtdm.designserver.implementation;

import com.gemstone.gemfire.cache.Region;
import com.ralnoro.analytics.ph.common.jaxb.BatchJobStateType;
import com.ralnoro.analytics.ph.common.jaxb.BatchRecordingType;
import com.ralnoro.analytics.ph.common.jaxb.BatchThreadingType;
import com.ralnoro.analytics.ph.common.jaxb.FlowDefinition;
import com.ralnoro.analytics.ph.common.jaxb.GlobalValue;
import com.ralnoro.analytics.ph.common.jaxb.SimulationDescriptionType;
import com.ralnoro.analytics.ph.common.objectstore.api.RDMRepositoryInterface;
import com.ralnoro.analytics.ph.common.session.CredentialLookup;
import com.ralnoro.rtdm.batch.BatchService;
import com.ralnoro.rtdm.batch.BatchServiceFactory;
import com.ralnoro.rtdm.batch.BatchStatus;
import com.ralnoro.rtdm.implementation.InlineFlowWorkingSetFactory;
import com.ralnoro.rtdm.implementation.WorkingSetFactory;
import com.ralnoro.tap.cache.SerializingValueMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;

import org.apache.log4j.Logger;

public class SimulationServer {
	
	private static final Logger _logger = Logger.getLogger(SimulationServer.class);
	
	/**
	 * Control-region key holding the last issued id; also the name of the distributed lock that
	 * guards it.
	 */
	private static final String LAST_ID_KEY = "LAST_ID_KEY";
	
	private final BatchServiceFactory _batchServiceFactory;
	private final Region<Object, Object> _controlRegion;
	private final Region<Object, Object> _statusRegion;
	/**
	 * Built over _statusRegion; statuses put here are what getStatus returns.
	 */
	private final Map<Long, BatchStatus> _statusMap;
	private final long _startSimulationId;
	private final long _maxSimulations;
	/**
	 * Services of launched runs still being polled; every access synchronizes on the map, because
	 * submitSimulation and the upload thread both touch it.
	 */
	private final LinkedHashMap<Long, BatchService> _batchServiceMap = new LinkedHashMap<Long, BatchService>();
	private final long _statusUploadIntervalSeconds;
	private final long _statusMaintenanceIntervalSeconds;
	private final ScheduledExecutorService _statusUpdater = Executors.newSingleThreadScheduledExecutor();
	private final ScheduledExecutorService _statusMaintainer = Executors.newSingleThreadScheduledExecutor();
	/**
	 * Created timestamp of each busy simulation as seen by the previous maintenance run; only the
	 * maintenance thread uses it, and it is created on that thread's first run.
	 */
	private Map<Long, Long> _createdTimestampMap = null;
	
	public SimulationServer(BatchServiceFactory batchServiceFactory, Region<Object, Object> controlRegion,
			Region<Object, Object> statusRegion, long startSimulationId, long maxSimulations, long statusUploadIntervalSeconds,
			long statusMaintenanceIntervalSeconds) {
		_batchServiceFactory = batchServiceFactory;
		_controlRegion = controlRegion;
		_statusRegion = statusRegion;
		_startSimulationId = startSimulationId;
		_maxSimulations = maxSimulations;
		_statusUploadIntervalSeconds = statusUploadIntervalSeconds;
		_statusMaintenanceIntervalSeconds = statusMaintenanceIntervalSeconds;
		_statusMap = new SerializingValueMap(_statusRegion);
		Runnable statusUploader = new Runnable() {
			public void run() {
				try {
					updateStatus();
				} catch (Exception e) {
					_logger.warn("Could not upload simulation status", e);
				}
			}
		};
		Runnable statusMaintainer = new Runnable() {
			public void run() {
				try {
					cleanupStatus();
				} catch (Exception e) {
					_logger.warn("Could not clear cached simulation status", e);
				}
			}
		};
		// The first upload happens one interval after construction, not immediately; a
		// non-positive interval makes scheduleAtFixedRate throw IllegalArgumentException, so
		// construction fails.
		_statusUpdater.scheduleAtFixedRate(statusUploader, _statusUploadIntervalSeconds, _statusUploadIntervalSeconds, 
				TimeUnit.SECONDS);
		_logger.debug("Simulation status upload scheduled every " + _statusUploadIntervalSeconds + TimeUnit.SECONDS.toString());
		_statusMaintainer.scheduleAtFixedRate(statusMaintainer, _statusMaintenanceIntervalSeconds, _statusMaintenanceIntervalSeconds, 
				TimeUnit.SECONDS);
		_logger.debug("Simulation status maintenance scheduled every " + _statusMaintenanceIntervalSeconds + 
				TimeUnit.SECONDS.toString());
	}
	
	private void updateStatus() {
		List<Long> remove = new ArrayList<Long>();
		Long[] simulationIds;
		synchronized (_batchServiceMap) {
			// Keys are copied under the lock so the loop never iterates the live map. Each lookup
			// below locks again and checks for null because an entry may vanish in between.
			simulationIds = _batchServiceMap.keySet().toArray(new Long[]{});
		}
		for (Long simulationId : simulationIds) {
			BatchService batchService;
			synchronized (_batchServiceMap) {
				batchService = _batchServiceMap.get(simulationId);
			}
			if (batchService != null) {
				BatchStatus status = batchService.getBatchStatus(simulationId);
				_logger.trace("Uploaded simulation status " + status.getJobState() + " for simulation id " + simulationId);
				// The status is written even on the call that finds the service idle, so the final
				// state reaches the map before the service is forgotten.
				_statusMap.put(simulationId, status);
				if (!batchService.isBusy()) {
					_logger.trace("Marking for removal non-busy batch service with status " + 
							status.getJobState() + " for simulation id " + simulationId);
					remove.add(simulationId);
				}
			}
		}
		// Removal waits until the loop ends, so no entry is dropped while the ids are still being
		// walked.
		for (Long simulationId : remove) {
			synchronized (_batchServiceMap) {
				_batchServiceMap.remove(simulationId);
			}
			_logger.trace("Removed non-busy batch service for simulation id " + simulationId);
		}
	}
	
	private void cleanupStatus() {
		if (_createdTimestampMap == null) {
			_createdTimestampMap = new HashMap<Long, Long>();
		}
		Map<Long, Long> newMap = new HashMap<Long, Long>();
		// Flag busy simulations whose status has not changed since the last run
		for (Long simulationId : _statusMap.keySet().toArray(new Long[]{})) {
			BatchStatus status = _statusMap.get(simulationId);
			if (status != null && status.isBusy()) {
				long newCreatedTimestamp = status.getCreatedTimestamp();
				// Example: if busy simulation 42 had created timestamp 1000 last run and still
				// reads 1000, it is replaced by an error status; if it now reads 1500, 1500 is
				// kept for the next comparison. An id seen for the first time is only remembered.
				if (_createdTimestampMap.containsKey(simulationId)) {
					long oldCreatedTimestamp = _createdTimestampMap.get(simulationId);
					if (newCreatedTimestamp != oldCreatedTimestamp) {
						newMap.put(simulationId, newCreatedTimestamp);
					} else {
						String errorMessage = "Status for simulation " + simulationId + " did not change over the last " + 
								_statusMaintenanceIntervalSeconds + " seconds. The design server process may have exited or hung.";
						// The replacement keeps start time and counts but carries the error
						// message; its id is not put in newMap, so its old timestamp is dropped.
						BatchStatus newStatus = new BatchStatus(status.getStartTime(), errorMessage, 
								status.getCompletedCount(), status.getErrorCount(), status.getTotalCount());
						_statusMap.put(simulationId, newStatus);
						_logger.warn(errorMessage);
					}
				} else {
					newMap.put(simulationId, newCreatedTimestamp);
				}
			}
		}
		// Swapping in newMap forgets ids that are no longer busy or no longer present.
		_createdTimestampMap = newMap;
		// Clean-up old objects to keep map fixed size.
		while (_statusMap.size() > _maxSimulations) {
			_logger.trace("Detected more than " + _maxSimulations + " simulation status objects in cache");
			long smallest = Long.MAX_VALUE;
			for (Long simulationId : _statusMap.keySet().toArray(new Long[]{})) {
				if (simulationId < smallest) {
					smallest = simulationId;
				}
			}
			_logger.trace("Found oldest simulation id: " + smallest + " in cache");
			BatchStatus status = _statusMap.get(smallest);
			_logger.trace("Found oldest simulation id: " + smallest + " in cache with status " + status);
			if (status != null) {
				// Incomplete statuses are evicted as well, only with a warning.
				if (status.getJobState() != BatchJobStateType.COMPLETE && status.getJobState() != BatchJobStateType.FATAL_ERROR) {
					_logger.warn("Deleting incomplete simulation status (id: " + smallest + ", value: " + status +
							") since the number of simulation status objects in memory is greater than max.simulations(" + _maxSimulations +
							"). max.simulations must be more than the number of simulations that need to run concurrently.");
				}
				_statusMap.remove(smallest);
				_logger.trace("Deleting oldest simulation status (id: " + smallest + ", value: " + status + ").");
			}
		}
	}
	
	private long getNextSimulationId() {
		// The lock spans every process sharing the control region, so no two of them can read the
		// same last id and issue it twice.
		Lock lock = _controlRegion.getDistributedLock(LAST_ID_KEY);
		lock.lock();
		try {
			Long simulationId = (Long) _controlRegion.get(LAST_ID_KEY);
			long retVal;
			if (simulationId == null) {
				// With no stored value, the first id is _startSimulationId + 1; for example, a
				// start of 1000 yields 1001, then 1002.
				retVal = _startSimulationId + 1;
			} else {
				retVal = simulationId.longValue() + 1L;
			}
			_controlRegion.put(LAST_ID_KEY, new Long(retVal));
			// Seeding the status inside the lock means getStatus finds an initializing entry as
			// soon as the id exists, before batchRun begins.
			_statusMap.put(new Long(retVal), BatchStatus.createInitializing());
			_logger.trace("Next simulation Id: " + retVal);
			return retVal;
		} finally {
			lock.unlock();
		}
	}
	
	public BatchStatus getStatus(long simulationId) {
		return _statusMap.get(new Long(simulationId));
	}

	public long submitSimulation(RDMRepositoryInterface repository, CredentialLookup lookup,
			List<FlowDefinition> flows, List<GlobalValue> globalValues, 
			SimulationDescriptionType simulationDescription) {
		final WorkingSetFactory wsf = new InlineFlowWorkingSetFactory(repository, lookup, flows);
		final BatchService batchService = _batchServiceFactory.getBatchService(wsf, globalValues);
		// The id is drawn before the run starts, so a failed launch still uses up an id and leaves
		// its initializing status in the map.
		final long simulationId = getNextSimulationId();
		boolean success = batchService.batchRun(simulationId, null,
			simulationDescription.getEventName(),
			simulationDescription.getInLibraryName(),
			simulationDescription.getInTableName(),
			simulationDescription.getOutLibraryName(),
			simulationDescription.getOutTableName(),
			simulationDescription.getStatsLibraryName(),
			simulationDescription.getStatsTableName(),
			simulationDescription.isOverwriteOutputTable() ? BatchRecordingType.OVERWRITE : BatchRecordingType.APPEND,
			simulationDescription.isMultiThreaded() ? BatchThreadingType.MULTI_THREADED : BatchThreadingType.SINGLE_THREADED,
			simulationDescription.getTimeZoneOptions(),
			simulationDescription.getTimeZoneColumnOrId());
		// Only launched runs are tracked for status upload; -1 tells the caller that batchRun
		// refused the job.
		if (success) {
			synchronized (_batchServiceMap) {
				_batchServiceMap.put(simulationId, batchService);
			}
			return simulationId;
		}
		return -1L;
	}
}
