/*
 * Per-user state for one campaign level: unlock, intro and win flags, completed mission ids,
 * per-key miss counts, play statistics and an attack shop that is only created when first
 * requested.
 */
package com.talvovex.slark.common.model;

import com.talvovex.jarvis.crypto.EncryptedLong;

import java.util.ArrayList;
import java.util.HashMap;

public class CampaignLevelUserData {

	public long lastProcessWinRewardOncePerDayTime = 0;
	
	public boolean unlocked = false;
	public boolean beginSaid = false;
	public boolean win = false;
	
	public ArrayList<String> completedMissions = new ArrayList<String>();
	public HashMap<String, Integer> dropMissMap = new HashMap<String, Integer>();
	public String currentMissionToCheck = null;
	public boolean currentAutoFight = false;
	
	public int plays = 0;
	public int wins = 0;
	public int totalDuration = 0;

	/**
	 * Protected and created on demand, so read it through getAttackShop, which never returns null;
	 * the field itself stays null until that first call.
	 */
	protected CampaignLevelAttackShopUserData attackShop;
	
	public CampaignLevelAttackShopUserData getAttackShop() {
		if (attackShop == null) {
			attackShop = new CampaignLevelAttackShopUserData();
			return attackShop;
		} else {
			return attackShop;
		}
	}
	
	/**
	 * Linear search using equals, so cost grows with the list and duplicates in the list do not
	 * change the result.
	 */
	public boolean isMissionCompleted(String missionLid) {
		return completedMissions.contains(missionLid);
	}
	
	/**
	 * Static nested class, so it can be built without an enclosing level; its lists start empty
	 * and its refresh time at 0.
	 */
	public static class CampaignLevelAttackShopUserData {
		public ArrayList<String> units = new ArrayList<String>();
		public ArrayList<String> equipments = new ArrayList<String>();
		public EncryptedLong lastAutoRefreshTime = new EncryptedLong(0);
	}
	
}
