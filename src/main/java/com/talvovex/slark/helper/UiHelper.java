/*
 * Static UI toolkit for the game's scene2d stages. It covers viewport creation and sizing, and
 * timed disabling and re-enabling of buttons through the restore runnables. It also shows toasts
 * and message dialogs, wires text fields to the platform text input, formats durations, and clears
 * actors from groups. Its factories build the slot selection callbacks that open item details
 * dialogs. Most methods act through the shared GameContext singletons, so they expect GameContext
 * to be set up first.
 */
package com.talvovex.slark.helper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.utils.SnapshotArray;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.talvovex.jarvis.asset.ResourcePointer;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.jarvis.s.widgets.AnchoredLabel;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.GameConfig2.Platform;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.ingame.model.UpgradeData;
import com.talvovex.slark.scene.CosmeticDetailsDialog;
import com.talvovex.slark.scene.ItemDetailsDialog;
import com.talvovex.slark.dialog.MessageDialog;
import com.talvovex.slark.ui.DetailPanel;
import com.talvovex.slark.ui.SlotTable;

import java.util.concurrent.TimeUnit;

public class UiHelper {
	private static final float FADE_OUT_DURATION = 0.2f;

	private UiHelper() {
	}

	/**
	 * Also used as the default button lockout in disableButton.
	 */
	private static final float SHORT_TOAST_SECONDS = 3.0f;
	private static final float LONG_TOAST_SECONDS = 5.0f;
	/**
	 * Reference screen height in inches; a device this tall gets a scale factor of 1 in
	 * createScreenViewport.
	 */
	private static final float REFERENCE_DIAGONAL_INCHES = 2.211f;

	private static final long SECONDS_PER_DAY = TimeUnit.DAYS.toSeconds(1);
	private static final long SECONDS_PER_HOUR = TimeUnit.HOURS.toSeconds(1);
	private static final long SECONDS_PER_MINUTE = TimeUnit.MINUTES.toSeconds(1);

	/**
	 * One shared stateless instance serves every actor passed to makeClickable.
	 */
	private static EventListener CONSUME_ALL_LISTENER = new ConsumeAllListener();

	/**
	 * Toggled by takeCachedTarget: it holds the navigator pointer between two calls and is null
	 * otherwise.
	 */
	private static ResourcePointer cachedTarget = null;

	public static Viewport createExtendViewport() {
		return new ExtendViewport(GameConfig.VIEW_WIDTH, GameConfig.VIEW_HEIGHT);
	}

	/**
	 * Chooses world units per screen pixel so the fixed view size always fits, and scales it up on
	 * physically taller screens.
	 */
	public static Viewport createScreenViewport() {
		float width = Gdx.graphics.getWidth();
		float height = Gdx.graphics.getHeight();
		float ppiX = Gdx.graphics.getPpiX();
        float ppiY = Gdx.graphics.getPpiY();

        float realWidth = width / ppiX; // inch
        float realHeight = height / ppiY; // inch

        // The larger ratio guarantees both VIEW_WIDTH and VIEW_HEIGHT fit on screen; it serves as
        // the lower bound below.
        float minUnitsPerPixelX = (float) GameConfig.VIEW_WIDTH / (float) width;
        float minUnitsPerPixelY = (float) GameConfig.VIEW_HEIGHT / (float) height;
        float minUnitsPerPixel = Math.max(minUnitsPerPixelX, minUnitsPerPixelY);

        // The factor grows with the square root of the physical height: a screen four times the
        // reference height (about 8.84 inches) gives a factor of 2, doubling the units per pixel.
        float factor = (float) Math.sqrt(realHeight / REFERENCE_DIAGONAL_INCHES);
        float unitsPerPixel = factor * minUnitsPerPixel;

        // Desktop maps one pixel to one unit; TV mode halves the suggestion. Both may be
        // overridden by the floor below.
        if (GameContext.platform.platform == Platform.Desktop) {
        	unitsPerPixel = 1;
        } else if (GameContext.platform.isTvMode()) {
        	unitsPerPixel = unitsPerPixel / 2f;
        }

        ScreenViewport viewport = new ScreenViewport();
        // Flooring at minUnitsPerPixel means the desktop value of 1 or the TV halving never lets
        // the view shrink below the full view size.
        viewport.setUnitsPerPixel(Math.max(minUnitsPerPixel, unitsPerPixel));

        Log2.debug("resolution  x: " + width);
        Log2.debug("resolution y: " + height);
        Log2.debug("ppi x: " + ppiX);
        Log2.debug("ppi y: " + ppiY);
        Log2.debug("real width: ", realWidth, "\"; height: ", realHeight, "\"");
        Log2.debug("min units per pixel: ", minUnitsPerPixel);
        Log2.debug("suggest units per pixel: ", unitsPerPixel);
        Log2.debug("screen viewport's units per pixel: ", viewport.getUnitsPerPixel());

        return viewport;
	}

	public static void resizeStage(Stage stage, int width, int height) {
        // The true argument recentres the camera on every resize.
        stage.getViewport().update(width, height, true);
	}

	/*
	 * In debug builds, draws stage debug lines while key 130 is held
	 */
	public static void toggleDebugDraw(Stage stage) {
		if (GameConfig.DEBUG) {
			if (Gdx.input.isKeyPressed(130)) {
				stage.setDebugAll(true);
			} else {
				stage.setDebugAll(false);
			}
		}
	}

	public static void disableButton(Button button) {
		disableButtonFor(button, SHORT_TOAST_SECONDS);
	}

	public static void disableButtonFor(Button button, float seconds) {
		// Skips an already disabled button, so repeated taps never queue more than one restore
		// action.
		if (!button.isDisabled()) {
			button.setDisabled(true);
			// The restore runs as an action on the button itself, so it only fires while the
			// button is on a stage that is being acted.
			button.addAction(Actions.sequence(Actions.delay(seconds), Actions.run(new ButtonRestoreTask(button))));
		}
	}

	public static void openKeyboard(TextField messageField, String title, Runnable onDone) {
		openKeyboardWith(messageField, title, false, onDone);
	}

	public static void openSecureKeyboard(TextField messageField, String title, Runnable onDone) {
		openKeyboardWith(messageField, title, true, onDone);
	}

	/**
	 * Only installs the keyboard; the platform dialog opens later, when showKeyboard or the field
	 * calls show(true).
	 */
	private static void openKeyboardWith(TextField messageField, String title,
			boolean passwordMode, Runnable onDone) {
		messageField.setOnscreenKeyboard(new TextFieldKeyboard(messageField, title, passwordMode, onDone));
	}

	public static void reenableButton(Button button) {
		reenableButtonAfter(button, 0.5f);
	}

	public static void reenableButtonAfter(Button button, float seconds) {
		// Only a button that is currently disabled gets a restore action; the default delay from
		// reenableButton is 0.5 seconds.
		if (button.isDisabled()) {
			button.addAction(Actions.sequence(Actions.delay(seconds), Actions.run(new ButtonRestoreAction(button))));
		}
	}

	public static void showMessage(String title, String content) {
		showToastThen(title, content, null);
	}

	public static void showToastFor(String title, String content, float seconds) {
		showToastWithCallback(title, content, null, seconds);
	}

	public static void showToastThen(String title, String content, Runnable onDone) {
		// A duration of 0 is passed to pushScene, whose handling of that value is not shown.
		showToastWithCallback(title, content, onDone, 0);
	}

	public static void showToastWithCallback(String title, String content, Runnable onDone, float seconds) {
		GameContext.sceneManager.pushScene(new MessageDialog(title, content, onDone), seconds);
	}

	public static void showAutoToast(String content) {
		// Messages longer than 60 characters stay up for 5 seconds, shorter ones for 3.
		float seconds = (content.length() > 60) ? LONG_TOAST_SECONDS : SHORT_TOAST_SECONDS;
		GameContext.gameStage.toast.show(content, seconds);
	}

	public static void showFormatted(Object... fragments) {
		String s = StringFormat.concat(fragments);
		showAutoToast(s);
	}

	/**
	 * Null or detached fields are ignored; for a field that has a stage, the stage's keyboard
	 * focus is cleared after the keyboard is asked to hide.
	 */
	public static void hideKeyboard(TextField textField) {
		if (textField == null) return;
		if (textField.getStage() == null) return;

		TextField.OnscreenKeyboard keyboard = textField.getOnscreenKeyboard();
		keyboard.show(false);
		textField.getStage().setKeyboardFocus(null);
	}

	/**
	 * Focus is set before show(true), so the platform dialog opens for a field that already holds
	 * focus; a detached field is left alone.
	 */
	public static void showKeyboard(TextField textField) {
		Stage stage = textField.getStage();
		if (stage != null) {
			stage.setKeyboardFocus(textField);
			TextField.OnscreenKeyboard keyboard = textField.getOnscreenKeyboard();
			keyboard.show(true);
		}
	}

	public static void hideKeyboards(TextField... textFields) {
		for (TextField textField : textFields) {
			hideKeyboard(textField);
		}
	}

	/**
	 * Splits a count of seconds into days, hours, minutes and seconds and writes the nonzero parts
	 * with their localized suffixes into sb, which is cleared and reused.
	 */
	public static String formatDuration(com.badlogic.gdx.utils.StringBuilder sb, long duration) {
		// Example: 90061 gives 1 day (86400), then 3661 gives 1 hour, then 61 gives 1 minute,
		// leaving 1 second.
		long days = duration / SECONDS_PER_DAY;
		long rest = duration - days * SECONDS_PER_DAY;
		long hours = rest / SECONDS_PER_HOUR;
		rest = rest - hours * SECONDS_PER_HOUR;
		long minutes = rest / SECONDS_PER_MINUTE;
		rest = rest - minutes * SECONDS_PER_MINUTE;

		long seconds = rest;

		sb.setLength(0);

		if (days > 0) {
			sb.append(days).append(GameContext.translations.day_space);
		}

		if (hours > 0) {
			sb.append(hours).append(GameContext.translations.hour_space);
		}

		if (minutes > 0) {
			sb.append(minutes).append(GameContext.translations.minute_space);
		}

		// Zero yields "0" plus the second suffix so the text is never empty; a negative duration
		// leaves every part above at zero or below and prints the raw negative value as seconds.
		if (seconds > 0 || duration <= 0) {
			sb.append(seconds).append(GameContext.translations.second_space);
		}

		return sb.toString();
	}

	/**
	 * Opens the details dialog matching the item's runtime type with evolution as its level;
	 * unknown types and null open nothing.
	 */
	public static void showDetailFor(DynamicData.CommonData item, int evolution) {
		if (item instanceof DynamicData.CampaignEntry) {
			GameContext.sceneManager.push(ItemDetailsDialog.newInstance(DetailPanel.Kind.Hero)
					.setHero((DynamicData.CampaignEntry) item, null, null, false, false, evolution));
		} else if (item instanceof DynamicData.BossLevelEntry) {
			GameContext.sceneManager.push(
					ItemDetailsDialog.newInstance(DetailPanel.Kind.Skill).setBossLevel(null, (DynamicData.BossLevelEntry) item, 0, null, null, false));
		} else if (item instanceof DynamicData.AttackDefendEntry) {
			GameContext.sceneManager.push(ItemDetailsDialog.newInstance(DetailPanel.Kind.Unit)
					.setUnit(null, (DynamicData.AttackDefendEntry) item, null, null, false, evolution));
		} else if (item instanceof DynamicData.Equipment) {
			GameContext.sceneManager.push(ItemDetailsDialog.newInstance(DetailPanel.Kind.Equip)
					.setEquipment(null, (DynamicData.Equipment) item, false, evolution, null));
		} else if (item instanceof DynamicData.AcademyEntry) {
			GameContext.sceneManager.push(new CosmeticDetailsDialog((DynamicData.AcademyEntry) item));
		}
	}

	/*
	 * Safely make an actor not clickable through
	 */
	public static void makeClickable(Actor actor) {
		actor.setTouchable(Touchable.enabled);
		// Touchable.enabled is needed for the listener to receive events; returning true from it
		// stops them reaching actors underneath.
		actor.addListener(CONSUME_ALL_LISTENER);
	}

	public static void fadeOutAndRemove(Actor actor) {
		// The actor fades out over 0.2 seconds with a pow2In curve and is then detached from its
		// parent.
		actor.addAction(Actions.sequence(Actions.fadeOut(FADE_OUT_DURATION, Interpolation.pow2In), Actions.removeActor()));
	}

	/**
	 * Removes every AnchoredLabel child one at a time and returns true if at least one was
	 * removed.
	 */
	public static boolean removeFirstTaggedActor(Group group) {
		SnapshotArray<Actor> tmp = group.getChildren();
		boolean foundActorToRemove = false;
		for (int i = 0, n = tmp.size; i < n; i++) {
			Actor actor = tmp.get(i);
			if (actor instanceof AnchoredLabel) {
				actor.remove();
				foundActorToRemove = true;
				break;
			}
		}
		// After a removal the child list has shifted, so the scan restarts by recursion until a
		// pass finds no match; recursion depth equals the number of matching children.
		if (foundActorToRemove) {
			removeFirstTaggedActor(group);
			return true;
		}
		return false;
	}

	/**
	 * Same recursive removal as removeFirstTaggedActor, but for Container children.
	 */
	public static boolean removeFirstContainer(Group group) {
		SnapshotArray<Actor> tmp = group.getChildren();
		boolean foundActorToRemove = false;
		for (int i = 0, n = tmp.size; i < n; i++) {
			Actor actor = tmp.get(i);
			if (actor instanceof Container<?>) {
				actor.remove();
				foundActorToRemove = true;
				break;
			}
		}
		if (foundActorToRemove) {
			removeFirstContainer(group);
			return true;
		}
		return false;
	}

	/**
	 * A callback with no items array and no levels still opens details for the tapped item, with
	 * level 0 and no equipment comparison.
	 */
	public static SlotTable.SelectionCallback<DynamicData.CommonData> createEmptySlotCallback() {
		return createSlotCallback(null, null);
	}

	public static SlotTable.SelectionCallback<DynamicData.CommonData> createSlotCallback(DynamicData.CommonData[] items, int[] indices) {
		return createOffsetSlotCallback(items, indices, 0);
	}

	public static SlotTable.SelectionCallback<DynamicData.CommonData> createOffsetSlotCallback(DynamicData.CommonData[] items, int[] indices,
			int offset) {
		return new MixedSlotCallback(offset, indices, items);
	}

	/**
	 * formMode becomes the callback's inventory mode.
	 */
	public static SlotTable.SelectionCallback<DynamicData.Equipment> createEquipCallback(DynamicData.Equipment[] equips, boolean formMode) {
		return new EquipSlotCallback(formMode, equips);
	}

	public static SlotTable.SelectionCallback<DynamicData.BossLevelEntry> createSkillCallback(DynamicData.BossLevelEntry[] skills, int evolution,
			UpgradeData upgradeData, DynamicData.Equipment[] equips, boolean formMode) {
		return new SkillSlotCallback(skills, evolution, upgradeData, equips, formMode);
	}

	public static SlotTable.SelectionCallback<DynamicData.AttackDefendEntry> createUnitCallback(DynamicData.AttackDefendEntry[] units,
			UpgradeData upgradeData, DynamicData.Equipment[] equips, boolean formMode) {
		return new UnitSlotCallback(formMode, units, upgradeData, equips);
	}

	/**
	 * Alternates between two results: on one call it returns commonNavigator and remembers it, and
	 * on the next it returns that remembered pointer and clears it.
	 */
	public static ResourcePointer takeCachedTarget() {
		ResourcePointer rc;
		if (cachedTarget != null) {
			rc = cachedTarget;
			cachedTarget = null;
		} else {
			rc = GameContext.gameAssets.commonNavigator;
			cachedTarget = rc;
		}
		return rc;
	}
}
