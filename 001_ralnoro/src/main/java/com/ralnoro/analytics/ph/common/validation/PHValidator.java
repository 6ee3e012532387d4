package com.ralnoro.analytics.ph.common.validation;

import com.ralnoro.analytics.ph.common.VariableListLoader;
import com.ralnoro.analytics.ph.common.exp.FunctionTable;
import com.ralnoro.analytics.ph.common.exp.ParseTree;
import com.ralnoro.analytics.ph.common.exp.ParseTreeCompileContext;
import com.ralnoro.analytics.ph.common.exp.ParseTreeType;
import com.ralnoro.analytics.ph.common.exp.exception.ParserException;
import com.ralnoro.analytics.ph.common.jaxb.ParserErrorType;
import com.ralnoro.analytics.ph.common.jaxb.VariableDefinitionType;
import com.ralnoro.analytics.ph.common.util.WorkingSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Validates working sets before the engine loads them, and single expressions as the flow
 * designer writes them. Expressions are compiled against the process variables given and the
 * user-defined functions of the table given; compile errors come back in the locale given.
 */
public final class PHValidator {
    private PHValidator() {
    }

    /** Checks every item of the working set (see WorkingSetValidatingVisitor). */
    public static ValidationResultsHolder validate(WorkingSet ws) {
        return new WorkingSetValidatingVisitor(ws).visit();
    }

    /** A transition rule, a condition; an empty rule always holds. */
    public static List<ParserErrorType> validateTransitionExpression(Locale locale, String expression,
            List<VariableDefinitionType> processVariables, FunctionTable fnTable) {
        if (expression == null || expression.trim().length() == 0)
            return new ArrayList<ParserErrorType>();
        final ParseTreeCompileContext cxt = new ParseTreeCompileContext(VariableListLoader.createVariableList(processVariables), fnTable);
        return compile(locale, () -> ParseTree.compileExpression(expression, cxt, ParseTreeType.BOOL));
    }

    /** An assignment node entry: <code>processVariableName = expression</code>. */
    public static List<ParserErrorType> validateAssignmentStatement(Locale locale, String processVariableName, String expression,
            List<VariableDefinitionType> processVariables, FunctionTable fnTable) {
        return compile(locale, () -> ParseTree.compileExpressionForAssignmentNode(processVariableName, expression,
                VariableListLoader.createVariableList(processVariables), fnTable));
    }

    /** The code of a code node. */
    public static List<ParserErrorType> validateCodeNodeStatement(Locale locale, String expression,
            List<VariableDefinitionType> processVariables, FunctionTable fnTable) {
        final ParseTreeCompileContext cxt = new ParseTreeCompileContext(VariableListLoader.createVariableList(processVariables), fnTable);
        return compile(locale, () -> ParseTree.compileStatements(expression, cxt));
    }

    /** The compile error, if any, as the design server returns it. */
    private static List<ParserErrorType> compile(Locale locale, Runnable compilation) {
        List<ParserErrorType> retVal = new ArrayList<ParserErrorType>();
        try {
            compilation.run();
        } catch (ParserException e) {
            ParserErrorType error = new ParserErrorType();
            error.setDefaultMessage(e.getMessage(locale));
            retVal.add(error);
        }
        return retVal;
    }
}
