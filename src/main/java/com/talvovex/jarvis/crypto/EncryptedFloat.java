/*
 * Keeps a float in scrambled form and detects changes made to it from outside. The raw bit pattern
 * is rotated and XORed with an integer key from EncryptedInt.generateKey. A checker word ties
 * data, key and plain bits together, so get throws when they no longer agree. The arithmetic
 * helpers all read through get and write through assign, which draws a new key on its first call
 * and on every eleventh call after that. main runs a randomized self-check and a timing loop.
 */
package com.talvovex.jarvis.crypto;

import com.talvovex.jarvis.crypto.model.JEncryptedFloatModel;

import java.util.Random;

public class EncryptedFloat extends JEncryptedFloatModel {

	public static int generateKey() {
		return EncryptedInt.generateKey();
	}
	
	public static float encrypt(float data, float key) {
		// Rotates the data bits left by the key bits mod 32, then XORs the result with the key
		// bits. Shift counts use only their low five bits, so a negative remainder still gives a
		// rotation. decrypt XORs first and then rotates back.
		return Float.intBitsToFloat((Float.floatToRawIntBits(data) << Float.floatToRawIntBits(key) % 32 | Float.floatToRawIntBits(data) >>> 32 - Float.floatToRawIntBits(key) % 32)
				^ Float.floatToRawIntBits(key));
	}

	public static float decrypt(float data, float key) {
		int tmp = Float.floatToRawIntBits(data) ^ Float.floatToRawIntBits(key);
		return Float.intBitsToFloat(tmp << 32 - Float.floatToRawIntBits(key) % 32 | tmp >>> Float.floatToRawIntBits(key) % 32);
	}
	
	public static void main(String[] args) {
		Random r = new Random(System.currentTimeMillis());
		EncryptedFloat f2 = new EncryptedFloat(0);
		
		System.out.println(Float.intBitsToFloat(Float.floatToIntBits(9.9f)) + "");
		System.out.println(Float.intBitsToFloat(Float.floatToRawIntBits(9.9f)) + "");
		
		for (int i = 0; i < 1000000; i++) {
			float rl = r.nextFloat();
			float a = r.nextInt() * rl * (r.nextBoolean() ? 1 : -1);
			float rl2 = r.nextFloat();
			float b = r.nextInt() * rl2 * (r.nextBoolean() ? 1 : -1);
			float x = 0f;
			f2.assign(a);
			boolean sub = r.nextBoolean();
			
			if (sub) {
				x = a - b;
				f2.subtract(b);
			} else {
				x = a + b;
				f2.add(b);
			}
			// Compares the result with plain float arithmetic on the same operands, so any round
			// trip that changes bits throws.
			if (f2.get() != x) {
				throw new RuntimeException("Invalid decrypt");
			}
		}
		
		System.out.println("correct");
		
		System.out.println("NaN: " + Float.isNaN(new EncryptedFloat(Float.NaN).get()));
		System.out.println("NaN: " + false);

		long time = System.currentTimeMillis();
		for (int i = 0; i < 1000000; i++) {
			f2.assign(i);
			f2.get();
		}
		System.out.println("take: " + (System.currentTimeMillis() - time));
	}

	protected transient final int refreshInterval = 10;
	/**
	 * assign draws a key when countdown is 0 and resets it to 10, so the key changes on the first
	 * call and then on every eleventh call.
	 */
	protected transient int countdown = 0;
	
	public EncryptedFloat() {
		assign(0.0f);
	}
	
	public EncryptedFloat(float value) {
		// this() stores 0 first, and the value is then stored under that same key.
		this();
		this.assign(value);
	}
	
	public void verify() {
		get();
	}
	
	public void assign(float f) {
		// - If countdown, re-encrypt this float with new key
		if (countdown == 0) {
			countdown = refreshInterval;
			this.key = EncryptedInt.generateKey();
		} else {
			countdown--;
		}
		// The integer key is widened to float here and in get, so both sides use the same key
		// bits.
		this.data = encrypt(f, key);
		// Since the checker is plain ^ key ^ data bits, get recovers the plain bits as data ^
		// checker ^ key and compares them with the decrypted value.
		this.checker = Float.floatToRawIntBits(f) ^ this.key ^ Float.floatToRawIntBits(this.data);
	}

	public void add(float add) {
		float current = this.get();
		assign(current + add);
	}

	public void subtract(float sub) {
		float current = this.get();
		assign(current - sub);
	}
	
	public float get() {
		float plain = decrypt(this.data, this.key);
		int authen = Float.floatToRawIntBits(this.data) ^ this.checker;
		if (Float.floatToRawIntBits(plain) != (authen ^ this.key)) {
			throw new RuntimeException("Encrypted float is modified without authentication");
		}
		return plain;
	}
	
	public float addAndGet(float add) {
		this.add(add);
		return this.get();
	}
	
	public float subtractAndGet(float sub) {
		this.subtract(sub);
		return this.get();
	}
	
	public float getAndAdd(float add) {
		float current = this.get();
		this.add(add);
		return current;
	}
	
	public float getAndSubtract(float sub) {
		float current = this.get();
		this.subtract(sub);
		return current;
	}
	
}
