/*
 * Shows a cancellable waiting dialog while the server looks for a match. Creating it adds a cancel
 * button, shows the currency panel, registers the dialog as a network listener and sends FastNCmd
 * 100. An incoming FastNCmd 102 and the cancel button both end in onBackPressed, which sends
 * FastNCmd 101 and closes the dialog. The listener stays registered until dispose.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.network.model.FastNCmd;
import com.talvovex.slark.dialog.LoadingDialog;
import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.Listener;

public class MatchMakingWaitScene extends LoadingDialog implements Listener {

    public MatchMakingWaitScene() {
        super(GameContext.translations.waiting_for_match);
    }

    private void startMatchMaking() {
        // Send start match making request
        GameContext.network.addListener(this);
        // The listener is added before the request goes out, so a reply that arrives right after
        // the send still reaches received.
        GameContext.network.sendTCP(new FastNCmd(100));
    }

    @Override
    public void connected(Connection arg0) {
    }

    @Override
    public void create() {
        super.create();

        TextButton cancelBtn = GameContext.uiTheme.createPrimaryButton(GameContext.translations.cancel);
        cancelBtn.addListener(new CancelMatchListener(this));
        
        contentTable.row().spaceTop(10);
        contentTable.add(cancelBtn);
        
        GameContext.gameStage.currencyPanel.show();
        startMatchMaking();
    }

    @Override
    public void disconnected(Connection arg0) {
    }

    @Override
    public void dispose() {
        super.dispose();
        // Unregistering here stops received from running on a dialog that has already been
        // disposed.
        GameContext.network.removeListener(this);
    }

    @Override
    public void idle(Connection arg0) {
    }

    @Override
    public void received(Connection conn, Object obj) {
        if (obj instanceof FastNCmd) {
            FastNCmd cmd = (FastNCmd) obj;

            // Other FastNCmd codes are ignored. 102 shows the failure toast and leaves through
            // onBackPressed.
            if (cmd.code == 102) {
                UiHelper.showAutoToast(GameContext.translations.fail_to_match_making);
                
                // Going through onBackPressed means a failed match also sends FastNCmd 101 before
                // the dialog closes.
                this.onBackPressed();
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        GameContext.network.sendTCP(new FastNCmd(101));
        this.close();
        return true;
    }
    
    @Override
    public void onShow() {
        AnalyticsEvents.logScreen("QUEUE_MATCH_MAKING_SCENE");
    }
}
