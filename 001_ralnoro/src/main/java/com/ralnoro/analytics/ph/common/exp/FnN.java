package com.ralnoro.analytics.ph.common.exp;

import antlr.Token;

import com.ralnoro.analytics.ph.RDMAssertionException;
import com.ralnoro.analytics.ph.common.exp.exception.EvaluationException;
import com.ralnoro.analytics.ph.common.exp.exception.NullValueEvaluationException;

import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.List;

/**
 * Implementation class for the builtin functions of type FnType.N, FnType.NMISS, FnType.MISSING
 * <br/>
 * During traversal within {@code getLongValue}, we apply counts to values based on the
 * accumulations done by this logic implemented in {@link #traverseArgs(Args, ParseTreeExecutionContext)}.
 * We then call dispatch to compute and return the proper count back to the caller.
 */
public class FnN extends FunctionCallBuiltin {
    private static final long serialVersionUID = 1L;

    /**
     * Arg values holder
     */
    private static class Args {
        public int m_nValues;
        public int m_nMissing;
    }

    public FnN(Token tok) {
        super(tok);
    }

    /**
     * See parent
     * @see FunctionCallBuiltin#getLongValue(ParseTreeExecutionContext)
     * @param cxt
     * @return see parent 
     * @throws EvaluationException
     */
    @Override
    protected long getLongValue(ParseTreeExecutionContext cxt) throws EvaluationException {
        left(true);

        // If executing missing, then the arg is optional and maybe missing (which means the <col> doesn't exist)
        if(_fnType ==FunctionCallBuiltin.FnType.MISSING) {
            // MISSING takes a single argument and is handled before any counting traversal.
            return fnMissing(cxt);
        }

        Args args = new Args();

        traverseArgs(args, cxt);

        return dispatch(args);
    }

    /**
     * @param args Results of the traversal
     * @return The computed result based on fn (N or NMISS)
     */
    private long dispatch(Args args)
    {
        // MISSING never reaches here because getLongValue returns before dispatch.
        if(_fnType ==FunctionCallBuiltin.FnType.NMISS)
            return args.m_nMissing;
        else if(_fnType ==FunctionCallBuiltin.FnType.N)
            return args.m_nValues;
        else
            throw new RDMAssertionException("Invalid operation");    }

    /**
     * Computes whether the single argument is missing or non-missing
     * @param cxt
     * @return 0 if the incoming value is non-missing. 1 if the incoming value is missing.
     * @throws EvaluationException
     */
    protected long fnMissing(ParseTreeExecutionContext cxt) throws EvaluationException {
        // Returns 1 when evaluation signals missing, or when a String value contains no character
        // other than the space ' '. Any other value is not missing, including a string that holds
        // a tab.
        Object objVal = null;
        try {
            // execAs doesn't set anything..it just fetches the value (a null value is missing too)
            objVal = left().execAs(cxt, ParseTreeType.ANY);
        }
        catch(NullValueEvaluationException ex) {
            return 1; // missing
        }

        if(objVal instanceof String) {
            // all blanks is missing
            String strVal = (String)objVal;
            StringCharacterIterator it = new StringCharacterIterator(strVal);
            for(char curChar = it.first(); curChar != CharacterIterator.DONE; curChar = it.next()) {
                // Only the plain space character counts as blank.
                if(curChar == ' ') {
                    continue;
                }
                else {
                    return 0l;
                }
            }

            return 1l; // missing

        }
        else  {
            return 0l; // not missing
        }

    }

    /**
     * Follows the same walk as ArgValueTraverser but only counts. Values are never converted to
     * double, so no numeric type is required here.
     */
    private void traverseArgs(Args args, ParseTreeExecutionContext cxt) throws EvaluationException {
        for(ParseTree curNode = (ParseTree)getFirstChild(); curNode != null; curNode = (ParseTree)curNode.getNextSibling()) {
            if(curNode.getDataType().isArray()) {
                getArrayValues(args, cxt, curNode);
            }
            else {
                getScalarValue(args, cxt, curNode);
            }
        }
    }

    private static void getScalarValue(Args args, ParseTreeExecutionContext cxt, ParseTree curNode)
            throws EvaluationException
    {
        try {
            // The value is evaluated only to see whether it is missing, and is then discarded.
            curNode.execAs(cxt, ParseTreeType.ANY);
        }
        catch(NullValueEvaluationException ex) {
            args.m_nMissing++;
            return;
        }
        args.m_nValues++;
    }

    private static void getArrayValues(Args args, ParseTreeExecutionContext cxt, ParseTree curNode)
            throws EvaluationException
    {
        List<Object> values;
        try {
            values = curNode.getArrayValue(cxt);
        }
        catch(NullValueEvaluationException ex) {
            args.m_nMissing++;
            return;
        }

        for(int ndx = 0; ndx < values.size(); ndx++) {
            Object currentObj = values.get(ndx);

            // Null elements are missing; every other element counts toward N.
            if(currentObj == null) {
                args.m_nMissing++;
            }
            else {
                args.m_nValues++;
            }
        }
    }

}
