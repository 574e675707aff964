/*
 * Desktop-only key listener (added in WarcryGame.create) that maps the P key to pauseGame and the
 * R key to resumeGame.
 */
package com.talvovex.warcry;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;

class PauseKeyListener extends InputAdapter {
    final WarcryGame game;

    PauseKeyListener(WarcryGame game) {
        this.game = game;
    }

    @Override
    public boolean keyDown(int keycode) {
        if (keycode == Input.Keys.P) {
            game.pauseGame();
        } else if (keycode == Input.Keys.R) {
            game.resumeGame();
        }
        // Always returns false, so later processors in the input chain still see every key.
        return false;
    }
}
