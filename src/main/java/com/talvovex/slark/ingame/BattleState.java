/*
 * Mutable per-battle record for one side. It holds the outcome, health starting at 100, kill and
 * spawn counts, elapsed time, the names of used equipment, skill-use counters and the score.
 * Numeric stats are held in the crypto package's encrypted wrappers.
 */
package com.talvovex.slark.ingame;

import com.talvovex.jarvis.crypto.EncryptedFloat;
import com.talvovex.jarvis.crypto.EncryptedInt;
import com.talvovex.jarvis.crypto.EncryptedLong;
import com.talvovex.slark.ingame.model.PickData;
import com.talvovex.slark.ingame.model.Side;

import java.util.ArrayList;

public class BattleState {
	
	public Side side;
	public PickData pickData;
	
	public boolean win;
	public EncryptedFloat health;
	public EncryptedInt kills;
	public EncryptedInt generated;
	public EncryptedFloat time;
	
	public ArrayList<String> equipmentsUsed;
	
	/**
	 * Fixed at six counters; any index outside 0 to 5 throws.
	 */
	public int[] skillUses;
	
	public EncryptedLong score;

	public BattleState(Side side, PickData pickData) {
		super();
		
		this.side = side;
		this.pickData = pickData;
		
		this.win = false;
		this.health = new EncryptedFloat(100f);
		this.kills = new EncryptedInt(0);
		this.generated = new EncryptedInt(0);
		this.time = new EncryptedFloat(0f);
		
		this.equipmentsUsed = new ArrayList<String>();
		this.skillUses = new int[6];
		
		this.score = new EncryptedLong(0);
	}
}
