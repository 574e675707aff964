/*
 * Click listener on the guild icon container that shows the icon picker when it is hidden and
 * hides it when it is shown; IconSelectListener also hides the same picker after a choice.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class IconPickerToggleListener extends ClickListener {
    final GuildEditScreen screen;
    private final Table iconPanel;
    IconPickerToggleListener(GuildEditScreen screen, Table iconPanel) {
        this.screen = screen;
        this.iconPanel = iconPanel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        iconPanel.setVisible(! iconPanel.isVisible());
    }
}
