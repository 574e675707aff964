/*
 * Holds an int as rotated and XORed data under a random key, plus a checker that lets get notice
 * when data, key or checker were changed separately. set draws a fresh key on its first call and
 * on every eleventh call after that, and every arithmetic helper goes through get and set. main
 * prints sample keys, checks a million random round trips and times a million set/get pairs.
 */
package com.talvovex.jarvis.crypto;

import com.talvovex.jarvis.crypto.model.JEncryptedIntegerModel;

import java.util.Random;

public class EncryptedInt extends JEncryptedIntegerModel {

	public static int generateKey() {
		// nextInt yields 0..MAX_VALUE-1000, so key magnitudes run from 999 to MAX_VALUE-1, with a
		// random sign.
		int tmp = CryptoUtils.random.nextInt(Integer.MAX_VALUE - 999) + 999;
		return (CryptoUtils.random.nextBoolean() ? 1 : -1) * tmp;
	}

	public static int decrypt(int data, int key) {
		int tmp = data ^ key;
		return tmp << 32 - key % 32 | tmp >>> key % 32;
	}

	public static int encrypt(int data, int key) {
		// For example, key 1000 gives a rotation of 1000 % 32 = 8, so value 1 becomes 256, and 256
		// XOR 1000 = 744. decrypt computes 744 ^ 1000 = 256 and rotates it right 8 back to 1.
		return (data << key % 32 | data >>> 32 - key % 32) ^ key;
	}
	
	public static void main(String[] args) {
		Random r = new Random(System.currentTimeMillis());
		EncryptedInt e = new EncryptedInt(0);
		for (int i = 0; i < 10; i++) {
			System.out.println(generateKey());
		}
		for (int i = 0; i < 1000000; i++) {
			int g = r.nextInt();
			g = (r.nextBoolean() ? 1 : -1) * g;
			e.set(g);
			if (e.get() != g) {
				throw new RuntimeException("Invalid decrypt");
			}
		}
		System.out.println("correct");

		long time = System.currentTimeMillis();
		for (int i = 0; i < 1000000; i++) {
			e.set(i);
			e.get();
		}
		System.out.println("take: " + (System.currentTimeMillis() - time));
	}

	protected transient final int refreshInterval = 10;
	protected transient int countdown = 0;

	public EncryptedInt() {
		this.set(0);
	}

	public EncryptedInt(int value) {
		this();
		this.set(value);
	}

	public void verify() {
		get();
	}

	/**
	 * Core get & set
	 */
	public int get() {
		int plain = decrypt(this.data, this.key);
		int authen = this.data ^ this.key ^ this.checker;
		if (plain != authen) {
			throw new RuntimeException("Encrypted int is modified without authentication");
		}
		return plain;
	}

	public void add(int add) {
		set(get() + add);
	}

	public void subtract(int sub) {
		set(get() - sub);
	}

	public int addAndGet(int add) {
		add(add);
		return get();
	}

	public int subtractAndGet(int sub) {
		subtract(sub);
		return get();
	}

	public int getAndAdd(int add) {
		int current = get();
		add(add);
		return current;
	}

	public int getAndSubtract(int sub) {
		int current = get();
		subtract(sub);
		return current;
	}

	/**
	 * Stores the same value again under a newly drawn key.
	 */
	public void reEncrypt() {
		int value = get();
		// Zeroing countdown makes set draw a new key.
		countdown = 0;
		set(value);
	}
	
	public void set(int value) {
		// - If countdown, re-encrypt this value with new key
		if (countdown == 0) {
			countdown = refreshInterval;
			this.key = generateKey();
		} else {
			countdown--;
		}
		this.data = encrypt(value, this.key);
		// With key 1000, value 1 and data 744, the checker is 257, and get computes 744 ^ 1000 ^
		// 257 = 1 to match the decrypted value.
		this.checker = this.key ^ value ^ this.data;
	}

}
