/*
 * A labeled button for one achievement, showing its unit name next to an icon. For UseHero
 * achievements the icon comes from the hero's campaign entry, and for other types it comes from
 * the theme. act re-reads the achievement every frame, so text and status color follow changes to
 * it. Clicks open a popup tip through CardClickListener.
 */
package com.talvovex.slark.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.s.widgets.LabeledActor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.CampaignEntry;
import com.talvovex.slark.ingame.AchievementTracker.Achievement;

public class CardButton extends LabeledActor {
    /**
     * Package-private so CardClickListener can read the achievement text.
     */
    Achievement card;
    private boolean showsStatus;

    public CardButton(Achievement card, PopupTip handler, boolean showsStatus,
            ResourceBag resources) {
        super(card.unitName, GameContext.uiTheme.smallLabelStyle,
                createIcon(card, resources));
        this.card = card;
        this.showsStatus = showsStatus;

        addClickHandler(handler);
    }

    private static Drawable createIcon(Achievement card, ResourceBag resources) {
        final Drawable icon;
        // UseHero icons come from the campaign matching heroName; when no campaign matches, it
        // falls back to the theme's action icon.
        if (card.type == Achievement.AchievementType.UseHero) {
            CampaignEntry entry =
                    GameContext.dynamicResources.getCampaign(card.heroName);
            if (entry == null) {
                icon = GameContext.uiTheme.getActionIcon(card.type);
            } else {
                icon = new TextureRegionDrawable(
                        resources.getResourceAs(entry.icon, TextureRegion.class));
            }
        } else {
            icon = GameContext.uiTheme.getActionIcon(card.type);
        }
        return icon;
    }

    private void addClickHandler(PopupTip handler) {
        getLabel().setColor(UiTheme.defaultColor);
        setReverse(true);
        // With a null handler no listener is added, and clicks do nothing.
        if (handler != null) {
            addListener(new CardClickListener(this, handler));
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // When showsStatus is set, the green or red status color replaces the default color on
        // every frame.
        if (showsStatus) {
            getLabel().setColor(card.done ? Color.GREEN : Color.RED);
        }
        // Resetting the text every frame picks up any change to unitName.
        setText(card.unitName);
    }

    /**
     * Either branch replaces the small label style set in the constructor.
     */
    public void setHighlighted(boolean value) {
        getLabel().setStyle(
                value ? GameContext.uiTheme.altLabelStyle : GameContext.uiTheme.labelStyle);
    }
}
