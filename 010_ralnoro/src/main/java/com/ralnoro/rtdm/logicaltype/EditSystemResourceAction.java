/*
 * Gives the user an action that opens a system resource for editing in a dialog. The constructor
 * takes its label, mnemonic, icon and tooltip from resource bundles. When the action fires, it
 * connects to the repository named by the first tree of the current root, then looks up the
 * resource by the root's own name. It then opens a SystemResourceDialog on that resource. A wait
 * cursor is shown for the duration, and any failure is logged and reported to the user.
 */
package com.ralnoro.rtdm.logicaltype;

import com.ralnoro.analytics.ph.common.jaxb.SystemResourceDefinitionType;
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

public class EditSystemResourceAction extends ActionExportContent
{
	private static final long serialVersionUID = 1L;
	/**
	 * Shared by every instance and created once when the class loads; it is used only to open
	 * repository connections in actionPerformed.
	 */
	private static final RDMRepositoryFactoryInterface m_repositoryFactory = new RDMRepositoryFactory();

	public EditSystemResourceAction (final Frame parent,final LogicalObjectInterface logicalObject, 
			final Root currentRoot,final ObjectFactoryInterface objectFactory,final Config config)
	{
		super(parent,logicalObject,currentRoot,objectFactory, config);
		
		// set label, icon, mnemonic and description
		putValue(Action.NAME, Util.getLabelWithoutMnemonic(RB.getStringResource("EditSystemResourceAction.Name.txt")));
		final ImageIcon icon =GeneralIcons.getResourceEditIcon16();
		putValue(Action.SMALL_ICON, icon);
		// The mnemonic is derived from the same resource string as the name, so the underlined key
		// always matches the displayed label.
		putValue(Action.MNEMONIC_KEY,new Integer(Util.getDisplayedMnemonic(RB.getStringResource("EditSystemResourceAction.Name.txt"))));
		final String strDesc =RB.getStringResource("EditSystemResourceAction.Desc.txt"); 
		putValue(Action.SHORT_DESCRIPTION, strDesc);						
	}
	
	
	//
	//handler for the action, opens the system resource dialog for editing.
	//
	public void actionPerformed(ActionEvent ae)
	{	
		ConsoleLog.debug(" - - --------- editing system resource -------------event = " + ae);
		// Declared outside the try so the error message can include it; it stays null if reading
		// the root's name is what fails.
		String name=null;
		// The finally block always restores the default cursor, whether the dialog opens or an
		// exception is caught.
		_frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	    try
		{
	    	name = _root.getName();
			
		    SessionContextInterface context = Workspace.getWorkspace().getSessionContext();
    		// the item's own repository: the folder it is in
    		RDMRepositoryInterface rep = m_repositoryFactory.connect(((Root) _root.getTrees().get(0)).getName(), context);
    		SystemResourceDefinitionType resource = rep.getResource(name);
    		// The dialog is built from the resource's own type and is then loaded with the
    		// resource itself for editing.
    		SystemResourceDialog dialog = new SystemResourceDialog(_frame,rep,resource.getType(),resource);
    		dialog.edit(resource);
    		dialog.setLocationRelativeTo(_frame);
    		dialog.setVisible(true);			
		}	
		catch(Exception e)
		{						
			// Any exception from connecting, looking up the resource or building the dialog ends
			// here. The stack trace goes only to the debug log, while the warning and the error
			// dialog carry just the formatted message.
			final String msg=RBUtil.formatMessage("EditSystemResourceAction.ErrorDialog.msg.fmt.txt",new Object[]{name});
			ConsoleLog.warn(msg);
			ConsoleLog.debug(msg,e);
			UtilGui.displayError(msg);
		}
		finally
		{
			_frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}
}
