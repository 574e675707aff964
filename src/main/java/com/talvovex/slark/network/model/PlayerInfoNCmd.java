package com.talvovex.slark.network.model;

import com.talvovex.slark.ingame.model.PickData;
import com.talvovex.slark.ingame.model.UpgradeData;

/**
 * This player's profile as the server needs it to list the player and to start a battle.
 */
public class PlayerInfoNCmd {
	public int userId;
	public String userName;
	public PickData pickData;
	public UpgradeData upgradeData;
	public int defense;
	public int mmRating;
	public int ping;
}
