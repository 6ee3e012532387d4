/*
 * Stand-in for the platform's XML persistence library (outside code that cannot be had).
 */
package com.ralnoro.util.xmlpersist.impl;

import com.ralnoro.util.xmlpersist.PromptsReadingContext;

public class PersistenceFactory {
    public static PromptsReadingContext newReadingContext(Object owner) {
        return new PromptsReadingContext(owner);
    }
}
