/*
 * Rebuilds the boss leaderboard table from a top-list reply. The entries are walked twice. The
 * first pass collects the icon of each player's last hero into a resource group and loads it into
 * the lobby assets. The second pass builds one row per entry with rank, hero slot, name and
 * damage. Null entries are skipped in both passes, failed or non-200 replies leave the table as it
 * was, and parse errors are only logged.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.dynamic.DynamicData.CampaignEntry;
import com.talvovex.slark.helper.LoginUtils;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.ServerBossTrackHttp;
import com.talvovex.slark.ui.ButtonActorStack;

class BossTopCallback extends HttpCallback {

	private final Table 				rankTable;
	
	final ArenaLobbyScreen 			bossScreen;

	BossTopCallback(ArenaLobbyScreen _bossScreen, TaskExecutor _te, Table _rankTable) {
		super(_te);
		bossScreen = _bossScreen;
		rankTable = _rankTable;
	}

	@Override
	protected void run() {
		if (! success) {
			return;
		}
		if (responseCode == 200) {
			try {
				ServerBossTrackHttp[] tops = HttpClient.fromJson(ServerBossTrackHttp[].class, ServerBossTrackHttp.class, response);
				int currentUserId = GameContext.profile.getUserId();
				if (tops != null) {
					DynamicData dd = GameContext.dynamicResources;
					ResourceGroup heroIcons = new ResourceGroup();
					int size = tops.length;
					for (int i = 0; i < size; ++i) {
						ServerBossTrackHttp top = tops[i];
						if (top == null) {
							continue;
						}
						CampaignEntry ce = dd.getCampaign(top.last_hero);
						if (ce != null) {
							heroIcons.add(ce.icon);
						}
					}
					// Loading must finish before the second pass, because its hero slots are built
					// from lobbyAssets.
					GameContext.assetLoader.loadGroup(bossScreen.lobbyAssets, heroIcons);
					bossScreen.lobbyAssets.finishLoading();

					// Clearing only after loading keeps the old rows until the new ones can be
					// built, and prevents rows piling up across the 30-second refreshes.
					rankTable.clearChildren();
					for (int i = 0; i < size; ++i) {
						ServerBossTrackHttp top = tops[i];
						if (top == null) {
							continue;
						}
						Table infoTable = GameContext.uiTheme.createTable();

						infoTable.top().left();
						infoTable.defaults().left();
						Label rankLabel = GameContext.uiTheme.createLabel(StringFormat.groupedShared(top.rank), 1);
						// A fixed minimum width keeps the hero icons lined up across rows.
						infoTable.add(rankLabel).minWidth(40);

						ButtonActorStack heroIcon;
						// Banned players get a placeholder image instead of their hero; banned is
						// a boxed Boolean, so null counts as not banned.
						if (top.banned != null && top.banned) {
							heroIcon = GameContext.uiTheme.createSlotWithBadge(new Image(bossScreen.placeholderIcon), 0, null);
						} else {
							heroIcon = GameContext.uiTheme.createSlotWithBadge(bossScreen.lobbyAssets,dd.getCampaign(top.last_hero), null);
						}
						heroIcon.setTouchable(Touchable.disabled);
						infoTable.add(heroIcon).size(48).padLeft(10);

						Table more = GameContext.uiTheme.createTable();
						String name = LoginUtils.formatId(top.user_name, top.user_id);
						Label userNameLabel = GameContext.uiTheme.createRegularLabel(name);
						// The current player's own name is drawn in red.
						if (top.user_id != null && top.user_id == currentUserId) {
							userNameLabel.setColor(Color.RED);
						}
						more.add(userNameLabel).top().left();
						more.row();
						more.add(GameContext.uiTheme.createDefaultSmallLabel(StringFormat.groupedShared(top.damage))).top().left();

						infoTable.add(more).left().top().padLeft(10);
						infoTable.row();

						// Each row is wrapped with a frame image stretched below it as a
						// separator.
						Table topUserTable = GameContext.uiTheme.createTable();
						topUserTable.top().left();
						topUserTable.add(infoTable).top().left();
						topUserTable.row();
						topUserTable.add(new Image(GameContext.uiTheme.getFramePatchDrawable())).expandX().fillX();

						rankTable.add(topUserTable).top().left().expandX().fill();
						rankTable.row();
					}
				}
			} catch (Exception e) {
				Log2.error("error while reading server boss top", e);
			}
		}
	}
}
