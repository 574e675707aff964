/*
 * Per-user island state: current hero and defense, farm timing, rob and search counters, battle
 * statistics, and the last hero, duration and level indexes used.
 */
package com.talvovex.slark.common.model;

import com.talvovex.jarvis.crypto.EncryptedInt;

public class IslandUserData {

	public String currentHero;
	public int currentDefense;
	
	public int currentFarmDuration = 0;
	/**
	 * Boxed Long that starts null, unlike the primitive fields, so it must be checked for null
	 * before unboxing.
	 */
	public Long nextFarmDoneTime = null;
	
	public EncryptedInt availableRobs = new EncryptedInt(0);
	public int maxNormalRobs = 0;

	public EncryptedInt currentSearch = new EncryptedInt(0);
	
	public int robsWin = 0;
	public int totalBattles = 0;
	public int winCount = 0;

	public String lastHero = null;
	public int lastDuration = 0;

	public int lastProductivityLevelIndex = 0;
	public int lastInvisibilityLevelIndex = 0;

}
