/*
 * Contract for creating an actor from a style-copy flag and loosely typed arguments.
 */
package com.talvovex.jarvis.s.factories;

import com.badlogic.gdx.scenes.scene2d.Actor;

@Deprecated
public interface ActorFactory<T extends Actor> {
    T create(boolean copyStyle, Object... args);
}
