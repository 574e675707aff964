/*
 * AdBanner subclass that hands all its constructor arguments unchanged to AdBanner and changes
 * only how banner views are built.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.talvovex.jarvis.ads.AdBanner;
import com.talvovex.jarvis.asset.ResourceManager;
import com.talvovex.jarvis.asset.ResourcePointer;
import com.talvovex.jarvis.input.controller.ControllerManager;
import com.talvovex.jarvis.scheduler.TaskExecutor;

import java.util.concurrent.Executor;

class TextureAssetLoader extends AdBanner {
	final SplashScene owner;
	TextureAssetLoader(SplashScene owner,
            String url, Executor executor, TaskExecutor taskExecutor,
            ResourceManager resourceManager,
            ResourcePointer normalImage,
            ResourcePointer pressedImage,
            FileHandle cacheDir) {
        super(url, executor, taskExecutor, resourceManager,
                normalImage, pressedImage, cacheDir);
        this.owner = owner;
    }

    @Override
    protected BannerView createView(ControllerManager controllerManager, Texture texture, String link) {
        // This loader is passed both as the view's owner and as its enclosing banner, so each view
        // built here hides the currency panel when shown.
        return new LoadingScreenHider(this, this, controllerManager, texture, link);
    }
}
