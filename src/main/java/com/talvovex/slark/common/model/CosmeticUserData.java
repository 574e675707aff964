/*
 * Per-user record of one cosmetic: its lid, the hero it is on (starting null) and a use count.
 */
package com.talvovex.slark.common.model;

import com.talvovex.jarvis.crypto.EncryptedInt;

public class CosmeticUserData {

	public CosmeticUserData() { }
	
	public CosmeticUserData(String _id) { this.lid = _id; }
	
	public String lid;
	public String on_hero = null;
	
	public EncryptedInt use_count = new EncryptedInt(0);
}
