package com.ralnoro.analytics.ph.common.util;

import com.ralnoro.util.SasPasswordEncodingException;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

/**
 * Encodes the passwords that resources keep in the repository, so that they are not stored as
 * readable text. The stored form is "{rdm1}" followed by the Base64 of the password's UTF-8
 * bytes XORed with a key stream: SHA-256 of a fixed phrase and a block counter. This hides a
 * password from a reader of the XML; it is no protection against someone who has this class.
 * The same password always gives the same stored form.
 */
public class RDMCipher {
	private static final String PREFIX = "{rdm1}";
	private static final byte[] PHRASE = "rtdm stored resource password".getBytes(StandardCharsets.UTF_8);

	private RDMCipher() {
	}

	/** The stored form of password; null stays null. */
	public static String encrypt(String password) {
		if (password == null)
			return null;
		byte[] bytes = password.getBytes(StandardCharsets.UTF_8);
		return PREFIX + Base64.getEncoder().encodeToString(xor(bytes));
	}

	/**
	 * The password of a stored form. Text without the prefix was stored unencoded and is
	 * returned as it is; null stays null.
	 * @throws SasPasswordEncodingException if the text has the prefix but is not a stored form
	 */
	public static String decrypt(String stored) throws SasPasswordEncodingException {
		if (stored == null || !stored.startsWith(PREFIX))
			return stored;
		try {
			byte[] bytes = xor(Base64.getDecoder().decode(stored.substring(PREFIX.length())));
			CharBuffer chars = StandardCharsets.UTF_8.newDecoder()
					.onMalformedInput(CodingErrorAction.REPORT)
					.onUnmappableCharacter(CodingErrorAction.REPORT)
					.decode(ByteBuffer.wrap(bytes));
			return chars.toString();
		} catch (IllegalArgumentException | CharacterCodingException e) {
			throw new SasPasswordEncodingException("Not a valid encoded password", e);
		}
	}

	/** XORs data with the key stream; applying it twice gives data back. */
	private static byte[] xor(byte[] data) {
		MessageDigest digest;
		try {
			digest = MessageDigest.getInstance("SHA-256");
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
		byte[] out = new byte[data.length];
		byte[] block = null;
		for (int i = 0; i < data.length; i++) {
			int n = i % 32;
			if (n == 0) {
				digest.update(PHRASE);
				digest.update(ByteBuffer.allocate(4).putInt(i / 32).array());
				block = digest.digest();
			}
			out[i] = (byte) (data[i] ^ block[n]);
		}
		return out;
	}
}
