/*
 * Instead of scanning fields, this lists animation, spine_animation and effect in that order,
 * skips any that are null, and caches the result as the parent does.
 */
package com.talvovex.slark.prototypes;

import java.util.ArrayList;

public class VisualPrototype extends ReflectiveEntityPrototype {

    @Override
    public ArrayList<ComponentPrototype> getChildPrototypes() {

        if (childPrototypes != null) return childPrototypes;

        childPrototypes = new ArrayList<ComponentPrototype>();

        if (animation != null) childPrototypes.add(animation);
        if (spine_animation != null) childPrototypes.add(spine_animation);
        if (effect != null) childPrototypes.add(effect);

        return childPrototypes;
    }
}
