/*
 * Stand-in for the platform's collator factory (outside code that cannot be had): java.text.Collator of the
 * default locale.
 */
package com.ralnoro.nls.collator;

import java.text.Collator;

public class SASCollatorFactory {
    public static SASStringComparator createComparatorIgnoreCase() {
        Collator c = Collator.getInstance();
        c.setStrength(Collator.SECONDARY);
        return (a, b) -> c.compare(a, b);
    }
}
