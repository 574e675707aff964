/*
 * Holds per-user shop stock as three lists of string ids, plus the last auto-refresh time, which
 * starts at 0.
 */
package com.talvovex.slark.common.model;

import com.talvovex.jarvis.crypto.EncryptedLong;

import java.util.ArrayList;

public class AdShopUserData {

	public ArrayList<String> currentHeroes = new ArrayList<String>();
	public ArrayList<String> currentUnits = new ArrayList<String>();
	public ArrayList<String> currentEquipments = new ArrayList<String>();
	public EncryptedLong lastAutoRefreshTime = new EncryptedLong(0);
}
