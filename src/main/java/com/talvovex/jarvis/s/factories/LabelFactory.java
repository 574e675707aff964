/*
 * Creates Labels that share one LabelStyle, or that each get a copy of it when asked.
 */
package com.talvovex.jarvis.s.factories;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

@Deprecated
public class LabelFactory implements ActorFactory {
    protected final Label.LabelStyle style;

    public LabelFactory(Label.LabelStyle style) {
        this.style = style;
    }

    public Label createLabel(boolean copyStyle, Object... args) {
        // Only the first argument is read, and it must be a CharSequence; any other type fails the
        // cast, and no arguments gives null text.
        CharSequence text = args.length > 0 ? (CharSequence) args[0] : null;
        // Without a copy, later changes to the style's fields show on every label built from it.
        return new Label(text, copyStyle ? new Label.LabelStyle(style) : style);
    }

    @Override
    public Actor create(boolean copyStyle, Object... args) {
        return createLabel(copyStyle, args);
    }

}
