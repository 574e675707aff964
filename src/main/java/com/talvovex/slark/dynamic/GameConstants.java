/*
 * Holds fixed game-wide values as static final fields; the private constructor keeps the class
 * from being instantiated.
 */
package com.talvovex.slark.dynamic;

import com.talvovex.slark.dynamic.model.PriceText;

public class GameConstants {
    private GameConstants() {
    }

    public final static int MAX_SLOTS_A = 6;
    public final static int MAX_SLOTS_B = 6;
    public final static int MAX_SLOTS_C = 6;
    public final static int MAX_SLOTS_D = 6;

    public static final int MIN_LEVEL_COUNT = 2;
    public static final int MAX_LEVEL_COUNT = 8;

    public static final int MAX_HERO_COUNT = 20;
    /**
     * As a compile-time constant false, any code guarded by a test of this flag is left out of the
     * compiled class.
     */
    public final static boolean DEBUG_ENABLED = false;
    public static final int MAX_PARTY_SIZE = 4;

    public static final String UNIT_SUFFIX_UP = "u";
    public static final String UNIT_SUFFIX_DOWN = "d";
    public static final int MAX_STARS = 3;

    public static final int DEFAULT_GOLD = 2000;
    public static final int DEFAULT_GEMS = 50;

    /**
     * Same "::" text as ID_SEPARATOR here and PrototypeLoader.PATH_SEPARATOR, but each is a
     * separate literal.
     */
    public static final String PATH_SEPARATOR = "::";
    public static final String FIRST_LEVEL_ID = "cl015";
    public static final String ID_SEPARATOR = "::";
    public static final String SECOND_LEVEL_ID = "cl010";

    public final static int MIN_PLAYERS = 2;
    public final static int MAX_PLAYERS = 8;

    public final static int BASE_DAMAGE = 600;
    public final static float BASE_RATIO = 0.2f;

    public final static String DEFAULT_SHOP_ID = "cm008";
    public final static int MAX_ITEM_COUNT = 100;

    /**
     * One shared instance with gems set to 5 by DefaultPriceText; any change made to its fields is
     * seen by every reader.
     */
    public final static PriceText DEFAULT_PRICE = new DefaultPriceText();

    public static final int[] UPGRADE_COSTS = {
            10, 15, 20
    };

    /**
     * Both tier arrays hold three descending values, as UPGRADE_COSTS holds three rising ones.
     */
    public static final float[] HIGH_TIER_VALUES = {
            15f, 10f, 5f
    };

    public static final float[] LOW_TIER_VALUES = {
            10f, 7f, 3f
    };
}
