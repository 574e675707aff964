/*
 * Base scene that owns a scene2d Stage. create() builds it over an extend viewport with the
 * scene's batch and registers it for input; then update() advances the actors, render() draws
 * them, resize() refits the viewport, and dispose() frees it. Subclasses must call super.create()
 * before touching stage, which is null until then.
 */
package com.talvovex.slark.dialog;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.talvovex.jarvis.scene.Scene;
import com.talvovex.slark.helper.UiHelper;

public abstract class StageScreen extends Scene {

    public Stage stage;

    public StageScreen() {
        super();
    }

    @Override
    public void create() {
        stage = new Stage(UiHelper.createExtendViewport(), batch);
        // Without this the stage's actors get no touch or key events.
        addInput(stage);
    }

    @Override
    public void dispose() {
        stage.dispose();
    }

    @Override
    public void render() {
        stage.draw();
        UiHelper.toggleDebugDraw(stage);
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        UiHelper.resizeStage(stage, width, height);
    }

    @Override
    public void update(float delta) {
        stage.act(delta);
    }
}
