package com.talvovex.jarvis.crypto.model;

public class JSimpleEncryptedIntegerModel {

	/**
	 * Encrypted value.
	 */
	protected int data;

	/**
	 * Key for value, drawn once by the subclass's constructor.
	 */
	protected int key;

}
