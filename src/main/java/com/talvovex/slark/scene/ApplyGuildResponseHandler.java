/*
 * Handles the server reply to a guild application sent for the ranking screen. The body is parsed
 * as an ErrorableHttp and its errorcode picks the toast shown; codes other than 0, 1, 2 and -1
 * show nothing. A failed request or any status other than 200 shows a connection toast instead.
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
import com.talvovex.slark.http.model.GuildMembersHttp.DonateHeroHttp;

class ApplyGuildResponseHandler extends HttpCallback {
	final DonateHeroSelectCallback owner;

	private final Integer guildId;
	private final DonateHeroHttp donateRequest;
	
	ApplyGuildResponseHandler(DonateHeroSelectCallback owner, TaskExecutor taskExecutor, 
			DonateHeroHttp donateRequest, Integer guildId) {
		super(taskExecutor);
		this.owner = owner;
		this.donateRequest = donateRequest;
		this.guildId = guildId;
	}

	@Override
	protected void run() {
		if (success && responseCode == 200) {
			try {
				ErrorableHttp rs = HttpClient.fromJson(ErrorableHttp.class, response);
				
				if (rs.errorcode == 0) {
					UiHelper.showAutoToast("Applied successfully.");

					// Maps the donated hero's lid to the guild id it applied with, then saves the
					// profile; the search screen is not reloaded here but flagged through its
					// static refreshPending, which its onShow reads to reload both lists.
					GameContext.profile.donatedGuildHeroForApplying.put(this.donateRequest.lid, this.guildId);
					
					// Save
					GameContext.profileStorage.save();
					
					// Notify refresh
					GuildSearchScreen.refreshPending = true;
				}
				else if (rs.errorcode == 1) {
					UiHelper.showAutoToast("Applied fail or already applied to this guild.");
				}
				else if (rs.errorcode == 2) {
					UiHelper.showAutoToast("You are already in a guild");
					GuildBossHelper.requestGuildInfo();
				}
				else if (rs.errorcode == -1) {
					UiHelper.showAutoToast("Something wrong");
				}
			} catch (Exception e) {
				// Parse failures and any exception thrown while acting on the reply are only
				// logged, with no toast.
				Log2.error("Error parsing retrive profile result", e);
			}
		}
		else {
			UiHelper.showAutoToast("cannot connect");
		}
	}
}
