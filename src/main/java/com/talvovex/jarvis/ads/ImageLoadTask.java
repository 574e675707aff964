/*
 * Runs on the banner's executor and decodes the cached image file into a Pixmap. It then hands the
 * pixels to an ImageReadyTask scheduled on banner.taskExecutor, followed by readyCallback if one
 * was given.
 */
package com.talvovex.jarvis.ads;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.talvovex.jarvis.input.controller.ControllerManager;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scene.SceneManager;
import com.talvovex.jarvis.scheduler.Task;

class ImageLoadTask implements Runnable {

    final AdBanner banner;
    private final FileHandle file;
    private final Task readyCallback;
    private final SceneManager sceneManager;
    private final ControllerManager controllerManager;
    private final String link;

    ImageLoadTask(final AdBanner banner,
                  final FileHandle file,
                  final Task readyCallback,
                  final SceneManager sceneManager,
                  final ControllerManager controllerManager,
                  final String link) {
        this.banner = banner;
        this.file = file;
        this.readyCallback = readyCallback;
        this.sceneManager = sceneManager;
        this.controllerManager = controllerManager;
        this.link = link;
    }

    @Override
    public void run() {
        final FileHandle file = this.file;
        try {
            // Throws when the file is missing or cannot be decoded, which leads to the catch
            // below.
            final Pixmap pixmap = new Pixmap(file);
            // Wraps the decoded pixmap with no explicit format and without mipmaps. The Texture
            // itself is built later in ImageReadyTask.
            final FileTextureData textureData = new FileTextureData(file, pixmap, null, false);
            new ImageReadyTask(this, banner.taskExecutor, sceneManager, controllerManager, textureData, link).schedule();
            if (readyCallback != null) {
                readyCallback.schedule();
            }
        } catch (Exception e) {
            Log2.error("error read current example ads image", e);
            // Deletes the corrupt file so the next fetch finds no cached file and downloads the
            // image again. readyCallback is not scheduled on this path.
            if (!file.delete()) {
                Log2.warning("can not delete corrupted example ads image: " + banner.imageFile);
            }
        }
    }
}
