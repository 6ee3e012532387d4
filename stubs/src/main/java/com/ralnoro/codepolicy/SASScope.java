/*
 * Stand-in for the platform's code-policy marker (outside code that cannot be had).
 */
package com.ralnoro.codepolicy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface SASScope {
    String[] value() default {};
}
