/*
 * Stand-in for the console's tabbed wizard dialog (outside platform code that cannot be had). Finish runs
 * onParentOK of the property tabs and closes with return value 1; Cancel closes with 0.
 */
package com.ralnoro.workspace;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

@SuppressWarnings("serial")
public class WAWizardDialog extends JDialog {
    private final JTabbedPane m_tabs = new JTabbedPane();
    private int m_return;

    public WAWizardDialog(Frame owner, boolean modal) {
        super(owner, modal);
        getContentPane().add(m_tabs, BorderLayout.CENTER);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton finish = new JButton("Finish");
        finish.addActionListener(e -> {
            for (Component c : m_tabs.getComponents())
                if (c instanceof WAPropertyTab)
                    ((WAPropertyTab) c).onParentOK();
            m_return = 1;
            dispose();
        });
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(e -> { m_return = 0; dispose(); });
        buttons.add(finish);
        buttons.add(cancel);
        getContentPane().add(buttons, BorderLayout.SOUTH);
    }

    public void addTab(String title, String description, Component panel, String helpTopic, Icon image, boolean enabled) {
        m_tabs.addTab(title, image, panel, description);
        m_tabs.setEnabledAt(m_tabs.getTabCount() - 1, enabled);
        pack();
    }

    /** 1 when the wizard was finished, 0 otherwise. */
    public int getReturnValue() {
        return m_return;
    }
}
