/*
 * Creates a folder under a content-mapped root. The action opens a wizard with one general tab,
 * which shares an ObjectContainer with it. When the wizard returns 1, the action fires
 * EVENT_FOLDER_ADDED carrying whatever object the container holds.
 */
package com.ralnoro.metadata.logical.visuals;

import com.ralnoro.metadata.logical.Factory;
import com.ralnoro.metadata.logical.FolderInterface;
import com.ralnoro.metadata.logical.ObjectContainer;
import com.ralnoro.workspace.WAWizardDialog;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.Icon;

public final class ActionNewFolderUnderContentMappedRoot extends ActionNewFolderAbstract {
	
	private static final long serialVersionUID = 1L;

	public ActionNewFolderUnderContentMappedRoot(FolderInterface parent, Frame frame, Factory factory, Config config, String repositoryName) {
		super(parent, frame, factory, config);
	}

	public void actionPerformed(final ActionEvent evt) {

		// The container is the only channel through which the general tab hands back the created
		// folder.
		final ObjectContainer loc = new ObjectContainer();
		

		NewFolderWizard wizard = new NewFolderWizard(loc);
		wizard.show();

		// The wizard places the created folder in the container.
		if(wizard.getReturnValue() == 1) {
			// For any other return value no event is fired, so listeners see nothing.
			firePropertyChange(Factory.EVENT_FOLDER_ADDED, null, loc.getObject());
		}
	}
	
	private class NewFolderWizard extends WAWizardDialog{
		private static final long serialVersionUID = 1L;

		NewFolderWizard(ObjectContainer loc) {
			// The wizard reads the outer action's _frame, _parent and _factory, all set by the
			// inherited constructor before actionPerformed can run.
			super(_frame,true);
			String strTitle = RB.getStringResource("NFW.title.txt");
			Icon icon = Images.getNameDescriptionWizardImage();
			setTitle(strTitle);

			// =============================================================================
			// General Panel
			// =============================================================================

			addTab(RB.getStringResource("COM.GPV.Tab.txt"),
					RB.getStringResource("COM.GPV.Tab.txt"),
					new FolderUnderContentMappedRootGeneralTab(_parent, _factory, loc),
					"gen", icon,true);
		}
	}

}
