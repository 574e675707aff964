package com.talvovex.jarvis.ui;

import com.badlogic.gdx.utils.Disposable;
import com.talvovex.jarvis.asset.BagOwner;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;

/**
 * Base class for UI factories; a {@link ResourceBag} can be assigned once, after which {@link #init()} runs.
 */
public abstract class UiFactory implements Disposable, BagOwner {

    /**
     * Null until addBag runs.
     */
    protected ResourceBag resources = null;

    @Override
    public abstract ResourceGroup getGroup();

    protected abstract void init();

    /**
     * One-shot: a second bag throws. init runs after resources is set so it can read it.
     */
    @Override
    public final void addBag(ResourceBag resources) {
        if (this.resources != null) {
            throw new RuntimeException("Can not assign resources twice for ui factory");
        }
        this.resources = resources;
        init();
    }

    @Override
    public void dispose() {
    }
}
