/*
 * Handles the server's reply to a create-guild request started by CreateGuildScreen.createGuild,
 * which has already disabled the create button and spent the fee by then. The body is parsed as
 * ErrorableHttp, and each known errorcode maps to a toast. Codes 1, 2 and -1 re-enable the
 * screen's button so the user can try again. Success (0) and code 3 refresh guild info through
 * GuildBossHelper and leave the button disabled.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.Price;
import com.talvovex.slark.helper.GuildBossHelper;
import com.talvovex.slark.helper.ResourceConsumer;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.ErrorableHttp;

class CreateGuildHttpCallback extends HttpCallback {
    final CreateGuildScreen screen;

    /**
     * Despite its name, this is the Price that createGuild passes, which is the guild's
     * createGuildFee rather than a hero.
     */
    private final Price donateHero;

    CreateGuildHttpCallback(CreateGuildScreen screen, TaskExecutor session, Price donateHero) {
        super(session);
        this.screen = screen;
        this.donateHero = donateHero;
    }

    @Override
    protected void run() {
        // A transport failure or any status other than 200 shows a generic error and re-enables
        // the button, so the request can be sent again.
        if (success && responseCode == 200) {
            try {
                ErrorableHttp temp = HttpClient.fromJson(ErrorableHttp.class, response);
                if (temp.errorcode == 0) {
                    // create successful 
                	UiHelper.showAutoToast("Create guild success");
                    GuildBossHelper.requestGuildInfo();
                    ResourceConsumer.canAfford(donateHero);
                } else if (temp.errorcode == 1) {
                    //guild name already existed 
                	UiHelper.showAutoToast("Guild name already existed");
                    screen.createButton.setDisabled(false);
                } else if (temp.errorcode == 2) {
                    //error adding membership 
                	UiHelper.showAutoToast("error adding membership");
                    screen.createButton.setDisabled(false);
                } else if (temp.errorcode == 3) {
                    // You are already in a guild. Cant create guild.
                	UiHelper.showAutoToast("You are already in a guild. Cant create guild.");
                    GuildBossHelper.requestGuildInfo();
                } else if (temp.errorcode == -1) {
                    //error invalid input 
                	UiHelper.showAutoToast("error invalid input");
                    screen.createButton.setDisabled(false);
                }
            } catch (Exception ex) {
                // Parse or UI errors also re-enable the button and show the exception to the user.
                screen.createButton.setDisabled(false);
                UiHelper.showFormatted(ex);
            }
        } else {
        	UiHelper.showAutoToast(GameContext.translations.error_processing_server);
            screen.createButton.setDisabled(false);
        }
    }
}
