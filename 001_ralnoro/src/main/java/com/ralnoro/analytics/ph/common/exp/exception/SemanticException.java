/*
 * Reports a semantic error at a source position. The position comes either from explicit line and
 * column values or from a parse node, which also supplies the offending text. Every message puts a
 * preamble built from line, column and text in front of the superclass message.
 */
package com.ralnoro.analytics.ph.common.exp.exception;

import com.ralnoro.analytics.ph.common.exp.ParseTree;

import java.util.Locale;

public class SemanticException extends ParserException  {

    private static final long serialVersionUID = -536804884;
    /**
     * When non-null, this node supplies line, column and text, and the int fields are ignored.
     */
    private final ParseTree _parseNode;
    private final int _line;
    private final int _column;

    
    protected SemanticException(int line, int column) {
        this(line, column, null);
    }

    /**
     * In this position-only form getText yields an empty string, because no node is kept.
     */
    public SemanticException(int line, int column, Throwable cause) {
        super(cause);
        _parseNode = null;  // not used
        _line = line;
        _column = column;        
    }


    protected SemanticException(ParseTree parseNode) {
        this(parseNode, null);
    }

    
    public SemanticException(ParseTree parseNode, Throwable cause) {
        super(cause);
        _parseNode = parseNode;
        _line = 0;  // not used
        _column = 0;  // not used
    }

    
    public int getLine() {    
        return (null == _parseNode)? _line: _parseNode.getLine();
    }

    
    public int getColumn() {
        return (null == _parseNode)? _column: _parseNode.getColumn();
    }

    
    public String getText() {
        return (null == _parseNode)? "": _parseNode.getText();
    }

    
    @Override
    public String getMessage(Locale locale) {
        // The preamble is built from the accessors, so it works for both forms: node-backed or
        // explicit line and column.
        SemanticExceptionPreamble exPreamble 
            = new SemanticExceptionPreamble(getLine(), getColumn(), getText());
        return exPreamble.getMessage(locale) + super.getMessage(locale);
    }

    
    @Override 
    public String getMessage() {
        // A fixed English locale keeps getMessage the same on every host, while
        // getLocalizedMessage follows the JVM default.
        return getMessage(Locale.ENGLISH);
    }


    @Override
    public String getLocalizedMessage() {
        return getMessage( Locale.getDefault() );
    }
}
