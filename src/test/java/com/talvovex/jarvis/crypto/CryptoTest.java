/*
 * JUnit checks for the crypto helpers: EncryptedInt add and subtract against plain int math,
 * xorWithBytes scrambling and unscrambling back to the original string, and sha256Hex giving the
 * same digest twice. setUp builds a time-seeded Random before each test, so the inputs vary from
 * run to run.
 */
package com.talvovex.jarvis.crypto;

import java.util.Random;

import com.badlogic.gdx.utils.StringBuilder;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class CryptoTest {

	private Random random;
	private String charset = "zxcvbnm,./asdfghjkl;'qwertyuiop[]\\`1234567890-=" +
							 "ZXCVBNM<>?ASDFGHJKL:\"QWERTYUIOP{}|~!@#$%^&*()_+";
	
	@Test
	public void testIntegerOps() {
		EncryptedInt ei = new EncryptedInt();
		for (int i = 0; i < 100; i++) {
			// Values stay below 1000000 + 1000, so the sum never overflows.
			int ans = random.nextInt(1000000);
			int toAdd = random.nextInt(1000);
			ei.set(ans);
			ei.add(toAdd);
			if (ei.get() != ans + toAdd) {
				Assert.fail();
			}
			ei.subtract(toAdd);
			if (ei.get() != ans) {
				Assert.fail();
			}
		}
	}

	@Test
	public void testStringXor() {
		for (int i = 0; i < 100; i++) {
			// A key length of 1 to 20 keeps the key non-empty, so the test exercises the XOR path
			// rather than the early return.
			byte[] keyBytes = new byte[random.nextInt(20) + 1];
			StringBuilder sb = new StringBuilder();
			random.nextBytes(keyBytes);
	
			int rndStrlen = random.nextInt(100) + 1;
			for (int j = 0; j < rndStrlen; j++) {
				sb.append(charset.charAt(random.nextInt(charset.length())));
			}
			
			String str1 = sb.toString();
			String str2 = CryptoUtils.xorWithBytes(str1, keyBytes, true);
			// true turns the plain text into Base64, and false turns that Base64 back into text
			// with the same key.
			String str3 = CryptoUtils.xorWithBytes(str2, keyBytes, false);
			
			if (!str3.equals(str1)) {
				Assert.fail();
			}
		}
	}
	
	@Test
	public void testHashing() {
		for (int i = 0; i < 10; i++) {
			StringBuilder sb = new StringBuilder();
	
			int rndStrlen = random.nextInt(100) + 1;
			for (int j = 0; j < rndStrlen; j++) {
				sb.append(charset.charAt(random.nextInt(charset.length())));
			}
			
			String str1 = sb.toString();
			String hash1 = CryptoUtils.sha256Hex(str1);
			String hash2 = CryptoUtils.sha256Hex(str1);
			
			if (!hash1.equals(hash2)) {
				Assert.fail();
			}
		}
	}

	@Before
	public void setUp() throws Exception {
		random = new Random(System.currentTimeMillis());
	}

	@After
	public void tearDown() throws Exception {
	}

}
