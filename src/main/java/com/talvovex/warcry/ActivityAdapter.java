package com.talvovex.warcry;

import com.badlogic.gdx.ApplicationAdapter;

/**
 * The listener that the game view starts with. It draws nothing, while the activity's background
 * covers the view, until GameListenerCreator hands it the game; from then on it passes every
 * lifecycle call on to the game.
 */
class ActivityAdapter extends ApplicationAdapter {
    final WarCryActivityCommon owner;

    /**
     * Set on the render thread, after the game has been created.
     */
    WarcryGame game;

    ActivityAdapter(WarCryActivityCommon owner) {
        this.owner = owner;
    }

    @Override
    public void resize(int width, int height) {
        if (game != null) {
            game.resize(width, height);
        }
    }

    @Override
    public void render() {
        if (game != null) {
            game.render();
        }
    }

    @Override
    public void pause() {
        if (game != null) {
            game.pause();
        }
    }

    @Override
    public void resume() {
        if (game != null) {
            game.resume();
        }
    }

    @Override
    public void dispose() {
        if (game != null) {
            game.dispose();
            game = null;
        }
    }
}
