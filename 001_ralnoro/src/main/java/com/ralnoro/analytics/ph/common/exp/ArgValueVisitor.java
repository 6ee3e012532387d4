package com.ralnoro.analytics.ph.common.exp;

import com.ralnoro.analytics.ph.RDMAssertionException;
import com.ralnoro.analytics.ph.common.exp.exception.EvaluationException;

/**
 * This class works in conjunction with {@link ArgValueTraverser}. It tracks number non-missing values
 * and number of missing values.
 * <br/>
 * Note that in many cases, nValues may not equal the number of values in the set of arguments, since
 * nValues may represent a computed result of actual values.
 */

class ArgValueVisitor {
    private long m_nValues = 0;
    private long m_nMissing = 0;

    /**
     * Increments nValues by 1.  Task of subclasses will be to override this
     * function based on the fnType.
     * @param fnType
     * @param curVal
     */
    public void increment(FunctionCallBuiltin.FnType fnType, double curVal) throws EvaluationException {
        // Only counts. Subclasses that compute a result override this and getValue.
        m_nValues++;
    }

    /**
     * @param fnType
     * @return The current value or computed result of {@code increment()} accumulations.
     */
    public double getValue(FunctionCallBuiltin.FnType fnType) {
        // The base visitor has no result, so calling this on it is an assertion failure.
        throw new RDMAssertionException("Invalid operation");
    }

    /**
     * @return The number of non-missing values
     */
    public long getNValues() {
        return m_nValues;
    }

    /**
     * Increment the number of missing values
     */
    public void incrementMissingValues() {
        m_nMissing++;
    }

    /**
     * @return The number of missing values
     */
    public long getNMissing() {
        return m_nMissing;
    }

    /**
     * @return true if no non-missing values have been seen during traversal.
     */
    public boolean allValuesMissing() {
        // Requires at least one missing value, so a traversal that saw no arguments at all returns
        // false.
        return m_nMissing > 0 && m_nValues == 0;
    }
}
