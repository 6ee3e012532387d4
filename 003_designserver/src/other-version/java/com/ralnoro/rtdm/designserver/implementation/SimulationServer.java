package com.ralnoro.rtdm.designserver.implementation;

import com.gemstone.gemfire.cache.Region;
import com.ralnoro.analytics.ph.common.jaxb.BatchJobStateType;
import com.ralnoro.analytics.ph.common.jaxb.BatchRecordingType;
import com.ralnoro.analytics.ph.common.jaxb.BatchThreadingType;
import com.ralnoro.analytics.ph.common.jaxb.FlowDefinition;
import com.ralnoro.analytics.ph.common.jaxb.GlobalValue;
import com.ralnoro.analytics.ph.common.jaxb.SimulationDescriptionType;
import com.ralnoro.analytics.ph.common.objectstore.api.RDMRepositoryInterface;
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

/*
 * The SimulationServer submits simulation BatchRuns and has methods to retrieve the status of executing simulations.
 * The max simulations setting determines the maximum number of simulation status to store in memory.
 *
 */

public class SimulationServer {

    /**
     * Serves both as the key of the last issued id in the control region and as the name of the
     * distributed lock that guards it.
     */
    private static final String LAST_ID_KEY = "LAST_ID_KEY";
    private static final Logger _logger = Logger.getLogger(SimulationServer.class);

    private final BatchServiceFactory _batchServiceFactory;
    private final Region<Object, Object> _controlRegion;
    private final Region<Object, Object> _statusRegion;
    /**
     * Cache-backed view of the status region, keyed by simulation id; getStatus reads from here,
     * so a status outlives the BatchService that produced it.
     */
    private final Map<Long, BatchStatus> _statusMap;

    private final long _startSimulationId;
    private final long _maxSimulations;

    /**
     * Holds each accepted BatchService until updateStatus sees it is no longer busy; iteration
     * follows submission order.
     */
    private final LinkedHashMap<Long, BatchService> _batchServiceMap = new LinkedHashMap<Long, BatchService>();

    // The interval at which simulation status should be uploaded into the cache
    private final long _statusUploadIntervalSeconds;

    // The interval at which the stored simulation status is checked (to see if it is hanging) and purged if there are too many
    private final long _statusMaintenanceIntervalSeconds;

    /**
     * Each task has its own single-thread executor, so runs of one task never overlap, and
     * _createdTimestampMap, used only by cleanupStatus, is touched by one thread only.
     */
    private final ScheduledExecutorService _statusUpdater = Executors.newSingleThreadScheduledExecutor();
    private final ScheduledExecutorService _statusMaintainer = Executors.newSingleThreadScheduledExecutor();

    // Keep track of the created time stamps of busy simulations to detect hanging ones
    private Map<Long, Long> _createdTimestampMap = null;

    /**
     * Both intervals must be positive, since scheduleAtFixedRate rejects a zero or negative
     * period; each task first runs one interval after construction.
     */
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

        _statusMap = new SerializingValueMap<Long, BatchStatus>(_statusRegion);

        // Set up a task to periodically upload status of any active or completed requests
        Runnable statusUploader = new Runnable() {
            @Override
            public void run() {
                // A scheduled task that throws is never run again, so catching here keeps later
                // uploads going.
                try {
                    updateStatus();
                } catch (Exception e) {
                    _logger.warn("Could not upload simulation status", e);
                }
            }
        };

        // Set up a task to periodically delete old simulation status in the cache
        Runnable statusMaintainer = new Runnable() {
            @Override
            public void run() {
                // As above, an uncaught exception would end all later cleanup runs.
                try {
                    cleanupStatus();
                } catch (Exception e) {
                    _logger.warn("Could not clear cached simulation status", e);
                }
            }
        };

        _statusUpdater.scheduleAtFixedRate(statusUploader, _statusUploadIntervalSeconds, _statusUploadIntervalSeconds,
                TimeUnit.SECONDS);
        _logger.debug("Simulation status upload scheduled every " + _statusUploadIntervalSeconds + TimeUnit.SECONDS.toString());

        _statusMaintainer.scheduleAtFixedRate(statusMaintainer, _statusMaintenanceIntervalSeconds,
                _statusMaintenanceIntervalSeconds, TimeUnit.SECONDS);
        _logger.debug("Simulation status maintenance scheduled every " + _statusMaintenanceIntervalSeconds
                + TimeUnit.SECONDS.toString());
    }

    /**
     * Updates the status of all waiting and running batch jobs and frees up BatchServices that have completed their jobs.
     * 
     */
    private void updateStatus() {
        // Removal waits until the scan is done so the map is not changed while its ids are walked.
        List<Long> remove = new ArrayList<Long>();

        // Walks a snapshot of the ids; an id with no service when read is skipped.
        Long[] ids;
        synchronized (_batchServiceMap) {
            ids = _batchServiceMap.keySet().toArray(new Long[0]);
        }
        for (Long simulationId : ids) {
            BatchService batchService;
            synchronized (_batchServiceMap) {
                batchService = _batchServiceMap.get(simulationId);
            }

            if (batchService != null) {
                BatchStatus status = batchService.getBatchStatus(simulationId);

                _logger.trace("Uploaded simulation status " + status.getJobState() + " for simulation id " + simulationId);

                // The status is cached before the service can be dropped, so the last status
                // fetched for a finished job stays readable through getStatus.
                _statusMap.put(simulationId, status);

                if (!batchService.isBusy()) {
                    // mark for removal from _batchServiceMap
                    _logger.trace("Marking for removal non-busy batch service with status " + status.getJobState()
                            + " for simulation id " + simulationId);
                    remove.add(simulationId);
                }
            }
        }

        for (Long simulationId : remove) {
            synchronized (_batchServiceMap) {
                _batchServiceMap.remove(simulationId);
            }
            _logger.trace("Removed non-busy batch service for simulation id " + simulationId);
        }
    }

    /**
     * Cleans the cached simulation status in two ways. First ensure that the design server hasn't crashed during a simulation. The
     * timestamp of the simulation status is checked against a cached map of the previous timestamps. The simulation is assumed to have
     * crashed if the timestamp in the simulation status hasn't changed. The second way the simulation status is cleaned is to ensure
     * that there are no more simulation states being stored than the max.simulations configuration parameter. Simulations ids are used
     * to determine age. We implicitly assume no duplicate simulation ids. The oldest simulation status is removed whatever its state;
     * if it is not complete or in a fatal error state a warning message is given.
     * 
     */
    private void cleanupStatus() {
        // Created on the first maintenance run.
        if (_createdTimestampMap == null) {
            _createdTimestampMap = new HashMap<Long, Long>();
        }

        // Rebuilt on every run, so only ids still busy carry over; finished or purged ids drop out
        // without explicit removal.
        Map<Long, Long> newMap = new HashMap<Long, Long>();

        for (Long simulationId : _statusMap.keySet().toArray(new Long[0])) {

            // Try to detect hanging simulations
            BatchStatus status = _statusMap.get(simulationId);

            if (status != null && status.isBusy()) {
                long newCreatedTimestamp = status.getCreatedTimestamp();
                // An id first seen busy is only recorded. It is judged hung when the next run
                // finds the same created timestamp, e.g. with a 60 second interval, a busy status
                // whose timestamp is unchanged between two runs 60 seconds apart is replaced.
                if (_createdTimestampMap.containsKey(simulationId)) {
                    long oldCreatedTimestamp = _createdTimestampMap.get(simulationId);

                    if (newCreatedTimestamp != oldCreatedTimestamp) {
                        newMap.put(simulationId, newCreatedTimestamp);
                    } else {
                        // Timestamps are equal indicating that the simulation is no longer running
                        // Generate a fake error state and replace current status with it
                        String errorMessage = "Status for simulation " + simulationId + " did not change over the last "
                                + _statusMaintenanceIntervalSeconds
                                + " seconds. The design server process may have exited or hung.";
                        // Keeps the start time and counts of the stalled run but carries the error
                        // message; it is not added to newMap.
                        BatchStatus newStatus = new BatchStatus(status.getStartTime(), errorMessage, status.getCompletedCount(),
                                status.getErrorCount(), status.getTotalCount());
                        _statusMap.put(simulationId, newStatus);
                        _logger.warn(errorMessage);
                    }
                } else {
                    newMap.put(simulationId, newCreatedTimestamp);
                }
            }
        }
        _createdTimestampMap = newMap;

        // Delete extra simulation ids if there are more than _maxSimulations ids stored in memory
        while (_statusMap.size() > _maxSimulations) {
            _logger.trace("Detected more than " + _maxSimulations + " simulation status objects in cache");
            // Larger than any id, so the first key seen replaces it.
            long smallest = Long.MAX_VALUE;

            for (Long simulationId : _statusMap.keySet().toArray(new Long[0])) {
                if (simulationId < smallest) {
                    smallest = simulationId;
                }
            }

            _logger.trace("Found oldest simulation id: " + smallest + " in cache");

            BatchStatus status = _statusMap.get(smallest);

            _logger.trace("Found oldest simulation id: " + smallest + " in cache with status " + status);

            if (status != null) {
                // Warn when the oldest status being removed is neither crashed(error state) nor complete
                if (status.getJobState() != BatchJobStateType.COMPLETE && status.getJobState() != BatchJobStateType.FATAL_ERROR) {
                    _logger.warn("Deleting incomplete simulation status (id: " + smallest + ", value: " + status
                            + ") since the number of simulation status objects in memory is greater than max.simulations("
                            + _maxSimulations
                            + "). max.simulations must be more than the number of simulations that need to run concurrently.");
                }
                _statusMap.remove(smallest);
                _logger.trace("Deleting oldest simulation status (id: " + smallest + ", value: " + status + ").");

            }
        }
    }

    private long getNextSimulationId() {
        // The distributed lock makes the read-increment-write of the last id atomic across every
        // process sharing the control region, so no two submissions get the same id.
        Lock lock = _controlRegion.getDistributedLock(LAST_ID_KEY);

        lock.lock();

        try {
            Long simulationId = (Long) _controlRegion.get(LAST_ID_KEY);
            long retVal;

            // With no id stored yet, numbering starts just past the configured start, e.g. a start
            // of 1000 yields 1001, then 1002.
            if (simulationId == null) {
                retVal = _startSimulationId + 1;
            } else {
                retVal = simulationId.longValue() + 1;
            }

            _controlRegion.put(LAST_ID_KEY, new Long(retVal));
            // Written under the lock so a status exists as soon as the id is issued; from here it
            // counts toward max.simulations.
            _statusMap.put(new Long(retVal), BatchStatus.createInitializing());

            _logger.trace("Next simulation Id: " + retVal);
            return retVal;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Returns null for an id never issued or already purged.
     */
    public BatchStatus getStatus(long simulationId) {
        return _statusMap.get(new Long(simulationId));
    }

    /**
     * Submits a simulation.
     * 
     * @param repository The repository that contains the flow definition
     * @param flows The run-time flow definitions
     * @param globalValues The values for the global variables in the flow definition
     * @param simulationDescription The description of the simulation run
     * @return a simulation id that can be used for querying the status of this simulation batch request
     */
    public long submitSimulation(RDMRepositoryInterface repository, List<FlowDefinition> flows, List<GlobalValue> globalValues,
            SimulationDescriptionType simulationDescription) {
        WorkingSetFactory wsf = new InlineFlowWorkingSetFactory(repository, flows);
        BatchService batchService = _batchServiceFactory.getBatchService(wsf, globalValues);
        // The id is taken only after a BatchService is obtained, so a failure there issues no id.
        long simulationId = getNextSimulationId();
        boolean success = batchService.batchRun(simulationId, null, simulationDescription.getEventName(),
                simulationDescription.getInLibraryName(), simulationDescription.getInTableName(),
                simulationDescription.getOutLibraryName(), simulationDescription.getOutTableName(),
                simulationDescription.getStatsLibraryName(), simulationDescription.getStatsTableName(),
                (simulationDescription.isOverwriteOutputTable()) ? BatchRecordingType.OVERWRITE : BatchRecordingType.APPEND,
                (simulationDescription.isMultiThreaded()) ? BatchThreadingType.MULTI_THREADED : BatchThreadingType.SINGLE_THREADED,
                simulationDescription.getTimeZoneOptions(), simulationDescription.getTimeZoneColumnOrId());

        // Only accepted runs are tracked for upload. On failure -1 is returned, and the
        // initializing status written for the id stays until it is purged as one of the oldest.
        if (success) {
            synchronized (_batchServiceMap) {
                _batchServiceMap.put(simulationId, batchService);
            }

            return simulationId;
        } else {
            return -1;
        }
    }

}
