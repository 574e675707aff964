package com.talvovex.common.res;

import com.talvovex.legendsummoners.R;

/**
 * Drawables shared by the game's activities.
 */
public final class Drawables {
    /**
     * The start picture, centred, shown behind the game view while the game loads.
     */
    public static final int centered = R.drawable.centered;

    private Drawables() {
    }
}
