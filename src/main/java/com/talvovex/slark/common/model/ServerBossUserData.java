/*
 * Per-boss record for one player, held in Profile.serverBossUserDataMap under an integer key that
 * loaded rebuilds.
 */
package com.talvovex.slark.common.model;

import com.talvovex.jarvis.crypto.EncryptedInt;

public class ServerBossUserData {

	public long 	damage;
	public long 	lastFightTime;
	
	public long 	pendingDamage;
	public int 		pendingBattleDuration;

	public EncryptedInt lastSkipGems = new EncryptedInt(0);
	
}
