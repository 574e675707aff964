package com.talvovex.warcry;

import com.badlogic.gdx.Gdx;

/**
 * Runs on the render thread: creates the game, sizes it to the view and makes the activity's
 * adapter pass the lifecycle calls on to it.
 */
class GameListenerCreator implements Runnable {
    final WarCryActivityCommon owner;
    private final WarcryGame game;

    GameListenerCreator(WarCryActivityCommon owner, WarcryGame game) {
        this.owner = owner;
        this.game = game;
    }

    @Override
    public void run() {
        ActivityAdapter adapter = (ActivityAdapter) owner.getApplicationListener();
        game.create();
        game.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        adapter.game = game;
    }
}
