package com.talvovex.slark.common.model;

import java.util.ArrayList;

/**
 * Progress at one boss place: the ids of its levels won so far. Starts empty.
 */
public class BossPlaceUserData {

	public ArrayList<String> completedLevels = new ArrayList<String>();
}
