/*
 * Yes/no confirmation popup whose Boolean result is set just before close() by the button
 * listeners or by Back. An optional price turns the yes button into a TripleStatButton, and
 * ConfirmYesListener accepts yes only when that price, scaled by costScale, is affordable. The
 * default answer gets a checked toggle style and the initial focus, and Back picks the other
 * answer.
 */
package com.talvovex.slark.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.Price;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.ui.GridTable;
import com.talvovex.slark.ui.TripleStatButton;

public class ConfirmDialog extends PopupScene<Boolean> {

    private final String title;
    private final String content;
    /**
     * Null means yes is free and uses a plain button.
     */
    final Price cost;
    /**
     * Multiplier applied to cost, both when it is shown and when affordability is checked.
     */
    final float costScale;
    private final boolean yesIsDefault;
    /**
     * Set only through enableCloseOnExit(); when true, onShow() hides the currency panel.
     */
    private boolean closeOnExit = false;
    /**
     * When false, create() skips the relayout.
     */
    private boolean autoShow = true;

    public ConfirmDialog(String title, String content) {
        this(title, content, true);
    }
    public ConfirmDialog(String title, String content, Price cost) {
        this(title, content, cost, 1.0f);
    }
    public ConfirmDialog(String title, String content, Price cost, float costScale) {
        this(title, content, cost, costScale, true);
    }

    public ConfirmDialog(String title, String content, Price cost, float costScale, boolean yesIsDefault) {
        // Panel is half the screen width and 40% of its height.
        super(GameConfig.SCREEN_WIDTH * 0.5f, GameConfig.SCREEN_HEIGHT * 0.4f, yesIsDefault);
        this.title = title;
        this.content = content;
        this.cost = cost;
        this.costScale = costScale;
        this.yesIsDefault = yesIsDefault;
    }
    public ConfirmDialog(String title, String content, Price cost, boolean yesIsDefault) {
        this(title, content, cost, 1.0f, yesIsDefault);
    }
    public ConfirmDialog(String title, String content, boolean yesIsDefault) {
        this(title, content, null, 1.0f, yesIsDefault);
    }
    /**
     * Used to build the dialog without the relayout at the end of create().
     */
    public ConfirmDialog(String title, String content, boolean yesIsDefault, boolean autoShow) {
        this(title, content, null, 1.0f, yesIsDefault);
        this.autoShow = autoShow;
    }
    @Override
    public void create() {
        super.create();
        panel.pad(40);

        Label contentLabel = GameContext.uiTheme.createLabel(content, 1, true);

        GridTable gridTable = new GridTable().setCellSpacing(80).setCellMinWidth(100);

        Button noButton = GameContext.uiTheme.createPrimaryButton(GameContext.translations.no);
        gridTable.add(noButton);

        Button yesButton;
        // With a price, yes shows it through TripleStatButton; without one, both buttons share the
        // plain primary style.
        if (cost != null) {
            yesButton = new TripleStatButton(GameContext.translations.yes, cost, costScale);
        } else {
            yesButton = GameContext.uiTheme.createPrimaryButton(GameContext.translations.yes);
        }
        gridTable.add(yesButton);
        gridTable.pack();

        Table contentTable = GameContext.uiTheme.createTable();
        contentTable.add(GameContext.uiTheme.createScrollPane(true, contentLabel)).expand().fill().top().minHeight(100).pad(0, 10, 0, 10);
        contentTable.row().spaceTop(5);
        contentTable.add(gridTable).bottom();
        panel.add(contentTable).expand().fill();

        // The default button is styled as checked and focused below, so it shows which answer is
        // preselected.
        Button defaultButton = (yesIsDefault ? yesButton : noButton);
        defaultButton.setStyle(GameContext.uiTheme.getToggleButtonStyle());
        defaultButton.setChecked(true);

        noButton.addListener(new ConfirmNoListener(this));
        yesButton.addListener(new ConfirmYesListener(this));

        // No is added before yes, giving the navigator the same order as the buttons on screen.
        focusNavigator.addFocusable(noButton);
        focusNavigator.addFocusable(yesButton);
        focusNavigator.focusActor(defaultButton);

        if (autoShow) {
            relayout(true, true);
        }
        showCenteredTitle(title, 0, 30);
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public ConfirmDialog enableCloseOnExit() {
        closeOnExit = true;
        return this;
    }

    @Override
    public ResourceBag createResources() {
        ResourceBag bag = super.createResources();

        ResourceGroup group = new ResourceGroup();

        return GameContext.assetResolver.loadGroup(bag, group);
    }

    @Override
    public boolean onBackPressed() {
        // Back gives the non-default answer: with yes as default the result is false, with no as
        // default it is true.
        result = !yesIsDefault;
        close();
        return true;
    }

    @Override
    public void onShow() {
        super.onShow();
        if (closeOnExit) {
            GameContext.gameStage.currencyPanel.hide();
        }
        // Cancels any pending ad while the popup is shown.
        AdManager.cancelAd();
    }
}
