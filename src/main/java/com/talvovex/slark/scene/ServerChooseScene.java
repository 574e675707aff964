/*
 * Lets the player pick a game server inside a panel. create() sets up a table, shows a wait label
 * and requests the server list, whose HTTP callback is given the scene's own TaskExecutor, which
 * update() ticks every frame. onServerListLoaded() then does one of three things: it prompts for
 * an app or data update, shows an error with a retry, or fills a scrollable list of server rows,
 * each with a toggle-style connect button in one shared ButtonGroup. Clicking a row's button
 * reaches joinServer() through ServerClickListener, and joinServer() pushes a connect scene unless
 * online play is disabled. showMessage() and showError() replace the table's contents with a
 * message and a single action button.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dialog.PanelScene;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.helper.GameFlow;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.GameServerListHttp;
import com.talvovex.slark.http.model.GameServerListHttp.GameServerInfoHttp;

public class ServerChooseScene extends PanelScene {

	private Table serverTable;
	private NinePatchDrawable listBackground;

	/**
	 * Executor for the HTTP callbacks; update() ticks it and dispose() releases it along with the
	 * scene.
	 */
	final TaskExecutor httpRequests = new TaskExecutor();

	/**
	 * Requests a panel 60% of the screen wide and 80% tall, before the view-offset margins are
	 * removed.
	 */
	public ServerChooseScene() {
		super(GameConfig.SCREEN_WIDTH * 0.6f,
				GameConfig.SCREEN_HEIGHT * 0.8f);
	}

	/**
	 * Opens the connect popup only while DISABLE_ONLINE is off; otherwise the click has no
	 * effect.
	 */
	void joinServer(GameServerInfoHttp info) {
		if (!GameConfig.DISABLE_ONLINE) {
			GameContext.sceneManager.push(new ServerConnectScene(info));
		}
	}

	/**
	 * Hands the row's name label, together with the server info, to a PingConnector task on the
	 * shared executor.
	 */
	private void pingServer(GameServerInfoHttp info, final Label targetLabel) {
		GameContext.executor.execute(new PingConnector(this, info, targetLabel));
	}

	/**
	 * Handles the parsed list: errorcode 99 resets the client token and offers a retry, errorcode
	 * 0 goes on to the version checks and list, and any other code changes nothing here.
	 */
	void onServerListLoaded(GameServerListHttp gameServerList) {
		if (gameServerList.errorcode == 99) {
			// allow user to retry
			HttpClient.resetClientToken();
			showError(GameContext.translations.invalid_client_token_please_retry);
		} else if (gameServerList.errorcode == 0) {
			GameServerListHttp filteredSeverList = GameFlow
					.pickCompatibleServer(gameServerList);

			// The expected code version is the override when one is enabled, otherwise the
			// built-in 9. Any mismatch with the server's required version shows an update prompt
			// instead of the list.
			int currentGameVersion = GameConfig.OVERRIDE_GAME_CODE_VERSION ? GameConfig.GAME_CODE_VERSION_OVERRIDE
					: 9;
			if (filteredSeverList.require_game_code_version != currentGameVersion) {
				showMessage(GameContext.translations.need_update_application_to_join_online,
						GameContext.translations.update, new UpdateAppRunnable2(this));
			} else if (filteredSeverList.require_dynamic_data_version != (GameConfig.OVERRIDE_DATA_VERSION? GameConfig.DATA_VERSION_OVERRIDE
					: GameContext.config.dynamicDataVersion)) {
				// Reached when the code version matches but the required data version differs from
				// the override, or from the configured dynamic data version.
				showMessage(GameContext.translations.need_update_data_to_join_online,
						GameContext.translations.update, new UpdateDataRunnable(this));
			} else {
				serverTable.clear();
				GameServerInfoHttp[] compatibleSeverList = filteredSeverList.list;
				// Once connected is set, no later row is checked at all. autoConnected stops only
				// the store-variant check, so a later row that matches the live connection can
				// still be checked.
				boolean connected = false;
				boolean autoConnected = false;
				boolean first = true;
				Table ltable = GameContext.uiTheme.createTable();
				Button firstButton = null;

				// Uses libGDX defaults, so at most one button stays checked and checking a later
				// button unchecks the earlier one. Because at least one button must be checked,
				// the first button added starts checked.
				ButtonGroup group = new ButtonGroup();

				if (compatibleSeverList.length > 0
						|| GameConfig.ENABLE_OFFLINE_MODE) {

					GameServerInfoHttp[] listToDisplay = null;

					// Offline mode copies the servers into an array one longer and appends a Local
					// entry built from the configured host and ports; for example, 2 servers give
					// 3 rows with Local last. This mode also shows a list when no server is
					// compatible.
					if (GameConfig.ENABLE_OFFLINE_MODE) {
						listToDisplay = new GameServerInfoHttp[compatibleSeverList.length + 1];
						for (int i = 0, n = compatibleSeverList.length; i < n; i++) {
							listToDisplay[i] = compatibleSeverList[i];
						}
						listToDisplay[compatibleSeverList.length] = new GameServerInfoHttp();
						listToDisplay[compatibleSeverList.length].name = "Local";
						listToDisplay[compatibleSeverList.length].host = GameConfig.SERVER_HOST;
						listToDisplay[compatibleSeverList.length].port_tcp = GameConfig.SERVER_PORT;
						listToDisplay[compatibleSeverList.length].port_udp = GameConfig.SOCKET_PORT;
					} else {
						listToDisplay = compatibleSeverList;
					}

					for (GameServerInfoHttp info : listToDisplay) {
						Label name = GameContext.uiTheme.createRegularLabel(info.name);
						Button btConnect = GameContext.uiTheme.createPrimaryButton(
								GameContext.translations.connect);
						btConnect.setStyle(GameContext.uiTheme.getToggleButtonStyle());

						group.add(btConnect);

						Table stable = GameContext.uiTheme.createTable();
						stable.setBackground(listBackground);
						stable.padLeft(30).padTop(15).padBottom(15);
						stable.add(name).expandX().left();
						stable.add(btConnect).spaceLeft(10).expandY().fill();
						// Each row fills 90% of the list's width and its full cell height.
						ltable.add(stable).expandX().fill(0.9f, 1);
						ltable.row().spaceTop(15);

						if (!connected) {
							// A row whose host and TCP/UDP ports match the current network
							// connection is checked in advance.
							if (GameContext.network.isConnectedTo(info.host,
									info.port_tcp, info.port_udp)) {
								btConnect.setChecked(true);
								connected = true;
							} else {
								if (!autoConnected
										&& info.sources_id_to_auto_connect != null) {
									// Otherwise the row is checked in advance if the store variant
									// appears in its auto-connect source ids; the first match ends
									// the search.
									int currentSourceId = GameContext.platform.store.variant;
									for (int csi = 0, csn = info.sources_id_to_auto_connect.length; csi < csn; csi++) {
										if (info.sources_id_to_auto_connect[csi] == currentSourceId) {
											btConnect.setChecked(true);
											autoConnected = true;
											break;
										}
									}
								}
							}
						}

						if (GameContext.platform.pingEnabled) {
							pingServer(info, name);
						}

						// A ClickListener rather than a ChangeListener, so the setChecked calls
						// above trigger no join; only a real click does.
						btConnect
								.addListener(new ServerClickListener(this, info));
						focusNavigator.addFocusable(btConnect);

						// Focus goes to the first row's button. On an empty list firstButton stays
						// null and focus is left alone.
						if (first) {
							firstButton = btConnect;
						}
						first = false;
					}
				} else {
					// With no compatible servers and offline mode off, the server-supplied reason
					// is shown instead, as a centered wrapped label.
					ltable.add(
							GameContext.uiTheme.createLabel(
									filteredSeverList.empty_list_reason, Align.center, true))
							.expandX().fill();
				}
				// The list scrolls inside the server table.
				serverTable.add(GameContext.uiTheme.createScrollPane(true, ltable)).expand()
						.fill();

				if (firstButton != null) {
					focusNavigator.focusActor(firstButton);
				}
			}
		}
	}

	/**
	 * Clears the server table and shows a centered wrapped message with one button that runs the
	 * given action on change; the button also joins focus navigation.
	 */
	private void showMessage(String message, String actionText, Runnable action) {
		serverTable.clearChildren();
		Label label = GameContext.uiTheme.createLabel(message, Align.center, true);
		Button btUpdate = GameContext.uiTheme.createPrimaryButton(actionText);
		serverTable.add(label).expandX().fill().pad(10);
		serverTable.row();
		serverTable.add(btUpdate);
		btUpdate.addListener(new RunnableChangeListener(this, action));
		focusNavigator.addFocusable(btUpdate);
	}

	/**
	 * A message screen whose button is labeled retry and whose action is a RefreshTask.
	 */
	final void showError(String message) {
		showMessage(message, GameContext.translations.retry, new RefreshTask(this));
	}

	/**
	 * Nine-patch for the row backgrounds with 40-pixel borders. Setting the minimum width to 0
	 * drops the width minimum, and the minimum height of 90 keeps each row at least 90 tall. It
	 * needs the small panel group that createResources() loads.
	 */
	private void initBackground() {
		listBackground = new NinePatchDrawable(new NinePatch(
				resources.getResourceAs(GameContext.gameAssets.commonPanelGroupSmall,
						TextureRegion.class), 40, 40, 40, 40));
		listBackground.setMinWidth(0);
		listBackground.setMinHeight(90);
	}

	/**
	 * If GameFlow.isNormalPaymentHacked() returns true, the ban description is shown with a retry
	 * button and no request is sent. Otherwise a wait label stays up until ServerListHttpListener
	 * answers.
	 */
	final void loadServerList() {
		if (GameFlow.isNormalPaymentHacked()) {
			showError(GameContext.translations.banned_description);
		} else {

			serverTable.clearChildren();
			Label loadingLabel = GameContext.uiTheme.createRegularLabel(GameContext.translations.please_wait_dot);
			serverTable.add(loadingLabel);
			HttpClient.requestGameServerList("list", new ServerListHttpListener(this, httpRequests));
		}
	}

	@Override
	public void create() {
		super.create();

		// Runs after super.create() has recorded the start position, so this 45-pixel drop becomes
		// deltaY = -45 at entry and survives resize().
		panel.moveBy(0, -45);
		// Must come before any list rows are built, since every row uses listBackground.
		initBackground();

		serverTable = GameContext.uiTheme.createTable();
		panel.top().left();

		panel.row().spaceTop(10);
		panel.add(serverTable).expand().fill();
		
		// The title is raised 30 above its aligned top-center spot.
		showCenteredTitle(GameContext.translations.choose_server, 0, 30);

		// Runs last because it writes into serverTable, which must already exist.
		loadServerList();
	}

	@Override
	public void dispose() {
		super.dispose();
		httpRequests.dispose();
	}

	@Override
	public ResourceBag createResources() {
		ResourceBag bag = super.createResources();
		ResourceGroup rg = new ResourceGroup();
		rg.add(GameContext.gameAssets.commonPanelGroupSmall);
		return GameContext.assetResolver.loadGroup(bag, rg);
	}

	@Override
	public void update(float delta) {
		// Ticks the executor that ServerListHttpListener was given.
		super.update(delta);
		httpRequests.update(delta);
	}

	@Override
	public void onShow() {
		// Each time the scene is shown, it hides the currency panel, cancels any ad and logs the
		// screen name.
		super.onShow();
		GameContext.gameStage.currencyPanel.hide();
		AdManager.cancelAd();
		AnalyticsEvents.logScreen("SERVER_CHOOSE_SCENE");
	}

}
