package com.talvovex.slark.ingame.model;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class UpgradeData {

	private final static int KEY = -10110504;

	/**
	 * Values are stored encrypted with KEY and never kept as plain levels.
	 */
	private HashMap<String, Integer> levelMap;

	public UpgradeData() {
		this((HashMap<String, Integer>) null);
	}

	/**
	 * Every incoming value is encrypted, so the map must hold plain levels (index + 1).
	 */
	public UpgradeData(HashMap<String, Integer> map) {
		this.levelMap = new HashMap<>();
		if (map == null)
			return;
		this.putAllUpgrades(map);
	}

	public UpgradeData(UpgradeData colUpgradeData) {
		// Copies the stored values as they are, already encrypted, with no second encryption.
		this.levelMap = new HashMap<>(colUpgradeData.levelMap);
	}

	// XOR with the key, then rotate right by key % 32
	public static int decrypt(int n, int k) {
		int x = n ^ k;
		// Java keeps only the low five bits of a shift count, so a negative remainder still
		// rotates correctly. Decrypt undoes encrypt for any k.
		return (x >>> (k % 32)) | (x << (32 - (k % 32)));
	}

	// Rotate left by key % 32, then XOR with the key
	public static int encrypt(int n, int k) {
		return ((n << (k % 32)) | (n >>> (32 - (k % 32)))) ^ k;
	}

	public static void main(String[] args) {
		System.out.println(encrypt(10, KEY));
	}

	/**
	 * Get real upgrade value (level index) of a thing. If there is no upgrade
	 * value was found, this method return 0 (level 1)
	 */
	public int getLevelIndexOf(String key) {
		Integer level = levelMap.get(key);
		// A missing key gives index 0. For example, putUpgrade(k, 3) makes this return 2.
		return level != null ? decrypt(level, UpgradeData.KEY) - 1 : 0;
	}

	public Set<String> keySet() {
		// This is the live key view of the map, so removing through it also removes the upgrade.
		return levelMap.keySet();
	}

	public void putAllUpgrades(HashMap<String, Integer> levelMap) {
		for (Map.Entry<String, Integer> entry : levelMap.entrySet()) {
			putUpgrade(entry.getKey(), entry.getValue());
		}
	}

	/**
	 * Store the level (level index + 1) of a thing in encrypted form
	 */
	public void putUpgrade(String key, int level) {
		levelMap.put(key, encrypt(level, UpgradeData.KEY));
	}

	public boolean removeUpgrade(String key) {
		Integer removedValue = levelMap.remove(key);
		return removedValue != null;
	}

	public void unsafeEncryptCurrentData() {
		// Encrypts every stored value once more. It is only correct if the map currently holds
		// plain levels.
		HashMap<String, Integer> levelMapFresh = levelMap;
		levelMap = new HashMap<>();
		putAllUpgrades(levelMapFresh);
	}

	public int unsafeGetRawLevelOfOneThing() {
		// Returns the still-encrypted value of whichever entry the HashMap yields first, or 1 when
		// the map is empty.
		if (levelMap.isEmpty()) return 1;
		return levelMap.entrySet().iterator().next().getValue();
	}
	
	public void upgradeOneLevel(String key) {
		// The index plus 1 is the current level, and a further 1 is the next level. For example,
		// index 2 (level 3) stores level 4.
		int newValue = getLevelIndexOf(key) + 1 + 1;
		putUpgrade(key, newValue);
	}

	public boolean upgradeToLevelIndex(String key, int levelIndex) {
		// Only raises the level. An equal or lower index changes nothing and returns false.
		if (levelIndex > getLevelIndexOf(key)) {
			putUpgrade(key, levelIndex + 1);
			return true;
		} else
			return false;
	}
}
