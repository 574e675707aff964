package com.talvovex.slark.common.model;

/**
 * One conquer quest taken by the player. startTime is 0 until the quest is started, then the
 * local time in milliseconds at its start.
 */
public class ConquerQuestUserData {

	public int index;
	public String questId;
	public long startTime = 0;
}
