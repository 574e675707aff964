/*
 * Flips the visibility of the guild-icon picker on each click of the icon preview.
 * HeroIconClickListener hides the picker again once an icon is chosen.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class DonateToggleListener extends ClickListener {
    final CreateGuildScreen screen;

    private final Table table;

    DonateToggleListener(CreateGuildScreen screen, Table iconList) {
        this.screen = screen;
        this.table = iconList;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        table.setVisible( !table.isVisible());
    }
}
