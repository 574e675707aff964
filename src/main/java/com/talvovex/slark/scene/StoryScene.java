/*
 * Plays a four-frame intro story as timed fades on one stage, then moves to HomeScreen. create()
 * builds every frame up front and fixes all timing in each image's own action sequence, so no
 * frame waits on another at run time. The hide tasks remove frames as they finish. A click on the
 * last frame, a click on the skip label and the bound controller action all go through
 * onBackPressed, which marks the story as played.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.s.actions.ActionFactory;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.InputBinder;
import com.talvovex.slark.dialog.StageScreen;
import com.talvovex.slark.ui.UiTheme;

public class StoryScene extends StageScreen {

    /**
     * Hold lengths per frame; each frame's start delay is the sum of the earlier entries. Frames
     * 1, 2 and 3 begin fading in at 6, 16 and 23, while frames 0, 1 and 2 begin fading out at 6,
     * 16.5 and 23.5.
     */
    private static final float[] delays = new float[]{6, 10, 7, 7};

    @Override
    public void create() {
        super.create();

        Label skipLabel = GameContext.uiTheme.createSmallAltDefaultLabel(GameContext.translations.skip_arrow);
        skipLabel.setColor(UiTheme.lightColor);

        // Frames are added to the stage in index order, so each later frame draws over the earlier
        // ones while they overlap.
        Image[] images = new Image[4];

        images[0] = new Image(resources.getResourceAs(GameContext.gameAssets.storyFrames[0], TextureRegion.class));
        images[0].addAction(ActionFactory.sequence(ActionFactory.delay(delays[0]), ActionFactory.fadeOut(0.5f),
                ActionFactory.run(new HideFirstStoryImageTask(this, images))));
        stage.addActor(images[0]);

        images[1] = new Image(resources.getResourceAs(GameContext.gameAssets.storyFrames[1], TextureRegion.class));
        // Later frames start hidden and fully transparent, so show() and fadeIn reveal them only
        // when their delay ends.
        images[1].setVisible(false);
        images[1].setColor(1, 1, 1, 0);
        images[1].addAction(ActionFactory.sequence(ActionFactory.delay(delays[0]), ActionFactory.show(),
                ActionFactory.fadeIn(0.5f, Interpolation.circleOut),
                ActionFactory.delay(delays[1]), ActionFactory.fadeOut(0.5f),
                ActionFactory.run(new HideSecondStoryImageTask(this, images))));
        stage.addActor(images[1]);

        images[2] = new Image(resources.getResourceAs(GameContext.gameAssets.storyFrames[2], TextureRegion.class));
        images[2].setVisible(false);
        images[2].setColor(1, 1, 1, 0);
        images[2].addAction(ActionFactory.sequence(ActionFactory.delay(delays[0] + delays[1]), ActionFactory.show(),
                ActionFactory.fadeIn(0.5f, Interpolation.circleOut),
                ActionFactory.delay(delays[2]), ActionFactory.fadeOut(0.5f),
                ActionFactory.run(new HideThirdStoryImageTask(this, images, skipLabel))));
        stage.addActor(images[2]);

        images[3] = new Image(resources.getResourceAs(GameContext.gameAssets.storyFrames[3], TextureRegion.class));
        images[3].setVisible(false);
        images[3].setColor(1, 1, 1, 0);
        images[3].addAction(ActionFactory.sequence(ActionFactory.delay(delays[0] + delays[1] + delays[2]),
                ActionFactory.show(), ActionFactory.fadeIn(0.5f, Interpolation.circleOut),
                ActionFactory.run(new NoOpTask(this))));
        stage.addActor(images[3]);

        // Each frame is sized to fill its parent, the stage.
        for (Image each : images) {
            each.setFillParent(true);
        }

        Table labels = GameContext.uiTheme.createTable();
        labels.setFillParent(true);
        labels.bottom();
        labels.right();
        labels.add(skipLabel).padRight(40).padBottom(20);
        // The label table is added after the frames so the skip label stays drawn above every
        // frame.
        stage.addActor(labels);

        // Only the last frame takes clicks; before it appears, the story can be skipped through
        // the label or the controller.
        images[3].addListener(new StoryImageClickListener(this));
        skipLabel.addListener(new StoryLabelClickListener(this));
    }

    @Override
    public ResourceBag createResources() {
        // Must load the same pointers that create() reads from resources.
        ResourceGroup resources = new ResourceGroup();
        resources.addPointers(GameContext.gameAssets.storyFrames);
        return GameContext.assetResolver.loadGroupInNewBag(resources);
    }

    @Override
    public boolean onBackPressed() {
        // The story is marked played before the scene switch, whichever of the three inputs ended
        // it. Returning true reports the back press as handled.
        GameContext.config.storyPlayed = true;
        GameContext.sceneManager.goTo(new HomeScreen());
        return true;
    }

    @Override
    public void onShow() {
        super.onShow();
        // Binding here and unbinding in onHide keeps the skip action active only while this scene
        // is on screen.
        InputBinder.bindActionController(this, new SkipStoryTask(this));
        AnalyticsEvents.logScreen("STORY_SCENE");
    }

    @Override
    public void onHide() {
        super.onHide();
        InputBinder.unbindInput(this);
    }
}
