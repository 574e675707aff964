/*
 * Handles the guild info reply for the detail screen. On HTTP 200 with errorcode 0 it stores the
 * parsed info on the screen, then updates the notice label and guild icon from it. Any other
 * outcome only shows a toast and leaves the screen as it was.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.GuildInfoHttp;

class GuildInfoHandler extends HttpCallback {

	final GuildDetailScreen2 owner;

	GuildInfoHandler(GuildDetailScreen2 owner, TaskExecutor executor) {
		super(executor);
		this.owner = owner;
	}

	@Override
	protected void run() {
		if (success && responseCode == 200) {
			try {
				GuildInfoHttp result = HttpClient.fromJson(GuildInfoHttp.class, response);
				if (result.errorcode == 0) {
					// guildInfo must be assigned before the two UI updates below, because both
					// read from it.
					owner.guildInfo = result.info;

					// The notice is shortened to 40 characters by StringFormat.ellipsize.
					owner.noticeLabel.setText(StringFormat.ellipsize(owner.guildInfo.notice, 40));

					// info.icon is an index into the dynamic guild icon array, and an out-of-range
					// value throws into the parse-error toast below.
					owner.guildIcon.setDrawable(new TextureRegionDrawable(owner.assets
							.getResourceAs(GameContext.dynamicResources.guild.icons[owner.guildInfo.icon],
									TextureRegion.class)));
				} else {
					UiHelper.showAutoToast("something wrong");
				}
			} catch (Exception e) {
				// This also catches exceptions raised by the UI updates, not only JSON failures.
				UiHelper.showAutoToast("error parsing result");
			}
		} else {
			UiHelper.showAutoToast(GameContext.translations.error_processing_server);
		}
	}
}
