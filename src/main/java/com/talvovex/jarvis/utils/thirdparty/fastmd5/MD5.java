/*
 * One MD5 object gathers bytes over any number of Update calls; digest or asHex returns the hash
 * and resets it, so a second asHex with no new updates gives the hash of empty input.
 */
package com.talvovex.jarvis.utils.thirdparty.fastmd5;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digest with the Fast-MD5 calling style (Update, digest, asHex); the JDK's MessageDigest
 * does the hashing.
 */
public class MD5 {

	private static final char[] HEX_CHARS = "0123456789abcdef".toCharArray();

	private final MessageDigest md;

	public MD5() {
		try {
			md = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			// Java platforms are required to provide MD5, so this is not expected; it is rethrown
			// unchecked so the constructor needs no throws clause.
			throw new RuntimeException(e);
		}
	}

	public void Update(byte b) {
		md.update(b);
	}

	public void Update(byte[] buffer) {
		md.update(buffer);
	}

	public void Update(byte[] buffer, int offset, int length) {
		md.update(buffer, offset, length);
	}

	/**
	 * The same text hashes differently under different charsets; an unknown charset name throws
	 * before any bytes are added.
	 */
	public void Update(String s, String charsetName) throws UnsupportedEncodingException {
		md.update(s.getBytes(charsetName));
	}

	/**
	 * Returns the 16 digest bytes; the digest starts over afterwards.
	 */
	public byte[] digest() {
		return md.digest();
	}

	public String asHex() {
		return asHex(digest());
	}

	/**
	 * Lower-case hex, two chars a byte.
	 */
	public static String asHex(byte[] hash) {
		char[] buf = new char[hash.length * 2];
		for (int i = 0, x = 0; i < hash.length; i++) {
			// The byte is sign-extended to int before shifting, hence the 0xf mask; e.g. byte 0xAB
			// (-85) gives 'a' then 'b'.
			buf[x++] = HEX_CHARS[(hash[i] >>> 4) & 0xf];
			buf[x++] = HEX_CHARS[hash[i] & 0xf];
		}
		return new String(buf);
	}

	public static byte[] getHash(File f) throws IOException {
		InputStream in = new FileInputStream(f);
		try {
			MD5 hash = new MD5();
			byte[] buffer = new byte[8192];
			int read;
			// Only the bytes actually read go into the hash; the finally block closes the file
			// even when reading fails.
			while ((read = in.read(buffer)) != -1) {
				hash.Update(buffer, 0, read);
			}
			return hash.digest();
		} finally {
			in.close();
		}
	}
}
