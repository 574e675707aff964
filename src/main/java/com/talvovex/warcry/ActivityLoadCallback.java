package com.talvovex.warcry;

/**
 * Run on the UI thread once the platform is set up: shows the game view in place of the
 * background.
 */
class ActivityLoadCallback implements Runnable {
    final WarCryActivityCommon owner;
    private final WarcryGame game;

    ActivityLoadCallback(WarCryActivityCommon owner, WarcryGame game) {
        this.owner = owner;
        this.game = game;
    }

    @Override
    public void run() {
        owner.showGameView(game);
    }
}
