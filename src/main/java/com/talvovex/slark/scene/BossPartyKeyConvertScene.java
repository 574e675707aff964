/*
 * Lists each owned copy of the given key equipments as its own row, with a button that converts
 * that copy into boss-party keys. getFraction first loads sprite assets for all key ids into
 * itemAssets, which create then uses for the slot icons. Each button gets a KeyConvertListener
 * that performs the conversion and calls onConverted. The number of keys per conversion comes from
 * a shared constant read through keyProvider.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.crypto.SimpleEncryptedInteger;
import com.talvovex.jarvis.s.widgets.LabeledActor;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dialog.PanelScene;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.helper.ArrayHelper;
import com.talvovex.slark.helper.ProfileRewards;
import com.talvovex.slark.helper.ResourceCollector;
import com.talvovex.slark.ui.ButtonActorStack;

public class BossPartyKeyConvertScene extends PanelScene {
    private ResourceBag itemAssets;
    private final String[] keyIds;
    /**
     * Optional; KeyConvertListener runs it after each successful conversion and skips it when
     * null.
     */
    final Runnable onConverted;
    /**
     * Keys granted per converted item, taken from the dynamic constants; read for the button label
     * here and by KeyConvertListener when crediting the profile.
     */
    final SimpleEncryptedInteger keyProvider;

    public BossPartyKeyConvertScene(String[] keyIds, Runnable onConverted) {
        super(GameConfig.SCREEN_WIDTH * 0.4f, GameConfig.SCREEN_HEIGHT * 0.6f, true);
        this.keyIds = keyIds;
        this.onConverted = onConverted;
        this.keyProvider = GameContext.dynamicResources.constants.bossPartyKeysConvertedFromAllowedEquipment;
    }

    @Override
    public void create() {
        super.create();

        Label lblConvertToKeys = GameContext.uiTheme.createRegularLabel(
                GameContext.translations.convert_to_keys);

        Table tblConverts = GameContext.uiTheme.createTable().top();
        tblConverts.setBackground(new NinePatchDrawable(new NinePatch(
                resources.getResourceAs(
                        GameContext.gameAssets.commonPanelGroupSmall,
                        TextureRegion.class),
                15, 15, 15, 15)));

        // Ids with no matching equipment, or that the profile does not own, produce no rows. For
        // an owned id the count sets the number of rows: owning 3 copies gives 3 identical rows,
        // each converting one copy.
        int bossKeysLength = keyIds.length;
        for (int j = 0; j < bossKeysLength; j++) {
            String keyId = keyIds[j];
            DynamicData.Equipment equipment = GameContext.dynamicResources.getEquipment(keyId);
            if (equipment == null) continue;

            if (!ProfileRewards.hasEquipmentOwned(equipment.lid)) continue;

            final int amount = ProfileRewards.countEquipments(equipment.lid);

            for (int i = 0; i < amount; i++) {
                ButtonActorStack keyStack = GameContext.uiTheme.createSlotWithBadge(
                        itemAssets, equipment, null);

                // The button shows the number of keys a conversion yields, the same value on each
                // row.
                LabeledActor room = GameContext.uiTheme.smallKeyLabelForNumber(keyProvider.get());

                Button btnConvert = GameContext.uiTheme.createPlainButton();
                btnConvert.add(room);

                Table tblRow = GameContext.uiTheme.createTable();
                tblRow.add(keyStack).size(64);
                tblRow.add().expand().fill();
                tblRow.add(btnConvert).expandY().fill();
                tblRow.row();
                // A thin divider 3 units high spans all three columns under each row.
                tblRow.add(new Image(GameContext.uiTheme.createZeroMarginDrawable())).colspan(3).height(3).expandX().fill().pad(10);

                tblConverts.add(tblRow).expandX().fill();
                tblConverts.row();

                btnConvert.addListener(new KeyConvertListener (this, equipment, btnConvert));
            }
        }

        panel.add(lblConvertToKeys);
        panel.row();
        panel.add(tblConverts).spaceTop(5).expand().fill();
    }

    @Override
    public void dispose() {
        super.dispose();
        // itemAssets is created by getFraction's first call, so this relies on loading having run.
        itemAssets.dispose();
    }

    @Override
    public float getFraction(boolean isFirstCall) {
        if (isFirstCall) {
            ResourceGroup rg = new ResourceGroup();
            {
                ResourceCollector.addSpriteArrayAssets(rg, ArrayHelper.equipmentsFromIdArray(keyIds));
            }
            // Sprites are loaded for every key id, owned or not, because ownership is only checked
            // later in create.
            itemAssets = GameContext.assetLoader.loadGroupInNewBag(rg);
        }
        itemAssets.update();
        return itemAssets.getLoadProgress();
    }

    @Override
    public ResourceBag createResources() {
        ResourceBag rb = super.createResources();
        ResourceGroup rg = new ResourceGroup();
        {
            rg.add(GameContext.gameAssets.commonPanelGroupSmall);
        }
        return GameContext.assetResolver.loadGroup(rb, rg);
    }

    @Override
    public boolean onBackPressed() {
        close();
        return true;
    }

    @Override
    public void onShow() {
        super.onShow();
        GameContext.gameStage.currencyPanel.hide();
        AdManager.cancelAd();
        AnalyticsEvents.logScreen("BOSS_PARTY_KEY_CONVERT_SCENE");
    }
}
