/*
 * Stand-in for the platform's message formatting (outside code that cannot be had).
 */
package com.ralnoro.text;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public class Message {
    /** The bundle's pattern for the key, formatted with the arguments. */
    public static String format(ResourceBundle bundle, String key, Object... args) {
        return new MessageFormat(bundle.getString(key), bundle.getLocale()).format(args);
    }

    /** The pattern formatted with the arguments. */
    public static String format(String pattern, Object... args) {
        return MessageFormat.format(pattern, args);
    }
}
