/*
 * Counts down each ExpireFactory lifetime and deletes the entity once it reaches zero, optionally
 * fading its sprite as it goes.
 */
package com.talvovex.slark.combat;

import com.artemis.Aspect;
import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.artemis.annotations.Mapper;
import com.artemis.systems.EntityProcessingSystem;
import com.badlogic.gdx.graphics.Color;
import com.talvovex.slark.component.ExpireFactory;
import com.talvovex.slark.component.SpriteState;
import com.talvovex.slark.component.Unit;

public class FadeOutSystem extends EntityProcessingSystem {
    // Component mappers to get components from entities
    @Mapper private ComponentMapper<ExpireFactory> expireMapper;
    @Mapper private ComponentMapper<Unit> sideMapper;
    @Mapper private ComponentMapper<SpriteState> spatialMapper;

    @SuppressWarnings("unchecked")
    public FadeOutSystem() {
        super(Aspect.getAspectForAll(ExpireFactory.class));
    }

    @Override
    protected void process(Entity e) {
        float delta = world.getDelta();

        ExpireFactory sis = expireMapper.get(e);
        // Count down the remaining lifetime
        sis.remaining -= delta;
        if (sis.remaining <= 0) {
            // Clamped so the fade alpha below never goes negative.
            sis.remaining = 0;

            Unit d = sideMapper.getSafe(e);
            // An entity with a Unit whose state does not allow skills stays at zero and is checked
            // again each frame.
            if (d == null || d.state.canUseSkill) {
                e.deleteFromWorld();
            }
        }

        if (sis.fade) {
            SpriteState us = spatialMapper.getSafe(e);
            if (us != null) {
                // Alpha is the fraction of the lifetime left, so remaining 0.5 of a delay of 2
                // gives 0.25.
                us.color = Color.rgba8888(1, 1, 1, sis.remaining / sis.delay);
            }
        }
    }
}
