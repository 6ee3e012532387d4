package com.ralnoro.metadata.logical.visuals.search;

import com.ralnoro.metadata.logical.Factory;
import com.ralnoro.metadata.logical.TypeInterface;
import com.ralnoro.metadata.logical.UtilMisc;
import com.ralnoro.nls.collator.SASCollatorFactory;
import com.ralnoro.nls.collator.SASStringComparator;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.ServerInterface;
import com.ralnoro.services.information.metadata.VirtualFolderManager;
import com.ralnoro.services.information.publicobject.TypeDescriptorInterface;
import com.ralnoro.services.information.search.PublicTypeFilter;
import com.ralnoro.services.information.search.Search;
import com.ralnoro.services.information.search.SearchFilter;
import com.ralnoro.swing.visuals.CheckBoxTree;
import com.ralnoro.swing.visuals.CheckBoxTreeCellRendererWrapper;
import com.ralnoro.swing.visuals.util.Util;
import com.ralnoro.visuals.Resources;
import com.ralnoro.workspace.MessageUtil;
import com.ralnoro.workspace.WsAbstractAction;
import com.ralnoro.workspace.WsUIUtilities;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Filter component that shows a check-box tree of public types. It also listens for
 * "scopeToFolder" property changes, which switch the tree between all searchable types and
 * folder-held types while carrying the checked types across the reload.
 */
public class PublicTypeFilterComponent extends AbstractFilterComponent implements PropertyChangeListener {
    
    private static final long serialVersionUID = 1L;

    private static final Insets BUTTON_MARGIN = new Insets(2, 2, 2, 2);

    // Visual widgets
    protected JScrollPane _treeScrollPane;
    protected CheckBoxTree _tree;
    protected JButton _selectAllButton;
    protected JButton _clearAllButton;

    // Data
    protected List<String> _supportedTypes;
    protected boolean _scopeToFolders = false;
    /**
     * Set by createFilter to record whether every node was checked. When createFilter yields no
     * filter, propertyChange reads this to tell "all checked" (no restriction) apart from "none
     * checked" (it threw).
     */
    protected boolean allTypesSelected = true;

    /**
     * Creates and initializes the visual widgets for this component, and adds them to it.
     */
    @Override
    protected void initialize() {
        // Super
        super.initialize();

        // Create the tree for the public types
        _tree = new CheckBoxTree();
        // The root stays null until loadInitialData fills the tree. Until then createFilter
        // returns null and selectTreeNodes and clearTreeNodes do nothing.
        _tree.setModel(new DefaultTreeModel(null));
        _tree.setRootVisible(false);
        // The wrapper draws the check box, and TreeNodeRenderer supplies the per-type icon beside
        // it.
        _tree.setCellRenderer(new CheckBoxTreeCellRendererWrapper(new TreeNodeRenderer()));
        _tree.setShowSelectionIcon(false);

        // Create a scroll pane to hold the tree
        _treeScrollPane = new JScrollPane(_tree);
        // Default size only; setTypeDimension replaces it.
        _treeScrollPane.setPreferredSize(new Dimension(350, 100));

        // Create the select and clear all buttons
        _selectAllButton = createSelectAllButton(new SelectAllAction());
        _clearAllButton = createClearAllButton(new ClearAllAction());
    }

    /**
     * Configures and lays out the components for this component.
     */
    @Override
    protected void layoutWidgets() {
        // Super
        super.layoutWidgets();

        // Create tool bar for select-all and clear-all buttons
        JToolBar toolBar = new JToolBar(JToolBar.HORIZONTAL);
        toolBar.setFloatable(false);
        toolBar.setRollover(true);
        toolBar.add(_selectAllButton);
        toolBar.addSeparator(new Dimension(0, 3));
        toolBar.add(_clearAllButton);

        // Layout components
        setLayout(new GridBagLayout());
        // The tool bar takes the whole first row at its natural size. The tree in row 1 gets all
        // extra space in both directions, which matches isVerticallyResizable returning true.
        add(toolBar, new GridBagConstraints(0, 0, GridBagConstraints.REMAINDER, 1, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        add(_treeScrollPane, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(0, 5, 5, 3), 10, 10));

    }

    /**
     * Creates a select-all button.
     */
    public JButton createSelectAllButton(WsAbstractAction action) {
        // Fetch parameters from resources
        String name = RB.getStringResource("PublicTypeFilterComponent.SelectAll.Mnemonic.txt");
        Icon selectIcon = Resources.getImageIcon(PublicTypeFilterComponent.class, RB
                .getStringResource("PublicTypeFilterComponent.Select.Icon.image"));

        // Create the button
        JButton selectAllButton = WsUIUtilities.createFlatTextIconButton(action);
        configureButton(selectAllButton, selectIcon, RB.getStringResource("PublicTypeFilterComponent.SelectAll.txt"),
                name);
        return selectAllButton;
    }

    /**
     * Creates a clear-all button.
     */
    public JButton createClearAllButton(WsAbstractAction action) {
        // Fetch parameters from resources
        String name = RB.getStringResource("PublicTypeFilterComponent.ClearAll.Mnemonic.txt");
        Icon clearIcon = Resources.getImageIcon(PublicTypeFilterComponent.class, RB
                .getStringResource("PublicTypeFilterComponent.Clear.Icon.image"));

        // Create the button
        JButton clearAllButton = WsUIUtilities.createFlatTextIconButton(action);
        configureButton(clearAllButton, clearIcon, RB.getStringResource("PublicTypeFilterComponent.ClearAll.txt"), name);
        return clearAllButton;
    }

    /**
     * Configure and initialize the specified button, based on the specified parameters.
     */
    public static void configureButton(AbstractButton button, Icon icon, String tooltip, String name) {
        // Default settings
        button.setIcon(icon);
        button.setFocusable(true);
        button.setMargin(BUTTON_MARGIN);
        // A null or empty tooltip is skipped, so the button gets no tooltip at all instead of a
        // blank one.
        if (tooltip != null && tooltip.length() > 0)
            button.setToolTipText(tooltip);

        // A null name leaves the button without a mnemonic.
        if (name != null)
            Util.configureMnemonicForButton(button, name);
    }

    /*
     * @see com.ralnoro.metadata.logical.visuals.search.AbstractFilterComponent#getLabel()
     */
    public String getLabel() {
        return RB.getStringResource("PublicTypeFilterComponent.Label.txt");
    }

    /*
     * @see com.ralnoro.metadata.logical.visuals.search.AbstractFilterComponent#loadInitialData()
     */
    public void loadInitialData() throws ServiceException, RemoteException {
        // The scope flag picks which loader refills the tree. Both loaders replace the model and
        // check every node, so any earlier check state is lost.
        if (_scopeToFolders){
            loadFolderTypes();
        } else {
            // Repopulate the tree
            loadAllTypes();
        }
    }

    /*
     * @see com.ralnoro.metadata.logical.visuals.search.AbstractFilterComponent#setPreviousValues(com.ralnoro.services.information.search.SearchFilter)
     */
    public void setPreviousValues(SearchFilter filter) throws ServiceException, RemoteException {
        // Check that we're resetting ourselves
        if (filter instanceof PublicTypeFilter) {
            // Select nodes in the tree, based on the filter type list
            List<String> types = ((PublicTypeFilter) filter).getTypes();
            // Listed types are checked and all others unchecked. A null list leaves the tree
            // untouched.
            checkNodes(types);
        } else
            resetValues();
    }

    /*
     * @see com.ralnoro.metadata.logical.visuals.search.AbstractFilterComponent#resetValues()
     */
    public void resetValues() {
        // Check all the nodes in the tree
        selectTreeNodes(_tree);
    }

    /*
     * @see com.ralnoro.metadata.logical.visuals.search.AbstractFilterComponent#createFilter()
     */
    public SearchFilter createFilter() throws ServiceException, RemoteException {
        // Make sure there is a tree
        TreeNode root = (TreeNode) _tree.getModel().getRoot();

        // There is no root before loadInitialData, so there is nothing to filter on.
        if (root == null)
            return null;

        // Only create the filter if there are one or more explicitly selected types
        // and if the number of checkboxes selected does not match the number of tree nodes
        // or if a list of supported types exists
        int initialSize = root.getChildCount();
        List<String> types = null;

        Object[] selectedItems = _tree.getCheckedObjects();
        int size = selectedItems.length;

        if (initialSize != size || _supportedTypes != null) {
            // Loop through the returned list of selected tree items
            types = new ArrayList<String>();
            for (int i = 0; i < size; i++) {
                Object obj = selectedItems[i];
                // Only TypeNode entries give a type name; any other checked object is skipped.
                if (obj instanceof PublicTypeFilterComponent.TypeNode) {
                    PublicTypeFilterComponent.TypeNode node = (PublicTypeFilterComponent.TypeNode) obj;
                    types.add(node.getTypeDescriptor().getTypeName());
                }
            }

            // When nothing is checked, the flag is cleared before throwing. A caller that swallows
            // the exception, as createTemporaryTypesFilter does, can still learn that the tree was
            // fully cleared.
            if (types.size() == 0) {
                allTypesSelected = false;
                throw new ServiceException(RB.getStringResource("PublicTypeFilterComponent.NoTypes.txt"));
            }
        }

        // Create a filter
        if (types != null) {
            Factory factory = Factory.getInstance();
            ServerInterface server = factory.getMetadataServerInterface();
            PublicTypeFilter filter = new PublicTypeFilter(types);
            filter.setServer(server);
            return filter;
        }

        // This point is reached only when no supported list is set and every node is checked.
        if (initialSize == size)
            allTypesSelected = true;
        else
            allTypesSelected = false;

        // Null means no type restriction.
        return null;
    }

    /**
     * Specifies which public types are supported.
     * @param types
     * A list of type names (strings).
     */
    public void configurePublicTypes(List<String> types) {
        // Takes effect at the next load, not on the current tree. Null allows every searchable
        // type. The loaders match these names with case-sensitive contains, unlike the
        // case-insensitive match in checkNodes.
        _supportedTypes = types;
    }

    /*
     * Selects tree nodes based on the specified list of names.
     */
    private void checkNodes(List<String> types) throws ServiceException, RemoteException {
        // No type names, so leave the tree as it is
        if (types == null)
            return;

        TreeNode root = (TreeNode) _tree.getModel().getRoot();
        // Only the root's direct children are visited, since the loaders build a one-level tree of
        // TypeNode children. The cast relies on that.
        Enumeration<?> enumer = root.children();
        while (enumer.hasMoreElements()) {
            TypeNode node = (TypeNode) enumer.nextElement();
            TreeNode[] nodePath = node.getPath();
            TreePath path = new TreePath(nodePath);

            if (isTypeSelected(types, node.getTypeDescriptor().getTypeName()))
                _tree.checkPath(path, true, true);
            else
                _tree.checkPath(path, false, true);
        }
    }

    /**
     * Returns true, if the specified public type is found within the specified list, otherwise false.
     */
    private boolean isTypeSelected(List<String> types, String publicType) {
        if (publicType == null)
            return false;

        for (Iterator<String> iter = types.iterator(); iter.hasNext();) {
            String type = iter.next();
            // The match ignores case. Null entries in the list never match.
            if (publicType.equalsIgnoreCase(type))
                return true;
        }

        return false;
    }

    /**
     * Load the tree with the list of public types which are registered on the current metadata server.
     */
    private void loadAllTypes() {
        // Get a list of public types
        DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode();
        // Nodes are built only after the loop and sort. If a descriptor lookup fails, no node has
        // been added yet and the tree ends up empty.
        try {
            List<TypeDescriptorInterface> validTypes = new ArrayList<TypeDescriptorInterface>();

            // Process all supported types...
            Factory factory = Factory.getInstance();
            TypeInterface[] types = factory.getTypesSupported();
            int length = types.length;
            for (int i = 0; i < length; ++i) {
                String publicType = types[i].getPublicType();

                TypeDescriptorInterface tdi = factory.getTypeDescriptorFromTypeDictionary(publicType);
                // Only a property value of "false", in any case, hides a type. A missing property
                // counts as searchable.
                String isSearchAllowed = tdi.getPropertyValue("IsSearchAllowed");

                // Check if search is allowed for the given public type...
                if ((isSearchAllowed == null || !isSearchAllowed.equalsIgnoreCase("false"))
                // Check if the public type is on the supported types list...
                        && (_supportedTypes == null || _supportedTypes.contains(publicType))
                // Don't include the RootFolder in the list of types
                        && !"RootFolder".equalsIgnoreCase(publicType))
                    validTypes.add(tdi);
            }

            // Sort types list by Type
            Collections.sort(validTypes, new TypesSorter());

            // Now, create the nodes
            for (TypeDescriptorInterface tdi : validTypes) {
                // Construct a new node
                TypeNode node = new TypeNode(tdi);

                // Add the node to the tree
                rootNode.add(node);
            }
        }

        // Display error
        catch (Exception e) {
            // The message is shown, and the method still goes on to install the model built so
            // far.
            MessageUtil.displayMessage(UtilMisc.getMessage(RB
                    .getStringResource("PublicTypeFilterComponent.ErrorLoadingTypes.fmt"), e.getLocalizedMessage()),
                    JOptionPane.ERROR_MESSAGE);
        }

        // Create a new tree model
        _tree.setModel(new DefaultTreeModel(rootNode));

        // Select all the nodes
        selectTreeNodes(_tree);
    }

    /**
     * Load the tree with the list of folder-type object which are on the current metadata server.
     */
    private void loadFolderTypes() {
        // Get a list of public types
        DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode();
        try {
            List<TypeDescriptorInterface> validTypes = new ArrayList<TypeDescriptorInterface>();

            // Process all supported types...
            Factory factory = Factory.getInstance();
            TypeInterface[] types = factory.getTypesSupported();
            int length = types.length;
            for (int i = 0; i < length; ++i) {
                String publicType = types[i].getPublicType();

                TypeDescriptorInterface tdi = factory.getTypeDescriptorFromTypeDictionary(publicType);
                String isSearchAllowed = tdi.getPropertyValue("IsSearchAllowed");

                // Check if search is allowed for the given public type...
                if ((isSearchAllowed == null || !isSearchAllowed.equalsIgnoreCase("false"))
                // Check if the public type is on the supported types list...
                        && (_supportedTypes == null || _supportedTypes.contains(publicType))
                // Don't include the RootFolder in the list of types
                        && !"RootFolder".equalsIgnoreCase(publicType)) {

                    // Within the folder scope, a type is kept only if its descriptor names Folder
                    // as its container type, or VirtualFolderManager reports it as held by a
                    // virtual folder.
                    TypeDescriptorInterface descriptor = factory.getTypeDescriptorFromTypeDictionary(publicType);
                    if ((descriptor != null && "Folder".equalsIgnoreCase(descriptor.getContainerType()))
                            || VirtualFolderManager.isContainedByVirtualFolder(publicType)) {
                        validTypes.add(tdi);
                    }
                }
            }

            // Sort types list by Type
            Collections.sort(validTypes, new TypesSorter());

            // Now, create the nodes
            for (TypeDescriptorInterface tdi : validTypes) {
                // Construct a new node
                TypeNode node = new TypeNode(tdi);

                // Add the node to the tree
                rootNode.add(node);
            }
        }

        // Display error
        catch (Exception e) {
            MessageUtil.displayMessage(UtilMisc.getMessage(RB
                    .getStringResource("PublicTypeFilterComponent.ErrorLoadingTypes.fmt"), e.getLocalizedMessage()),
                    JOptionPane.ERROR_MESSAGE);
        }

        // Create a new tree model
        _tree.setModel(new DefaultTreeModel(rootNode));

        // Select all the nodes
        selectTreeNodes(_tree);
    }

    /**
     * Check all the nodes in the specified tree.
     */
    public static void selectTreeNodes(CheckBoxTree tree) {
        // The cast assumes a DefaultTreeModel, which initialize and both loaders always install. A
        // null root makes this a no-op.
        DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
        if (model == null || model.getRoot() == null)
            return;

        TreePath path = new TreePath(model.getRoot());
        // Checks every child under the hidden root, which is every visible type.
        tree.checkChildren(path, true, true);
    }

    /**
     * Clear all the nodes in the specified tree.
     */
    public static void clearTreeNodes(CheckBoxTree tree) {
        DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
        if (model == null || model.getRoot() == null)
            return;

        TreePath path = new TreePath(model.getRoot());
        tree.checkChildren(path, false, true);
    }

    /**
     * Tree cell renderer used for all of the tree nodes.
     */
    class TreeNodeRenderer extends DefaultTreeCellRenderer {

        private static final long serialVersionUID = 1L;

        /*
         * @see javax.swing.tree.DefaultTreeCellRenderer#getTreeCellRendererComponent(javax.swing.JTree, java.lang.Object, boolean, boolean, boolean, int, boolean)
         */
        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
            // Super call to get ready
            super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);

            // Only deal with TypeNodes, not the virtual roots
            if (value instanceof PublicTypeFilterComponent.TypeNode) {
                TypeDescriptorInterface tdi = ((PublicTypeFilterComponent.TypeNode) value).getTypeDescriptor();

                // Replace the default icon with one associated with the type name
                if (tdi != null) {
                    Icon icon = null;
                    
                    // A missing icon or any error while fetching it falls back to the generic
                    // 16-pixel icon, so every type row shows one.
                    try {
                        icon = tdi.getIcon();
                        if (icon != null)
                            setIcon(icon);
                        else
                            setIcon(Resources.getImageIcon(RB.getStringResource("IMGS.GenericIcon.image"), 16));
                    } catch (Exception e) {
                        setIcon(Resources.getImageIcon(RB.getStringResource("IMGS.GenericIcon.image"), 16));
                    }
                }
            }

            // The renderer component itself is returned, with its icon set for this one call.
            return this;
        }
    }

    /**
     * This class represents the nodes in the public types tree.
     */
    class TypeNode extends DefaultMutableTreeNode {

        private static final long serialVersionUID = 1L;

        // Data members
        private TypeDescriptorInterface _tdi;

        /** Constructor that takes a TypeDescriptorInterface object. */
        public TypeNode(TypeDescriptorInterface tdi) throws ServiceException, RemoteException {
            // The display type from getType becomes the node's label. The false makes the node
            // unable to have children. getType may throw, which aborts the load.
            super(tdi.getType(), false);
            _tdi = tdi;
        }

        /** Accessor method for the TypeDescriptorInterface object associated with this node. */
        public TypeDescriptorInterface getTypeDescriptor() {
            return _tdi;
        }
    }

    /**
     * Selects all the nodes on the tree.
     */
    class SelectAllAction extends WsAbstractAction {

        private static final long serialVersionUID = 1L;

        public void actionPerformed(ActionEvent e) {
            // Select all the nodes
            selectTreeNodes(_tree);

        }
    }

    /**
     * Clears all the nodes on the tree.
     */
    class ClearAllAction extends WsAbstractAction {

        private static final long serialVersionUID = 1L;

        public void actionPerformed(ActionEvent e) {
            // Clear all the nodes
            clearTreeNodes(_tree);
        }
    }

    /**
     * Sorts the public type descriptor list.
     */
    class TypesSorter implements Comparator<TypeDescriptorInterface> {
        /**
         * Case-insensitive comparison through the SAS collator, giving locale-aware ordering of
         * type names.
         */
        private SASStringComparator _comparator = SASCollatorFactory.createComparatorIgnoreCase();

        /**
         * Compares two type descriptors by their type names, ignoring case.
         */
        public int compare(TypeDescriptorInterface tdi1, TypeDescriptorInterface tdi2) {

            // handle null condition.
            if (tdi1 == tdi2) {
                return 0;
            }

            // treat null objects similar to alphaNumeric conventions with nulls before strings
            if (tdi1 == null) {
                // Null descriptors sort before non-null ones.
                return -1;
            }

            if (tdi2 == null) {
                return 1;
            }

            String type1 = typeName(tdi1);
            String type2 = typeName(tdi2);
            // A type name that can't be read sorts before readable ones, like a null descriptor.
            if (type1 == null || type2 == null) {
                return type1 == type2 ? 0 : (type1 == null ? -1 : 1);
            }
            return _comparator.compare(type1, type2);
        }

        private String typeName(TypeDescriptorInterface tdi) {
            try {
                return tdi.getType();
            } catch (ServiceException e) {

                e.printStackTrace();
            } catch (RemoteException e) {

                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Sets the preferred Dimension of the JScrollPane.
     */
    public void setTypeDimension(Dimension dimension) {
        _treeScrollPane.setPreferredSize(dimension);
    }

    /**
     * Sets the type tree folder values.
     */
    public void setTypeScopeToFolders(boolean scope) {
        _scopeToFolders = scope;
    }

    /*
     * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
     */
    public void propertyChange(PropertyChangeEvent evt) {

        // The new value must be an Integer. A value of 1 selects folder scope, and any other value
        // selects all types. The tree is reloaded only when the scope actually changes.
        if (evt.getPropertyName().equalsIgnoreCase("scopeToFolder")){
            Integer typeView = (Integer) evt.getNewValue();
            // 1 means the search is scoped to folders
            if (typeView.intValue() == 1){
                // The current selection is captured before reloading, because loadFolderTypes
                // replaces the model and checks every node. Restoring checks only the captured
                // types that still exist in the new tree and unchecks all the others.
                if (!_scopeToFolders){
                    // grab the previous types filter first
                    SearchFilter ptf = createTemporaryTypesFilter();
                    // repopulate the type tree
                    loadFolderTypes();
                    // restore the previous filter settings
                    if (ptf != null){
                        try {
                            setPreviousValues(ptf);
                        } catch (ServiceException e) {
                            e.printStackTrace();

                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    } else if (!allTypesSelected){
                        // no types were selected before, so clear all the nodes
                        clearTreeNodes(_tree);
                    }
                }
                // The new scope is recorded so a later loadInitialData reloads the same kind of
                // tree.
                setTypeScopeToFolders(true);
            } else {
                if (_scopeToFolders){
                    // grab the previous types filter first
                    SearchFilter ptf = createTemporaryTypesFilter();
                    // repopulate the type tree
                    loadAllTypes();
                    // restore the previous filter settings
                    if (ptf != null){
                        try {
                            setPreviousValues(ptf);
                        } catch (ServiceException e) {
                            e.printStackTrace();

                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    } else if (!allTypesSelected){
                        // no types were selected before, so clear all the nodes
                        clearTreeNodes(_tree);
                    }
                }
                setTypeScopeToFolders(false);
            }
        }
    }

    /**
     * Create a temporary filter 
     */
    private SearchFilter createTemporaryTypesFilter(){
        SearchFilter typesFilter = null;
        try {
            // Any exception, including the one thrown when no type is checked, turns into null
            // here. allTypesSelected tells the caller which case it was.
            typesFilter = createFilter();
        } catch (Exception e) {
        }
        return typesFilter;
    }

    /**
     * Restores the selections from the public type filter of the specified search.
     */
    public void setPreviousValues(Search search) throws ServiceException, RemoteException {
        // Only the first PublicTypeFilter in the search is applied. If the search has none, the
        // tree is left as it is rather than reset.
        List<SearchFilter> filters = search.getFilters();
        if (filters == null)
            return;

        for (SearchFilter filter : filters) {
            if (filter instanceof PublicTypeFilter) {
                setPreviousValues(filter);
                break;
            }
        }
    }

    @Override
    public boolean isVerticallyResizable() {
        return true;
    }

    /**
     * Enables or disables the tree and the buttons.
     */
    public void setEditable(boolean bEditable) {
        // The null checks allow this to be called before initialize has created the widgets.
        if (_tree != null)
           _tree.setEnabled(bEditable);
        
        if (_clearAllButton != null)
           _clearAllButton.setEnabled(bEditable);
        
        if (_selectAllButton != null)
           _selectAllButton.setEnabled(bEditable);
    }
}
