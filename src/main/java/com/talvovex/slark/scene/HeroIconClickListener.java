package com.talvovex.slark.scene;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talvovex.slark.dynamic.DynamicData.Guild;

/**
 * Handles a pick in the icon strip. It swaps the preview image, records the index later sent as
 * the guild icon, and hides the strip.
 */
class HeroIconClickListener extends ClickListener {
    final CreateGuildScreen screen;

    /**
     * Despite its name, this is the guild data whose heroIcons array heroIndex points into.
     */
    private final Guild heroType;
    private final int heroIndex;
    private final Table table;

    HeroIconClickListener(CreateGuildScreen screen, Guild heroType, int heroIndex, Table t) {
        this.screen = screen;
        this.heroType = heroType;
        this.heroIndex = heroIndex;
        this.table = t;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        screen.heroIconContainer.setActor(new Image(screen.assetManager.getResourceAs(
                heroType.icons[heroIndex], TextureRegion.class)));
        screen.selectedHeroIndex = heroIndex;
        table.setVisible(false);
    }
}
