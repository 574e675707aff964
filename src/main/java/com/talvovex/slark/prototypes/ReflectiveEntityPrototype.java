/*
 * Entity prototype that finds its component prototypes by reflection over its own public fields
 * and caches the list for later calls.
 */
package com.talvovex.slark.prototypes;

import com.talvovex.slark.prototypes.model.EntityProtoText;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class ReflectiveEntityPrototype extends EntityProtoText {

    protected ArrayList<ComponentPrototype> childPrototypes = null;

    // Collects, once, every public field that holds a component prototype
    public ArrayList<ComponentPrototype> getChildPrototypes() {

        // After the first call the same list is returned, so fields set later are not picked up.
        if (childPrototypes != null) return childPrototypes;

        childPrototypes = new ArrayList<ComponentPrototype>();

        // getFields returns public fields only, inherited ones included, so a non-public prototype
        // field is never collected.
        for (Field f : this.getClass().getFields()) {
            try {
                Object obj = f.get(this);
                if ((obj != null) && (obj instanceof ComponentPrototype)) {
                    childPrototypes.add((ComponentPrototype) obj);
                }
            } catch (IllegalArgumentException | IllegalAccessException ignore) {
            }
        }

        return childPrototypes;
    }

}
