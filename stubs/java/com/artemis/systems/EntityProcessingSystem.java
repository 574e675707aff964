// Replacement of the artemis entity-component-system for this project: written from the project's
// callers, with only the members they use.
package com.artemis.systems;

import com.artemis.Aspect;
import com.artemis.Entity;
import com.artemis.EntitySystem;
import com.artemis.utils.ImmutableBag;

/**
 * A system that handles its entities one by one, on every pass.
 */
public abstract class EntityProcessingSystem extends EntitySystem {

    public EntityProcessingSystem(Aspect aspect) {
        super(aspect);
    }

    protected abstract void process(Entity e);

    @Override
    protected void processEntities(ImmutableBag<Entity> entities) {
        for (int i = 0, n = entities.size(); i < n; i++) {
            process(entities.get(i));
        }
    }

    @Override
    protected boolean checkProcessing() {
        return true;
    }
}
