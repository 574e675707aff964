/*
 * Holds a long XORed with a key, adds a checker field that get compares before returning, and has
 * set replace the key from time to time. The arithmetic helpers all go through get and set, so
 * each change decrypts and then encrypts again. main is a self-test that checks a million random
 * round trips and then times a million set and get pairs.
 */
package com.talvovex.jarvis.crypto;

import com.talvovex.jarvis.crypto.model.JEncryptedLongModel;

import java.util.Random;

public class EncryptedLong extends JEncryptedLongModel {

	private static final int DEFAULT_KEY_INTEVAL = 10;

	protected final transient int keyInterval;
	protected transient int keyCounter;

	public EncryptedLong() {
		keyInterval = DEFAULT_KEY_INTEVAL;
		keyCounter = 0;
		set(0);
	}

	public EncryptedLong(int v) {
		this();
		set(v);
	}

	public static long nextKey() {
		return EncryptedInt.generateKey();
	}

	public static long encryptLong(long value, long key) {
		return value ^ key;
	}

	public static long decryptLong(long encryptedValue, long key) {
		return encryptedValue ^ key;
	}

	public static void main(String[] args) {
		Random r = new Random(System.currentTimeMillis());
		long n;
		EncryptedLong e = new EncryptedLong(0);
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

	public void touch() {
		get();
	}

	public void add(long amount) {
		set(get() + amount);
	}

	public void subtract(long amount) {
		set(get() - amount);
	}

	public long addAndGet(long amount) {
		add(amount);
		return get();
	}

	public long get() {
		long n = decryptLong(data, key);
		// Throws RuntimeException when checker disagrees with data and key.
		if (n != (checker ^ data ^ key)) {
			throw new RuntimeException(
					"Encrypted long is modified without authentication");
		}
		return n;
	}

	public long subtractAndGet(long amount) {
		subtract(amount);
		return get();
	}

	public long getAndAdd(long amount) {
		long n = get();
		add(amount);
		return n;
	}

	public long getAndSubtract(long amount) {
		long n = get();
		subtract(amount);
		return n;
	}

	public void set(long value) {
		// keyCounter counts down. The constructor's set(0) takes a new key and sets the counter to
		// 10, the next ten sets reuse that key while the counter falls to 0, and the eleventh set
		// takes a fresh key.
		if (this.keyCounter == 0) {
			keyCounter = keyInterval;
			this.key = nextKey();
		} else {
			keyCounter--;
		}
		this.data = encryptLong(value, key);
		checker = key ^ value ^ data;
	}
}
