package com.talvovex.jarvis.crypto.model;

public class JSimpleEncryptedFloatModel {

	/**
	 * Encrypted value.
	 */
	protected float data;

	/**
	 * Key for value, drawn once by the subclass's constructor.
	 */
	protected int key;

}
