package com.talvovex.jarvis.crypto.model;

public class JEncryptedLongModel {

	/**
	 * Encrypted value of this long.
	 */
	protected long data;

	/**
	 * Key for value.
	 */
	protected long key;

	/**
	 * Checker data for value, to be sure that encrypted value isn't modified
	 * without usage of provided methods, will use with key.
	 */
	protected long checker;

	/**
	 * The fields stay zero until a subclass calls set; EncryptedLong's constructor does so at
	 * once.
	 */
	protected JEncryptedLongModel() {
		data = 0;
		key = 0;
		checker = 0;
	}

}
