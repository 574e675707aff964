/*
 * Counters for one gacha range pack: total and current bad opens, free opens today with their last
 * time, and paid unused opens.
 */
package com.talvovex.slark.common.model;

import com.talvovex.jarvis.crypto.EncryptedInt;

public class GachaRangePackUserData {

	public int openCount = 0;
	public int badOpenCount = 0;
	
	public int currentBadOpenCount = 0;
	
	public long lastFreeOpenTime = 0;
	public int freeOpenCountToday = 0;
	
	public EncryptedInt paidUnusedOpens = new EncryptedInt(0);
}
