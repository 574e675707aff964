/*
 * Holds fixed battle tuning values as public static fields, grouped by area, for the rest of the
 * game to read. All are constants except elapsedTime, a single mutable value seen by every reader,
 * and keyGenerator, one shared object constructed with 10 when the class is first initialized.
 * DEATH_DELAY also serves BattleController as the minimum DeadFactory time for each prepared
 * entity.
 */
package com.talvovex.slark.ingame;

import com.badlogic.gdx.graphics.Color;
import com.talvovex.jarvis.crypto.SimpleEncryptedInteger;

public class GameConstants {

    //
    // General structure
    //
    public static final float ORIGIN_X = 0;
    public static final float LANE_WIDTH = 150;
    /**
     * The horizontal bounds span 500 units, centered on ORIGIN_X.
     */
    public static final float MIN_BOUND_X = -250;
    public static final float MAX_BOUND_X = 250;
    public static final float BOUND_MARGIN = 100;
    public static final int MAX_ENTITIES = 500;

    //
    // Scale
    //
    public static final int BASE_UNIT_COUNT = 5;
    public static final float UNIT_SCALE = 1;
    public static final float SCALE_STEP = 0.2f;

    public static final float HIT_INTERVAL = 5.0f;

    //
    // Upgrade
    //
    public static final int MAX_LEVEL_STEPS = 10;

    //
    // Calculate damage
    //
    public static final float DAMAGE_MULTIPLIER = 1.0f;

    //
    // Stats - Health, Attack and Defense
    //
    public static final int MAX_HEALTH = 100;
    public static final int ATTACK_POWER = 10;
    public static final int MIN_COUNT = 1;
    public static final int START_COUNT = 1;
    public static final float TOWER_HEALTH = 100.0f;
    public static final float TOWER_REGEN = 5.0f;
    public static final float FADE_RATE = 0.2f;

    public static final int COIN_REWARD = 200;

    //
    // Animation names
    //
    public static final String ANIM_IDLE_NAME = "idle";
    public static final String ANIM_WALK_NAME = "walk";
    public static final String ANIM_ATTACK_NAME = "attack";
    public static final String ANIM_DIE_NAME = "die";

    //
    // Physics - General
    //
    public static final float FIXED_STEP = 0.02f;
    /**
     * At this rate a frame lasts about 0.0167 seconds, shorter than FIXED_STEP above, which is the
     * step TurnBattleController advances the world by: 50 steps per second of game time.
     */
    public static final int TARGET_FPS = 60;

    //
    // Search
    //
    public static final float SEARCH_RANGE = 3.0f;

    //
    // UNIT TYPE ID
    //
    public static final int UNIT_TYPE_ID_14 = 14;
    public static final int UNIT_TYPE_ID_26 = 26;
    public static final int UNIT_TYPE_ID_1 = 1;
    public static final int UNIT_TYPE_ID_19 = 19;
    public static final int UNIT_TYPE_ID_22 = 22;
    public static final int UNIT_TYPE_ID_20 = 20;
    public static final int UNIT_TYPE_ID_21 = 21;
    public static final int UNIT_TYPE_ID_2 = 2;
    public static final int UNIT_TYPE_ID_16 = 16;
    public static final int UNIT_TYPE_ID_3 = 3;
    /**
     * Holds 1, as do UNIT_TYPE_ID_1 and UNIT_TYPE_ID_1C, so code comparing ids cannot tell these
     * three apart, and a switch cannot list more than one of them as a case.
     */
    public static final int UNIT_TYPE_ID_1B = 1;
    public static final int UNIT_TYPE_ID_0 = 0;
    public static final int UNIT_TYPE_ID_1C = 1;

    //
    // Projectile unit
    //
    public static final float PROJECTILE_SPEED = -400;
    public static final float PROJECTILE_RANGE = 100;
    public static final float PROJECTILE_RADIUS = 10;
    public static final float PROJECTILE_DRAG = 0.2f;
    public static final float PROJECTILE_LIFETIME = 60;
    public static final float PROJECTILE_SCALE = 1;

    public static final float EFFECT_RADIUS = 80;
    public static final float EFFECT_DAMAGE = 10;
    public static final float EFFECT_DURATION_MS = 1000;
    public static final float EFFECT_CHANCE = 0.4f;
    public static final float EFFECT_RANGE = 100;

    //
    // Death Factory
    //
    public static final float DEATH_DELAY = 1.5f;

    //
    // Status
    //
    public static final int MAX_STACKS = 100;

    //
    // Movement
    //
    public static final float MIN_SPEED = 0;
    public static final float MIN_HEIGHT = 0;

    //
    // Knockback
    //
    public static final float KNOCKBACK_FORCE = 5.0f;
    public static final float KNOCKBACK_DECAY = 0.2f;

    //
    // Tick
    //
    public static final float TICK_INTERVAL = 0.01f;

    //
    // Default
    //
    public static final float HALF_CHANCE = 0.5f;
    public static final float NO_BONUS = 0.0f;

    //
    // Slow unit
    //
    public static final float SLOW_FACTOR = 0.2f;
    public static final float SLOW_CHANCE = 0.5f;
    public static final float SLOW_DECAY = 0.2f;
    public static final float SLOW_DURATION = 1.0f;

    //
    // Stun unit
    //
    public static final float STUN_CHANCE = 0.5f;
    public static final float STUN_RANGE = 600;

    //
    // Poison unit
    //
    public static final float POISON_RATE = 0.3f;
    public static final float POISON_DAMAGE = 0.1f;
    public static final float POISON_DECAY = 0.2f;
    public static final float POISON_DURATION = 20.0f;

    //
    // Burn unit
    //
    public static final float BURN_RATE = 0.2f;
    public static final float BURN_TIME = 1.5f;
    /**
     * BattleController raises each prepared entity's DeadFactory lastTime to at least this value.
     */
    public static final float BURN_DURATION = 4;
    public static final float BURN_SCALE = 1.0f;
    public static final float BURN_MAX_TIME = 2.6f;

    //
    // Mark time
    //
    public static float elapsedTime = 0;

    //
    // Heal unit
    //
    public static final float HEAL_RATE = 0.3f;
    public static final float HEAL_RANGE = 300;
    public static final float HEAL_AMOUNT = 5;
    /**
     * Evaluates to 0.0125.
     */
    public static final float HEAL_INTERVAL = (1 / 80.0f);
    public static final float HEAL_CHANCE = 0.5f;

    //
    // Texture
    //
    public static final float TEXTURE_SIZE_LARGE = 1024;
    /**
     * 32 times TEXTURE_SIZE_LARGE.
     */
    public static final float TEXTURE_SIZE_MAX = 32768;

    //
    // Camera
    //
    public static final float CAMERA_WIDTH = 250;
    public static final float CAMERA_MARGIN = 50;
    public static final int CAMERA_ZOOM_STEPS = 3;
    public static final float CAMERA_SPEED = 100;

    //
    // Encryption
    //
    public static final SimpleEncryptedInteger keyGenerator = new SimpleEncryptedInteger(10);

    //
    // Colors
    //
    public static final int COLOR_WHITE = Color.rgba8888(Color.WHITE);
    /**
     * These are packed RGBA8888 integers from libGDX's Color.rgba8888, one byte per channel with
     * red highest: white is 0xFFFFFFFF, black 0x000000FF and clear white 0xFFFFFF00.
     */
    public static final int COLOR_BLACK = Color.rgba8888(Color.BLACK);
    public static final int COLOR_CLEAR_WHITE = Color.rgba8888(1, 1, 1, 0);
    public static final int COLOR_DEFAULT = COLOR_WHITE;
    /**
     * Channels are scaled by 255 and truncated, so alpha 0.5 becomes 127 and this value is
     * 0xFFFFFF7F; the soft red below is 0xFF7F7FFF for the same reason.
     */
    public static final int COLOR_HALF_WHITE = Color.rgba8888(1, 1, 1, 0.5f);
    public static final int COLOR_SOFT_RED_VALUE = Color.rgba8888(1, 0.5f, 0.5f, 1);
}
