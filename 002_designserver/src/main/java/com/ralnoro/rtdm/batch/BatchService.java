/*
 * Carries one simulation run from start to finish on a single background thread. batchRun starts
 * that thread at most once per instance; the thread's runAll finds the event, records which
 * activity method each activity-call node calls, opens input and output connections through JDBC
 * library resources, creates the output table, and turns each input row into an executor call
 * whose reply becomes an output row. The state and progress fields are volatile, while the count
 * maps change only under this object's lock, which getBatchStatus also holds while copying
 * everything into a BatchStatus snapshot. Statistics are written last, after all rows.
 */
package com.ralnoro.rtdm.batch;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.jaxb.ActivityMethodCallNodeType;
import com.ralnoro.analytics.ph.common.jaxb.BatchJobStateType;
import com.ralnoro.analytics.ph.common.jaxb.BatchRecordingType;
import com.ralnoro.analytics.ph.common.jaxb.BatchThreadingType;
import com.ralnoro.analytics.ph.common.jaxb.BatchTimeZoneOverride;
import com.ralnoro.analytics.ph.common.jaxb.DataType;
import com.ralnoro.analytics.ph.common.jaxb.EventDefinition;
import com.ralnoro.analytics.ph.common.jaxb.FlowDefinition;
import com.ralnoro.analytics.ph.common.jaxb.GlobalValue;
import com.ralnoro.analytics.ph.common.jaxb.JDBCConnectionDetailsType;
import com.ralnoro.analytics.ph.common.jaxb.JDBCConnectionResource;
import com.ralnoro.analytics.ph.common.jaxb.JDBCLibraryResource;
import com.ralnoro.analytics.ph.common.jaxb.ObjectFactory;
import com.ralnoro.analytics.ph.common.jaxb.ParameterDefinitionType;
import com.ralnoro.analytics.ph.common.jaxb.SystemResourceDefinitionType;
import com.ralnoro.analytics.ph.common.jaxb.TestInput;
import com.ralnoro.analytics.ph.common.jaxb.TestOutput;
import com.ralnoro.analytics.ph.common.jaxb.TraceItem;
import com.ralnoro.analytics.ph.common.util.RDMCipher;
import com.ralnoro.analytics.ph.common.util.WorkingSet;
import com.ralnoro.rtdm.implementation.RTDMToSQLTypeMapping;
import com.ralnoro.rtdm.implementation.TestExecutor;
import com.ralnoro.rtdm.implementation.TestExecutorFactory;
import com.ralnoro.rtdm.implementation.WorkingSetFactory;
import com.ralnoro.tap.controller.monitor.SystemStatistics;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Pattern;

import javax.xml.datatype.DatatypeFactory;

import org.apache.log4j.Logger;

/**
 * Runs one simulation: every row of an input table becomes an event, run through the flows of the
 * working set by a test executor; the reply of each goes to a row of the output table, and the
 * counts of events and nodes to the statistics table. Tables are reached through the JDBC library
 * resources of the working set. Rows run one after the other, whatever threading is asked for.
 */
public class BatchService {
	private static final Logger s_logger = Logger.getLogger(BatchService.class);
	/** Table names go into SQL text, so only plain (optionally schema-qualified) names pass. */
	private static final Pattern TABLE_NAME = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*(\\.[A-Za-z_][A-Za-z0-9_]*)?");

	private final TestExecutorFactory m_testExecutorFactory;
	private final WorkingSetFactory m_wsf;
	/**
	 * Never null: a null list from the caller becomes an empty list, so each event can add all of
	 * it without a check.
	 */
	private final List<GlobalValue> m_globalValues;

	/**
	 * Starts INITIALIZING, becomes IN_PROGRESS in batchRun and COMPLETE or FATAL_ERROR on the
	 * worker thread; volatile so isBusy reads it without the lock.
	 */
	private volatile BatchJobStateType m_state = BatchJobStateType.INITIALIZING;
	private volatile String m_error;
	private volatile long m_startTime;
	/**
	 * Set once from COUNT(*) before any row runs; m_completed counts faulted and written rows
	 * alike, so 10 rows with 2 faults end as completed 10, errors 2 and 8 output rows.
	 */
	private volatile long m_total;
	private volatile long m_completed;
	private volatile long m_errors;
	/**
	 * These maps, and the activity map below, change only inside synchronized(this), the lock
	 * getBatchStatus holds while copying them.
	 */
	private final Map<String, Long> m_eventCounts = new HashMap<String, Long>();
	private final Map<String, Long> m_nodeCounts = new HashMap<String, Long>();
	private final Map<String, SystemStatistics.ActivityDetails> m_activityNameMap = new HashMap<String, SystemStatistics.ActivityDetails>();
	/**
	 * Non-null once a run has started, which is what limits each service to one run.
	 */
	private Thread m_thread;

	public BatchService(TestExecutorFactory testExecutorFactory, WorkingSetFactory wsf, List<GlobalValue> globalValues) {
		m_testExecutorFactory = testExecutorFactory;
		m_wsf = wsf;
		m_globalValues = globalValues == null ? new ArrayList<GlobalValue>() : globalValues;
	}

	/**
	 * Starts the run in the background; false when this service already ran one.
	 *
	 * @param identity the identity the events carry in their header, or null
	 */
	public synchronized boolean batchRun(final long id, final String identity, final String eventName, final String inLibrary,
			final String inTable, final String outLibrary, final String outTable, final String statsLibrary, final String statsTable,
			final BatchRecordingType recording, BatchThreadingType threading, final BatchTimeZoneOverride timeZoneOverride,
			final String timeZoneColumnOrId) {
		// A second call returns false even after the first run has ended, because m_thread is
		// never reset.
		if (m_thread != null)
			return false;
		// Start time and state are set before the thread starts, so a status read right after this
		// call already shows IN_PROGRESS.
		m_startTime = System.currentTimeMillis();
		m_state = BatchJobStateType.IN_PROGRESS;
		m_thread = new Thread("simulation-" + id) {
			public void run() {
				try {
					runAll(identity, eventName, inLibrary, inTable, outLibrary, outTable, statsLibrary, statsTable, recording,
							timeZoneOverride, timeZoneColumnOrId);
					m_state = BatchJobStateType.COMPLETE;
				} catch (Throwable t) {
					s_logger.error("Simulation " + id + " failed", t);
					m_error = String.valueOf(t.getMessage());
					m_state = BatchJobStateType.FATAL_ERROR;
				}
			}
		};
		// A daemon thread does not keep the JVM alive if the run is still going at shutdown.
		m_thread.setDaemon(true);
		m_thread.start();
		return true;
	}

	public synchronized BatchStatus getBatchStatus(long id) {
		return new BatchStatus(m_state, m_startTime, m_error, m_completed, m_errors, m_total, m_eventCounts, m_nodeCounts,
				m_activityNameMap);
	}

	public boolean isBusy() {
		return m_state == BatchJobStateType.INITIALIZING || m_state == BatchJobStateType.IN_PROGRESS;
	}

	private void runAll(String identity, String eventName, String inLibrary, String inTable, String outLibrary, String outTable,
			String statsLibrary, String statsTable, BatchRecordingType recording, BatchTimeZoneOverride timeZoneOverride,
			String timeZoneColumnOrId) throws Exception {
		WorkingSet ws = m_wsf.getWorkingSet();
		EventDefinition event = null;
		// If several events share the name the last one returned wins; none at all stops the run
		// before any connection is opened.
		for (EventDefinition e : ws.findEventByName(eventName))
			event = e;
		if (event == null)
			throw new RTDMException("Event " + eventName + " is not in the simulation's flows.");
		// Maps each activity-call node name to its activity and method; a node name that appears
		// in two flows keeps the later flow's entry.
		for (FlowDefinition flow : ws.getFlows())
			for (ActivityMethodCallNodeType node : flow.getActivityMethodCallNodes())
				synchronized (this) {
					m_activityNameMap.put(node.getName(), new SystemStatistics.ActivityDetails(node.getActivityName(), node.getActivityMethodName()));
				}
		// A missing request or reply message gives an empty variable list; with no reply variables
		// the output table is created with no columns.
		List<ParameterDefinitionType> inputs = event.getRequestMessage() == null
				? new ArrayList<ParameterDefinitionType>()
				: event.getRequestMessage().getVariables();
		List<ParameterDefinitionType> outputs = event.getReplyMessage() == null
				? new ArrayList<ParameterDefinitionType>()
				: event.getReplyMessage().getVariables();
		ObjectFactory of = new ObjectFactory();
		DatatypeFactory dtf = DatatypeFactory.newInstance();
		// Both connections close even when a row fails; the statistics connection is opened only
		// after they have closed.
		try (Connection in = connect(ws, inLibrary); Connection out = connect(ws, outLibrary)) {
			// Counting first lets the status report a total before any row runs.
			try (Statement st = in.createStatement(); ResultSet rs = st.executeQuery("SELECT COUNT(*) FROM " + table(inTable))) {
				rs.next();
				m_total = rs.getLong(1);
			}
			// Creates, or drops and recreates, the output table before any insert is prepared
			// against it.
			prepareTable(out, outTable, outputs, recording);
			String insert = insertText(outTable, outputs);
			// The executor is released in the finally below even when a row throws.
			TestExecutor executor = m_testExecutorFactory.getExecutor(m_wsf);
			try (Statement st = in.createStatement();
					ResultSet rs = st.executeQuery("SELECT * FROM " + table(inTable));
					PreparedStatement ins = out.prepareStatement(insert)) {
				while (rs.next()) {
					TestInput input = of.createTestInput();
					input.setName(eventName);
					input.setHeader(of.createHeaderType());
					input.getHeader().setIdentity(identity);
					input.getHeader().setClientTimeZoneID(timeZone(rs, timeZoneOverride, timeZoneColumnOrId));
					input.setBody(of.createBody());
					// Input variables with no same-named column in the row are left out of the
					// body rather than sent as null.
					for (ParameterDefinitionType v : inputs)
						if (hasColumn(rs, v.getName()))
							input.getBody().getData().add(value(of, dtf, v, rs));
					input.getGlobalValue().addAll(m_globalValues);
					TestOutput output = executor.execute(input);
					// Counts and the row write happen under the lock, so a status snapshot never
					// shows a completed count without its node counts.
					synchronized (this) {
						m_eventCounts.merge(eventName, 1L, Long::sum);
						countNodes(output.getTraceItem());
						if (output.isSetFault())
							m_errors++;
						else
							writeRow(ins, outputs, output);
						m_completed++;
					}
				}
			} finally {
				executor.release();
			}
		}
		// Statistics are written only when a statistics table name is given, and only after every
		// row has run.
		if (statsTable != null && statsTable.length() > 0)
			try (Connection stats = connect(ws, statsLibrary)) {
				writeStatistics(stats, statsTable, recording);
			}
	}

	/**
	 * Walks the trace tree depth first and counts each trace item once, so a node traced three
	 * times in one event adds 3; callers hold the lock.
	 */
	private void countNodes(TraceItem item) {
		if (item == null)
			return;
		m_nodeCounts.merge(item.getNodeName(), 1L, Long::sum);
		for (TraceItem child : item.getTraceItem())
			countNodes(child);
	}

	/** The connection of the JDBC library resource whose library (or resource) name is the one given. */
	private static Connection connect(WorkingSet ws, String library) throws Exception {
		// When several library resources match, the last one wins; the same holds for the
		// connection details below.
		JDBCLibraryResource lib = null;
		for (SystemResourceDefinitionType r : ws.getSystemResources())
			if (r instanceof JDBCLibraryResource
					&& (library.equalsIgnoreCase(((JDBCLibraryResource) r).getLibraryName()) || library.equalsIgnoreCase(r.getName())))
				lib = (JDBCLibraryResource) r;
		if (lib == null)
			throw new RTDMException("No library resource names library " + library + ".");
		JDBCConnectionDetailsType details = null;
		for (SystemResourceDefinitionType r : ws.findSystemResourceByName(lib.getJDBCConnectionResourceName()))
			if (r instanceof JDBCConnectionResource)
				details = ((JDBCConnectionResource) r).getDetails();
		if (details == null)
			throw new RTDMException("Library " + library + " names no JDBC connection with connection details.");
		// Loads the driver class by name so DriverManager can find the driver.
		Class.forName(details.getDriverClassName());
		// The stored password is decrypted before use; a null password stays null.
		String password = details.getPassword() == null ? null : RDMCipher.decrypt(details.getPassword());
		return DriverManager.getConnection(details.getServerURL(), details.getUser(), password);
	}

	/**
	 * Also checks column names in prepareTable. "OUT_1" and "SCH.OUT_1" pass; "a.b.c", names with
	 * spaces and null throw.
	 */
	private static String table(String name) {
		if (name == null || !TABLE_NAME.matcher(name).matches())
			throw new RTDMException("\"" + name + "\" is not a table name.");
		return name;
	}

	/**
	 * Compares column labels ignoring case; the scan repeats for each input variable of each row.
	 */
	private static boolean hasColumn(ResultSet rs, String name) throws SQLException {
		for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++)
			if (rs.getMetaData().getColumnLabel(i).equalsIgnoreCase(name))
				return true;
		return false;
	}

	/**
	 * ID uses the given text as the zone id, COLUMN reads that column of the current row, and any
	 * other value, null included, uses the JVM's default zone.
	 */
	private static String timeZone(ResultSet rs, BatchTimeZoneOverride override, String columnOrId) throws SQLException {
		if (override == BatchTimeZoneOverride.ID)
			return columnOrId;
		if (override == BatchTimeZoneOverride.COLUMN)
			return rs.getString(columnOrId);
		return TimeZone.getDefault().getID();
	}

	/**
	 * getObject is checked first because getBoolean, getLong and getDouble return false or 0 for
	 * SQL NULL; a NULL column thus becomes a null value, and a NULL timestamp leaves the date-time
	 * value unset.
	 */
	private static DataType value(ObjectFactory of, DatatypeFactory dtf, ParameterDefinitionType v, ResultSet rs) throws SQLException {
		if (v.isArray())
			throw new RTDMException("Input variable " + v.getName() + " is an array, which a table row cannot hold.");
		DataType d = of.createDataType();
		d.setName(v.getName());
		Object o = rs.getObject(v.getName());
		switch (v.getType()) {
			case BOOLEAN :
				d.setBoolean(of.createBoolean());
				d.getBoolean().setVal(o == null ? null : rs.getBoolean(v.getName()));
				break;
			case INT :
				d.setInt(of.createInt());
				d.getInt().setVal(o == null ? null : rs.getLong(v.getName()));
				break;
			case FLOAT :
				d.setFloat(of.createFloat());
				d.getFloat().setVal(o == null ? null : rs.getDouble(v.getName()));
				break;
			case STRING :
				d.setString(of.createString());
				d.getString().setVal(rs.getString(v.getName()));
				break;
			case DATETIME :
				d.setDateTime(of.createDateTime());
				Timestamp t = rs.getTimestamp(v.getName());
				if (t != null) {
					// The calendar takes the JVM default zone, not the row's client time zone.
					GregorianCalendar c = new GregorianCalendar();
					c.setTime(t);
					d.getDateTime().setVal(dtf.newXMLGregorianCalendar(c));
				}
				break;
			default :
				throw new RTDMException("Input variable " + v.getName() + " is a table, which a table row cannot hold.");
		}
		return d;
	}

	/**
	 * Columns follow the reply variables' order, which is the order the insert placeholders and
	 * writeRow rely on.
	 */
	private static void prepareTable(Connection conn, String name, List<ParameterDefinitionType> columns, BatchRecordingType recording)
			throws SQLException {
		StringBuilder sb = new StringBuilder("CREATE TABLE ").append(table(name)).append(" (");
		String sep = "";
		for (ParameterDefinitionType v : columns) {
			sb.append(sep).append(table(v.getName())).append(' ').append(sqlType(v));
			sep = ", ";
		}
		create(conn, name, sb.append(")").toString(), recording);
	}

	/**
	 * The table exists when a catalog table matches the part after the last dot ignoring case, and
	 * the schema (qualifier, else the connection's schema) matches or either side is null.
	 * OVERWRITE drops and recreates an existing table; any other recording mode keeps it, so rows
	 * are appended.
	 */
	private static void create(Connection conn, String name, String ddl, BatchRecordingType recording) throws SQLException {
		boolean exists;
		String schema = name.indexOf('.') >= 0 ? name.substring(0, name.indexOf('.')) : conn.getSchema();
		try (ResultSet rs = conn.getMetaData().getTables(null, null, null, new String[]{ "TABLE" })) {
			exists = false;
			while (rs.next())
				exists |= rs.getString("TABLE_NAME").equalsIgnoreCase(name.substring(name.lastIndexOf('.') + 1))
						&& (schema == null || rs.getString("TABLE_SCHEM") == null || schema.equalsIgnoreCase(rs.getString("TABLE_SCHEM")));
		}
		try (Statement st = conn.createStatement()) {
			if (exists && recording == BatchRecordingType.OVERWRITE)
				st.execute("DROP TABLE " + table(name));
			if (!exists || recording == BatchRecordingType.OVERWRITE)
				st.execute(ddl);
		}
	}

	/**
	 * STRING and any type not listed map to VARCHAR(4000).
	 */
	private static String sqlType(ParameterDefinitionType v) {
		switch (v.getType()) {
			case BOOLEAN :
				return "BOOLEAN";
			case INT :
				return "BIGINT";
			case FLOAT :
				return "DOUBLE PRECISION";
			case DATETIME :
				return "TIMESTAMP";
			default :
				return "VARCHAR(4000)";
		}
	}

	/**
	 * One positional placeholder per column and no column list; for 3 outputs this gives INSERT
	 * INTO T VALUES (?, ?, ?).
	 */
	private static String insertText(String name, List<ParameterDefinitionType> columns) {
		StringBuilder sb = new StringBuilder("INSERT INTO ").append(table(name)).append(" VALUES (");
		for (int i = 0; i < columns.size(); i++)
			sb.append(i == 0 ? "?" : ", ?");
		return sb.append(")").toString();
	}

	/**
	 * Each column takes the last reply item with the same name ignoring case; a missing or unset
	 * value becomes a typed SQL null, and array or table values become a fixed text. Parameters
	 * are 1-based, hence i + 1.
	 */
	private static void writeRow(PreparedStatement ins, List<ParameterDefinitionType> columns, TestOutput output) throws SQLException {
		for (int i = 0; i < columns.size(); i++) {
			DataType d = null;
			if (output.getBody() != null)
				for (DataType x : output.getBody().getData())
					if (x.getName().equalsIgnoreCase(columns.get(i).getName()))
						d = x;
			Object o = null;
			if (d != null) {
				if (d.isSetBoolean())
					o = d.getBoolean().isVal();
				else if (d.isSetInt())
					o = d.getInt().getVal();
				else if (d.isSetFloat())
					o = d.getFloat().getVal();
				else if (d.isSetString())
					o = d.getString().getVal();
				else if (d.isSetDateTime() && d.getDateTime().getVal() != null)
					o = new Timestamp(d.getDateTime().getVal().toGregorianCalendar().getTimeInMillis());
				else if (d.isSetTable() || d.isSetBooleanArray() || d.isSetIntArray() || d.isSetFloatArray() || d.isSetStringArray()
						|| d.isSetDateTimeArray() || d.isSetTableArray())
					o = "(not a single value)";
			}
			if (o == null)
				RTDMToSQLTypeMapping.setData(ins, columns.get(i).getType(), null, i + 1);
			else
				ins.setObject(i + 1, o);
		}
		ins.executeUpdate();
	}

	/**
	 * Writes one row per event name and one per node name into a three-column table, reading the
	 * counts under the same lock as getBatchStatus.
	 */
	private void writeStatistics(Connection conn, String name, BatchRecordingType recording) throws SQLException {
		create(conn, name, "CREATE TABLE " + table(name) + " (KIND VARCHAR(16), NAME VARCHAR(4000), RUNS BIGINT)", recording);
		try (PreparedStatement ins = conn.prepareStatement("INSERT INTO " + table(name) + " VALUES (?, ?, ?)")) {
			synchronized (this) {
				for (Map.Entry<String, Long> e : m_eventCounts.entrySet())
					stat(ins, "EVENT", e.getKey(), e.getValue());
				for (Map.Entry<String, Long> e : m_nodeCounts.entrySet())
					stat(ins, "NODE", e.getKey(), e.getValue());
			}
		}
	}

	/**
	 * Each call runs its own insert at once rather than batching.
	 */
	private static void stat(PreparedStatement ins, String kind, String name, long runs) throws SQLException {
		ins.setString(1, kind);
		ins.setString(2, name);
		ins.setLong(3, runs);
		ins.executeUpdate();
	}
}
