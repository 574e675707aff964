package com.talvovex.jarvis.crypto.model;

public class JEncryptedIntegerModel {

	protected int data;

	/**
	 * Key for value.
	 */
	protected int key;

	/**
	 * Checker data for value, to be sure that encrypted value isn't modified
	 * without usage of provided methods, will use with key.
	 */
	protected int checker;

	/**
	 * The fields stay all zero until a subclass fills key, data and checker.
	 */
	protected JEncryptedIntegerModel() {
		data = 0;
		key = 0;
		checker = 0;
	}

}
