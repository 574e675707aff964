/*
 * Per-user data for a tower mode: tower level and best place, attack chance counts, shop stock
 * held as string id lists, and refresh times; every field is public and starts at zero or empty.
 */
package com.talvovex.slark.common.model;

import com.talvovex.jarvis.crypto.EncryptedInt;
import com.talvovex.jarvis.crypto.EncryptedLong;

import java.util.ArrayList;

public class AdHouseUserData {

	public EncryptedInt towerLevel = new EncryptedInt(0);
	public EncryptedInt highestPlace = new EncryptedInt(0);
	
	public EncryptedInt attackChances = new EncryptedInt(0);
	/**
	 * Plain long timestamp, unlike lastAttackShopAutoRefreshTime, which is wrapped in
	 * EncryptedLong; both start at 0.
	 */
	public long lastRenewAttackChances = 0;
	
	public EncryptedInt boughtAttackChances = new EncryptedInt(0);
	
	public ArrayList<String> attackShopUnits = new ArrayList<String>();
	public ArrayList<String> attackShopEquipments = new ArrayList<String>();
	public EncryptedLong lastAttackShopAutoRefreshTime = new EncryptedLong(0);
	
	public int lastKnownPlace = 0;
}
