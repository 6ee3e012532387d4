/*
 * Stand-in for the console's tabbed wizard dialog (outside platform code that cannot be had).
 */
package com.ralnoro.workspace;

import java.awt.Component;
import java.awt.Frame;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JTabbedPane;

@SuppressWarnings("serial")
public class WAWizardDialog extends JDialog
	{
	private final JTabbedPane m_tabs = new JTabbedPane();

	public WAWizardDialog(Frame owner, boolean modal)
		{
		super(owner, modal);
		getContentPane().add(m_tabs);
		}

	public void addTab(String title, String description, Component panel, String helpTopic, Icon image, boolean enabled)
		{
		m_tabs.addTab(title, image, panel, description);
		m_tabs.setEnabledAt(m_tabs.getTabCount() - 1, enabled);
		}
	}
