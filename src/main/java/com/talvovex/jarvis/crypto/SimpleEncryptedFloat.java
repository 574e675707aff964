/*
 * Keeps a float encoded by EncryptedFloat under a key chosen once per instance, and get decodes it
 * on each call. There is no checker and no key change. main checks a million random round trips
 * and then times a million set and get pairs.
 */
package com.talvovex.jarvis.crypto;

import com.talvovex.jarvis.crypto.model.JSimpleEncryptedFloatModel;

import java.util.Random;

public class SimpleEncryptedFloat extends JSimpleEncryptedFloatModel {

	public SimpleEncryptedFloat(float initialValue) {
		key = EncryptedFloat.generateKey();
		encrypt(initialValue);
	}

	/**
	 * Private, so outside main the value is fixed at construction.
	 */
	private void encrypt(float value) {
		data = EncryptedFloat.encrypt(value, key);
	}

	public static void main(String[] args) {
		Random r = new Random(System.currentTimeMillis());
		float n;
		SimpleEncryptedFloat e = new SimpleEncryptedFloat(0f);
		for (int i = 0; i < 1000000; i++) {
			float f = r.nextFloat();
			n = r.nextInt() * f;
			n *= r.nextBoolean() ? 1 : -1;
			e.encrypt(n);
			if (e.get() != n) {
				throw new RuntimeException("Invalid decrypt");
			}
		}
		System.out.println("correct");
		long t = System.currentTimeMillis();
		for (int i = 0; i < 1000000; i++) {
			e.encrypt(i);
			e.get();
		}
		System.out.println("take: " + (System.currentTimeMillis() - t));
	}

	public float get() {
		return EncryptedFloat.decrypt(data, key);
	}

}
