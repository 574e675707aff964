/*
 * Runs on AsyncImage's executor: it decodes the file into a Pixmap and passes the resulting
 * FileTextureData to the owner's textureData field, from which act builds the texture. A failure
 * is logged and leaves the placeholder showing.
 */
package com.talvovex.jarvis.s.widgets;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.talvovex.jarvis.log.Log2;

class TextureLoadTask implements Runnable {
    final AsyncImage owner;

    TextureLoadTask(AsyncImage owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            Pixmap pixmap = new Pixmap(owner.file);
            owner.textureData = new FileTextureData(owner.file, pixmap, null, false);
        } catch (Exception e) {
            Log2.error("failed to load an image data", e);
        }
    }
}
