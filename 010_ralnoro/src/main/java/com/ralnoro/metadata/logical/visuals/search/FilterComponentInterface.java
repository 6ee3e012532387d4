package com.ralnoro.metadata.logical.visuals.search;

import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.search.Search;
import com.ralnoro.services.information.search.SearchFilter;

import java.rmi.RemoteException;

/**
 * The FilterComponentInterface defines properties for a filter(s) component.
 * Each component knows about a single type of filter and the graphical
 * interface required to configure its properties. Each implementation creates filters
 * of a specified type which means that if a filter is not a specified type, the
 * behavior is undefined.
 *
 */
public interface FilterComponentInterface {

	/**
	 * Loads metadata that is required to create or configure the top
	 * level filter and the sub elements of that filter. This method should be called independently
	 * from its implementor's GUI creation methods.
	 * <p>
	 * This method may connect to the IOM bridge to perform an operation.
	 * 
	 * @throws ServiceException an error occurs querying metadata required by this panel.
	 * @throws RemoteException an error occurs communicating with the IOM Bridge Server. 
	 */
	public void loadInitialData() throws ServiceException, RemoteException;

	/**
	 * Configures the state of this panel to represent the state of the provided filter. This allows
	 * a GUI to be set to previous values that were set in a search folder.
	 * <p>
	 * Previous values may be cleared or reset prior to presenting the state of the filter.
	 * <p>
	 * If data has not been loaded via {@code loadInitialData} prior to calling this method,
	 * metadata may be requested directly by this method.
	 * 
	 * @param filter the filter whose values will be used to put this panel in a representative state.
	 * @throws ServiceException an error occurs querying metadata or that parameters passed to this method have
	 * unacceptable values.
	 * @throws RemoteException an error occurs communicating with the IOM Bridge Server. 
	 */
	public void setPreviousValues(SearchFilter filter) throws ServiceException, RemoteException;

	/**
	 * Configures the state of this panel to represent the state of a search obtained from a SearchFolder. This
	 * allows an advanced search filter dialog to be set to a previous search state that is found in a search folder.
	 * 
	 * <p>
	 * Previous values may be cleared or reset prior to presenting the state of the search.
	 * <p>
	 * If the search contains no filter that corresponds to this panel, this method is not responsible
	 * for setting any data and can ignore the search.
	 * 
	 * <p>
	 * If data has not been loaded via {@code loadInitialData} prior to calling this method,
	 * metadata may be requested directly by this method.
	 * 
	 * @param search the search whose values will be used to put this panel in a representative state.
	 * @throws ServiceException an error occurs querying metadata or if parameters passed to this method have
	 * unacceptable values.
	 * @throws RemoteException an error occurs communicating with the IOM Bridge Server. 
	 */
	public void setPreviousValues(Search search) throws ServiceException, RemoteException;

	/**
	 * Creates the SearchFilter that represents the criteria of this component.<br/>
	 * Exceptions should be caused by data entry errors and not by application errors. This method
	 * can return null if the user has entered no data to constrain the results.
	 * 
	 * @return a SearchFilter that represents this panel's filter criteria or null.
	 * @throws ServiceException error(s) occur when building a filter.
	 * @throws RemoteException an error occurs communicating with the IOM Bridge Server. 
	 * 
	 */
	public SearchFilter createFilter() throws ServiceException, RemoteException;

	/**
	 * Accesses a brief string that describes the component.
	 * 
	 * @return a brief description of the component.
	 */
	public String getLabel();

	/**
	 * Resets all data displayed by the panel to its default state.
	 */
	public void resetValues();

	/**
	 * Determines the preference of a component to be vertically resized if the available extra
	 * space is to be distributed among the components.
	 * 
	 * @return if the component is allowed to be vertically resized.
	 */
	public boolean isVerticallyResizable();

	/**
	 * Adds only the data contained in this panel to the designated search. All
	 * other data in the search is ignored.
	 * 
	 * @throws RemoteException an error occurs communicating with the IOM Bridge Server. 
	 * @throws ServiceException the information service encounters an error
	 *         when adding the filter.
	 */
	public void addToSearch(Search search) throws RemoteException, ServiceException;

	/**
	 * Sets whether the panel allows user data to be edited.
	 * <p>
	 * A non-editable component can still display saved filter information
	 * without allowing edits to be made to that data.
	 * 
	 * @param bEditable if the component should be editable or not.
	 */
	public void setEditable(boolean bEditable);

}
