package com.ralnoro.analytics.ph.common.exp;

import antlr.Token;

import com.ralnoro.analytics.ph.common.exp.exception.EnumArgumentInvalidSemanticException;
import com.ralnoro.analytics.ph.common.exp.exception.EvaluationException;
import com.ralnoro.analytics.ph.common.exp.exception.SemanticException;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.Priority;

/**
 * Implementation class for the builtin functions of type FnType.PRINT
 * <br/>
 * In {@code doFunctionCompileValidation} we perform validation to verify that the optional
 * {@link LiteralString} argument to {@code print}, if present, has a string value convertible
 * to the {@link org.apache.log4j.Priority} type.  In {@code getVoidValue} if the priority argument is valid,
 * we log the result of the function argument at that priority.  Always print at Priority.DEBUG if not specified.
 */
public class FnPrint extends FunctionCallBuiltin {
    private static final long serialVersionUID = 1L;

    public FnPrint(Token tok) {
        super(tok);
    }

    /**
     * Only a literal priority can be checked before execution. A priority computed at run time is
     * checked in getVoidValue instead.
     */
    @Override
    protected void doFunctionCompileValidation(ParseTreeCompileContext cxt) throws SemanticException {
        // If a second arg is present, this is the 2-argument overloaded version
        // and the first arg is the priority.
        // See if the priority argument has a valid value

        boolean hasPriorityArg = null != right(true);
        if (hasPriorityArg) {
            ParseTree priorityNode = left();
            if (priorityNode instanceof LiteralString) {
                // Read with a null execution context, and reached only for LiteralString nodes.
                String priorityArg = priorityNode.getStringValue(null);
                Priority priority = stringToPriority(priorityArg);
                if (null == priority) {
                    // The 1 identifies the priority as the first argument in the error.
                    throw new EnumArgumentInvalidSemanticException(priorityNode, 1, priorityArg, "TRACE | DEBUG | INFO | WARN | ERROR | FATAL");
                }
            }
        }
    }

    /**
     * See parent
     * @see {@link FunctionCallBuiltin#getVoidValue(ParseTreeExecutionContext)}
     * @param cxt
     * @throws EvaluationException
     */
    @Override
    protected void getVoidValue(ParseTreeExecutionContext cxt) throws EvaluationException {
        // Determine the level to log at
        // by checking priority arg, if present
        Priority priority = Level.DEBUG; // default
        boolean hasPriorityArg = null != right(true);
        if (hasPriorityArg) {
            // An unrecognized priority at run time silently falls back to DEBUG, whereas the
            // compile-time check rejects a literal one.
            String priorityArg = left().getStringValue(cxt);
            Priority trialPriority = stringToPriority(priorityArg);
            if (null != trialPriority) {
                priority = trialPriority; // we have a valid priority!
            }
        }

        // The work is to log
        // the arg to print at the priority passed in or default of debug
        // iff the callers user logger is enabled
        Logger userLogger = cxt.getUserLogger(); // caller's user-space logger

        // Determine if the arg should be logged at this level
        if (userLogger.isEnabledFor(priority)) {
            // With two arguments the priority comes first and the message second. The message is
            // evaluated only when the logger is enabled for the level, so a disabled level skips
            // that evaluation and any exception it would throw.
            ParseTree argNode = hasPriorityArg ? right() : left();
            userLogger.log(priority, argNode.getStringValue(cxt));
        }
    }

    /**
     * Convert string to Priority
     * @param arg
     * @return The appropriate {@link org.apache.log4j.Priority} object for the incoming string value, or null if can't convert
     */
    private static Priority stringToPriority(String arg) {
        // Matching is exact and case-sensitive, so "debug" is not recognized. arg must not be null
        // because equals is called on it.
        if (arg.equals("TRACE")) {
            return Level.TRACE;
        }
        else if (arg.equals("DEBUG")) {
            return Level.DEBUG;
        }
        else if (arg.equals("INFO")) {
            return Level.INFO;
        }
        else if (arg.equals("WARN")) {
            return Level.WARN;
        }
        else if (arg.equals("ERROR")) {
            return Level.ERROR;
        }
        else if (arg.equals("FATAL")) {
            return Level.FATAL;
        }
        else {
            return null;
        }

    }
}
