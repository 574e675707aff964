/*
 * Banner view that hides the game stage's currency panel each time it is shown, after the base
 * onShow has run.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.graphics.Texture;
import com.talvovex.jarvis.ads.AdBanner;
import com.talvovex.jarvis.input.controller.ControllerManager;
import com.talvovex.slark.common.GameContext;

class LoadingScreenHider extends AdBanner.BannerView {
	   final TextureAssetLoader owner;
	   LoadingScreenHider(TextureAssetLoader owner, AdBanner banner,
	            ControllerManager controllerManager, Texture texture,
	            String effectSetting) {
	        // BannerView is an inner class of AdBanner, so the qualified banner.super(...) call
	        // makes the given banner the view's enclosing instance.
	        banner.super(controllerManager, texture, effectSetting);
	        this.owner = owner;
	    }

	    @Override
	    public void onShow() {
	        super.onShow();
	        GameContext.gameStage.currencyPanel.hide();
	    }
	}
