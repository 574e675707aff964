/*
 * Keeps a long XORed with a key from EncryptedLong.nextKey, chosen once per instance, without
 * EncryptedLong's checker or key rotation. set is private, so only the constructor and main change
 * the value. main checks a million random round trips, then times a million set and get pairs.
 */
package com.talvovex.jarvis.crypto;

import com.talvovex.jarvis.crypto.model.JSimpleEncryptedLongModel;

import java.util.Random;

public class SimpleEncryptedLong extends JSimpleEncryptedLongModel {

	public SimpleEncryptedLong(long value) {
		key = EncryptedLong.nextKey();
		set(value);
	}

	public static void main(String[] args) {
		Random r = new Random(System.currentTimeMillis());
		long n;
		SimpleEncryptedLong e = new SimpleEncryptedLong(0);
		for (int i = 0; i < 1000000; i++) {
			n = r.nextLong() * (r.nextBoolean() ? 1 : -1);
			e.set(n);
			if (e.get() != n) {
				throw new RuntimeException("Invalid decrypt");
			}
		}
		System.out.println("correct");
		long t = System.currentTimeMillis();
		for (int i = 0; i < 1000000; i++) {
			e.set(i);
			e.get();
		}
		System.out.println("take: " + (System.currentTimeMillis() - t));
	}

	private void set(long value) {
		data = EncryptedLong.encryptLong(value, key);
	}

	public long get() {
		return EncryptedLong.decryptLong(data, key);
	}

}
