/*
 * Builds one row in listTable for each selected combination. A row holds a name and description
 * header, a favorite toggle, the component slots with missing counts, the result slot, and a
 * combine button whose state depends on tag, price and move level. It reads styles, backgrounds,
 * assets and the focus navigator from CombinationScene, and writes back the focus request and the
 * first row's widgets. Listeners created here receive this task and the row's data. In favorite
 * mode an empty item list shows a hint label instead.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.Combiner;
import com.talvovex.slark.helper.ArrayHelper;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.ui.FocusPopup;
import com.talvovex.slark.ui.SlotTable;
import com.talvovex.slark.ui.TripleStatButton;
import com.talvovex.slark.ui.UiTheme;

import java.util.ArrayList;

class CombinationListTask extends Task {

	final CombinationScene scene;

	private final ArrayList items;
	private final ArrayList selected;
	private final boolean favoriteMode;
	private final Table listTable;

	CombinationListTask(CombinationScene scene, TaskExecutor executor,
			ArrayList items, ArrayList selected, boolean favoriteMode,
			Table listTable) {
		super(executor);
		this.scene = scene;
		this.items = items;
		this.selected = selected;
		this.favoriteMode = favoriteMode;
		this.listTable = listTable;
	}

	@Override
	protected void run() {
		int n = items.size();
		for (int i = 0; i < n; ++i) {
			final DynamicData.CombinationItem data = (DynamicData.CombinationItem) items
					.get(i);
			// Items not in selected are skipped, so selected filters the list while items keeps
			// the display order.
			if (!selected.contains(data)) {
				continue;
			}
			final DynamicData.CombinationDetails details = data.getDetails();
			final DynamicData.CommonData resultUnit = ArrayHelper
					.getItem(details.resultKind, details.result);
			final String name = Combiner.getCombinationName(data);

			// -------------------------------------

			UiTheme theme = GameContext.uiTheme;

			Table root = theme.createTable();

			Table content = theme.createTable();
			Table control = theme.createTable();
			Table result = theme.createTable();

			Table nameTable = theme.createTable();
			String blurb = name;
			// Without a description the header is just the combination name.
			if (details.description != null) {
				blurb = StringFormat.concatShared(blurb, " - ",
						details.description);
			}
			Label label = theme.createAltDefaultLabel(blurb);
			label.setColor(Color.WHITE);
			nameTable.add(label).fill();

			content.add(nameTable).colspan(2).center().padTop(-15)
					.expandX().fill().maxWidth(650f).row();

			Button favoriteButton = new Button(favoriteMode ? scene.removeFavoriteStyle
					: scene.addFavoriteStyle);
			control.add(favoriteButton).padBottom(35f);
			// Outside favorite mode an already favorited combination hides its add button, so it
			// can't be added twice.
			if ((!favoriteMode)
					&& GameContext.profile.favoriteCombinations
							.contains(data.lid)) {
				favoriteButton.setVisible(false);
			}
			favoriteButton.addListener(new FavoriteToggleListener(
					CombinationListTask.this, favoriteMode, data, listTable,
					favoriteButton));
			scene.focusNavigator.addFocusable(favoriteButton);

			DynamicData.CommonData[] components = Combiner
					.resolveComponents(details);
			// comps2 holds the components followed by the result, so both slot callbacks index one
			// shared array together with missingCounts. Example: three components give comps2 a
			// length of 4 with the result at index 3, and that index is what the offset callback
			// for slots2 receives.
			DynamicData.CommonData[] comps2 = new DynamicData.CommonData[components.length + 1];
			System.arraycopy(components, 0, comps2, 0, components.length);
			comps2[comps2.length - 1] = resultUnit;

			int[] missingCounts = Combiner.getMissingCounts(details);

			SlotTable slots = new SlotTable<>(false, scene.focusNavigator);
			slots.setBackground(scene.slotsBackground);
			slots.pad(15f);
			slots.setColumnsPerRow(3);
			slots.setUnitsWithLabelColors(
					scene.assets,
					components,
					Combiner.getComponentLabels(details),
					Combiner.getComponentColors(details),
					true,
					UiHelper
							.createSlotCallback(comps2, missingCounts));
			control.add(slots).spaceLeft(5f).left().expandX();

			SlotTable slots2 = new SlotTable<>(false, scene.focusNavigator);
			slots2.setCellSize(100f);
			slots2.setUnits(scene.assets,
					new DynamicData.CommonData[] { ArrayHelper.getItem(
							details.resultKind, details.result) },
					UiHelper.createOffsetSlotCallback(comps2,
							missingCounts, comps2.length - 1));
			result.add(slots2).spaceLeft(5f).size(100f);

			Button createButton;
			// Tagged entries show a disabled "unavailable" button, which still gets a click
			// listener and is registered with the focus navigator.
			if (data.tag != null) {
				createButton = theme
						.createPrimaryAltButton(GameContext.translations.unavailable);
				createButton.setDisabled(true);
				createButton.addListener(new ItemClickListener(
						CombinationListTask.this, data));
				scene.focusNavigator.addFocusable(createButton);
			} else {
				DynamicData.Price price = details.price;
				// With a price the button shows gold, gems and tickets; without one a plain big
				// button is used.
				if (price != null) {
					createButton = new TripleStatButton(
							GameContext.translations.combine, price.gold.get(),
							price.gems.get(), price.tickets.get(),
							TripleStatButton.Mode.Normal, false, true, false);
				} else {
					createButton = theme
							.createBigButton(GameContext.translations.combine);
				}
				// Only a move level of at least 1 makes the button clickable and focusable; below
				// that it stays disabled and gets no handler.
				if (details.moveLevel >= 1f) {
					createButton.addListener(new CombineClickHandler(
							CombinationListTask.this, price, data, resultUnit, 
							listTable));
					scene.focusNavigator.addFocusable(createButton);
				} else {
					createButton.setDisabled(true);
				}
			}
			control.add(createButton).right().center().padRight(5f);

			content.add(control).top().left().expandX().fill();
			content.add(result).right();

			root.add(content).expandX().fill().padTop(-5f);
			listTable.add(root).expandX().fillX();
			listTable.row().spaceTop(20f);

			content.setBackground(scene.itemBackground);
			content.pad(20f);

			// A popup marks the row whose lid matches the scene's requested focus.
			if (scene.focusLid != null
					&& data.lid.equals(scene.focusLid)) {
				new FocusPopup(scene.stage, root, false);
				// Does not focus again
				scene.focusLid = null;
			}
			// Only the first built row is recorded, while the scene's firstItemTable is still
			// null; a rebuild keeps the earlier row unless the scene clears it.
			if (scene.firstItemTable == null) {
				scene.firstItemTable = root;
				scene.firstSlotTable = slots;
				scene.firstCombineButton = createButton;
			}
		}

		// The hint depends on items, not selected: a non-empty favorite list whose entries are all
		// unselected shows an empty table.
		if (favoriteMode && items.size() == 0) {
			Label label = GameContext.uiTheme.createLabelNoWidth(
					GameContext.translations.empty_favorite_list_tap_start_to_add,
					1, true);
			listTable.add(label).expand().fill();
		}
	}
}
