package com.talvovex.slark.common.model;

/**
 * The global daily quest as the player last saw it: the notice level shown (0 for none) and the
 * date of the last submit (null before the first).
 */
public class GlobalDailyQuestUserData {

	public int noticeLevel = 0;
	public String lastSubmitDate = null;
}
