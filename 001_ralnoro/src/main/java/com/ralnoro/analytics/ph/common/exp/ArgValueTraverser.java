package com.ralnoro.analytics.ph.common.exp;

import com.ralnoro.analytics.ph.RDMAssertionException;
import com.ralnoro.analytics.ph.common.exp.exception.EvaluationException;
import com.ralnoro.analytics.ph.common.exp.exception.NullValueEvaluationException;

import java.util.Iterator;
import java.util.List;

/**
 * Walks function arguments, feeds each non-missing value to an ArgValueVisitor as a double and
 * counts the missing ones. The visitor decides what result the values produce.
 */
class ArgValueTraverser {

    public static final boolean ALLOW_ALL_VALUES_MISSING = true;
    public static final boolean DISALLOW_ALL_VALUES_MISSING = false;


    /**
     * This is the main entry point for {@link ParseTree} traversal. It takes the collection of function arguments that will
     * be passed to the function which is invoked in fn.
     *
     * For each current node, we use the {@link ArgValueVisitor} to save the characteristics (number of values, etc)
     * of the current node (which is in the args collection to the left of fn). At the end of the args collection,
     * after traversing all the arg's children, we dispatch (in derived classes, e.g., {@link FnSum#getDoubleValue(ParseTreeExecutionContext)})
     * to {@link ArgValueVisitor} to obtain a numeric result representing that collection of arguments
     *
     * @param fnType The current function being executed
     * @param visitor {@link ArgValueVisitor} which saves the state of the traversal
     * @param startNode Traversal will start with this node as the root of the arg tree
     * @param cxt Execution context
     * @param allowAllValuesMissing If true, no exception is thrown when all values are missing
     * @throws com.ralnoro.analytics.ph.common.exp.exception.EvaluationException If thrown, see textual message inside exception object
     * @throws NullValueEvaluationException As described for allowAllValuesMissing
     */
    static void traverse(FunctionCallBuiltin.FnType fnType, ArgValueVisitor visitor, ParseTree startNode, ParseTreeExecutionContext cxt,
                         boolean allowAllValuesMissing) throws EvaluationException
    {
        // Siblings are visited left to right starting at startNode, so values reach the visitor in
        // argument order.
        for(ParseTree curNode = startNode; curNode != null; curNode = (ParseTree)curNode.getNextSibling()) {
            if(curNode.getDataType().isArray()) {
                getArrayValues(fnType, visitor, cxt, curNode);
            }
            else {
                getScalarValue(fnType, visitor, cxt, curNode);
            }
        }

        // An empty argument list never throws here, because allValuesMissing needs at least one
        // missing value.
        if(visitor.allValuesMissing() && !allowAllValuesMissing) {
            throw new NullValueEvaluationException(null);
        }
    }

    /**
     * This is the main entry point for array traversal. 
     *
     * For each value in values, we use the {@link ArgValueVisitor} to save the characteristics (number of values, etc)
     * of the current value. Missing values are removed from the list and the remaining values are replaced
     * by their double values.
     *
     * @param values The list of values that will be traversed
     * @param fnType The current function being executed
     * @param visitor {@link ArgValueVisitor} which saves the state of the traversal
     * @param allowAllValuesMissing If true, no exception is thrown when all values are missing
     * @throws com.ralnoro.analytics.ph.common.exp.exception.EvaluationException If thrown, see textual message inside exception object
     * @throws NullValueEvaluationException As described for allowAllValuesMissing
     */
    static void traverse(List<Object> values, FunctionCallBuiltin.FnType fnType, ArgValueVisitor visitor, boolean allowAllValuesMissing)
                throws EvaluationException
        {
            // Each missing entry is removed before the next step, so writeNdx always equals the
            // index of the current element and set() overwrites it in place. The list must support
            // remove and set. On return it holds only Double values, in their original order.
            int writeNdx = 0;
            Object curObj;
            for(Iterator<Object> it = values.iterator(); it.hasNext(); ) {
                curObj = it.next();
                if(null == curObj) {
                    visitor.incrementMissingValues();
                    it.remove();
                }
                else {
                    double curVal = ParseTreeConverter.convertToDouble(curObj);
                    visitor.increment(fnType, curVal);
                    values.set(writeNdx, curVal);
                    writeNdx++;
                }
            }

            // Same rule as the tree walk: this throws only when at least one value was missing and
            // none was present.
            if(visitor.allValuesMissing() && !allowAllValuesMissing) {
                throw new NullValueEvaluationException(null);
            }
        }


    private static void getScalarValue(FunctionCallBuiltin.FnType fnType, ArgValueVisitor visitor, ParseTreeExecutionContext cxt, ParseTree curNode)
            throws EvaluationException
    {
        try {
            double curVal = curNode.getDoubleValue(cxt);
            visitor.increment(fnType, curVal);
        }
        catch(NullValueEvaluationException ex) {
            visitor.incrementMissingValues();
        }
    }


    private static void getArrayValues(FunctionCallBuiltin.FnType fnType, ArgValueVisitor visitor, ParseTreeExecutionContext cxt, ParseTree curNode)
            throws EvaluationException
    {
        List<Object> values;
        try {
            values = curNode.getArrayValue(cxt);
        }
        catch(NullValueEvaluationException ex) {
            visitor.incrementMissingValues();
            return;
        }

        for(int ndx = 0; ndx < values.size(); ndx++) {
            try {
                Object currentObj = values.get(ndx);
                if (currentObj == null) {
                    visitor.incrementMissingValues();
                }
                else {
                    ParseTreeType dt = curNode.getDataType();
                    // ANY_A elements are converted by their runtime type. Int or float arrays
                    // convert through the node, using the element type taken from the array type.
                    if (dt == ParseTreeType.ANY_A) {
                        visitor.increment(fnType, ParseTreeConverter.convertToDouble(currentObj));
                    } else if (dt.isFloat() || dt.isInt()) {
                        visitor.increment(fnType, curNode.convertToDouble(cxt,
                                ParseTreeType.valueOf(dt, false), currentObj));
                    }
                    else {
                        // Any other array type is not caught here and ends the traversal.
                        throw new RDMAssertionException("Invalid data type");
                    }
                }
            }
            catch(NullValueEvaluationException ex) {
                visitor.incrementMissingValues();
            }
        }
    }
}
