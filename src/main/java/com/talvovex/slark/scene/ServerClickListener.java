/*
 * Click handler for one server row's connect button. Each click passes that row's server info,
 * fixed at construction, to ServerChooseScene.joinServer(), which may push a connect scene.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talvovex.slark.http.model.GameServerListHttp.GameServerInfoHttp;

class ServerClickListener extends ClickListener {

	private final GameServerInfoHttp info;

	final ServerChooseScene parentScene;

	ServerClickListener(ServerChooseScene parentScene, GameServerInfoHttp info) {
		this.parentScene = parentScene;
		this.info = info;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		parentScene.joinServer(info);
	}
}
