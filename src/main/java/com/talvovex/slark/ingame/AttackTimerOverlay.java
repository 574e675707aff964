/*
 * Pick stage for a tower attack that shows a countdown and handles quitting. The constructor locks
 * picks and copies the tower duration. buildSideLayouts adds a timer label under the center
 * layout, and act refreshes that label every frame from the remaining time. Pausing logs an event
 * and opens a confirm dialog. Its QuitAdBattleListener reads houseData, house, spentFangs and
 * adSkipped from this overlay to report the quit or leave the battle.
 */
package com.talvovex.slark.ingame;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.StringBuilder;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.crypto.SimpleEncryptedInteger;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dialog.ConfirmDialog;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.ResourceCollector;
import com.talvovex.slark.http.model.HousesToAttackHttp;
import com.talvovex.slark.ingame.model.GameParameters;
import com.talvovex.slark.ingame.model.PickData;
import com.talvovex.slark.ui.UiTheme;

public class AttackTimerOverlay extends PickStage {

	final DynamicData.AttackDefendData.AttackRegion houseData;
	/**
	 * Kept in a SimpleEncryptedInteger; the quit listener reads it back with get() when reporting
	 * the result.
	 */
	final SimpleEncryptedInteger spentFangs;
	final HousesToAttackHttp.HouseToAttackHttp house;

	private final GameParameters parameters;
	private final int towerDuration;
	private final PickData[] pickDatas;

	public Actor attackerSlot;
    public Actor timerActor;
    private Label timerLabel;
	/**
	 * Set through setAdSkipped; when true, confirming a quit goes home without reporting the
	 * attack.
	 */
	boolean adSkipped;

	public AttackTimerOverlay(DynamicData.AttackDefendData.AttackRegion houseData, int spentFangs,
			HousesToAttackHttp.HouseToAttackHttp house, Batch batch, 
			GameParameters parameters,  PickData pick, PickData[] pickDatas, BattleState battle) {
		super(batch, pick, battle);

		this.houseData = houseData;
		this.spentFangs = new SimpleEncryptedInteger(spentFangs);
		this.house = house;
		this.parameters = parameters;

		lockPicks();
		
		// Copied once, so later changes to parameters.towerDuration do not affect this countdown.
		this.towerDuration = parameters.towerDuration.get();
		
		this.pickDatas = pickDatas;

		this.adSkipped = false;
	}

	/**
	 * Formats whole seconds as zero-padded mm:ss, e.g. 75 gives 01:15 and 9 gives 00:09. Minutes
	 * are not capped, so 6000 gives 100:00. The text is built in the shared builder from
	 * StringFormat.buildShared.
	 */
	private CharSequence formatTime(int time) {
		StringBuilder s = StringFormat.buildShared();

		int min = time / 60;
		int sec = time - (min * 60);

		if (min < 10) {
			s.append('0');
		}
		s.append(min);
		s.append(':');
		if (sec < 10) {
			s.append('0');
		}
		s.append(sec);

		return s;
	}

	public AttackTimerOverlay setAdSkipped(boolean b) {
		this.adSkipped = b;
		return this;
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		
		// Remaining seconds are clamped at zero, then rounded. For example, a duration of 60 with
		// 52.6 elapsed gives 7, which also turns the label to the error color. Nothing resets the
		// color afterwards.
		int time = MathUtils.round(Math.max(0f, towerDuration - context.time.get()));
        if (time < 10)
            timerLabel.setColor(UiTheme.errorColor);
		timerLabel.setText(formatTime(time));
	}
	
    /**
     * Gathers the resources of every pick data passed at construction into a new group.
     */
    public ResourceGroup createPickSet() {
	    ResourceGroup set = new ResourceGroup();
	    
        // Add pick data
	    ResourceCollector.addPickArrayBasic(set, this.pickDatas);
		
		return set;
    }
    
	@Override
	protected void buildSideLayouts () {
		super.buildSideLayouts();
		
		// The attacker slot is the side bar at the index of the side opposite
		// parameters.towerAttackerSide.
		this.attackerSlot = sideBars[parameters.towerAttackerSide.getOpposite().index];
		// act writes to timerLabel every frame, so this layout must be built before act runs.
		timerActor = timerLabel = GameContext.uiTheme.createSmallLabel(null, Align.center, false);
		Container<Label> c = new Container<Label>(timerLabel);
		c.setBackground(GameContext.uiTheme.getRoundedPanelDrawable());
		c.pad(5);
		centerLayout.row();

		// Added on a new row spanning three columns, lifted 120 units by negative top padding, at
		// a fixed 90 by 40 size.
		centerLayout.add(c).colspan(3).padTop(-120).size(90, 40);
	}
	
	@Override
	public boolean pause() {
		AnalyticsEvents.logTowerPauseClick();
		// The dialog's answer goes to QuitAdBattleListener; super.pause() still runs right after
		// the push, and its result is returned.
		GameContext.sceneManager.pushScene(new ConfirmDialog(GameContext.translations.quit_ad_battle,
				GameContext.translations.quit_ad_battle_description),
				new QuitAdBattleListener(this));
		return super.pause();
	}
}
