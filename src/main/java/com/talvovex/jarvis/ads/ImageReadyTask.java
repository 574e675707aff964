/*
 * Runs on the TaskExecutor it is given and turns the decoded image into a Texture. It builds the
 * view through the banner's createView and pushes it on the SceneManager. The new BannerView owns
 * the texture and disposes it when it is disposed.
 */
package com.talvovex.jarvis.ads;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.talvovex.jarvis.input.controller.ControllerManager;
import com.talvovex.jarvis.scene.SceneManager;
import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.jarvis.scheduler.TaskExecutor;

class ImageReadyTask extends Task {
    private final SceneManager sceneManager;
    private final ControllerManager controllerManager;
    final ImageLoadTask loadTask;
    private final FileTextureData textureData;
    private final String link;

    ImageReadyTask(final ImageLoadTask loadTask, final TaskExecutor taskExecutor, final SceneManager sceneManager, final ControllerManager controllerManager, final FileTextureData textureData, final String link) {
        super(taskExecutor);
        this.loadTask = loadTask;
        this.sceneManager = sceneManager;
        this.controllerManager = controllerManager;
        this.textureData = textureData;
        this.link = link;
    }

    @Override
    protected void run() {
        final AdBanner.BannerView view = loadTask.banner.createView(controllerManager, new Texture(textureData), link);
        sceneManager.push(view);
    }
}
