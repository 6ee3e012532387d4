package com.ralnoro.metadata.logical;

/** Holds one object that a dialog creates and its caller reads back. */
public class ObjectContainer {
	private Object _object;

	public Object getObject() {
		return _object;
	}

	public void setObject(Object object) {
		_object = object;
	}
}
