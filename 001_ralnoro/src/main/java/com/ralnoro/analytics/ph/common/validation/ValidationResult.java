package com.ralnoro.analytics.ph.common.validation;

import com.ralnoro.analytics.ph.common.exp.exception.ParserException;

import java.util.Locale;

/**
 * One finding of a validation: the item it is about, what is wrong, and the compile error behind
 * it when an expression does not compile.
 */
public class ValidationResult {
    private final String _item;
    private final String _text;
    private final ParserException _cause;

    ValidationResult(String item, String text, ParserException cause) {
        _item = item;
        _text = text;
        _cause = cause;
    }

    /** In English, as the logs read it. */
    public String getMessage() {
        return getMessage(Locale.ENGLISH);
    }

    /** In the default locale. */
    public String getLocalizedMessage() {
        return getMessage(Locale.getDefault());
    }

    private String getMessage(Locale locale) {
        String retVal = _item + ": " + _text;
        return (_cause == null) ? retVal : retVal + " " + _cause.getMessage(locale);
    }

    @Override
    public String toString() {
        return getMessage();
    }
}
