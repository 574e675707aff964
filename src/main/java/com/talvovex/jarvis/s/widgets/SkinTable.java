/*
 * A table whose add(CharSequence) builds ShadowLabels from a stored style rather than a Skin; a
 * style must be given through the constructor first, otherwise add throws IllegalStateException.
 */
package com.talvovex.jarvis.s.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

@Deprecated
public class SkinTable extends Table {

    protected ShadowLabel.ShadowLabelStyle skin;

    public SkinTable() {
    }

    public SkinTable(ShadowLabel.ShadowLabelStyle skin) {
        this();
        this.skin = skin;
    }

    @Override
    public Cell<Label> add(CharSequence text) {
        if (skin == null) {
            throw new IllegalStateException("Table must have a skin set to use this method.");
        }
        return super.add(new ShadowLabel(text, skin));
    }
}
