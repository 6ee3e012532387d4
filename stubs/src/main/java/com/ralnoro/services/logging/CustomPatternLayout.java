/*
 * Stand-in for the platform's log4j layout (outside code that cannot be had).
 */
package com.ralnoro.services.logging;

import org.apache.log4j.PatternLayout;

public class CustomPatternLayout extends PatternLayout {
    public CustomPatternLayout(String pattern) {
        super(pattern);
    }
}
