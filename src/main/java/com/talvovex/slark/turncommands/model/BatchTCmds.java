package com.talvovex.slark.turncommands.model;

import java.util.ArrayList;

/**
 * Several game commands sent again at once; the receiver handles them in list order.
 */
public class BatchTCmds extends TCmd {
	public ArrayList<GameTCmd> list;
}
