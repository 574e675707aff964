/*
 * Debug input hook in which releasing a function key triggers a developer shortcut, such as
 * reloading dynamic data, changing scene or starting a test battle. F12 opens a text dialog whose
 * submitted line comes back through CommandCallback to handleDebugCommand. That method understands
 * "update rating N" and "disconnect"; any other text does nothing.
 */
package com.talvovex.slark.common;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.math.MathUtils;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.slark.helper.DynamicDataLoader;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.helper.DeviceSpeed;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.dynamic.DynamicData.CampaignLevel;
import com.talvovex.slark.scene.BattleBossPartyScene;
import com.talvovex.slark.battlesetup.CombinationGraphScreen;
import com.talvovex.slark.dialog.TextInputDialog;
import com.talvovex.slark.scene.HomeScreen;
import com.talvovex.slark.ingame.model.Side;
import com.talvovex.slark.ingame.model.UpgradeData;

import java.util.ArrayList;
import java.util.HashMap;

public class DebugInputHandler extends InputAdapter {
	
    final void handleDebugCommand(String command) {
        if (command.startsWith("update rating ")) {
            // Splitting "update rating 1500" on spaces gives three tokens, so s[2] is "1500".
            String[] s = command.split(" ");
            if (s.length >= 3) {
                try {
                	int rating = Integer.parseInt(s[2]);
                    // The difference is taken before set overwrites the stored rating. Going from
                    // 1200 to 1500 gives a ratingDiff of 300, which is submitted along with the
                    // new rating.
                    int ratingDiff = rating - GameContext.profile.rating.get();
                    GameContext.profile.rating.set(rating);
            		HttpClient.submitRating(rating, ratingDiff, 1.0F);
            		UiHelper.showFormatted("Update rating to ", rating);
                } catch (NumberFormatException e) {
                    // A non-numeric third token is only logged, and the rating is left unchanged.
                    Log2.error("command error", e);
                }
            }
        } else if (command.equals("disconnect")) {
        	GameContext.network.close();
        }
    }
	
	// Debug shortcuts on the function keys.
	@Override
	public boolean keyUp(int keyCode) {
        switch (keyCode) {
            case Input.Keys.F1:
                // F1 reloads the dynamic index first and then applies defaults to the reloaded
                // data.
                DynamicDataLoader.reloadDynamicIndex();
                DynamicDataLoader.applyDynamicDefaults();
                break;
            case Input.Keys.F2:
                GameContext.sceneManager.goTo(new HomeScreen());
                break;
            case Input.Keys.F3:
                // F3 always starts the first campaign level. ArrayList.get(0) throws if the list
                // is empty.
                DeviceSpeed.startQuickBattle(GameContext.dynamicResources.campaignLevels.get(0).lid);
                break;
            case Input.Keys.F4:
                ArrayList<CampaignLevel> ls = GameContext.dynamicResources.campaignLevels;
                // MathUtils.random(int, int) includes both bounds, so with 10 levels the index
                // runs from 0 to 9 and every level can be picked.
                DeviceSpeed.startQuickBattle(
                        ls.get(MathUtils.random(0, ls.size() - 1)).lid);
                break;
            case Input.Keys.F5:
                GameContext.sceneManager.push(new CombinationGraphScreen());
                break;
            case Input.Keys.F6:
                HashMap<String, Integer> heroLevels = new HashMap<String, Integer>();
                heroLevels.put("h023u2", 80);
                heroLevels.put("h029u4", 80);
                heroLevels.put("h024u1", 80);
                heroLevels.put("h025u1", 80);
                heroLevels.put("h030", 80);
                // F6 builds a fixed boss-party battle in which each listed hero is set to level 80
                // through UpgradeData.
                GameContext.sceneManager.push(new BattleBossPartyScene("mb001",
                        Side.Left,
                        new String[]{"h023u2", "h029u4", "h024u1", "h025u1", "h030"},
                        new UpgradeData(heroLevels)));
                break;
            case Input.Keys.F12:
                // F12 is the last case, so its missing break lets nothing fall through.
                GameContext.sceneManager.pushScene(
                    new TextInputDialog(
                        "Commander", "Command here...", "Execute", true),
                    new CommandCallback(this));
        }
        // Returning false leaves the key event unconsumed, so other libGDX input processors still
        // receive it.
        return false;
	}
	
}
