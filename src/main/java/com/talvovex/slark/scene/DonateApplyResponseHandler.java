/*
 * Handles the server reply to a guild application made from the guild search screen, where a hero
 * is donated with the request. Errorcode 0 records the donation, saves the profile and asks the
 * owning screen for a fresh applied-guild list; codes 1 to 4 and -1 each show their own toast, and
 * other codes show nothing. A failed request or a non-200 status shows a connection toast.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.GuildBossHelper;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.ErrorableHttp;
import com.talvovex.slark.http.model.GuildListHttp.GuildInfo;
import com.talvovex.slark.http.model.GuildMembersHttp.DonateHeroHttp;

class DonateApplyResponseHandler extends HttpCallback {
	final DonateHeroCallback2 owner;

	private final GuildInfo guildInfo;
	private final DonateHeroHttp donateRequest;
	
	DonateApplyResponseHandler(DonateHeroCallback2 owner, TaskExecutor taskExecutor, DonateHeroHttp donateRequest, GuildInfo guildInfo) {
		super(taskExecutor);
		this.owner = owner;
		this.donateRequest = donateRequest;
		this.guildInfo = guildInfo;
	}

	@Override
	protected void run() {
		if (success && responseCode == 200) {
			try {
				ErrorableHttp rs = HttpClient.fromJson(ErrorableHttp.class, response);
				
				if (rs.errorcode == 0) {
					UiHelper.showAutoToast(GameContext.translations.guild_apply_success);

					// The same lid-to-guild-id record ApplyGuildResponseHandler keeps for
					// applications from the ranking screen.
					GameContext.profile.donatedGuildHeroForApplying.put(this.donateRequest.lid, this.guildInfo.id);
					
					// Save
					GameContext.profileStorage.save();
					
					// Refresh guild list
					owner.owner.requestGuildList();
				}
				else if (rs.errorcode == 1) {
					UiHelper.showAutoToast(GameContext.translations.guild_apply_failed);
				}
				else if (rs.errorcode == 2) {
					UiHelper.showAutoToast(GameContext.translations.already_in_guild);
					GuildBossHelper.requestGuildInfo();
				}
				else if (rs.errorcode == 3) {
					UiHelper.showAutoToast(GameContext.translations.max_guild_request_reached);
				}
				else if (rs.errorcode == 4) {
					UiHelper.showAutoToast(GameContext.translations.guild_cant_accept_anymore_member);
				}
				else if (rs.errorcode == -1) {
					UiHelper.showAutoToast("Something wrong");
				}
			} catch (Exception e) {
				// Exceptions from parsing or from the success path are only logged.
				Log2.error("Error parsing retrive profile result", e);
			}
		}
		else {
			UiHelper.showAutoToast("cannot connect");
		}
	}
}
