/*
 * Pooled per-entity unit data: side, kind, draw layer, visibility, current state with its time,
 * and combat modifiers. obtainWithLayer resets every field on each reuse. setState and
 * setStateWithTime change the state and its accumulated time. The nested enums map each state and
 * each kind to fixed capability flags.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.ObjectPool;
import com.talvovex.slark.common.PoolManager;
import com.talvovex.slark.ingame.model.Side;

public class Unit extends PoolableComponent {

    private static ObjectPool<Unit> pool = PoolManager.register(new ObjectPool<Unit>(2, new UnitFactory()));

	/**
	 * Layer values for obtainWithLayer; obtain always uses LAYER_BOTTOM.
	 */
	public static final int LAYER_BOTTOM = 0;
	public static final int LAYER_MIDDLE = 1;
	public static final int LAYER_TOP = 2;
    public UnitKind kind;
    public int layer;
    public boolean visible;
    public UnitState state;
    public float stateTime;
    public boolean silenced;
    public float timer;
    public int speedChange;
    public float damageMultiplier;
    public int damageBonus;
    public UnitState previousState;
    public float statusTime;
    public Side side;

    Unit() {}

    /**
     * Defaults to the bottom layer and visible.
     */
    public static Unit obtain(Side side, UnitKind kind) {
        return obtainWithLayer(side, kind, LAYER_BOTTOM, true);
    }

    public static Unit obtainWithLayer(Side side, UnitKind kind, int layer, boolean visible) {
        Unit unit = pool.obtain();
        unit.side = side;
        unit.kind = kind;
        unit.layer = layer;
        unit.visible = visible;
        unit.state = UnitState.Normal;
        unit.stateTime = 0f;
        // Units start silenced, and nothing in this class clears the flag.
        unit.silenced = true;
        unit.timer = 0f;
        unit.speedChange = 0;
        // Neutral modifiers: a multiplier of 1 and a bonus of 0.
        unit.damageMultiplier = 1f;
        unit.damageBonus = 0;
        unit.previousState = UnitState.Normal;
        unit.statusTime = 0f;
        return unit;
    }

	/**
	 * Keeps stateTime when the state is unchanged, since max(0, stateTime) leaves it as is; a new
	 * state starts at 0.
	 */
	public void setState(UnitState newState) {
        setStateWithTime(newState, 0f, false);
	}

    /**
     * Example: in Stun with stateTime 1.5, (Stun, 1.0, false) keeps 1.5 and (Stun, 1.0, true)
     * gives 2.5, while (Normal, 1.0, false) resets to 0 and then sets 1.0. previousState is not
     * updated here.
     */
    public void setStateWithTime(UnitState newState, float time, boolean add) {
        if (newState != state) {
            state = newState;
            stateTime = 0f;
        }
        stateTime = (add) ? (stateTime + time) : Math.max(time, stateTime);
    }

    /**
     * Every state allows being hit and using skills; Attacking and Stun block moving and
     * attacking, and only Invisible cannot be seen.
     */
    public static enum UnitState {

        Normal(true, true, true, true, true),
        Attacking(false, false, true, true, true),
        Invisible(true, true, false, true, true),
        Stun(false, false, true, true, true),
        ;

        public final boolean canMove;
        public final boolean canAttack;
        public final boolean canBeSeen;
        public final boolean canBeHit;
        public final boolean canUseSkill;

        private UnitState(
                boolean canMove,
                boolean canAttack,
                boolean canBeSeen,
                boolean canBeHit,
                boolean canUseSkill) {
            this.canMove = canMove;
            this.canAttack = canAttack;
            this.canBeSeen = canBeSeen;
            this.canBeHit = canBeHit;
            this.canUseSkill = canUseSkill;
        }

    }

    /**
     * Hero is the only persistent kind, and only Unit and Hero are attackable and collidable; Ammo
     * and Skill have every flag false.
     */
    public static enum UnitKind {

        Unit(true, true, true, true, false),
        Hero(true, true, true, true, true),
        Ammo(false, false, false, false, false),
        Skill(false, false, false, false, false),
        SkillShooter(false, true, false, false, false),
        Tower(true, true, false, false, false),
        DeadEntity(false, true, false, false, false),
        Cosmetic(true, true, false, false, false),
        ;

        public final boolean targetable;
        public final boolean selectable;
        public final boolean attackable;
        public final boolean collidable;
        public final boolean persistent;

        private UnitKind(
                boolean targetable,
                boolean selectable,
                boolean attackable,
                boolean collidable,
                boolean persistent) {
            this.targetable = targetable;
            this.selectable = selectable;
            this.attackable = attackable;
            this.collidable = collidable;
            this.persistent = persistent;
        }

    }

}
