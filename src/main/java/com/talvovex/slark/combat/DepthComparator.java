/*
 * Orders entities for rendering by their SpriteState, read through the owning EntityRenderSystem's
 * transformMapper: lower z comes first, then higher y within the same z, with null entities last.
 */
package com.talvovex.slark.combat;

import com.artemis.Entity;
import com.talvovex.slark.component.SpriteState;

import java.util.Comparator;

class DepthComparator implements Comparator<Entity> {

    final EntityRenderSystem owner;

    DepthComparator(EntityRenderSystem owner) {
        this.owner = owner;
    }

    public int compareDepth(Entity a, Entity b) {
        int result = -1;
        if (a == b) {
            return 0;
        } else if (a == null || b == null) {
            // A null entity sorts after any non-null one.
            return (a == null) ? 1 : -1;
        } else {
            SpriteState spA = owner.transformMapper.get(a);
            SpriteState spB = owner.transformMapper.get(b);
            if (spA.z < spB.z) {
                result = -1;
            } else if (spA.z > spB.z) {
                result = 1;
            } else {
                // Equal z falls back to y in descending order, so y 50 sorts before y 10.
                if (spA.y < spB.y) {
                    result = 1;
                } else if (spA.y > spB.y) {
                    result = -1;
                } else {
                    result = 0;
                }
            }
        }
        return result;
    }

    @Override
    public int compare(Entity first, Entity second) {
        return compareDepth(first, second);
    }
}
