/*
 * Handles a change on the claim button by disabling it and sending the island's farm claim to the
 * server. The claim carries the current farm state fields and the remaining reward serialized to
 * JSON. The reply goes to a ClaimRewardRequest that receives the same button, reward, state and
 * user data, and that object re-enables the button when the connection fails.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.IslandUserData;
import com.talvovex.slark.dynamic.DynamicData.Reward;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.IslandStateHttp;

class ClaimRewardListener extends ChangeListener {
    
	final IslandFarmScene panel;
	
    private final Button button;
    
    private final IslandStateHttp state;
    private final Reward reward;
    private final IslandUserData userData;
    
	ClaimRewardListener(IslandFarmScene panel, Button button,
			IslandStateHttp state, Reward reward, IslandUserData userData) {
		super();
		this.panel = panel;
		this.button = button;
		this.state = state;
		this.reward = reward;
		this.userData = userData;
	}
	
	@Override
    public void changed(ChangeEvent event, Actor actor) {
		
		// Disabled before the request is sent, so a second change cannot issue a duplicate claim
		// while this one is pending.
		button.setDisabled(true);
		
		String remainRewardStr = HttpClient.toJson(state.remain_reward);
    	
        HttpClient.claimFarmReward(
        		panel.island.number, state.hero,
                state.defense, state.farm_duration,
                remainRewardStr, new ClaimRewardRequest(this, GameContext.taskExecutor, reward, state, userData, button));
        
        // Logged when the request is issued, not when the server confirms it.
        AnalyticsEvents.logFarmClaimDone();
    }
	
}
