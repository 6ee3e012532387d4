package com.ralnoro.metadata.logical;

import java.util.Collections;
import java.util.EventObject;
import java.util.List;

/**
 * Event object for the factory when a navigation action is taken, such as
 * opening a Folder item.
 */
public class LogicalTypeActionEvent extends EventObject {
	private static final long serialVersionUID = -357921171911036682L;
	/** Indicates that a folder is to be opened.  The List<LogicalObjectInterface>
	 * in the getLogicalObjects() method contains the LogicalObject for the folder. */
	public static final String
	// These values must be distinct for each type
		EVENT_OPEN_FOLDER = "EVENT_OPEN_FOLDER";
	/**
	 * The caller's list is kept, not copied, so later changes to it show through
	 * getLogicalObjects.
	 */
	private List<LogicalObjectInterface> _objects;
	private String _eventType;
	/**
	 * @param source		The source of the event.
	 * @param eventType		The type of action, EVENT_OPEN_FOLDER, for example.
	 * @param objects		Optional, depending on the event type.
	 */
	public LogicalTypeActionEvent(Object source, String eventType,
		List<LogicalObjectInterface> objects)
	{
		super(source);
		_eventType = eventType;
		_objects = objects;
	}
	
	/**
	 * @return	The type of event that occurred, same as passed to the constructor.
	 */
	public String getEventType() {
		return _eventType;
	}
	/**
	 * Depending on the event, this may or may not return any objects.
	 * @return	An unmodifiable list of the objects, or an empty list if none were given.
	 */
	public List<LogicalObjectInterface> getLogicalObjects() {
		// Null is allowed for event types that carry no objects.
		if (_objects == null)
			return Collections.emptyList();
		// The returned view blocks changes through this event but still reflects the underlying
		// list.
		return Collections.unmodifiableList(_objects);
	}
}
