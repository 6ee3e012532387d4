package com.ralnoro.analytics.ph.common.objectstore.api;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.ResourceKey;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * A failure of the object store. The message is the text that the key's name() finds in the
 * com.ralnoro.analytics.ph "Resources" bundle, with the arguments filled in by MessageFormat.
 */
public class ObjectStoreException extends RTDMException {
    private static final long serialVersionUID = 1L;

    private static final String BUNDLE = "com.ralnoro.analytics.ph.Resources";

    private final ResourceKey _key;

    public ObjectStoreException(ResourceKey key) {
        this(key, null, null);
    }

    public ObjectStoreException(ResourceKey key, Object[] args) {
        this(key, args, null);
    }

    public ObjectStoreException(ResourceKey key, Throwable cause) {
        this(key, null, cause);
    }

    public ObjectStoreException(ResourceKey key, Object[] args, Throwable cause) {
        super(message(key.name(), args), cause);
        _key = key;
    }

    /** For a subclass whose text has a bundle key of its own beside the enum's. */
    protected ObjectStoreException(String messageKey, ResourceKey key, Object[] args) {
        super(message(messageKey, args));
        _key = key;
    }

    public ResourceKey getResourceKey() {
        return _key;
    }

    /** A missing bundle or key gives the key followed by the arguments. */
    private static String message(String key, Object[] args) {
        Object[] values = args == null ? new Object[0] : args;
        try {
            String pattern = ResourceBundle.getBundle(BUNDLE, Locale.getDefault(),
                    ObjectStoreException.class.getClassLoader()).getString(key);
            return MessageFormat.format(pattern, values);
        } catch (MissingResourceException e) {
            StringBuilder sb = new StringBuilder(key);
            for (Object value : values)
                sb.append(' ').append(value);
            return sb.toString();
        }
    }
}
