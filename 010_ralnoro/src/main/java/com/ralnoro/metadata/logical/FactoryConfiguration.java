package com.ralnoro.metadata.logical;

import com.ralnoro.services.logging.LoggingServiceInterface;

import java.awt.Frame;
import java.util.List;

/**
 * Provides support that you can use to configure a Factory.
 * 
 * @see Factory
 */
public class FactoryConfiguration {
	/**
	 * As a rule, every Swing user interface component should have a parent and
	 * an icon. You should set the parent to the owner of the interface
	 * component.
	 */
	private Frame _frame;

	/**
	 * Null means every public type is handled. Only setSupportedPublicTypes makes it non-null.
	 */
	private List<String> _supportedTypes = null;

	/**
	 * Defaults to an empty array, so by default no additional attributes are read and callers need
	 * no null check.
	 */
	private String[] _neededAttributes = new String[0];

	/**
	 * A TypeInterface implementation to use when an unknown object type is
	 * returned from the type factories. A null value is acceptable.
	 * <p>
	 * The TypeInterface implementation returned by this method is used to
	 * support the instantiation of an object represented by the Generic
	 * UnknownLogicalObject class. If this TypeInterface implementation does not
	 * support the default behavior of the Generic UnknownObject, then you must
	 * create your own implementations of LogicalObjectInterface and
	 * ObjectFactoryInterface and return the TypeInterface implementation from
	 * the GeneralConfiguration method. A good looking starting point is to
	 * review the implementation of the UnknownTypeInterface. If this value is
	 * null, then a generic implementation is used.
	 */
	private TypeInterface _tiForUnknown;

	/**
	 * True until setSupportedPublicTypes succeeds. Nothing in this class sets it back to true.
	 */
	boolean _allTypesSupported = true;

	@Deprecated
	private LoggingServiceInterface _loggingService;

	/**
	 * Defaults to true, so the Factory creates a type-specific unknown type per type unless turned
	 * off.
	 */
	private boolean _useTypeSpecificUnknownType = true;

	/**
	 * Amongst other things, you can parent modal dialogs with this frame.
	 * 
	 * @return Amongst other things, you can parent modal dialogs with this
	 *         frame.
	 */
	Frame getFrame() {
		return _frame;
	}

	/**
	 * Set the frame for this instance.
	 * 
	 * @param frame
	 *            The frame for this instance.
	 */
	public void setFrame(Frame frame) {
		_frame = frame;
	}

	/**
	 * Set the attributes which need to be read using this factory. Also may be
	 * used by UnknownTypeInterface to identify an unknown object.
	 * 
	 * @param neededAttributes
	 *            The set of additional attributes to read.
	 */
	public void setNeededAttributes(String[] neededAttributes) {
		// The array reference is stored as given, including null. Later changes to the caller's
		// array are visible here.
		_neededAttributes = neededAttributes;
	}

	/**
	 * Get the needed attributes
	 * 
	 * @return The set of additional attributes which are to be read.
	 */
	String[] getNeededAttributes() {
		return _neededAttributes;
	}

	/**
	 * Returns the types associated with this one.
	 * 
	 * @return A list of types which can be handled. If null, then all will be
	 *         handled.
	 */
	List<String> getSupportedPublicTypes() {
		return _supportedTypes;
	}

	/**
	 * Set the public types that this configuration supports.
	 * 
	 * @param supportedTypes
	 *            The list of all supported types.
	 * 
	 * @throws NullPointerException
	 *             Raised if the argument is null.
	 */
	public void setSupportedPublicTypes(List<String> supportedTypes) {
		// Null is rejected so that a null _supportedTypes keeps meaning all types are handled.
		if (supportedTypes == null) {
			throw new NullPointerException(
					"A null pointer is not a valid argument.");
		} else {
			// The list is stored by reference, and from then on only the listed types are handled.
			_supportedTypes = supportedTypes;
			_allTypesSupported = false;
		}
	}

	/**
	 * Return the TypeInterface implementation which is to be used to support
	 * unknown objects.
	 * <p>
	 * By default, the unknown TypeInterface is used as a possible handler. This
	 * method is here to aide in the creation of another possible handler.
	 * 
	 * @return The TypeInterface implementation returned by this method is used
	 *         to support the instantiation of an object represented by an
	 *         UnknownTypeInterface.
	 * 
	 * @see UnknownTypeInterface
	 */
	TypeInterface getTypeInterfaceForUnknown() {
		return _tiForUnknown;
	}

	/**
	 * Set the TypeInterface implementation to be used for unknown items.
	 * <p>
	 * The TypeInterface implementation returned by this method is used to
	 * support the instantiation of an object represented by the generic
	 * UnknownTypeInterface.
	 * 
	 * @param typeInterface
	 *            the TypeInterface implementation
	 * 
	 * @see UnknownTypeInterface
	 */
	public void setTypeInterfaceForUnknown(TypeInterface typeInterface) {
		// Null is accepted and means the generic implementation is used for unknown objects.
		_tiForUnknown = typeInterface;
	}

	/**
	 * Set whether to use the TypeSpecificUnknownType. If set to true, the
	 * Factory will create a {@link TypeSpecificUnknownType} for each type that
	 * should implement the {@link UnknownTypeInterface} in order to plug in an
	 * unknown object type for that type. This can result in a lot of
	 * additional, objects being created by the Factory, so if you don't use
	 * unknown objects, then this can be set to false to minimize the number of
	 * objects created by the Factory.
	 * 
	 * @param useIt
	 *            Whether or not the factory should use
	 *            {@link TypeSpecificUnknownType}.
	 * 
	 * @see UnknownTypeInterface
	 */
	public void useTypeSpecificUnknownType(boolean useIt) {
		_useTypeSpecificUnknownType = useIt;
	}

	/**
	 * Get whether to use TypeSpecificunknownType.
	 * 
	 * @return Whether or not to create a TypeSpecificUnknownType for each type
	 *         supported by this factory.
	 */
	boolean useTypeSpecificUnknownType() {
		return _useTypeSpecificUnknownType;
	}

	/**
	 * Deprecated. Sets the logging service.
	 * 
	 * @param loggingService
	 * 
	 */
	@Deprecated
	public void setLoggingService(LoggingServiceInterface loggingService) {

		this._loggingService = loggingService;
	}

	/**
	 * Deprecated. Gets the logging service.
	 * 
	 * @return _loggingService
	 */
	@Deprecated
	LoggingServiceInterface getLoggingService() {
		return _loggingService;
	}
}
