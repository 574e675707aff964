/*
 * Issues a GenerateUnitTCmd for each unit id of a wave when that wave's time comes, at the current
 * spawnPos for its side. The first pass over the waves uses each wave's time. Once nextWave passes
 * the end, time restarts at zero and later passes use loopTime instead, skipping waves whose
 * loopTime is zero or less.
 */
package com.talvovex.slark.ingame.ai;

import com.talvovex.slark.dynamic.DynamicData.UnitWave;
import com.talvovex.slark.ingame.TurnCommandManager;
import com.talvovex.slark.ingame.model.Side;
import com.talvovex.slark.turncommands.model.GenerateUnitTCmd;

public class WaveSpawner implements Updatable {

	private final TurnCommandManager commandManager;
	private final Side side;
	private float spawnPos;
	private final UnitWave[] waves;
	private float time;
	private int nextWave;
	private int cycles;
	
	
	public WaveSpawner(TurnCommandManager commandManager, Side side,
            float spawnPos, UnitWave[] waves) {
	    super();
	    this.commandManager = commandManager;
	    this.side = side;
	    this.spawnPos = spawnPos;
	    this.waves = waves;
	    
	    this.time = 0F;
	    this.nextWave = 0;
	    this.cycles = 0;
    }

	public void setSpawnPos(float spawnPos) {
		this.spawnPos = spawnPos;
	}

	@Override
    public void update(float delta) {
		time += delta;
		
		if (cycles <= 0) {
			for (int i = nextWave, count = waves.length; i < count; i++) {
				UnitWave wave = waves[i];
				// Several waves can fire in one update, e.g. times 0 and 2 with a first update at
				// 2.5 fire both.
				if (time >= wave.time) {
					for (String unitId : wave.units) {
						commandManager.execute(GenerateUnitTCmd.create(side, unitId, spawnPos));
					}
					nextWave = i + 1;
				}
			}
		} else {
			for (int i = nextWave, count = waves.length; i < count; i++) {
				UnitWave wave = waves[i];
				if (wave.loopTime > 0F && time >= wave.loopTime) {
					for (String unitId : wave.units) {
						commandManager.execute(GenerateUnitTCmd.create(side, unitId, spawnPos));
					}
					nextWave = i + 1;
				} else if (wave.loopTime <= 0F) {
					nextWave = i + 1;
				}
			}
		}
		
		// The reset happens in the same update in which the last wave fires; with an empty waves
		// array it runs on every update and counts cycles up each time.
		if (nextWave >= waves.length) {
			// Reset next wave counter
			// Reset time
			nextWave = 0;
			time = 0F;
			cycles++;
		}
    }
	
}
