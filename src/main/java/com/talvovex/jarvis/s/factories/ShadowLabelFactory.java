/*
 * Creates ShadowLabels from one shared ShadowLabelStyle, giving each label its own copy when
 * copyStyle is true.
 */
package com.talvovex.jarvis.s.factories;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.talvovex.jarvis.s.widgets.ShadowLabel;

@Deprecated
public class ShadowLabelFactory implements ActorFactory {
    protected final ShadowLabel.ShadowLabelStyle shadowStyle;

    public ShadowLabelFactory(ShadowLabel.ShadowLabelStyle shadowStyle) {
        this.shadowStyle = shadowStyle;
    }

    @Override
    public Actor create(boolean copyStyle, Object... args) {
        return createShadowLabel(copyStyle, args);
    }

    public ShadowLabel createShadowLabel(boolean copyStyle, Object... args) {
        // The first argument becomes the text through toString, so any object works, but a null
        // first element throws. Further arguments are ignored.
        String text = args.length > 0 ? args[0].toString() : null;
        return new ShadowLabel(text, copyStyle ? new ShadowLabel.ShadowLabelStyle(shadowStyle) : shadowStyle);
    }

}
