/*
 * Small panel asking for a new username, with a label, a text field and an OK button whose
 * UsernameFieldListener sends the text to the server. The keyboard is opened on the field while
 * the dialog is built. onConfirm is kept for UsernameResultTask, which runs it after a successful
 * change once this dialog has been closed through onBackPressed.
 */
package com.talvovex.slark.scene;

import static com.talvovex.slark.common.GameConfig.SCREEN_HEIGHT;
import static com.talvovex.slark.common.GameConfig.SCREEN_WIDTH;
import static com.talvovex.slark.common.GameContext.uiTheme;
import static com.talvovex.slark.common.GameContext.translations;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.dialog.PanelScene;

public class UsernameDialog extends PanelScene {
    Runnable onConfirm;

    public UsernameDialog(Runnable onConfirm) {
        super(SCREEN_WIDTH * 0.5f, SCREEN_HEIGHT * 0.5f);
        this.onConfirm = onConfirm;
    }

    @Override
    public void create() {
        super.create();

        Label txtNewUsername = uiTheme.createRegularLabel("Insert new username");
        TextField nameBox = uiTheme.createTextField();

        // Opens the keyboard during create, with the translated done label and no third argument.
        UiHelper.openKeyboard(nameBox, translations.done, null);

        Button btnOk = uiTheme.createPrimaryButton("OK");
        btnOk.addListener(new UsernameFieldListener(this, nameBox));

        // The label spans both columns on its own row, and the next row holds the 200-wide field
        // and the OK button.
        panel.add(txtNewUsername).top().colspan(2).row();
        panel.add(nameBox).expandY().width(200).fillX();
        panel.add(btnOk);
    }
}
