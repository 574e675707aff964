/*
 * Informational popup with a title, scrollable text and one OK button. OK and Back both go through
 * onBackPressed(), which runs the optional close callback before PanelScene's own Back handling.
 * dispose() also runs it, so the callback fires even when the dialog is torn down without Back,
 * but never twice.
 */
package com.talvovex.slark.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.ui.AutoScrollPane;
import com.talvovex.slark.ui.GridTable;

public class MessageDialog extends PanelScene {

    private final String title;
    private final String content;
    /**
     * Not final because runOnClose() clears it after one run.
     */
    private Runnable onClose;

    public MessageDialog(String title, String content) {
        // No callback; closing then only does PanelScene's own handling.
        this(title, content, null);
    }

    public MessageDialog(String title, String content, Runnable onClose) {
        // Panel is half the screen width and 40% of its height.
        super(GameConfig.SCREEN_WIDTH * 0.5f, GameConfig.SCREEN_HEIGHT * 0.4f, false);
        this.title = title;
        this.content = content;
        this.onClose = onClose;
    }

    /**
     * The callback is cleared after it runs, so it fires at most once even though both onBackPressed()
     * and dispose() call this.
     */
    private void runOnClose() {
        if (onClose != null) {
            onClose.run();
            onClose = null;
        }
    }

    @Override
    public void create() {
        super.create();

        Label titleLabel = GameContext.uiTheme.createLabel(title, 1, true);
        Label contentLabel = GameContext.uiTheme.createLabel(content, 1, true);

        GridTable gridTable = new GridTable();
        gridTable.setCellSpacing(40).setCellMinWidth(100);
        TextButton okButton = GameContext.uiTheme.createPrimaryButton(GameContext.translations.ok);
        okButton.addListener(new MessageDialogOkListener(this));
        gridTable.add(okButton);
        // OK is the only focusable, so it also takes the initial focus.
        focusNavigator.addFocusable(okButton);
        focusNavigator.focusActor(okButton);
        gridTable.pack();

        Table contentTable = GameContext.uiTheme.createTable();
        contentTable.add(titleLabel).fill();
        AutoScrollPane scrollPane = GameContext.uiTheme.createScrollPane(true, contentLabel);
        contentTable.row().spaceTop(5);
        // The scroll pane takes the free space and keeps at least 100 units of height, so long
        // text scrolls and does not grow the panel.
        contentTable.add(scrollPane).expand().fill().top().minHeight(100).pad(0, 10, 0, 10);
        contentTable.row().spaceTop(5);
        contentTable.add(gridTable).bottom();
        panel.add(contentTable).expand().fill();
        relayout(false, true);
    }

    @Override
    public void dispose() {
        super.dispose();
        // Runs the callback only if Back or OK has not already run it.
        runOnClose();
    }

    @Override
    public ResourceBag createResources() {
        ResourceBag bag = super.createResources();
        // Empty group, so the bag holds only PanelScene's resources.
        ResourceGroup group = new ResourceGroup();
        return GameContext.assetResolver.loadGroup(bag, group);
    }

    @Override
    public boolean onBackPressed() {
        // The callback runs before super.onBackPressed(), while the dialog is still in place.
        runOnClose();
        return super.onBackPressed();
    }

    @Override
    public void onShow() {
        super.onShow();
        AdManager.cancelAd();
    }
}
