/*
 * Lets the user restrict a search to one repository folder, optionally including its subfolders,
 * instead of contributing a SearchFilter. The browse button opens a folder picker that starts at
 * the current folder or the server root. It stores the chosen folder in _selectedFolder, shows its
 * display path in a read-only field and enables the recursive checkbox; the clear link and
 * resetValues undo all three. addToSearch writes the folder path and checkbox state directly onto
 * the Search, and setPreviousValues(Search) reads them back by resolving the path on the search's
 * server. Each change of selection fires a scopeToFolder property change for listeners.
 */
package com.ralnoro.metadata.logical.visuals.search;

import com.ralnoro.metadata.logical.UtilPlatformServices;
import com.ralnoro.metadata.remote.Root;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.ServerInterface;
import com.ralnoro.services.information.metadata.FolderInterface;
import com.ralnoro.services.information.metadata.PathUrl;
import com.ralnoro.services.information.search.Search;
import com.ralnoro.services.information.search.SearchFilter;
import com.ralnoro.swing.visuals.UnderlineIcon;
import com.ralnoro.swing.visuals.util.Util;
import com.ralnoro.workspace.MessageUtil;
import com.ralnoro.workspace.WATextField;
import com.ralnoro.workspace.Workspace;
import com.ralnoro.workspace.WsAbstractAction;
import com.ralnoro.workspace.metadata.WsMetadataUtil;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class FolderScopeComponent extends AbstractFilterComponent
{
	private static final long serialVersionUID = 1L;
	protected JLabel _folderLabel;
	protected WATextField _folderTextField;
	protected JButton _folderButton;
	protected JButton _clearTextButton;
	// recursive search
	protected JCheckBox _recursiveFolderSearchCheckBox;
	
	/**
	 * Folder the search is limited to; null means no folder scope, and while it is null the
	 * recursive checkbox is kept disabled.
	 */
	protected FolderInterface _selectedFolder = null;
	/**
	 * Remembered by setEditable so that setPreviousValues does not re-enable the checkbox while
	 * the component is read-only.
	 */
	protected boolean m_bEditable = true;
	
	/**
	 * Metadata server, looked up on the first browse click and reused on later clicks.
	 */
	private ServerInterface _server;
	
	@Override
	protected void initialize()
	{
		super.initialize();
        Font labelFont = UIManager.getFont("Label.font");
		
		_folderLabel = new JLabel();
		Util.configureMnemonicForLabel(
				_folderLabel, 
				RB.getStringResource("FolderScopeComponent.FolderFieldLabel.txt"));
		_folderTextField = new WATextField();
		_folderTextField.setToolTipText(RB.getStringResource("FolderScopeComponent.FolderField.tooltip.txt"));

		_folderLabel.setLabelFor(_folderTextField);
		// The path can only be set by the browse button or setPreviousValues, not typed, so the
		// text stays in step with _selectedFolder.
		_folderTextField.setEditable(false);
		_folderTextField.setBehavior(2);
		_folderTextField.setFont(labelFont);
		
        // Disable the checkbox until a folder is selected
        _recursiveFolderSearchCheckBox = new JCheckBox();
        // Starts selected so a newly chosen folder includes its subfolders by default; resetValues
        // restores this same selected-but-disabled state.
        _recursiveFolderSearchCheckBox.setSelected(true);
        _recursiveFolderSearchCheckBox.setEnabled(false);
        Util.configureMnemonicForButton(_recursiveFolderSearchCheckBox, RB.getStringResource("FolderScopeComponent.RecursiveSearch.txt"));
        _recursiveFolderSearchCheckBox.setToolTipText(RB.getStringResource("FolderScopeComponent.RecursiveSearch.Tooltip.txt"));
        
        // folder browse button
        _folderButton = new JButton();
        Util.configureMnemonicForButton(_folderButton, RB.getStringResource("FolderScopeComponent.FolderBrowse.txt"));
        _folderButton.setToolTipText(RB.getStringResource("FolderScopeComponent.FolderBrowse.tooltip.txt"));
        _folderButton.setBorderPainted(true);
        _folderButton.addActionListener(new
	        ActionListener()
	        {
	        	public void actionPerformed(ActionEvent e)
	        	{
	        		try
	        		{
	        			if (_server == null)
	        			{
        					_server = Workspace.getWorkspace().getConnectionManager().getMetadataServer();	        			    	
	        			}
	        			
        				FolderInterface folderRoot = _server.getRootFolder();
        				// The picker opens at the server root unless a folder is already selected;
        				// for example, after choosing a subfolder, the next browse starts at that
        				// subfolder.
        				String sStart = folderRoot.getPathUrl().getDisplayPath();
						
						if (_selectedFolder != null)
							sStart = _selectedFolder.getPathUrl().getDisplayPath();
							
						Root folderTree = WsMetadataUtil.promptForFolder(sStart, true);
						// A null result leaves the previous selection, text and checkbox
						// untouched.
						if (folderTree != null)
						{
							// The picker's tree node is converted into a FolderInterface before
							// its display path is read.
							_selectedFolder = (FolderInterface)UtilPlatformServices.getSmartObject(folderTree);
							_folderTextField.setText(_selectedFolder.getPathUrl().getDisplayPath());
							_recursiveFolderSearchCheckBox.setEnabled(true);
							
							// Old and new values differ, so the event is delivered even when one
							// folder replaces another.
							firePropertyChange("scopeToFolder", 0, 1);
						}
	        		}
	        		catch(Exception ex)
	        		{
	        			// Any failure, from the server lookup to the conversion, is shown in an
	        			// error dialog instead of escaping the event handler.
	        			MessageUtil.displayMessage(ex.getLocalizedMessage(), JOptionPane.ERROR_MESSAGE);
	        		}
	        	}
	        });

        // clear text button
		_clearTextButton = createClearButton(new ClearTextAction());     
	}

	@Override
	protected void layoutWidgets()
	{
		super.layoutWidgets();
		
		// Three rows: label and clear link, then folder field and browse button, then the
		// recursive checkbox under the field.
		setLayout(new GridBagLayout());
		add(_folderLabel, 
				new GridBagConstraints(0,0,1,1,0,0,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,
						new Insets(0, 5, 0, 0), 0, 0));
		
		add(_clearTextButton, 
				new GridBagConstraints(1,0,1,1,0,0,GridBagConstraints.NORTHEAST,GridBagConstraints.NONE,
						new Insets(0, 0, 0, 10), 0, 0));

		
		// Only the text field has a horizontal weight, so it takes up extra width while both
		// buttons keep their preferred size.
		add(_folderTextField, 
				new GridBagConstraints(0,1,1,1,1,0,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,
					new Insets(5, 5, 0, 0), 0, 0));
		add(_folderButton, 
				new GridBagConstraints(1,1,1,1,0,0,GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,
						new Insets(3,5,0,5), 0, 0));
		add(_recursiveFolderSearchCheckBox,
				new GridBagConstraints(0,2,1,1,0,0,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,
					new Insets(5, 5, 5, 5), 0, 0));
	}
	
	/**
	 * Bound to the clear link; it empties the selection through resetValues, which also fires the
	 * scopeToFolder change.
	 */
	class ClearTextAction extends WsAbstractAction
	{
		private static final long serialVersionUID = 1L;

		public void actionPerformed(ActionEvent e)
		{
			// clear the text
			_selectedFolder = null;
			resetValues();
		}
	}
	
	/**
	 * Builds a link-style button with no border or fill, blue text, zero margins and an underline
	 * icon that changes on rollover, aligned to the top of its cell.
	 */
	public JButton createClearButton(WsAbstractAction action)
	{
		JButton clearButton = new JButton();
		Util.configureMnemonicForButton(clearButton, RB.getStringResource("Common.Clear.txt"));
		clearButton.setRolloverIcon(new UnderlineIcon(true));
		clearButton.setIcon(new UnderlineIcon(false));
		clearButton.setMargin(new Insets(0,0,0,0));
		clearButton.setBorderPainted(false);
		clearButton.setContentAreaFilled(false);
		clearButton.setVerticalAlignment(SwingConstants.TOP);
		clearButton.setForeground(SystemColor.blue);
		clearButton.setToolTipText(RB.getStringResource("FolderScopeComponent.Clear.Tooltip.txt"));
		clearButton.setFocusable(true);
		clearButton.addActionListener(action);
		
		return clearButton;
	}

   /**
    * Restores a saved scope; a null folder is treated as no scope and resets every widget.
    */
   public void setPreviousValues(FolderInterface folder, boolean recursiveSearch)
       throws ServiceException, RemoteException
   {
       if (folder != null)
       {
           // save the folder
           _selectedFolder = folder;
           // set the textbox
           _folderTextField.setText(_selectedFolder.getPathUrl().getDisplayPath());
           // save the recursive check box setting
           _recursiveFolderSearchCheckBox.setSelected(recursiveSearch);
           // enable the recursive checkbox
           if (m_bEditable)
           {
               // In read-only mode the checkbox still shows the restored value but stays disabled.
               _recursiveFolderSearchCheckBox.setEnabled(true);
           }
           
           firePropertyChange("scopeToFolder", 0, 1);
       }
       else
       {
           resetValues();
       }
   }
   
	public void resetValues()
	{
		// clear the folder
		_selectedFolder = null;
		// clear the _folderTextField
		_folderTextField.setText("");
		// reset the recursive checkbox
		_recursiveFolderSearchCheckBox.setSelected(true);
		// Disabled because the recursive flag means nothing without a folder.
		_recursiveFolderSearchCheckBox.setEnabled(false);
		
		firePropertyChange("scopeToFolder", 1, 0);
	}

	public FolderInterface getSelectedFolder()
	{
		return _selectedFolder;
	}

	public boolean getRecursiveFlag()
	{
        // Read even when no folder is selected; after a reset it is true.
        return _recursiveFolderSearchCheckBox.isSelected();
	}
	
	public SearchFilter createFilter() throws ServiceException, RemoteException
	{
		// This method does nothing because folder search scope is not a filter type, instead use
		// addToSearch to instruct the server to restrict results to a particular folder
		return null;
	}

	public String getLabel()
	{
		return RB.getStringResource("FolderScopeComponent.FolderBorder.txt");
	}

	public void loadInitialData() throws ServiceException, RemoteException
	{
	}

	/**
	 * Always throws UnsupportedOperationException; callers must restore the scope through
	 * setPreviousValues(Search).
	 */
	public void setPreviousValues(SearchFilter filter) throws ServiceException, RemoteException
	{
		// This function does nothing because folder search scope is not a filter type.
		// Instead, use setPreviousValues(Search) to obtain setting from the Search
		throw new UnsupportedOperationException();
	}

	@Override
	public void addToSearch(Search search) throws RemoteException, ServiceException
	{
        // With no folder the path is null but the recursive flag is still sent; for example, after
        // a reset the call is setFolderScope(null, true).
        PathUrl pathUrl = (_selectedFolder != null) ? _selectedFolder.getPathUrl() : null;
        search.setFolderScope(pathUrl, getRecursiveFlag());
	}

	public void setPreviousValues(Search search) throws ServiceException, RemoteException
	{
	    ServerInterface server = search.getServer();
	    PathUrl searchPath = search.getFolderScope();
	    // The stored path is resolved on the server that owns the search, not on the cached
	    // _server, and the result is cast to a folder.
	    FolderInterface selectedFolder = 
	    	(searchPath != null) ? (FolderInterface)server.getObjectByPath(searchPath) : null;
		setPreviousValues(selectedFolder,
						   search.isFolderSearchRecursive());
	}
   
   /**
    * Disabling turns the checkbox off, and enabling turns it back on only when a folder is
    * selected. The text field stays read-only either way.
    */
   public void setEditable(boolean bEditable)
   {
       m_bEditable = bEditable;
       
       // Each widget is null-checked so the call is harmless before the widgets have been created.
       if (_recursiveFolderSearchCheckBox != null)
       {
           _recursiveFolderSearchCheckBox.setEnabled(bEditable && _selectedFolder != null);
       }
       if (_folderLabel != null)
       {
           _folderLabel.setEnabled(bEditable);
       }
       if (_folderButton != null)
       {
           _folderButton.setEnabled(bEditable);
       }
       if (_clearTextButton != null)
       {
           _clearTextButton.setEnabled(bEditable);
       }
   }
}
