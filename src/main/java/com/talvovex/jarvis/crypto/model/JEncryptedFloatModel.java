package com.talvovex.jarvis.crypto.model;

public class JEncryptedFloatModel {

	/**
	 * Encrypted value of this float.
	 */
	protected float data;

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
	 * The fields stay zero until a subclass calls assign; EncryptedFloat's constructor does so at
	 * once.
	 */
	protected JEncryptedFloatModel() {
		data = 0;
		key = 0;
		checker = 0;
	}

}
