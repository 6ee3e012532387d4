/*
 * Round-trips a password through RDMCipher.encrypt and decrypt, and checks that a damaged stored
 * string is refused with SasPasswordEncodingException.
 */
package com.ralnoro.analytics.ph.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ralnoro.util.SasPasswordEncodingException;

import org.junit.Test;

public class RDMCipherTest {
    /** A stored password hides its text and decrypts back to it. */
    @Test
    public void storedPasswordDecryptsBack() throws Exception {
        // The non-ASCII letters and the length make the round trip cover more than plain short
        // ASCII.
        String stored = RDMCipher.encrypt("s3cret-p\u00e4ssw\u00f6rd-that-is-longer-than-one-key-block");
        assertFalse(stored.contains("s3cret"));
        assertEquals("s3cret-p\u00e4ssw\u00f6rd-that-is-longer-than-one-key-block", RDMCipher.decrypt(stored));
    }

    @Test(expected = SasPasswordEncodingException.class)
    public void damagedStoredPasswordIsRefused() throws Exception {
        // One appended character is enough for decrypt to reject the stored form.
        RDMCipher.decrypt(RDMCipher.encrypt("secret") + "*");
    }
}
