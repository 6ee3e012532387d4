/*
 * Collects the findings of one validation in two lists, which the visitor in this package fills
 * through the package-private add methods and callers read through the getters; each list keeps
 * its findings in the order they were added.
 */
package com.ralnoro.analytics.ph.common.validation;

import java.util.ArrayList;
import java.util.List;

/**
 * The errors and warnings of one validation. Errors make the items unusable; warnings do not.
 */
public class ValidationResultsHolder {
    private final List<ValidationResult> _errors = new ArrayList<ValidationResult>();
    private final List<ValidationResult> _warnings = new ArrayList<ValidationResult>();

    /**
     * Returns the live list rather than a copy, so whatever a caller adds or removes also shows up
     * in toString.
     */
    public List<ValidationResult> getErrors() {
        return _errors;
    }

    public List<ValidationResult> getWarnings() {
        return _warnings;
    }

    void addError(ValidationResult result) {
        _errors.add(result);
    }

    void addWarning(ValidationResult result) {
        _warnings.add(result);
    }

    /** One line per finding, errors first. */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (ValidationResult result : _errors)
            sb.append("Error: ").append(result.getMessage()).append('\n');
        for (ValidationResult result : _warnings)
            sb.append("Warning: ").append(result.getMessage()).append('\n');
        return sb.toString();
    }
}
