/*
 * Handles the start button in two steps, based on how far the scroll pane is scrolled. While the
 * pane's vertical scroll is below 60 percent, a change scrolls it to the bottom and relabels the
 * button as start farm. Once the pane is at or past that point, a change either shows the banned
 * message or starts the farm. Starting disables the button, asks the scene to start the farm with
 * the captured widgets and counters, and logs the start.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.jarvis.crypto.EncryptedInt;
import com.talvovex.jarvis.s.widgets.LabeledActor;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.GameFlow;
import com.talvovex.slark.helper.UiHelper;

class StartFarmClickListener extends ChangeListener {
    final IslandFarmScene panel;
    private final ScrollPane scrollPane;
    private final TextButton startButton;
    private final TextButton secondButton;
    private final Label titleLabel;
    private final Label descLabel;
    private final ButtonGroup buttonGroup;
    private final Label timeLabel;
    private final Actor rewardActor;
    private final EncryptedInt productivity;
    private final EncryptedInt invisibility;
    private final EncryptedInt cost;
    private final LabeledActor costLabel;
    
    StartFarmClickListener(IslandFarmScene panel, ScrollPane scrollPane,
			TextButton startButton, TextButton secondButton, Label titleLabel,
			Label descLabel, ButtonGroup buttonGroup, Label timeLabel,
			Actor rewardActor, EncryptedInt productivity, EncryptedInt invisibility,
			EncryptedInt cost, LabeledActor costLabel) {
		super();
		this.panel = panel;
		this.scrollPane = scrollPane;
		this.startButton = startButton;
		this.secondButton = secondButton;
		this.titleLabel = titleLabel;
		this.descLabel = descLabel;
		this.buttonGroup = buttonGroup;
		this.timeLabel = timeLabel;
		this.rewardActor = rewardActor;
		this.productivity = productivity;
		this.invisibility = invisibility;
		this.cost = cost;
		this.costLabel = costLabel;
	}

	@Override
    public void changed(ChangeEvent event, Actor actor) {
        // Example: at 0.3 the first branch scrolls to 1.0; a second press then sees 1.0, which is
        // not below 0.6, and takes the start branch.
        if (scrollPane.getScrollPercentY() < 0.6f) {
            // Scrolling to the bottom means the next press passes the check unless the player
            // scrolls back up first.
            scrollPane.setScrollPercentY(1);
            startButton.setText(GameContext.translations.start_farm);
        } else {
            // When this check is true, the button stays enabled and no start is issued.
            if (GameFlow.isNormalPaymentHacked()) {
                UiHelper.showMessage(GameContext.translations.banned, GameContext.translations.banned_description);
            } else {
                // Disabled before the start is issued, so further presses cannot repeat it; the
                // same button is also passed to startFarm as its last argument.
                startButton.setDisabled(true);
                panel.startFarm(secondButton, titleLabel, descLabel, buttonGroup, timeLabel, rewardActor, productivity, invisibility, cost, costLabel, startButton);
                // Logged when the start is issued, before any server reply.
                AnalyticsEvents.logFarmStart();
            }
        }
    }
}
