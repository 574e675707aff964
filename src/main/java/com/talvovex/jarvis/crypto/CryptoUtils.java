/*
 * Static helpers for XOR scrambling of strings and bytes, SHA-256 and MD5 hex digests, and one MD5
 * digest over a whole file tree. The XOR helpers work in pairs: with stringInput true they turn
 * plain text into Base64, and with false they turn that Base64 back into text using the same key.
 * hashFile walks directories through hashTree and feeds every file's digest into one shared MD5
 * instance.
 */
package com.talvovex.jarvis.crypto;

import com.talvovex.jarvis.scheduler.Charsets;
import com.talvovex.jarvis.utils.thirdparty.Base64;
import com.talvovex.jarvis.utils.thirdparty.fastmd5.MD5;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public final class CryptoUtils {
	
	/**
	 * Package-visible so EncryptedInt.generateKey can draw keys from it.
	 */
	static final Random random = new Random(System.currentTimeMillis());
	
	/**
	 * Order-stable digest of a file tree: the MD5 of each file's MD5 hex string, visited in sorted
	 * name order. Names and directories add nothing, and empty files are skipped unless
	 * includeEmptyFiles is set.
	 */
	public static String hashFile(File file, boolean includeEmptyFiles) {
		MD5 hash = new MD5();
		try {
			hashTree(file, includeEmptyFiles, hash);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return hash.asHex();
	}

	public static String xorWithKey(String src, String key, boolean stringInput) {
		// A null or empty key returns src as given, with no Base64 step in either direction.
		if (key == null || key.length() == 0) {
			return src;
		}
		if (!stringInput) {
			try {
				src = new String(Base64.decode(src), Charsets.DEFAULT_CHARSET);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
		char[] cipher = new char[src.length()];
		// The key repeats, so with key "ab" and src "xyz", x pairs with a, y with b, and z with a
		// again.
		for (int i = 0, keyIndex = 0, len = src.length(); i < len; i++) {
			cipher[i] = (char) (src.charAt(i) ^ key.charAt(keyIndex));
			keyIndex++;
			if (keyIndex >= key.length()) {
				keyIndex = 0;
			}
		}
		String result = new String(cipher);
		if (stringInput) {
			// Only the scrambling direction encodes the XORed characters, as Base64 of their bytes
			// in the default charset.
			result = Base64.encodeBytes(result.getBytes(Charsets.DEFAULT_CHARSET));
		}
		return result;
	}

	public static String xorWithBytes(String src, byte[] key, boolean stringInput) {
		try {
			// Both directions go through xorBytes, which undoes itself when applied twice with the
			// same key.
			byte[] inputBytes = stringInput ? src.getBytes(Charsets.DEFAULT_CHARSET) : Base64.decode(src);
			byte[] outputBytes = xorBytes(inputBytes, key);
			return stringInput ? Base64.encodeBytes(outputBytes) : new String(outputBytes, Charsets.DEFAULT_CHARSET);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	private static void hashTree(final File file, boolean includeEmptyFiles, MD5 hash) throws IOException, UnsupportedEncodingException {
		if (file.isDirectory()) {
			String[] children = file.list();
			ArrayList<String> names = new ArrayList<String>();
			for (String child : children) {
				names.add(child);
			}
			Collections.sort(names);
			int count = names.size();
			for (int i = 0; i < count; i++) {
				String child = names.get(i);
				hashTree(new File(file, child), includeEmptyFiles, hash);
			}
		} else {
			if (includeEmptyFiles || file.length() > 0) {
				byte[] md5raw = MD5.getHash(file);
				String md5 = MD5.asHex(md5raw);
				try {
					// Each file contributes its MD5 as hex text, not as raw bytes, so the outer
					// digest covers the text of the per-file digests.
					hash.Update(md5, Charsets.DEFAULT_CHARSET_NAME);
				} catch (UnsupportedEncodingException e) {
					throw e;
				}
			}
		}
	}

	public static byte[] xorBytes(byte[] src, byte[] key) {
		// A null or empty key returns the same src array, not a copy.
		if (key == null || key.length == 0) {
			return src;
		}
		byte[] cipher = new byte[src.length];
		byte extraXor = 0;
		int keyIndex = 0;
		int keyRound = 0;
		for (int i = 0, len = src.length; i < len; i++) {
			// Each full pass over the key advances keyRound, and key[keyRound] is XORed into the
			// next pass. With key [k0, k1, k2] and seven bytes, bytes 0-2 use ki alone, bytes 3-5
			// use ki^k1 and byte 6 uses k0^k2. The extra byte depends only on position, so a
			// second call restores the input.
			cipher[i] = (byte) (src[i] ^ key[keyIndex] ^ extraXor);
			keyIndex++;
			if (keyIndex >= key.length) {
				keyRound = (keyRound + 1) % key.length;
				extraXor = key[keyRound];
				keyIndex = 0;
			}
		}
		return cipher;
	}

	public static void main(String[] args) throws IOException {
	}

	public static String sha256Hex(String str) {
		MessageDigest digest;
		try {
			digest = MessageDigest.getInstance("SHA-256");
			byte[] bytes;
			try {
				bytes = digest.digest(str.getBytes(Charsets.DEFAULT_CHARSET_NAME));
			} catch (UnsupportedEncodingException e) {
				throw new RuntimeException(e);
			}
			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < bytes.length; i++) {
				// 0xff & maps the signed byte to 0..255. Single-digit values get a leading 0, so
				// 0x0a prints as 0a and the result is always 64 characters long.
				String hex = Integer.toHexString(0xff & bytes[i]);
				if (hex.length() == 1) {
					hexString.append('0');
				}
				hexString.append(hex);
			}
			return hexString.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}
	}

	public static String md5Hex(String str) {
		MD5 hash = new MD5();
		// Hashes the string's bytes in the default charset; ResourceLoader uses this to turn paths
		// into ids.
		hash.Update(str.getBytes(Charsets.DEFAULT_CHARSET));
		return hash.asHex();
	}

}
