package com.ralnoro.metadata.logical.visuals;

import com.ralnoro.metadata.logical.LogicalTypeException;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

/**
 * Settings for the property panels, by field key: whether a field is enabled and visible, its
 * initial value, and a callback to run for it.
 */
public class Config {
	private final Map<String, Element> _elements = new HashMap<String, Element>();

	public Config() {
	}

	/** The element of a key, made on first use. */
	public Element getElement(String key) {
		Element e = _elements.get(key);
		if (e == null) {
			e = new Element(key);
			_elements.put(key, e);
		}
		return e;
	}

	public void setEnabled(String key, boolean enabled) {
		getElement(key)._enabled = enabled;
	}

	public boolean isEnabled(String key) {
		Element e = _elements.get(key);
		return e == null || e._enabled;
	}

	public void setVisible(String key, boolean visible) {
		getElement(key)._visible = visible;
	}

	public boolean isVisible(String key) {
		Element e = _elements.get(key);
		return e == null || e._visible;
	}

	/** The initial value of a key, or the default when none is set. */
	public Object getInitValue(String key, Object defaultValue) {
		Element e = _elements.get(key);
		return e == null || e._initValue == null ? defaultValue : e._initValue;
	}

	public void setInitValue(String key, Object value) {
		getElement(key)._initValue = value;
	}

	public void setCallback(String key, Callback callback) {
		getElement(key)._callback = callback;
	}

	public Callback getCallback(String key) {
		Element e = _elements.get(key);
		return e == null ? null : e._callback;
	}

	/** The settings of one field. */
	public static class Element {
		private final String _key;
		private boolean _enabled = true;
		private boolean _visible = true;
		private Object _initValue;
		private Callback _callback;

		Element(String key) {
			_key = key;
		}

		public String getKey() {
			return _key;
		}
	}

	/** Run by a panel for its field, for example after its settings were saved. */
	public abstract static class Callback {
		public abstract void callback(Object obj) throws LogicalTypeException, RemoteException;
	}
}
