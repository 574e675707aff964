/*
 * Fetches a banner ad description over HTTP, caches its image in cacheDir and shows it as a
 * full-screen scene with a close button. init or fetchAds starts Http.getAsync with an
 * AdDataHandler, which fills imageKey and imageFile and downloads the image when it is not cached.
 * A later showWithListener runs an ImageLoadTask on the executor. That task passes the decoded
 * pixels to an ImageReadyTask, which builds a BannerView through createView and pushes it on the
 * SceneManager. imageKey and imageFile are the state these steps share: showing works only after a
 * fetch has filled both, and each show starts a new fetch for next time.
 */
package com.talvovex.jarvis.ads;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.asset.ResourceManager;
import com.talvovex.jarvis.asset.ResourcePointer;
import com.talvovex.jarvis.http.Http;
import com.talvovex.jarvis.input.controller.ControllerManager;
import com.talvovex.jarvis.scene.Scene;
import com.talvovex.jarvis.scene.SceneManager;
import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.jarvis.scheduler.TaskExecutor;

import java.util.concurrent.Executor;

public class AdBanner implements Disposable {

    private final String url;
    final Executor executor;
    final TaskExecutor taskExecutor;
    private final ResourceManager resourceManager;
    private final ResourcePointer normalImage;
    private final ResourcePointer pressedImage;

    /**
     * AdDataHandler sets this from the link section of the reply, and the view opens it as a URL.
     * fetchAds resets it to null.
     */
    String imageKey;
    /**
     * A cache file named by the MD5 hex of the image URL. It can be set before its download has
     * finished.
     */
    FileHandle imageFile;
    final FileHandle cacheDir;

    public AdBanner(final String url,
                    final Executor executor,
                    final TaskExecutor taskExecutor,
                    final ResourceManager resourceManager,
                    final ResourcePointer normalImage,
                    final ResourcePointer pressedImage,
                    final FileHandle cacheDir) {

        this.url = url;
        this.executor = executor;
        this.taskExecutor = taskExecutor;
        this.resourceManager = resourceManager;
        this.normalImage = normalImage;
        this.pressedImage = pressedImage;
        this.cacheDir = cacheDir;
        this.imageFile = null;
        this.imageKey = null;
    }

    /**
     * Both fields are cleared first, so a show during the request finds nothing instead of the
     * previous banner.
     */
    final void fetchAds() {
        imageFile = null;
        imageKey = null;
        Http.getAsync(executor, url, new AdDataHandler(this, taskExecutor));
    }

    /**
     * Overridable factory that ImageReadyTask calls, so a subclass can supply its own BannerView.
     */
    protected BannerView createView(final ControllerManager controllerManager, final Texture texture, final String link) {
        return new BannerView(controllerManager, texture, link);
    }

    /**
     * Shows without controller support; the BannerView then skips controller listener
     * registration.
     */
    public void show(final SceneManager sceneManager,
                     final Task readyCallback) {
        showWithListener(sceneManager, null, readyCallback);
    }

    public void showWithListener(final SceneManager sceneManager,
                                 final ControllerManager controllerManager,
                                 final Task readyCallback) {
        // If no fetch has filled both fields, nothing is shown and readyCallback is never
        // scheduled.
        if (imageFile != null && imageKey != null) {
            // The task captures imageFile and imageKey now, so the fetchAds below can clear the
            // fields without affecting this load.
            final ImageLoadTask readTask = new ImageLoadTask(this, imageFile, readyCallback, sceneManager, controllerManager, imageKey);
            executor.execute(readTask);
        }
        fetchAds();
    }

    @Override
    public void dispose() {
    }

    public void init() {
        fetchAds();
    }

    /**
     * A full-screen scene that owns its texture. It closes itself on back, on the close button, or
     * after opening the link.
     */
    public class BannerView extends Scene {

        private final ControllerManager controllerManager;
        private final Texture texture;
        private final String link;

        private Stage stage;

        public BannerView(final ControllerManager controllerManager, final Texture texture, final String link) {
            this.controllerManager = controllerManager;
            this.texture = texture;
            this.link = link;
        }

        final void openLink() {
            Gdx.net.openURI(link);
        }

        @Override
        public void create() {
            stage = new Stage(new ScreenViewport());
            addInput(stage);

            // Create image
            final Scaling scaling = Scaling.fit;
            final Image image = new Image(texture);
            image.setScaling(scaling);

            // Create button
            final Button button = new Button(
                    new TextureRegionDrawable(resources.getResourceAs(normalImage, TextureRegion.class)),
                    new TextureRegionDrawable(resources.getResourceAs(pressedImage, TextureRegion.class))
            );
            final Container<Button> buttonHolder = new Container<Button>(button).top().right();

            // Create layout
            final Stack layout = new Stack();
            layout.add(image);
            layout.add(buttonHolder);
            // Without an actor argument these measure the table itself, which fills the stage. A
            // 1000x600 stage gives 60 px padding left and right and 36 px top and bottom.
            final Value padX = Value.percentWidth(0.06f);
            final Value padY = Value.percentHeight(0.06f);
            final Table table = new Table().pad(padY, padX, padY, padX);
            table.setFillParent(true);
            table.add(layout).expand().fill();
            stage.addActor(table);
            // Forces layout now, so image.getWidth and getHeight hold their final bounds before
            // the button is fitted.
            table.validate();

            // Make button fit with image
            final Vector2 imageSize = scaling.apply(texture.getWidth(), texture.getHeight(), image.getWidth(), image.getHeight());
            final float imageWidth = imageSize.x;
            final float imageHeight = imageSize.y;
            // Half of each letterbox gap moves the button onto the picture's corner. In the
            // example padTop is (400-200)/2 = 100, padRight is 0, and minSize is 10% of 200 = 20.
            buttonHolder.padTop((image.getHeight() - imageHeight) / 2);
            buttonHolder.padRight((image.getWidth() - imageWidth) / 2);
            buttonHolder.minSize(Math.min(imageWidth, imageHeight) * 0.10f);
            // Makes the new padding and size take effect in the next layout pass.
            buttonHolder.invalidateHierarchy();

            // Add listeners
            image.addListener(new BannerClickListener(this));
            button.addListener(new ButtonChangeListener(this));
            // Adds key handling alongside the stage's own input.
            addInput(new BannerKeyListener(this));
        }

        @Override
        public void dispose() {
            // ImageReadyTask created this texture for this view alone, so the view releases it.
            texture.dispose();
        }

        @Override
        public void render() {
            stage.draw();
        }

        @Override
        public void resize(int width, int height) {
            super.resize(width, height);
            // Passing true recenters the camera, so the stage's origin stays at the bottom-left
            // corner after a resize.
            stage.getViewport().update(width, height, true);
        }

        @Override
        public ResourceBag createResources() {
            final ResourceGroup group = new ResourceGroup();
            group.addPointers(normalImage, pressedImage);
            // Loads the two button pointers that create draws into a fresh bag from
            // resourceManager.
            return resourceManager.loadGroupInNewBag(group);
        }

        @Override
        public boolean onBackPressed() {
            // Closes the scene and consumes the event; the listeners call this to close the view.
            close();
            return true;
        }

        @Override
        public void update(float delta) {
            stage.act(delta);
        }

        @Override
        public void onShow() {
            super.onShow();
            if (controllerManager != null) {
                // The controller listener exists only while the view is shown; onHide removes it
                // again.
                controllerManager.addListenerFor(this, new BannerControllerListener(this));
            }
        }

        @Override
        public void onHide() {
            super.onHide();
            if (controllerManager != null) {
                controllerManager.removeListenerFor(this);
            }
        }
    }
}
