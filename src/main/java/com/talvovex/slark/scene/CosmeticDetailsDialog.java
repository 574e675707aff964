/*
 * Shows a cosmetic entry's details in a panel: its name and description beside a badge slot, a row
 * stating how many times it can be used, and the percentage stat increases it gives its owner. Two
 * resource bags feed the panel. createResources adds the shared cosmetic icon to the superclass
 * bag, while getFraction builds and advances a separate preview bag with the cosmetic's own
 * assets. create reads from both, so getFraction must have run with isFirstCall true before it.
 * dispose releases the preview bag after the superclass's own disposal.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.dynamic.DynamicData.AcademyEntry;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.helper.ResourceCollector;
import com.talvovex.slark.dialog.PanelScene;
import com.talvovex.slark.ui.HeroStatsTable;

public class CosmeticDetailsDialog extends PanelScene {

    private AcademyEntry cosmetic;

    /**
     * Number of remaining uses; the one-argument constructor passes 0, which hides the usage row.
     */
    private int useCount;

    /**
     * Created in getFraction rather than createResources, so this dialog disposes it itself.
     */
    private ResourceBag preview;

    public CosmeticDetailsDialog(AcademyEntry cosmetic) {
        this(cosmetic, 0);
    }

    public CosmeticDetailsDialog(AcademyEntry cosmetic, int useCount) {
        super(GameConfig.VIEW_WIDTH * 0.5f, GameConfig.VIEW_HEIGHT * 0.8f);
        this.cosmetic = cosmetic;
        this.useCount = useCount;
    }

    @Override
    public void create() {
        super.create();

        // Shifts the panel 45 units down from where the superclass placed it.
        panel.moveBy(0, -45);

        Table infoTable = GameContext.uiTheme.createTable();
        Table quickInfoTable = GameContext.uiTheme.createTable();

        quickInfoTable.add(GameContext.uiTheme.createRegularLabel(cosmetic.name))
                .expandX().left().spaceBottom(10f)
                .row();
        quickInfoTable.add(GameContext.uiTheme.createLabelNoWidth(cosmetic
                .getDetails().description, 8, true)).expand().fill();

        // The badge slot is a fixed 96 by 96 and top-aligned, so it stays level with the name when
        // the description runs long.
        infoTable.add(GameContext.uiTheme.createSlotWithBadge(preview, cosmetic, null)).size(96f).space(10f).top();
        infoTable.add(quickInfoTable).expand().fill();
        panel.add(infoTable).expandX().fill().top().pad(10f).row();

        // Remaining uses
        Image comingSoonIcon = new Image(resources.getResourceAs(
                GameContext.gameAssets.commonCosmeticIcon, TextureRegion.class));

        Table fragmentUsageTable = GameContext.uiTheme.createTable();
        // The usage row reads as the grouped count, then the icon, then "= " followed by the
        // translated phrase built from the same count.
        fragmentUsageTable.add(GameContext.uiTheme.createRegularLabel(StringFormat.grouped(useCount))).spaceRight(5f);
        fragmentUsageTable.add(comingSoonIcon).spaceRight(5f);
        fragmentUsageTable.add(GameContext.uiTheme.createRegularLabel(StringFormat.concat(
                "= ",
                GameContext.translations.you_can_use_num_times_cosmetic(useCount))));
        panel.add(fragmentUsageTable).left().pad(10f).colspan(2).row();

        // Base stats
        HeroStatsTable statsTable = new HeroStatsTable(
                cosmetic.getDetails().increaseOwnerStatsByPercent);
        panel.add(statsTable).pad(10f).width(300f).top().left().expand()
                .colspan(2).row();

        // A zero or negative count hides the usage row after it has been built, rather than
        // leaving it out of the panel.
        if (useCount <= 0) {
            fragmentUsageTable.setVisible(false);
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        preview.dispose();
    }

    @Override
    public float getFraction(boolean isFirstCall) {
        if (isFirstCall) {
            // Only a call with isFirstCall true creates the preview bag. Every call advances its
            // loading and reports the progress.
            ResourceGroup g = new ResourceGroup();
            ResourceCollector.addPlayerAssetsOptional(g, cosmetic, false);
            preview = GameContext.assetLoader.loadGroupInNewBag(g);
        }
        preview.update();
        return preview.getLoadProgress();
    }

    @Override
    public ResourceBag createResources() {
        ResourceBag rb = super.createResources();
        ResourceGroup g = new ResourceGroup();
        g.add(GameContext.gameAssets.commonCosmeticIcon);
        return GameContext.assetResolver.loadGroup(rb, g);
    }

    @Override
    public void onShow() {
        super.onShow();
        GameContext.gameStage.currencyPanel.setGoldState(false, null);
        AdManager.cancelAd();
        AnalyticsEvents.logScreen("COSMETIC_DETAILS_SCENE");
    }
}
