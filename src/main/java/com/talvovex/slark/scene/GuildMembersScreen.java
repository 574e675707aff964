/*
 * Popup that lists the other guild members with their donated heroes and lets the player pick one
 * as the popup's result. create() first asks for the server time. GuildMembersServerCallback
 * stores it and requests the member list, and GuildMembersHttpCallback passes the reply to
 * buildMemberList. The members array and currentIndex passed in describe existing selection slots,
 * which decide each row's button text and state. serverTime and the profile's borrow times drive a
 * per-member cooldown.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.CampaignEntry;
import com.talvovex.slark.helper.GuildBossHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.GuildMembersHttp.UserHttp;
import com.talvovex.slark.dialog.PopupScene;
import com.talvovex.slark.ui.ButtonActorStack;
import com.talvovex.slark.ui.CountdownLabel;

public class GuildMembersScreen extends PopupScene<UserHttp> {
	
    /**
     * Bag for donated-hero icons, created empty in getFraction and filled by buildMemberList.
     * Callbacks check isDisposed on it to tell whether the popup was closed.
     */
    ResourceBag heroAssets;
    Container<Actor> membersContainer;
    /**
     * In milliseconds, as set by GuildMembersServerCallback. It must be set before rows are built,
     * because the cooldown check reads it.
     */
    long serverTime;
    /**
     * Selection slots passed in; entries may be null.
     */
    private UserHttp[] members;
    private int currentIndex;
    /**
     * Cooldown length in seconds, read once from the guild data at construction.
     */
    private int _selectMemberCooldown;

    public GuildMembersScreen(
            UserHttp[] members,
            int currentIndex) {
        super(GameConfig.SCREEN_WIDTH * 0.65f, GameConfig.SCREEN_HEIGHT * 0.65f);
        this.members = members;
        this.currentIndex = currentIndex;
        this._selectMemberCooldown = GameContext.dynamicResources.guild.heroCooldownTimeInSeconds.get();
    }

    Actor buildMemberList(UserHttp[] members) {
        Table t = GameContext.uiTheme.createTable().top();
        GuildBossHelper.loadDonatedHeroes(members, heroAssets);
        for (int i = 0; i < members.length; i++) {
            UserHttp m = members[i];
            // Each row is followed by a frame image acting as a separator; the player's own entry
            // gets neither.
            if (m.id.intValue() != GameContext.profile.getUserId()) {
                t.add(buildMemberRow(m, i)).expandX().fill().row();
                t.add(new Image(GameContext.uiTheme.getFramePatchDrawable())).expandX().fill().row();
            }
        }
        return GameContext.uiTheme.createScrollPane(true, t);
    }

    private Table buildMemberRow(UserHttp m, Integer memberIndex) {
        Table t = GameContext.uiTheme.createTable();
        CampaignEntry heroType = GameContext.dynamicResources.getCampaign(m.donate_hero.lid);

        ButtonActorStack heroIcon = GameContext.uiTheme.createSlotWithCounts(
                this.heroAssets, heroType, m.donate_hero.level + 1, null);

        Label nameLabel = GameContext.uiTheme.createRegularLabel(m.username);

        TextButton selectButton = GameContext.uiTheme.createPrimaryButton(GameContext.translations.select);
        selectButton.addListener(new SelectMemberListener(this, m));
        focusNavigator.addFocusable(selectButton);
        Stack actionContainer = new Stack();
        actionContainer.add(selectButton);
        // Per isSelectedMember: true disables the button and labels it current, null (this slot's
        // member) relabels it unselect and keeps it enabled, and false keeps the select label.
        Boolean shouldDisable = this.isSelectedMember(m);

        if (shouldDisable != null) {
            if (shouldDisable) {
                selectButton.setDisabled(true);
                selectButton.setText(GameContext.translations.current);
            }
        } else {
            selectButton.setText(GameContext.translations.unselect);
        }

        // Borrow times are keyed by the member id as a string.
        Long lastVisit = GameContext.profile.borrowedGuildHeroesTime.get(m.id.toString());
        if (lastVisit != null) {
            // Example: with a cooldown of 3600 and serverTime 1,000,000 ms after lastVisit,
            // timeElapsed is 1000 s, so the button is disabled and a 2600 s countdown is stacked
            // over it.
            long timeElapsed = (this.serverTime - lastVisit) / 1000; // in seconds
            if (timeElapsed < this._selectMemberCooldown) {
                selectButton.setDisabled(true);
                selectButton.setText(null);

                CountdownLabel countdown = new CountdownLabel(null);
                countdown.setRemainingSeconds(this._selectMemberCooldown - timeElapsed);
                countdown.setAlignment(Align.center);
                actionContainer.add(countdown);
            }
        }

        t.add(heroIcon).size(64).space(10);
        t.add(nameLabel).expandX().left();
        t.add(actionContainer).width(200);
        return t;
    }

    // null: the member fills the current slot; true: another slot; false: not selected
    private Boolean isSelectedMember(UserHttp m) {
        // Matches on membership_id and returns at the first slot that holds this member.
        for (int i = 0; i < members.length; i++) {
            UserHttp another = members[i];
            if (another != null) {
                if (m.membership_id.equals(another.membership_id)) {
                    return (currentIndex == i) ? null : true;
                }
            }
        }
        return false;
    }

    private void loadServerTime() {
        HttpClient.requestServerTime(
                GameContext.taskExecutor,
                new GuildMembersServerCallback(this));
    }

    final void requestGuildMembers() {
        HttpClient.requestGuildMembers(GameContext.profile.getGuildId(),
                new GuildMembersHttpCallback(this, GameContext.taskExecutor));
    }

    @Override
    public void create() {
        super.create();
        this.membersContainer = new Container<Actor>().fill();
        this.panel.add(membersContainer).expand().fill();
        this.loadServerTime();
    }

    @Override
    public void dispose() {
        super.dispose();
        // Freed here; pending callbacks see isDisposed and skip their updates.
        this.heroAssets.dispose();
    }

    @Override
    public float getFraction(boolean firstCall) {
        if (firstCall) {
            // Created empty; icons are loaded later, once the member list arrives.
            this.heroAssets = GameContext.assetLoader.newBag();
        }
        this.heroAssets.update();
        return this.heroAssets.getLoadProgress();
    }

    @Override
    public void onShow() {
        super.onShow();
        GameContext.gameStage.currencyPanel.hide();
    }

}
