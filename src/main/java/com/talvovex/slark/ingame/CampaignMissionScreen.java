/*
 * Campaign battle screen that also shows and tracks the missions of a level. prepareLevel stores
 * the level data, builds one AchievementTracker per available mission and returns the assets to
 * load. buildHeroLayout creates the mission table and restores the previously chosen mission from
 * the player's campaign profile, showing its achievements. act refreshes the selected tracker
 * every frame. Pause opens the campaign pause scene with the mission trackers.
 */
package com.talvovex.slark.ingame;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.ui.ActorLayouts;
import com.talvovex.jarvis.s.widgets.ParticleEffectActor;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.CampaignLevelUserData;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.LevelDropUtils;
import com.talvovex.slark.helper.ResourceCollector;
import com.talvovex.slark.helper.SoundPlayer;
import com.talvovex.slark.ingame.model.PickData;
import com.talvovex.slark.scene.CampaignBattlePauseScene;
import com.talvovex.slark.ui.CardButton;
import com.talvovex.slark.ui.PopupTip;

import java.util.ArrayList;

public class CampaignMissionScreen extends PickStage {

	private DynamicData.CampaignLevelDetails levelData;
	private DynamicData.CampaignLevelInGameDetails levelConfig;

	// === VIEW ===
	protected SoundPlayer selectSound;

	// === VIEW (UI related) ===
	private ArrayList<DynamicData.CampaignLevelDetails.CampaignMission> missions;
	/**
	 * Filled in loadMissions in the same order as missions, one tracker per mission.
	 */
	private ArrayList<AchievementTracker> missionPanels;

	private Table missionTable;
	private PopupTip popupTip;

	// MODEL
	private AchievementTracker selectedMission;
	private final String campaignId;

	public CampaignMissionScreen(String campaignId, Batch batch, PickData pickData, BattleState battleState) {
		super(batch, pickData, battleState);
		this.campaignId = campaignId;
	}
	
	// === MODEL METHODS ===
	
	private void showMission(AchievementTracker missionPanel) {
		missionTable.clearChildren();

		ArrayList<AchievementTracker.Achievement> achievements = missionPanel.getAchievements();
		// The list must hold at least one entry, because get(0) is read whenever size is not above
		// 1. A single WinLose achievement leaves the table empty; any other content gets one
		// highlighted button per row.
		if (achievements.size() > 1 || achievements.get(0).type != AchievementTracker.Achievement.AchievementType.WinLose) {
			for (int i = 0, n = achievements.size(); i < n; i++) {
				CardButton achievementButton = new CardButton(achievements.get(i), popupTip, true, assets);
				achievementButton.setHighlighted(true);
				missionTable.add(achievementButton).left();
				missionTable.row().spaceTop(5);
			}
		}
		this.selectedMission = missionPanel;

		// Update selected mission
		CampaignLevelUserData campaignUserData =
			GameContext.profile.getCampaignUserData(this.campaignId);
		// Storing the mission id in the profile lets restoreSelectedMission select the same
		// mission again later.
		campaignUserData.currentMissionToCheck =
			missionPanel.condition.mid;
	}

	private void loadMissions() {
		missions = LevelDropUtils.getAvailableMissions(levelData, campaignId);
		missionPanels = new ArrayList<AchievementTracker>();
		for (int i = 0, n = missions.size(); i < n; i++) {
			missionPanels.add(new AchievementTracker(missions.get(i), context));
		}
	}

	private void restoreSelectedMission() {
		// With no missions nothing is shown and selectedMission stays null, so tickSelectedMission
		// does nothing.
		if (missionPanels.size() > 0) {

			CampaignLevelUserData campaignUserData =
				GameContext.profile.getCampaignUserData(this.campaignId);
			// The first panel is the default, used when no mission id is stored or the stored id
			// matches no panel.
			AchievementTracker missionToCheck = missionPanels.get(0);

			// Restore selected mission
			if (campaignUserData.currentMissionToCheck != null) {

				for (int i = 0, n = missionPanels.size(); i < n; i++) {
					AchievementTracker panel = missionPanels.get(i);
					if (panel.condition.mid.equals(campaignUserData.currentMissionToCheck)) {
						missionToCheck = panel;
						break;
					}
				}
			}

			showMission(missionToCheck);
		}
	}

	private void tickSelectedMission() {
		if (this.selectedMission != null) {
			this.selectedMission.refresh();
		}
	}
	
	@Override
	public ResourceGroup getGroup() {
		// The click sound and tap effect are added to the base group so addBag and playClickEffect
		// can look them up once loaded.
		ResourceGroup group = super.getGroup();
		group.add(GameContext.gameAssets.clickSound);
		group.add(GameContext.gameAssets.tapEffect);
		return group;
	}

	public ResourceGroup prepareLevel(DynamicData.CampaignLevelDetails levelData, DynamicData.CampaignLevelInGameDetails levelConfig) {
		this.levelData = levelData;
		this.levelConfig = levelConfig;
		
		// Load missions
		this.loadMissions();

		// Create resource assets for battle
		ResourceGroup battleAssets = new ResourceGroup();
		ResourceCollector.addPickBasic(battleAssets, pickData);
		ResourceCollector.addSkillStageAssetsFull(battleAssets, this.levelData, this.levelConfig);

		return battleAssets;
	}
	
	// === VIEW METHODS ===
	
	@Override
	public void addBag(ResourceBag bag) {
		super.addBag(bag);

		// selectSound exists only after the bag is added, so playClickEffect must not run before
		// addBag.
		selectSound = new SoundPlayer(assets.<Sound>getResourceAs(GameContext.gameAssets.clickSound, Sound.class));
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		
		this.tickSelectedMission();
	}
	
	@Override
    protected void buildHeroLayout() {
		super.buildHeroLayout();

        this.popupTip = new PopupTip();

		// Create missions
		missionTable = GameContext.uiTheme.createTable();

        heroLayout.add(missionTable).top().left().padLeft(10);

        // Needs missionTable and popupTip, which are created just above.
        this.restoreSelectedMission();
    }
	
	public void playClickEffect() {
		selectSound.play();

		// Each click takes a fresh effect from the pool and places its actor 80 by 50 from a stage
		// corner.
		ParticleEffectPool effectPool = (ParticleEffectPool) assets.getResource(GameContext.gameAssets.tapEffect);
		ParticleEffectActor p1 = new ParticleEffectActor(effectPool.obtain());
		addActor(p1);
		ActorLayouts.alignStageCorner(p1, this, 80, 50);
	}
	
	@Override
	public boolean pause() {
		// The pause scene gets the live mission trackers. It returns true directly, without
		// calling the base pause.
		GameContext.sceneManager.push(new CampaignBattlePauseScene(this.campaignId, this.levelData, missionPanels));

		AnalyticsEvents.logCampaignPauseGameClick();

		return true;
	}
	
	@Override
    public void release() {
        super.release();

        // After the base release, the stored mission selection is applied again, which clears and
        // rebuilds missionTable.
        restoreSelectedMission();
    }
}
