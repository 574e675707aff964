/*
 * Applies a guild-icon pick from the picker built by CreateGuildScreen.buildIconPicker. It swaps
 * the preview image, records the index that createGuild will send, and hides the picker. For
 * example, clicking the third image (iconIndex 2) shows icons[2] from iconAssets and sets
 * selectedIconIndex to 2.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talvovex.slark.dynamic.DynamicData.Guild;

class HeroIconClickListener extends ClickListener {
    final CreateGuildScreen screen;

    /**
     * The guild data whose icons array iconIndex points into.
     */
    private final Guild guildData;
    private final int iconIndex;
    /**
     * The whole picker table, hidden after a pick.
     */
    private final Table table;

    HeroIconClickListener(CreateGuildScreen screen, Guild guildData, int iconIndex, Table t) {
        this.screen = screen;
        this.guildData = guildData;
        this.iconIndex = iconIndex;
        this.table = t;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        screen.iconContainer.setActor(new Image(screen.iconAssets.getResourceAs(
                guildData.icons[iconIndex], TextureRegion.class)));
        screen.selectedIconIndex = iconIndex;
        table.setVisible(false);
    }
}
