package com.ralnoro.metadata.logical.visuals.search;

import com.ralnoro.metadata.logical.Factory;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.ServerInterface;
import com.ralnoro.services.information.publicobject.ResponsibilitiesModel;
import com.ralnoro.services.information.search.ResponsibilitiesFilter;
import com.ralnoro.services.information.search.Search;
import com.ralnoro.services.information.search.SearchFilter;
import com.ralnoro.swing.visuals.ComboBox;
import com.ralnoro.swing.visuals.util.Util;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;

/**
 * Filter component class for responsible party name and role.
 */
public class ResponsibilitiesFilterComponent extends AbstractFilterComponent {

    private static final long serialVersionUID = 1L;

    // Visual widgets
    protected JLabel _rpPartyNameLabel;
    protected ComboBox _rpNames;
    protected DefaultComboBoxModel _rpNameModel;
    protected JLabel _rpPartyRoleLabel;
    protected ComboBox _rpRoles;
    protected DefaultComboBoxModel _rpRoleModel;

    // Data for responsibilities
    protected String _rpName = null;
    /**
     * Stored values used by loadInitialData to preselect the combos. Null means no selection
     * (index -1).
     */
    protected String _rpRole = null;

    /*
     * @see com.ralnoro.metadata.logical.visuals.search.AbstractFilterComponent#initialize()
     */
    protected void initialize() {
        // Super
        super.initialize();

        // OBJECT - NAME DROP-DOWN

        // Create a combo box for the responsible name object
        _rpNames = new ComboBox();
        _rpPartyNameLabel = Util.createLabelForComponent(_rpNames, RB
                .getStringResource("ResponsibilitiesFilterComponent.NameLabel.txt"));
        _rpNameModel = new DefaultComboBoxModel();

        // Create a combo box for the responsible role object
        _rpRoles = new ComboBox();
        _rpPartyRoleLabel = Util.createLabelForComponent(_rpRoles, RB
                .getStringResource("ResponsibilitiesFilterComponent.RoleLabel.txt"));
        _rpRoleModel = new DefaultComboBoxModel();

        // Populate it with the supported roles
        _rpRoleModel.addElement("");
        String[] roles = ResponsibilitiesModel.getRoleLabels();
        for (int i = 0; i < roles.length; i++)
            _rpRoleModel.addElement(roles[i]);
    }

    /*
     * @see com.ralnoro.metadata.logical.visuals.search.AbstractFilterComponent#layoutWidgets()
     */
    protected void layoutWidgets() {
        // Super
        super.layoutWidgets();

        // Layout components
        setLayout(new GridBagLayout());
        add(_rpPartyNameLabel, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
        add(_rpNames, new GridBagConstraints(1, 0, GridBagConstraints.RELATIVE, 1, 1, 1, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(5, 5, 0, 5), 0, 0));
        add(_rpPartyRoleLabel, new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(10, 5, 10, 0), 0, 0));
        add(_rpRoles, new GridBagConstraints(1, 1, GridBagConstraints.RELATIVE, 1, 1, 1, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(10, 5, 10, 5), 0, 0));
    }

    /*
     * @see com.ralnoro.metadata.logical.visuals.search.AbstractFilterComponent#getLabel()
     */
    public String getLabel() {
        return RB.getStringResource("ResponsibilitiesFilterComponent.Label.txt");
    }

    /*
     * @see com.ralnoro.metadata.logical.visuals.search.AbstractFilterComponent#createFilter()
     */
    public SearchFilter createFilter() throws ServiceException, RemoteException {
        // Check that a user name has been specified
        String name = ResponsibilitiesModel.getRoleForLabel((String) _rpNames.getSelectedItem());

        // Now, check if role has been selected
        String role = ResponsibilitiesModel.getRoleForLabel((String) _rpRoles.getSelectedItem());

        // Filter only if a name has a value; a role without a name is an error
        if (name != null && name.length() > 0)
            return new ResponsibilitiesFilter(name, role);
        else if (role != null && role.length() > 0)
            throw new ServiceException(RB.getStringResource("ResponsibilitiesFilterComponent.NoUserName.txt"));
        else
            return null;
    }

    /*
     * @see com.ralnoro.metadata.logical.visuals.search.AbstractFilterComponent#loadInitialData()
     */
    public void loadInitialData() throws ServiceException, RemoteException {
        // Update the user names drop-down
        populateUserNames();

        // Set/Store both combo model to the corresponding combo
        _rpNames.setModel(_rpNameModel);
        // The label is bound only once the combo has its model.
        _rpPartyNameLabel.setLabelFor(_rpNames);

        // Select the name that corresponds to the stored name
        if (_rpName != null)
            _rpNames.setSelectedIndex(getSelectedIndex(_rpNameModel, _rpName));
        else
            _rpNames.setSelectedIndex(-1);

        _rpRoles.setModel(_rpRoleModel);
        _rpPartyRoleLabel.setLabelFor(_rpRoles);

        // Select the role that corresponds to the stored one
        if (_rpRole != null)
            _rpRoles.setSelectedIndex(getSelectedIndex(_rpRoleModel, _rpRole));
        else
            _rpRoles.setSelectedIndex(-1);
    }

    /**
     * Get the user names from the server and populate the combo.
     */
    private void populateUserNames() throws ServiceException, RemoteException {
        // Get a reference to the MetadataServerInterface
        ServerInterface server = Factory.getInstance().getMetadataServerInterface();

        // Server should always be non-null, but just in case
        if (server == null)
            return;

        // Add an empty entry first
        _rpNameModel.addElement("");

        // Get the user names and populate the list
        List<String> names = ResponsibilitiesModel.getUserNames(server);
        // The list returned by getUserNames must not be null.
        for (Iterator<String> iter = names.iterator(); iter.hasNext();)
            _rpNameModel.addElement(iter.next());
    }

    /*
     * @see com.ralnoro.metadata.logical.visuals.search.AbstractFilterComponent#resetValues()
     */
    public void resetValues() {
        // Reset the username and role combos
        _rpRoles.setSelectedIndex(-1);
        _rpNames.setSelectedIndex(-1);
    }

    /**
     * Restores the name and role selections from the specified filter.
     */
    public void setPreviousValues(SearchFilter filter) throws ServiceException, RemoteException {
        // Check that we're resetting ourselves
        if (filter instanceof ResponsibilitiesFilter) {
            // Set the name, role and both
            String userName = ResponsibilitiesModel.getLabelForRole(((ResponsibilitiesFilter) filter)
                    .getReponsiblePartyName());
            String role = ResponsibilitiesModel.getLabelForRole(((ResponsibilitiesFilter) filter)
                    .getReponsiblePartyRole());

            // Update the user name drop-down
            if (userName == null || userName.length() == 0)
                _rpNames.setSelectedIndex(-1);
            else {
                // getIndexOf returns -1 for a name missing from the model, which clears the combo
                // rather than keeping the old choice.
                int index = _rpNameModel.getIndexOf(userName);
                _rpNames.setSelectedIndex(index);
            }

            // Update the role drop-down
            if (role == null || role.length() == 0)
                _rpRoles.setSelectedIndex(-1);
            else {
                int index = _rpRoleModel.getIndexOf(role);
                _rpRoles.setSelectedIndex(index);
            }
        } else
            resetValues();
    }

    /**
     * Returns the selected index from the specified combo box model.
     */
    private int getSelectedIndex(DefaultComboBoxModel dataModel, String item) {
        // A linear equals-based search. Null model entries are skipped, and -1 means not found.
        int c, i;

        c = dataModel.getSize();
        for (i = 0; i < c; i++) {
            Object obj = dataModel.getElementAt(i);
            if (obj != null && obj.equals(item))
                return i;
        }

        // Not found, return -1
        return -1;
    }

    /**
     * Restores the selections from the responsibilities filter of the specified search.
     */
    public void setPreviousValues(Search search) throws ServiceException, RemoteException {
        // Only the first ResponsibilitiesFilter in the search is applied. If the search has none,
        // the combos are left unchanged.
        List<SearchFilter> filters = search.getFilters();
        if (filters == null)
            return;

        for (SearchFilter filter : filters) {
            if (filter instanceof ResponsibilitiesFilter) {
                setPreviousValues(filter);
                break;
            }
        }
    }

    /**
     * Enables or disables the name and role combos.
     */
    public void setEditable(boolean bEditable) {
        // The null checks allow this to be called before initialize has created the combos.
        if (_rpRoles != null)
           _rpRoles.setEnabled(bEditable);
        
        if (_rpNames != null)
           _rpNames.setEnabled(bEditable);
    }

}
