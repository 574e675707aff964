/*
 * Handles the guild members reply for the detail screen. On success it builds the member list into
 * membersContainer and sets the member count label. Codes -1 and 1 show a toast. A failed request
 * closes the screen.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.GuildMembersHttp;

class GuildMembersLoadHandler extends HttpCallback {

	final GuildDetailScreen2 owner;

	GuildMembersLoadHandler(GuildDetailScreen2 owner, TaskExecutor executor) {
		super(executor);
		this.owner = owner;
	}

	@Override
	protected void run() {
		if (success && responseCode == 200) {
			try {
				GuildMembersHttp result = HttpClient.fromJson(GuildMembersHttp.class, response);
				if (result.errorcode == 0) {
					// Build member list
					if (result.list != null)
					{
						// This passes false, where GuildMembersRefreshHandler passes true for the
						// requests container.
						owner.membersContainer.setActor(owner.buildMemberList(result.list, false));
						// Wraps the translated count-and-max text in parentheses, using the list
						// length and guildInfo.max_members, so a null guildInfo throws and is only
						// logged below.
						owner.membersCountLabel.setText(StringFormat.concat("(",
								GameContext.translations.a_splash_b_btmp(result.list.length, owner.guildInfo.max_members), ")"));
					}
				} else if (result.errorcode == -1) {
					UiHelper.showAutoToast("data error");
				} else if (result.errorcode == 1) {
					UiHelper.showAutoToast("error!");
				}
			} catch (Exception e) {
				// Parse and UI errors are logged only, and no toast is shown.
				Log2.error("Error parsing retrive profile result", e);
			}
		} else {
			UiHelper.showAutoToast(GameContext.translations.can_not_connect_to_server);
			// A transport failure closes the whole detail screen, not just this list.
			owner.close();
		}
	}
}
