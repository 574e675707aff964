/*
 * Shows a placeholder and loads an image file on a background executor, then swaps in a texture
 * made from the loaded data. act asks loadOnce whether to start a TextureLoadTask. On the
 * following frames it turns the textureData that task fills in into a Texture on the thread that
 * calls act. Removing the image from its parent disposes the texture, puts the placeholder back
 * and makes a new checker, so the file can load again if the image is added once more.
 */
package com.talvovex.jarvis.s.widgets;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.concurrent.Executor;

public class AsyncImage extends Image {
    private final Executor executor;
    final FileHandle file;
    private final Drawable placeholder;
    private Texture texture;
    TextureData textureData;
    private com.talvovex.jarvis.misc.SingleCountChecker loadOnce;

    public AsyncImage(Executor executor, FileHandle file, Drawable placeholder) {
        super(placeholder);
        this.executor = executor;
        this.file = file;
        this.placeholder = placeholder;
        this.loadOnce = new com.talvovex.jarvis.misc.SingleCountChecker();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // A null file never starts a load, so the placeholder stays.
        if (loadOnce.tryConsume() && file != null) {
            executor.execute(new TextureLoadTask(this));
        }
        // Texture construction needs the GL context, which libGDX ties to the render thread, so it
        // happens here and not in the task; clearing textureData means each loaded result builds
        // one texture.
        if (textureData != null) {
            texture = new Texture(textureData);
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            textureData = null;
            setDrawable(new TextureRegionDrawable(new TextureRegion(texture)));
        }
    }

    @Override
    protected void setParent(Group parent) {
        super.setParent(parent);
        // Nothing is reset if the image is removed before any texture was built.
        if (parent == null && texture != null) {
            texture.dispose();
            texture = null;
            setDrawable(placeholder);
            loadOnce = new com.talvovex.jarvis.misc.SingleCountChecker();
        }
    }

}
