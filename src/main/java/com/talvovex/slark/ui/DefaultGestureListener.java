/*
 * An ActorGestureListener preset with fixed tap, long-press and fling thresholds.
 */
package com.talvovex.slark.ui;

import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

public class DefaultGestureListener extends ActorGestureListener {

    public DefaultGestureListener() {
        super(72, 0.8f, 0.7f, 0.15f);
    }

}
