package com.talvovex.slark.turncommands.model;

import com.talvovex.slark.ingame.model.Side;

/**
 * Not pooled: made with its constructor, so freeToPool does nothing.
 */
public class UseEquipmentTCmd extends GameTCmd {

	public Side side;
	public String equipmentLid;

	UseEquipmentTCmd() {
	}

	public UseEquipmentTCmd(Side side, String equipmentLid) {
		this.side = side;
		this.equipmentLid = equipmentLid;
	}
}
