/*
 * Popup that asks for one line of text and yields it as its String result. A single
 * TextInputResultTask stores the field's text and then calls onBackPressed(). It is shared by the
 * on-screen keyboard's action and the confirm button, so both ways of confirming behave alike, and
 * the button also hides the keyboard first.
 */
package com.talvovex.slark.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.ui.GridTable;

public class TextInputDialog extends PopupScene<String> {

    private final String title;
    private final String message;
    private final String confirmText;

    public TextInputDialog(String title, String message, String confirmText, boolean closeable) {
        // Panel is half the screen width and 40% of its height; closeable is passed on unchanged
        // to PopupScene.
        super(GameConfig.SCREEN_WIDTH * 0.5f, GameConfig.SCREEN_HEIGHT * 0.4f, closeable);
        this.title = title;
        this.message = message;
        this.confirmText = confirmText;
    }

    // The last flag is accepted but not used
    public TextInputDialog(String title, String message, String confirmText, boolean closeable, boolean unusedFlag) {
        super(GameConfig.SCREEN_WIDTH * 0.5f, GameConfig.SCREEN_HEIGHT * 0.4f, closeable);
        this.title = title;
        this.message = message;
        this.confirmText = confirmText;
    }

    @Override
    public void create() {
        // Must run before anything below, which uses stage, panel and focusNavigator.
        super.create();

        // Create UI components
        Label titleLabel = GameContext.uiTheme.createRegularLabel(title);
        // The message is shown as placeholder text, not as a prefilled value.
        TextField inputField = GameContext.uiTheme.createTextField();
        inputField.setMessageText(message);
        stage.setKeyboardFocus(inputField); // Automatically focuses on the text field

        // Create button
        GridTable gridTable = new GridTable();
        gridTable.setCellSpacing(40);
        TextButton confirmButton = GameContext.uiTheme.createPrimaryButton(confirmText);
        gridTable.add(confirmButton);
        gridTable.pack();

        // Setup layout
        panel.add(titleLabel);
        panel.row();
        // The field stretches across the panel's width with 20 units of padding on each side.
        panel.add(inputField).expand().fillX().pad(20);
        panel.row();
        panel.add(gridTable);

        // One task instance serves both confirm paths, so the result is set the same way whichever
        // is used.
        Runnable resultTask = new TextInputResultTask(this, inputField);
        // The confirm text is also handed to the keyboard, alongside the task it should run.
        UiHelper.openKeyboard(inputField, confirmText, resultTask);
        // Field first, then button, so the navigator moves from the input to the confirm button.
        focusNavigator.addFocusable(inputField);
        confirmButton.addListener(new ConfirmButtonListener(this, inputField, resultTask));
        focusNavigator.addFocusable(confirmButton);
    }

    @Override
    public ResourceBag createResources() {
        // Get the default resources from the parent class
        ResourceBag bag = super.createResources();

        // Define additional resources specific to this dialog
        ResourceGroup group = new ResourceGroup();

        // Build and return the resource bag
        return GameContext.assetResolver.loadGroup(bag, group);
    }

    @Override
    public void onShow() {
        super.onShow();
        // Cancels any pending ad while the popup is shown.
        AdManager.cancelAd();
    }
}
