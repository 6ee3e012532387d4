/*
 * Stand-in for the management console's message boxes (outside platform code that cannot be had).
 * Messages are logged; with a display they are also shown. Without one a question is answered "cancel".
 */
package com.ralnoro.workspace;

import com.ralnoro.metadata.remote.MdException;

import java.awt.BorderLayout;
import java.awt.GraphicsEnvironment;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class MessageUtil {
    private static final Logger LOG = Logger.getLogger(MessageUtil.class);

    public static void displayMessage(String message, int messageType) {
        displayMessage(message, null, messageType);
    }

    public static void displayMessage(String message, String title, int messageType) {
        LOG.info((title == null ? "" : title + ": ") + message);
        if (!GraphicsEnvironment.isHeadless())
            JOptionPane.showMessageDialog(getMainWindow(), message, title, messageType);
    }

    /** Returns the JOptionPane answer; without a display, CANCEL_OPTION. */
    public static int displayMessage(String message, String title, int optionType, int messageType) {
        LOG.info((title == null ? "" : title + ": ") + message);
        if (GraphicsEnvironment.isHeadless())
            return JOptionPane.CANCEL_OPTION;
        return JOptionPane.showConfirmDialog(getMainWindow(), message, title, optionType, messageType);
    }

    public static void displayDetailsMessage(String message, int messageType, String details) {
        displayMessage(details == null ? message : message + "\n\n" + details, messageType);
    }

    public static void displayMetadataExceptionMessage(MdException e, String message) {
        LOG.error(message, e);
        displayMessage(message + ": " + e.getMessage(), JOptionPane.ERROR_MESSAGE);
    }

    public static Window getMainWindow() {
        return Workspace.getWorkspace();
    }

    /** A modal message box whose buttons a subclass may replace. */
    @SuppressWarnings("serial")
    public static class cMessageDialog extends JDialog {
        private int m_return = JOptionPane.CLOSED_OPTION;

        public cMessageDialog(JFrame owner, String message, String title, int messageType, int optionType) {
            super(owner, title, true);
            build(message, optionType);
        }

        public cMessageDialog(JDialog owner, String message, String title, int messageType, int optionType) {
            super(owner, title, true);
            build(message, optionType);
        }

        private void build(String message, int optionType) {
            getContentPane().setLayout(new BorderLayout(10, 10));
            getContentPane().add(new JLabel("<html>" + message.replace("\n", "<br>") + "</html>"), BorderLayout.CENTER);
            getContentPane().add(createButtonsPanel(optionType), BorderLayout.SOUTH);
        }

        /** One OK button. */
        protected JPanel createButtonsPanel(int optionType) {
            JPanel panel = new JPanel();
            JButton ok = new JButton("OK");
            ok.addActionListener(e -> { setReturn(JOptionPane.OK_OPTION); dispose(); });
            panel.add(ok);
            return panel;
        }

        public int getReturn() {
            return m_return;
        }

        public void setReturn(int value) {
            m_return = value;
        }
    }
}
