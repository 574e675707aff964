package com.talvovex.slark.common.model;

import java.util.ArrayList;

/**
 * The guild shop offers cosmetics too, beside what the attack shop offers. Starts empty.
 */
public class GuildShopUserData extends AdShopUserData {

	public ArrayList<String> currentCosmetics = new ArrayList<String>();
}
