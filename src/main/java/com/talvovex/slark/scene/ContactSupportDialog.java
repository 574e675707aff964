/*
 * Builds a panel dialog holding a label and one primary button. The button carries a
 * ContactEmailListener and is registered with the focus navigator.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dialog.PanelScene;

public class ContactSupportDialog extends PanelScene {

    public ContactSupportDialog() {
        // The panel is sized as fractions of the view, e.g. a view width of 1000 gives a panel 550
        // wide.
        super(GameConfig.VIEW_WIDTH * 0.55f, GameConfig.SCREEN_HEIGHT * 0.4f);
    }

    @Override
    public void create() {
        super.create();

        final String email = "support@mail.example";

        Button contactButton = GameContext.uiTheme.createPrimaryButton(email);
        contactButton.addListener(new ContactEmailListener(this));
        focusNavigator.addFocusable(contactButton);

        panel.add(GameContext.uiTheme.createRegularLabel("Contact support:"));
        panel.add(contactButton);
    }

}
