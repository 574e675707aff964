/*
 * Drives battle time by stepping the entity world in fixed steps, while each executed turn command
 * is run by the base class, returned to its pool and counted for the log written on dispose.
 */
package com.talvovex.slark.ingame;

import com.artemis.World;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.slark.combat.BattleFieldSystem;
import com.talvovex.slark.turncommands.model.GameTCmd;

public class TurnBattleController extends TurnCommandManager {
    private int turnCommandCount = 0;
    private float accumulateDt = 0;

    public TurnBattleController(BattleController controller,
                               BattleState battleState,
                               World world,
                               EntityFactory entityFactory,
                               BattleFieldSystem battleFieldSystem) {
        super(controller, battleState, world, entityFactory, battleFieldSystem);
    }

    @Override
    public void execute(GameTCmd tc) {
        executeCommand(tc);
        // The command goes back to its pool only after it has run.
        tc.freeToPool();
        turnCommandCount++;
    }

    @Override
    public void dispose() {
        Log2.debug("total turn commands: ", turnCommandCount);
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public float update(float deltaTime) {
        accumulateDt += deltaTime;
        float totalDt = 0;
        // Steps while any time remains, so the world runs ahead and carries a negative remainder.
        // At 60 fps, a 0.0167 frame triggers one 0.02 step and leaves -0.0033, and after several
        // frames a frame whose sum stays at or below zero returns 0.
        while (accumulateDt > 0) {
            world.setDelta(GameConstants.FIXED_STEP);
            world.process();
            totalDt += GameConstants.FIXED_STEP;
            accumulateDt -= GameConstants.FIXED_STEP;
        }
        if (totalDt > 0) advanceTime(totalDt);
        return totalDt;
    }
}
