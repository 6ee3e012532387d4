package com.ralnoro.analytics.ph.common.exp.exception;

import java.util.Locale;

/**
 * The position part of a compile error message: line, column and the text found there.
 */
public class SemanticExceptionPreamble {
    private final int _line;
    private final int _column;
    private final String _text;

    public SemanticExceptionPreamble(int line, int column, String text) {
        _line = line;
        _column = column;
        _text = text;
    }

    public String getMessage(Locale locale) {
        StringBuilder sb = new StringBuilder("Line ").append(_line).append(", column ").append(_column);
        if (_text != null && _text.length() > 0)
            sb.append(", at '").append(_text).append('\'');
        return sb.append(": ").toString();
    }
}
