package com.ralnoro.rtdm.batch;

import com.ralnoro.analytics.ph.common.jaxb.GlobalValue;
import com.ralnoro.rtdm.implementation.TestExecutorFactory;
import com.ralnoro.rtdm.implementation.WorkingSetFactory;

import java.util.List;

/**
 * Makes the batch service that runs one simulation over a working set's flows.
 */
public class BatchServiceFactory {
	private final TestExecutorFactory m_testExecutorFactory;

	public BatchServiceFactory(TestExecutorFactory testExecutorFactory) {
		m_testExecutorFactory = testExecutorFactory;
	}

	public BatchService getBatchService(WorkingSetFactory wsf, List<GlobalValue> globalValues) {
		return new BatchService(m_testExecutorFactory, wsf, globalValues);
	}
}
