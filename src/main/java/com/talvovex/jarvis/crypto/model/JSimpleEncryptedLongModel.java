package com.talvovex.jarvis.crypto.model;

public class JSimpleEncryptedLongModel {

	/**
	 * Encrypted value.
	 */
	protected long data;

	/**
	 * Key for value, drawn once by the subclass's constructor.
	 */
	protected long key;

}
