/*
 * Runs one battle between the left and right sides. It relies on a host for spawning, world
 * stepping and reporting results, and on a TurnCommandManager for time. The first update only sets
 * up entity pools, initial spawns and the tower. Later updates advance time and look for a winner,
 * then run a 2.6 second ending phase that first announces the round and finally the battle end.
 * Every entity the controller holds goes through prepareEntity, and registerEntity gives entities
 * integer uids for later lookup.
 */
package com.talvovex.slark.ingame;

import com.artemis.Entity;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.slark.component.DeadFactory;
import com.talvovex.slark.ingame.model.GameParameters;
import com.talvovex.slark.ingame.model.Side;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

public class BattleController {
    /**
     * Callbacks into the game. getEntityPool may return null, and such a side then spawns entities
     * one at a time through spawnEntity.
     */
    public static interface BattleHost {
        void prepareBattle();

        Entity createTower(Side targetSide);

        Entity[] getEntityPool(Side side);

        Entity spawnEntity(Side side, int index);

        void spawnNamedEntity(Side side, String name, int id);

        void advanceTime(float dt);

        void onBattleEnd(Side winnerSide);

        void onRoundWon(Side winnerSide);

        void playEffect(Side side, String effectId);
    }

    protected final AttackMode mode;
    protected final GameParameters parameters;
    protected final BattleState battleState;
    protected final Side playerSide;
    protected final BattleHost host;
    /**
     * Seeded from the game parameters, so the same seed repeats the same sequence of draws.
     */
    public final Random random;
    public final float spawnSpreadY;
    public final float spawnSpreadX;
    /**
     * Next uid handed out by registerEntity; it starts at 1 and only grows, so uids are never
     * reused.
     */
    protected int nextUid;
    protected HashMap<Integer, Entity> entityMap;
    private TurnCommandManager timeSource;
    private Entity towerEntity;
    private Entity[][] entityPools;
    /**
     * Per-side counters passed to spawnEntity as the spawn index and incremented after each call.
     */
    private int[] spawnCounts;
    private Entity[] lastSpawned;
    private boolean paused;
    private boolean started;
    private boolean ending;
    private boolean finished;
    private boolean stopped;
    private float endTimer;
    private boolean endNotified;
    private Side winSide;

    public BattleController(AttackMode mode, GameParameters parameters, BattleState battleState, Side playerSide,
            BattleHost host) {
        this.mode = mode;
        this.parameters = parameters;
        this.battleState = battleState;
        this.playerSide = playerSide;
        this.host = host;
        random = new Random(this.parameters.randomSeed);
        this.spawnSpreadY = 60.0f;
        this.spawnSpreadX = 60.0f;
        nextUid = 1;
        entityMap = new HashMap<>();

        timeSource = null;

        entityPools = new Entity[2][];
        spawnCounts = new int[2];
        lastSpawned = new Entity[2];
        this.started = false;
        this.ending = false;
        this.stopped = false;
        this.endTimer = 0;
        this.endNotified = false;
        this.paused = false;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * With a pool, returns the first available entity among all but the last, or else the last one
     * whether available or not; without a pool, returns the latest spawn for that side.
     */
    public Entity findAvailableEntity(Side side) {
        Entity[] pool = entityPools[side.index];
        if (pool != null) {
            int count = pool.length - 1;
            for (int i = 0; i < count; ++i) {
                if (!pool[i].isAvailable()) continue;
                return pool[i];
            }
            return pool[pool.length - 1];
        }
        return lastSpawned[side.index];
    }

    public void setTimeSource(TurnCommandManager timeSource) {
        this.timeSource = timeSource;
    }

    public void setFallbackEntity(Side side, Entity entity) {
        prepareEntity(entity);
        lastSpawned[side.index] = entity;
    }

    protected void prepareEntity(Entity entity) {
        // Death timings are raised to minimums: a DeadFactory with time 0.8 and lastTime 6 ends
        // with time 1.5 and lastTime 6.
        entity.setAllowPooling(false);
        DeadFactory deadFactory = entity.getComponent(DeadFactory.class);
        if (deadFactory != null) {
            if (deadFactory.time < GameConstants.DEATH_DELAY) {
                deadFactory.time = GameConstants.DEATH_DELAY;
            }
            if (deadFactory.lastTime < GameConstants.BURN_DURATION) {
                deadFactory.lastTime = GameConstants.BURN_DURATION;
            }
        }
    }

    public Entity getEntity(int uid) {
        return entityMap.get(uid);
    }

    public int registerEntity(Entity entity) {
        // Drops any earlier mapping of the same instance, compared by identity and logged, so one
        // entity never holds two uids.
        Iterator<Map.Entry<Integer, Entity>> itr = this.entityMap.entrySet().iterator();
        while (itr.hasNext()) {
            Map.Entry<Integer, Entity> entry = itr.next();
            Entity mappedEntity = entry.getValue();
            if (mappedEntity == entity) {
                Log2.warning("Remap new uid for mapped entity, old uid is ", entry.getKey());
                itr.remove();
                break;
            }
        }
        this.entityMap.put(nextUid, entity);
        int assignedUid = nextUid;
        ++nextUid;
        return assignedUid;
    }

    public Side getPlayerSide() {
        return playerSide;
    }

    public Entity getTowerEntity() {
        return towerEntity;
    }

    public void stop() {
        stopped = true;
    }

    protected Side determineWinner() {
        boolean playerWon = false;
        int sideCount = lastSpawned.length;
        Side winner = null;
        for (int i = 0; i < sideCount; ++i) {
            Side side = Side.getByIndex(i);
            // A side that still has an available entity stays in play.
            Entity current = findAvailableEntity(side);
            if (current != null && current.isAvailable()) continue;
            Entity respawned = null;
            // Only a pool-less side gets a fresh spawn; if the host returns a non-null entity, it
            // is prepared and the side stays in play even if that entity is not available.
            if (entityPools[i] == null) {
                lastSpawned[i] = host.spawnEntity(side, spawnCounts[i]++);
                respawned = findAvailableEntity(side);
            }
            if (respawned != null) {
                prepareEntity(respawned);
                continue;
            }
            // In Tower mode, the loop ends only when the attacker runs out of entities, not the
            // defender.
            if (mode == AttackMode.Normal
                    || (mode == AttackMode.Tower && side == parameters.towerAttackerSide)) {
                winner = side.getOpposite();
                // playerWon is never set, so this equals winner == playerSide. battleState.win is
                // written here and again after the tower checks.
                battleState.win = winner == playerSide ? true : playerWon;
                break;
            }
        }
        // These checks override the loop's result: passing towerDuration makes the defender win,
        // and a missing or unavailable tower makes the attacker win.
        if (mode == AttackMode.Tower) {
            if (battleState.time.get() > parameters.towerDuration.get()) {
                winner = parameters.towerAttackerSide.getOpposite();
            } else if (towerEntity == null || !towerEntity.isAvailable()) {
                winner = parameters.towerAttackerSide;
            }
            if (winner != null) {
                battleState.win = winner == playerSide;
            }
        }
        return winner;
    }

    public boolean isPaused() {
        return paused;
    }

    public void update(float deltaTime) {
        if (stopped) {
            return;
        }
        // The setup tick returns without advancing time, and timeSource must be set before the
        // second update.
        if (!started) {
            host.prepareBattle();
            entityPools[Side.Left.index] = host.getEntityPool(Side.Left);
            entityPools[Side.Right.index] = host.getEntityPool(Side.Right);
            if (entityPools[Side.Left.index] == null) {
                lastSpawned[Side.Left.index] = host.spawnEntity(Side.Left, spawnCounts[Side.Left.index]++);
            }
            if (entityPools[Side.Right.index] == null) {
                lastSpawned[Side.Right.index] = host.spawnEntity(Side.Right, spawnCounts[Side.Right.index]++);
            }
            // The tower belongs to the side opposite the attacker, or the host gets null when no
            // attacker side is set.
            towerEntity = host.createTower(parameters.towerAttackerSide != null ? parameters.towerAttackerSide
                    .getOpposite() : null);
            if (towerEntity != null) {
                prepareEntity(towerEntity);
            }
            int count = this.entityPools.length;
            for (int i = 0; i < count; ++i) {
                Entity[] pool = entityPools[i];
                if (pool == null) continue;
                for (Entity element : pool) {
                    prepareEntity(element);
                }
            }
            count = lastSpawned.length;
            for (int i = 0; i < count; ++i) {
                if (lastSpawned[i] == null) continue;
                prepareEntity(lastSpawned[i]);
            }
            started = true;
            return;
        }
        if (!ending) {
            // Winner checks run only on ticks where the time source actually advanced.
            float dt = timeSource.update(deltaTime);
            if (dt > 0) {
                host.advanceTime(dt);
                winSide = determineWinner();
                if (winSide != null) {
                    ending = true;
                    endTimer = 2.6f;
                    endNotified = false;
                }
            }
        } else if (ending && !finished) {
            float dt = timeSource.update(deltaTime);
            if (dt > 0) {
                host.advanceTime(dt);
                // endTimer counts raw frame time, not the stepped dt. With deltaTime 0.4 it reads
                // 2.2, 1.8, 1.4, so onRoundWon fires on the third advancing tick and onBattleEnd
                // on the seventh, at -0.2. Because of the else, the two never fire on the same
                // tick.
                endTimer -= deltaTime;
                if (!endNotified && endTimer <= 1.5999999f) {
                    host.onRoundWon(winSide);
                    endNotified = true;
                } else if (endTimer <= 0) {
                    finished = true;
                    host.onBattleEnd(winSide);
                }
            }
        }
    }

}
