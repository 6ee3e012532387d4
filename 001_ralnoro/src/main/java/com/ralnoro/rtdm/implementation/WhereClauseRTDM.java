package com.ralnoro.rtdm.implementation;

import com.ralnoro.analytics.ph.common.exp.ParseTreeCompileContext;
import com.ralnoro.analytics.ph.common.exp.SymbolTable;
import com.ralnoro.analytics.ph.common.jaxb.DataTypes;
import com.ralnoro.rtdm.implementation.activity.ActivityExecutionContext;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * A where clause in the engine's syntax (":expression" for a value, "EQ"/"NE"/... for
 * comparisons, "." for a missing value, 'text'dt for a date-time), compiled against the variables
 * its expressions may name: an activity call's input parameters, or a symbol table.
 */
public abstract class WhereClauseRTDM {
    /** A parameter value with its engine type. */
    public static class Value {
        final Object _value;
        final DataTypes _rtdmType;

        public Value(Object value, DataTypes rtdmType) {
            _value = value;
            _rtdmType = rtdmType;
        }
    }

    protected final Logger _logger = Logger.getLogger(getClass());
    protected final String _tableName;
    protected final String _originalStatement;
    protected final ParseTreeCompileContext _parserCompileContext;

    protected WhereClauseRTDM(ActivityExecutionContext context, String tableName, String originalStatement) {
        this(new ParseTreeCompileContext(new SymbolTable(context.getInputParameters()), context.getUserDefinedFunctionTable()), tableName, originalStatement);
    }

    protected WhereClauseRTDM(SymbolTable symbolTable, String tableName, String originalStatement) {
        this(new ParseTreeCompileContext(symbolTable), tableName, originalStatement);
    }

    private WhereClauseRTDM(ParseTreeCompileContext compileContext, String tableName, String originalStatement) {
        _parserCompileContext = compileContext;
        _tableName = tableName;
        _originalStatement = originalStatement;
    }

    public ParseTreeCompileContext getCompileContext() {
        return _parserCompileContext;
    }

    /** The where clause as given. */
    public String getRTDMStatement() {
        return _originalStatement;
    }

    /**
     * Splits a where clause into tokens: quoted text with any suffix letters ('1JAN2010'dt), names
     * and numbers (with ':' and '.' inside, as in :pv or lib.table.col), a lone '.', two-character
     * comparison operators, and single punctuation characters.
     */
    public static List<String> tokenize(String statement) {
        List<String> retVal = new ArrayList<String>();
        int i = 0;
        int n = statement.length();
        while (i < n) {
            char c = statement.charAt(i);
            int start = i;
            if (Character.isWhitespace(c)) {
                i++;
                continue;
            }
            if (c == '\'' || c == '"') {
                i++;
                while (i < n) {
                    if (statement.charAt(i) == c) {
                        if (i + 1 < n && statement.charAt(i + 1) == c)
                            i += 2; // doubled quote inside the text
                        else
                            break;
                    } else
                        i++;
                }
                i++;
                while (i < n && Character.isLetter(statement.charAt(i)))
                    i++;
            } else if (isWordChar(c)) {
                while (i < n && isWordChar(statement.charAt(i)))
                    i++;
            } else if (i + 1 < n && isOperatorPair(statement.substring(i, i + 2)))
                i += 2;
            else
                i++;
            retVal.add(statement.substring(start, Math.min(i, n)));
        }
        return retVal;
    }

    private static boolean isWordChar(char c) {
        return Character.isLetterOrDigit(c) || c == '_' || c == '.' || c == ':' || c == '$';
    }

    private static boolean isOperatorPair(String s) {
        return s.equals("<=") || s.equals(">=") || s.equals("!=") || s.equals("^=") || s.equals("<>");
    }

    /** The token after position ndx, or null at the end. */
    public static String testNextToken(List<String> tokens, int ndx) {
        return ndx + 1 < tokens.size() ? tokens.get(ndx + 1) : null;
    }
}
