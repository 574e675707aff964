/*
 * Locally saved client settings and state built on JLocalSaving: sound and notification switches,
 * news tracking maps, pending crafting queues for gems and tickets, and last notification times.
 * clearProfileRelevantStuff resets the crafting and notification state but keeps settings, token
 * and news. loaded rebuilds the checksum map so its keys are real Integers.
 */
package com.talvovex.slark.common.model;

import com.talvovex.jarvis.localsaving.model.JLocalSaving;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Config extends JLocalSaving {

	public int dynamicDataVersion = 0;
	public HashMap<Integer, String> externalDynamicDataChecksumMap = new HashMap<Integer, String>();
	
	public boolean enableSound = true;
	public boolean enableMusic = true;
	public boolean enableNotification = true;

	public String clientToken = "none";
	
	public boolean storyPlayed = false;
	public ArrayList<String> viewedNews = new ArrayList<String>();
	public ArrayList<String> newsToView = new ArrayList<String>();
	public HashMap<String, String> newsLinkMap = new HashMap<String, String>();
	public HashMap<String, String> newsOtherLinkMap = new HashMap<String, String>();
	public HashMap<String, Integer> newsPriorityMap = new HashMap<String, Integer>();
	public HashMap<String, Integer> newsReshowMap = new HashMap<String, Integer>();
	
	public boolean betaEntraceCheck = true;
	
	public String screenCaptureToDelete = null;

	public ArrayList<String> pendingEquipmentsToCraft = new ArrayList<String>();
	public boolean needToShowGemCraftingStatus = true;
	public long craftingLocalStartTime = 0;

	public ArrayList<String> pendingEquipmentsToCraftTicket = new ArrayList<String>();
	public boolean needToShowTicketCraftingStatus = true;
	public long ticketCraftingLocalStartTime = 0;
	
	public int newNews = 0;

	/**
	 * Fixed at five slots when the object is built; clearProfileRelevantStuff zeroes them without
	 * changing the length.
	 */
	public long[] gachaLastNotificationTimes = new long[5];
	
	public long serverBossLastNotificationTime = 0;
	
	public long conquerRefreshLastNotificationTime = 0;
	
	public HashMap<String, Long> campaignBossPlaceLastNotificationTimeMap = new HashMap<String, Long>();
	
	public long globalDailyQuestLastNotificationTime = 0;
	
	public HashMap<String, Long> superBossesLastNotificationTimeMap = new HashMap<String, Long>();

	public boolean ignoreInvite = false;
	
	/**
	 * Leaves the sound, music and notification switches, client token, news data and checksum map
	 * untouched; both show flags go back to true and every start or notification time goes back to
	 * 0.
	 */
	public void clearProfileRelevantStuff() {
		pendingEquipmentsToCraft.clear();
		needToShowGemCraftingStatus = true;
		craftingLocalStartTime = 0;

		pendingEquipmentsToCraftTicket.clear();
		needToShowTicketCraftingStatus = true;
		ticketCraftingLocalStartTime = 0;

		// Overwrites in place rather than allocating a new array, so any other reference to this
		// array sees the zeros too.
		for (int i = 0, len = gachaLastNotificationTimes.length; i < len; ++i) {
			gachaLastNotificationTimes[i] = 0;
		}
		
		serverBossLastNotificationTime = 0;
		conquerRefreshLastNotificationTime = 0;
		campaignBossPlaceLastNotificationTimeMap.clear();
		globalDailyQuestLastNotificationTime = 0;
		superBossesLastNotificationTimeMap.clear();
	}

	/**
	 * The replacement map is filled completely before it is assigned, so the field never holds a
	 * half-built map.
	 */
	@Override
	public void loaded() {
		// Loaded map keys may not be Integers; rebuild the map with parsed keys
		HashMap<Integer, String> newExternalDynamicDataChecksumMap = new HashMap<Integer, String>();
		// The raw Map.Entry accepts keys of any type: a key "3" becomes 3 through toString and
		// parseInt, a non-numeric key throws NumberFormatException, and a value that is not a
		// String throws ClassCastException.
		for (Map.Entry entry: externalDynamicDataChecksumMap.entrySet()) {
			newExternalDynamicDataChecksumMap.put(Integer.parseInt(entry.getKey().toString()), (String)entry.getValue());
		}
		externalDynamicDataChecksumMap = newExternalDynamicDataChecksumMap;
	}
	
}
