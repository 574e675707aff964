/*
 * A string encoded with the GZIP bit must be decoded with that bit too, since decode gunzips only
 * when the option asks for it.
 */
package com.talvovex.jarvis.utils.thirdparty;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Base64 in the calling style of the vendored encoder; java.util.Base64 does the coding and the
 * GZIP streams the option 2 compression.
 */
public class Base64 {

	/**
	 * Option bit: gzip before encoding, gunzip after decoding.
	 */
	private static final int GZIP = 2;

	/**
	 * Standard alphabet with padding and no line breaks; an empty array gives an empty string.
	 */
	public static String encodeBytes(byte[] source) {
		return java.util.Base64.getEncoder().encodeToString(source);
	}

	public static String encodeBytes(byte[] source, int options) throws IOException {
		if ((options & GZIP) != 0) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			GZIPOutputStream gzip = new GZIPOutputStream(bytes);
			gzip.write(source);
			// Closing finishes the gzip stream and writes its trailer, so it must come before
			// toByteArray or the compressed bytes would be cut short.
			gzip.close();
			source = bytes.toByteArray();
		}
		return encodeBytes(source);
	}

	public static byte[] decode(String s) throws IOException {
		return decode(s, 0);
	}

	public static byte[] decode(String s, int options) throws IOException {
		byte[] data;
		try {
			// The MIME decoder skips line breaks and other characters outside the alphabet, so
			// wrapped text decodes; malformed input is rethrown as IOException.
			data = java.util.Base64.getMimeDecoder().decode(s);
		} catch (IllegalArgumentException e) {
			throw new IOException(e);
		}
		if ((options & GZIP) != 0) {
			GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(data));
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int read;
			// Data that is not gzip already fails in the GZIPInputStream constructor with an
			// IOException.
			while ((read = gzip.read(buffer)) != -1) {
				bytes.write(buffer, 0, read);
			}
			gzip.close();
			data = bytes.toByteArray();
		}
		return data;
	}
}
