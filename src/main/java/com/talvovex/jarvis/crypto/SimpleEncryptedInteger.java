/*
 * Keeps an int encoded by EncryptedInt under a key fixed at construction, and get decodes it on
 * each call. set is private, so the value does not change after the constructor. main times a
 * million set and get pairs.
 */
package com.talvovex.jarvis.crypto;

import com.talvovex.jarvis.crypto.model.JSimpleEncryptedIntegerModel;

public class SimpleEncryptedInteger extends JSimpleEncryptedIntegerModel {

	public SimpleEncryptedInteger(int value) {
		key = EncryptedInt.generateKey();
		set(value);
	}

	public static void main(String[] args) {
		SimpleEncryptedInteger e = new SimpleEncryptedInteger(0);
		long t = System.currentTimeMillis();
		for (int i = 0; i < 1000000; i++) {
			e.set(i);
			e.get();
		}
		System.out.println("take: " + (System.currentTimeMillis() - t));
	}

	private void set(int value) {
		data = EncryptedInt.encrypt(value, key);
	}

	public int get() {
		return EncryptedInt.decrypt(data, key);
	}

}
