/*
 * Menu action that creates a system resource. The constructor sets the label, mnemonic, icon and
 * tooltip from resource strings. actionPerformed connects to the repository and asks the user to
 * pick a web service, JDBC connection or library resource. It then opens a SystemResourceDialog of
 * that type, with a wait cursor shown for the whole call. Any failure is shown as an error dialog
 * that names the root object.
 */
package com.ralnoro.rtdm.logicaltype;

import com.ralnoro.analytics.ph.common.jaxb.SystemResourceTypes;
import com.ralnoro.analytics.ph.common.objectstore.api.RDMRepositoryFactoryInterface;
import com.ralnoro.analytics.ph.common.objectstore.api.RDMRepositoryInterface;
import com.ralnoro.analytics.ph.common.objectstore.impl.RDMRepositoryFactory;
import com.ralnoro.metadata.logical.LogicalObjectInterface;
import com.ralnoro.metadata.logical.ObjectFactoryInterface;
import com.ralnoro.metadata.logical.visuals.Config;
import com.ralnoro.metadata.logical.visuals.UtilGui;
import com.ralnoro.metadata.remote.Root;
import com.ralnoro.services.session.SessionContextInterface;
import com.ralnoro.swing.visuals.util.Util;
import com.ralnoro.workspace.Workspace;

import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * 
 *  Defined an Action that is used to create a system resource
 *
 */
public class NewSystemResourceAction extends ActionExportContent { 
	private static final long serialVersionUID = 1L;

	/**
	 * Static, so every instance of this action shares one repository factory.
	 */
	private static final RDMRepositoryFactoryInterface m_repositoryFactory = 
		new RDMRepositoryFactory();

	/**
	 * 
	 * @param frame
	 * @param logicalObj
	 * @param root
	 * @param objectFactory
	 * @param config
	 */
	public NewSystemResourceAction(Frame frame, LogicalObjectInterface logicalObj, Root root, ObjectFactoryInterface objectFactory, Config config ) {
		super(frame, logicalObj, root, objectFactory, config);

		// The same resource string feeds the label, with its mnemonic marker removed, and the
		// mnemonic key below.
		putValue(Action.NAME, Util.getLabelWithoutMnemonic(RB.getStringResource("NewSystemResourceAction.Name.txt"))); 
		ImageIcon icon = GeneralIcons.getResourceAddIcon16();
		putValue(Action.SMALL_ICON, icon);
		putValue(Action.MNEMONIC_KEY, new Integer(Util.getDisplayedMnemonic(RB.getStringResource("NewSystemResourceAction.Name.txt"))));
		String strDesc = RB.getStringResource("NewSystemResourceAction.Desc.txt");
		putValue(Action.SHORT_DESCRIPTION,strDesc);
	}

	/**
	 * Prompts for the resource type and opens the matching resource dialog
	 */
	@Override
	public void actionPerformed(ActionEvent event) {
		ConsoleLog.debug(" - - --------- creating new system resource -------------" + "event = " + event);
		// Starts as null so the error message can still be built if getName throws before
		// assigning it.
		String name = null;
		// Set before the try so that the finally block always restores the default cursor, whether
		// the call succeeds, is cancelled or fails.
		_frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			name = _root.getName();
			SessionContextInterface context = Workspace.getWorkspace().getSessionContext();
			
			// Use the Repository Factory tp connect to the metadata server for Real Time Decision Manager 
			RDMRepositoryInterface rep = m_repositoryFactory.connect(RDMBaseObjectFactory._repName, context);
			
			// The three choices are localized labels, and the first one, the web service resource,
			// is preselected.
			String[] values = {RB.getStringResource("SystemResourceDialog.wsresource.txt"), 
					RB.getStringResource("SystemResourceDialog.conresource.txt"), 
					RB.getStringResource("SystemResourceDialog.libresource.txt")};
			// Returns null if the user cancels or closes the prompt, and then nothing is opened.
			String option = (String)JOptionPane.showInputDialog(_frame,
							RB.getStringResource("NewSystemResourceAction.Select.Msg.txt"),
							RB.getStringResource("NewSystemResourceAction.Select.title.txt"),
							JOptionPane.PLAIN_MESSAGE,
							null,
							values, values[0]);

			if (option != null) {
				// The choice is matched by comparing localized text, so the three resource strings
				// must differ. Anything other than the connection or library label falls through
				// to the web service dialog.
				if (option.equals(RB.getStringResource("SystemResourceDialog.conresource.txt"))) {
					SystemResourceDialog dialog = new SystemResourceDialog(_frame, rep,SystemResourceTypes.JDBC_CONNECTION_RESOURCE, null);		
					dialog.edit(null);
					// The dialog is centred on the frame before it is shown.
					dialog.setLocationRelativeTo(_frame);
					dialog.setVisible(true);
				} else if (option.equals(RB.getStringResource("SystemResourceDialog.libresource.txt"))) {
					SystemResourceDialog dialog = new SystemResourceDialog(_frame, rep, SystemResourceTypes.LIBRARY_RESOURCE, null);
					dialog.edit(null);
					dialog.setLocationRelativeTo(_frame);
					dialog.setVisible(true);
				} else {
					SystemResourceDialog dialog = new SystemResourceDialog(_frame, rep,SystemResourceTypes.WEBSERVICE_CONNECTION_RESOURCE, null);	
					dialog.edit(null);
					dialog.setLocationRelativeTo(_frame);
					dialog.setVisible(true);
				}
			}
		} catch (Exception e) {
			// Catches failures from the name lookup, the connection and the dialogs alike. Here
			// the name has one argument, so it is substituted into the pattern by MessageFormat.
			String msg = 
				RBUtil.formatMessage("NewSystemResourceAction.ErrorDialog.msg.fmt.txt",
					new Object[] {name});
			 
			// The same failure goes to the console log, the stack trace and a modal error dialog.
			ConsoleLog.warn(msg);
			e.printStackTrace();
			ConsoleLog.debug(msg, e);
			UtilGui.displayError(msg);
		} finally {
			// This runs after a modal dialog closes, or after an error, so the default cursor
			// comes back in every case.
			_frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}
}
