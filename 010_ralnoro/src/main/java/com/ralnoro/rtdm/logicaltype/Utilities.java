package com.ralnoro.rtdm.logicaltype;

import com.ralnoro.metadata.logical.visuals.UtilGui;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.apache.log4j.Logger;

/**
 * Static helpers that run MQ command-line tools, either through cmd.exe or directly, and parse
 * their text output. MQROOTDIR and MQSERVER are read once, when the class loads.
 */
public class Utilities {

    /**
     * Simple utility method for executing shell commands from java.
     */
    public static Process executeCmd(String cmd, boolean wait, boolean printOutput) {

        Process proc = null;
        try {
            // The whole command is wrapped in quotes and handed to cmd.exe /c, so shell syntax
            // such as "<" redirection inside it is interpreted by the shell.
            proc = Runtime.getRuntime().exec("cmd.exe /c \"" + cmd + "\"");
        } catch (IOException e) {
            m_logger.error(e, e);
        }

        if (wait) {
            try {
                int result = proc.waitFor();
                // A non-zero exit code always shows the streams, even when printOutput is false.
                if (result != 0 || printOutput) {
                    printProcessStreams(proc, cmd, printOutput);
                }
            } catch (InterruptedException e) {
                m_logger.error(e, e);
            }
        }
        return proc;
    }

    /**
     * Runs a program directly with the given arguments, without going through a shell.
     */
    private static Process executeCmd(String[] args, boolean wait, boolean printOutput) {

        Process proc = null;
        try {
            // No shell is involved, so each array element reaches the program as one argument, and
            // a name with spaces needs no quoting.
            proc = new ProcessBuilder(args).start();
        } catch (IOException e) {
            m_logger.error(e, e);
        }

        if (wait) {
            try {
                int result = proc.waitFor();
                if (result != 0 || printOutput) {
                    StringBuffer cmd = new StringBuffer();
                    // The arguments are joined with single spaces only to label the message, e.g.
                    // {"crtmqm", "QM1"} becomes "crtmqm QM1".
                    for (int i = 0; i < args.length; i++) {
                        if (i > 0) {
                            cmd.append(' ');
                        }
                        cmd.append(args[i]);
                    }
                    printProcessStreams(proc, cmd.toString(), printOutput);
                }
            } catch (InterruptedException e) {
                m_logger.error(e, e);
            }
        }
        return proc;
    }

    /**
     * Helper to print process output streams
     * 
     * @param proc the process to print
     * @param cmd the command used to start the process
     * @param toSystemOut whether or not to print output to system.out
     */
    public static void printProcessStreams(Process proc, String cmd, boolean toSystemOut) {
        // Standard output is read to its end first. The error stream is read only after a non-zero
        // exit and is appended to the same buffer, so the dialog shows both.
        BufferedReader buf = new BufferedReader(new InputStreamReader(proc.getInputStream()));

        String line = null;
        StringBuffer output = new StringBuffer();
        try {
            while (null != (line = buf.readLine())) {
                output.append(line + '\n');
            }
            if (toSystemOut) {
                System.out.print(output);
            }
            // exitValue throws if the process is still running, so this needs a process that has
            // already ended.
            if (proc.exitValue() != 0) {
                // print error stream as well
                buf = new BufferedReader(new InputStreamReader(proc.getErrorStream()));
                while (null != (line = buf.readLine())) {
                    output.append(line + '\n');
                }

                UtilGui.displayError(RBUtil.formatMessage("Utilities.executeCmdException.fmt.txt", new Object[] { cmd,
                        output }));
            }
        } catch (IOException e) {
            m_logger.error(e, e);
        }
    }

    /**
     * Method for creating a new MQ queue manager.
     * 
     * @return the name of the queue manager that was created (not null) or null if none was created.
     */
    public static String createQueueManager() {
        // strmqm runs only if crtmqm exits 0. Null is returned on cancel, on an empty name, or
        // when either command fails.
        Process proc;

        JTextField createQueueMananger = new JTextField(30);

        int result = JOptionPane.showOptionDialog(null, createQueueMananger, RB
                .getStringResource("Utilities.titleCreateQueueManager.txt"), JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.QUESTION_MESSAGE, null, null, null);

        if (result == JOptionPane.OK_OPTION) {
            // user wants to continue
            if (createQueueMananger.getText() == null || createQueueMananger.getText().trim().length() == 0) {
                UtilGui.displayError(RB.getStringResource("Utilities.emptyQueueManager.error.txt"));
                return null;
            }

            String queueManagerName = createQueueMananger.getText().trim();
            proc = executeCmd(new String[] { Utilities.MQROOTDIR + "/bin/crtmqm", queueManagerName }, true, true);
            if (proc.exitValue() == 0) {

                proc = executeCmd(new String[] { Utilities.MQROOTDIR + "/bin/strmqm", queueManagerName }, true,
                        true);
                if (proc.exitValue() == 0) {
                    return queueManagerName;
                }
            }
        }

        return null;
    }

    /**
     * Helper method for creating a new MQ local queue.
     * 
     * @param qMngrs the Vector of queue managers that the user can choose from. Cannot be null.
     * @return an array of Strings containing first the queue manager's name and then the queue's name.
     */
    public static String[] createQueue(Vector qMngrs) {
        StringBuffer cmd;
        Process proc;

        String[] newQueueName = null;

        Box boxCreateQueue = new Box(BoxLayout.Y_AXIS);
        Box boxQueueManagers = new Box(BoxLayout.Y_AXIS);
        JComboBox queueManagers = new JComboBox(new DefaultComboBoxModel(qMngrs));
        JTextField createQueue = new JTextField(30);

        boxQueueManagers.add(queueManagers);
        boxQueueManagers.setBorder(new TitledBorder(RB.getStringResource("Utilities.queueManager.txt")));
        boxCreateQueue.add(boxQueueManagers);
        boxCreateQueue.add(createQueue);

        int result = JOptionPane.showOptionDialog(null, boxCreateQueue, RB
                .getStringResource("Utilities.titleCreateQueue.txt"), JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.QUESTION_MESSAGE, null, null, null);

        if (result == JOptionPane.OK_OPTION) {
            // user wants to continue
            if (createQueue.getText() == null || createQueue.getText().trim().length() == 0) {
                UtilGui.displayError(RB.getStringResource("Utilities.emptyQueue.error.txt"));
                return null;
            }

            // take user input and write it to a temp file
            File mqscCommands = null;
            try {
                // runmqsc reads MQSC commands from standard input, so the script is written to a
                // temp file and fed in by shell redirection.
                mqscCommands = File.createTempFile("msmc", ".scp");
                PrintStream fout = new PrintStream(new FileOutputStream(mqscCommands));
                fout.println("DEFINE QLOCAL(" + createQueue.getText() + ") DEFPSIST(YES) DESCR('Local Queue')");
                fout.println("END");
                fout.close();
            } catch (IOException e) {
                m_logger.error(e, e);
            }

            // The program path is quoted so a root directory with spaces stays one token. The
            // string overload is used because "<" needs the shell.
            cmd = new StringBuffer();
            cmd.append("\"");
            cmd.append(Utilities.MQROOTDIR);
            cmd.append("/bin/runmqsc\" ");
            cmd.append(queueManagers.getSelectedItem());
            cmd.append(" < \"");
            cmd.append(mqscCommands.getAbsolutePath());
            cmd.append("\"");

            proc = executeCmd(cmd.toString(), true, true);
            if (proc.exitValue() == 0) {
                newQueueName = new String[2];
                // The array is {queue manager, queue name} and is set only when runmqsc exits 0;
                // otherwise the method returns null.
                newQueueName[0] = (String) queueManagers.getSelectedItem();
                newQueueName[1] = createQueue.getText();
            }
            mqscCommands.delete();
        }

        return newQueueName;
    }

    /**
     * Helper method for building a HashMap of queue managers and the queues that belong to them.
     */
    public static HashMap refreshQueueLists() throws IOException {
        StringBuffer cmd;
        Process proc;
        BufferedReader buf;

        String next;

        Vector qManagers = new Vector();
        HashMap qMngrQueues = new HashMap();

        // Without MQ_JAVA_DATA_PATH, no command runs and an empty map is returned.
        if (Utilities.MQROOTDIR == null) {
            // MQ probably isn't installed
            return qMngrQueues;
        }

        // get the list of available queue managers
        cmd = new StringBuffer();
        cmd.append("\"");
        cmd.append(Utilities.MQROOTDIR);
        cmd.append("/bin/dspmq\"");
        proc = executeCmd(cmd.toString(), true, false);

        buf = new BufferedReader(new InputStreamReader(proc.getInputStream()));
        next = null;
        try {
            // read in the list of queue managers
            while (null != (next = buf.readLine())) {
                // next = QMNAME(<name>) STATUS(Running)
                String queueManagerName = null;
                if (!next.trim().equals("")) {
                    // The name is the text between the first '(' and the first ')', e.g.
                    // "QMNAME(QM1) STATUS(Running)" gives "QM1". Blank lines are skipped.
                    queueManagerName = next.substring(next.indexOf('(') + 1, next.indexOf(')'));
                    qManagers.add(queueManagerName);
                }
            }
        } catch (IOException e) {
            m_logger.error(e, e);
            throw e;
        }

        // get the list of queues within each queue manager
        File mqscCommands = null;
        try {
            // One script is written once, reused for every queue manager, and deleted after the
            // loop.
            mqscCommands = File.createTempFile("msmc", ".scp");
            PrintStream fout = new PrintStream(new FileOutputStream(mqscCommands));
            fout.println("DISPLAY QLOCAL(*)");
            fout.println("END");
            fout.close();
        } catch (IOException e) {
            m_logger.error(e, e);
            throw e;
        }

        for (int i = 0; i < qManagers.size(); i++) {
            Vector queues = new Vector();
            cmd = new StringBuffer();
            cmd.append("\"");
            cmd.append(Utilities.MQROOTDIR);
            cmd.append("/bin/runmqsc\" ");
            cmd.append(qManagers.get(i));
            cmd.append(" < \"");
            cmd.append(mqscCommands.getAbsolutePath());
            cmd.append("\"");
            // get the list of local queues when this is run
            proc = executeCmd(cmd.toString(), false, false);
            proc.getOutputStream().close();
            proc.getErrorStream().close();
            buf = new BufferedReader(new InputStreamReader(proc.getInputStream()));

            next = null;
            try {
                // throw away everything up to the first queue details line
                while (null != (next = buf.readLine())) {
                    // AMQ8409 opens each queue's details block. Everything before the first one is
                    // runmqsc header text.
                    if (next.indexOf("AMQ8409") != -1) {
                        break;
                    }
                }

                StringBuffer queueLine = new StringBuffer();
                String queueName = null;
                // 5 LIN: DISPLAY QLOCAL(CMPA746248820776567184)
                // 5 LIN: AMQ8409: Display Queue details.
                // QUEUE(CMPA746248820776567184)
                while (null != (next = buf.readLine())) {
                    // Lines are concatenated until the next AMQ8409 line. Then the QUEUE(...)
                    // value is taken from the collected text. Any name containing "SYSTEM"
                    // anywhere is dropped.
                    if (next.indexOf("AMQ8409") == -1) {
                        queueLine.append(next);
                    } else {
                        int startIndex = queueLine.indexOf("QUEUE(") + "QUEUE(".length();
                        int endIndex = queueLine.indexOf(")", startIndex);
                        queueName = queueLine.substring(startIndex, endIndex);
                        if (queueName.indexOf("SYSTEM") == -1) { // don't add system queues
                            queues.add(queueName);
                        }
                        queueLine = new StringBuffer();
                    }
                }
                // the last queue is not followed by another details line
                int lastStart = queueLine.indexOf("QUEUE(");
                if (lastStart != -1) {
                    lastStart += "QUEUE(".length();
                    int lastEnd = queueLine.indexOf(")", lastStart);
                    if (lastEnd != -1) {
                        queueName = queueLine.substring(lastStart, lastEnd);
                        if (queueName.indexOf("SYSTEM") == -1) {
                            queues.add(queueName);
                        }
                    }
                }
            } catch (IOException e) {
                m_logger.error(e, e);
                throw e;
            } finally {
                buf.close();
            }
            // Every queue manager gets an entry, even when its Vector is empty.
            qMngrQueues.put(qManagers.get(i), queues);
        }
        mqscCommands.delete();

        return qMngrQueues;
    }

    /**
     * Static initializers run in text order, so this must stay above the static block, whose
     * executeCmd call can log.
     */
    private static Logger m_logger = Logger.getLogger(Utilities.class.getName());

    // Global variable for the root directory for MQ.
    public static final String MQROOTDIR;
    public static final String MQSERVER;
    static {
        // Run the set command which will list out the environment variables that are local
        // to this shell environment.
        Process proc = executeCmd("set", false, false);

        BufferedReader buf = new BufferedReader(new InputStreamReader(proc.getInputStream()));
        String next = null;
        String rootDir = null;
        String server = null;

        try {
            // Read each line from the set command until both the MQ_JAVA_DATA_PATH and MQSERVER lines are found.
            // Their values are stored in MQROOTDIR and MQSERVER.
            int done = 0;
            // Reading stops once both variables are found. A variable that is absent leaves its
            // field null.
            while (done != 2 && (next = buf.readLine()) != null) {
                final char equalSign = '=';
                // The name is the text before the first '='. The value is everything after it, so
                // "A=b=c" yields "b=c".
                if (next.subSequence(0, next.indexOf(equalSign)).equals("MQ_JAVA_DATA_PATH")) {
                    rootDir = next.substring((next.indexOf(equalSign)) + 1);
                    done++;
                } else if (next.subSequence(0, next.indexOf(equalSign)).equals("MQSERVER")) {
                    server = next.substring((next.indexOf(equalSign)) + 1);
                    done++;
                }
            }
        } catch (IOException e) {
            m_logger.error(e, e);
        }

        // The final fields are assigned exactly once, after reading ends.
        MQROOTDIR = rootDir;
        MQSERVER = server;
    }

}
