/*
 * Lays out a row of hero tiles for a package offer, leaving out heroes the profile already owns.
 * Each tile shows a name, a model and a frame, plus a select button and an info button. The select
 * button's listener calls toggle, which keeps the chosen entries in selection order and caps them
 * at maxSelected by unchecking the oldest. Callers supply both resource bags through withAssets
 * before buildRows, can rebuild with refresh, and read the result through getSelectedEntries and
 * getCheckedButtons.
 */
package com.talvovex.slark.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.crypto.SimpleEncryptedInteger;
import com.talvovex.jarvis.focus.FocusNavigator;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.CampaignEntry;
import com.talvovex.slark.helper.ArrayHelper;
import com.talvovex.slark.helper.ProfileRewards;
import com.talvovex.slark.prototypes.ReflectiveEntityPrototype;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

public class HeroPackageList extends Table {

	private ResourceBag assets;
	private ResourceBag uiAssets;
	/**
	 * Candidate hero ids, pruned of owned heroes at construction and on every refresh.
	 */
	private ArrayList<String> heroIds;
	private FocusNavigator navigator;
	/**
	 * Package-private so that HeroPackageSelectListener reads the current value when a button
	 * changes; setRunnable can therefore come after the rows are built.
	 */
	Runnable callback;
	/**
	 * Width of one tile; each tile is this wide and 1.5 times as tall.
	 */
	private float width;
	/**
	 * Insertion-ordered, so the first key is always the earliest entry still selected, which
	 * toggle evicts when the count goes over the limit.
	 */
	private LinkedHashMap<CampaignEntry, Button> selected;
	/**
	 * Select buttons of the first maxSelected tiles, handed to callers through getCheckedButtons.
	 */
	private ArrayList<Button> checkedButtons;
	private SimpleEncryptedInteger maxSelected;

	public HeroPackageList(String[] heroIds, float width,
			SimpleEncryptedInteger maxSelected, FocusNavigator navigator) {
		this.heroIds = new ArrayList<String>(Arrays.asList(heroIds));
		this.navigator = navigator;
		this.callback = null;
		this.width = width;
		this.selected = new LinkedHashMap<CampaignEntry, Button>();
		this.checkedButtons = new ArrayList<Button>();
		this.maxSelected = maxSelected;

		removeOwnedHeroes();
	}

	private void removeOwnedHeroes() {
		// The index only advances when nothing was removed, because remove shifts the next id into
		// slot i.
		for (int i = 0; i < heroIds.size();) {
			if (ProfileRewards.hasHero(heroIds.get(i))) {
				heroIds.remove(i);
			} else
				i++;
		}
	}

	public HeroPackageList withAssets(ResourceBag assets, ResourceBag uiAssets) {
		this.assets = assets;
		this.uiAssets = uiAssets;
		return this;
	}

	/**
	 * Selection follows map membership, not the button's state; with maxSelected 2, picking A, B,
	 * then C makes the size 3, and unchecking A's button fires A's change listener under libGDX's
	 * default programmatic change events, which calls toggle(A) and leaves B and C.
	 */
	public void toggle(CampaignEntry selectedEntry, Button button, Runnable checkCallback){
        if (selected.containsKey(selectedEntry)) {
            selected.remove(selectedEntry);
            if (checkCallback != null) checkCallback.run();
        } else {
            selected.put(selectedEntry, button);
            if (selected.size() > maxSelected.get()) {
                CampaignEntry first = selected.keySet().iterator().next();
                selected.get(first).setChecked(false);
            }
            if (checkCallback != null) checkCallback.run();
        }
	}
	/**
	 * Drops now-owned heroes, clears selections and all cells, then builds the rows again.
	 */
	public void refresh(boolean isAllBought) {
		removeOwnedHeroes();
		selected.clear();
		checkedButtons.clear();
		this.clear();
		this.buildRows(isAllBought);
	}

	public HeroPackageList buildRows(boolean isAllBought) {
		// Entries come from the pruned id list, so owned heroes never get a tile.
		CampaignEntry[] heroEntries = ArrayHelper.heroesFromIds(heroIds);

		// Example: width 400 gives tileWidth 200, a 240 frame, a 200 model and a 400 by 600 tile.
		float tileWidth = width * 0.5f;

		// With everything bought or fewer than three unowned heroes, a single centered message
		// replaces the tiles.
		if (isAllBought || heroEntries.length < 3) {
			this
					.add(
							GameContext.uiTheme
									.createLabel(
											GameContext.translations.heroes_packages_already_bought,
											Align.center)).expand().fill();
			return this;
		}

		for (int i = 0; i < heroEntries.length; i++) {

			Table buttonsTable = null;

			Table outerTable = GameContext.uiTheme.createTable();
			Table innerTable = GameContext.uiTheme.createTable();
			buttonsTable = GameContext.uiTheme.createTable();

			final CampaignEntry heroEntry = heroEntries[i];

			innerTable.top();

			/* Name */
			Table nameTable = GameContext.uiTheme.createTable();
			Image nameBg = new Image(uiAssets
					.getResourceAs(GameContext.gameAssets.commonTitlePackage,
							TextureRegion.class));
			nameBg.setFillParent(true);
			nameBg.setColor(0f, 0f, 0f, 0.75f);
			nameTable.addActor(nameBg);
			Label nameLabel = GameContext.uiTheme.createLabel(heroEntry.name,
					Align.center);
			nameLabel.setColor(Color.ORANGE);
			nameTable.add(nameLabel);
			innerTable.add(nameTable).padTop(tileWidth * 0.3f).spaceBottom(10f)
					.fill();
			innerTable.row();

			/* Model */
			final ReflectiveEntityPrototype heroPrototype = assets
					.getResourceAs(heroEntry.variantEntity,
							ReflectiveEntityPrototype.class);
			final HeroModelActor actor = new HeroModelActor(heroPrototype);

			Image frameImage = new Image(uiAssets
					.getResourceAs(GameContext.gameAssets.commonHeroBorder,
							TextureRegion.class));
			// A bottom pad equal to minus the frame's size pulls the model row up onto the frame,
			// so both occupy the same spot.
			innerTable.add(frameImage).size(tileWidth * 1.2f)
					.padBottom(-tileWidth * 1.2f).row();
			innerTable.add(actor).size(tileWidth).expand().padTop(10f).row();

			Image heroBorder = new Image(uiAssets.getResourceAs(
					GameContext.gameAssets.commonHeroBorder, TextureRegion.class));
			heroBorder.setScaling(Scaling.fill);
			innerTable.add(heroBorder).padTop(-10f);
			// toBack only changes drawing order among the children, putting both borders under the
			// model while their cells keep their place in the layout.
			heroBorder.toBack();
			frameImage.toBack();

			innerTable.setBackground(new TextureRegionDrawable(uiAssets
					.getResourceAs(GameContext.gameAssets.commonPanelGroupSmall,
							TextureRegion.class)));

			Button selectButton = GameContext.uiTheme.createIconButton();
			selectButton.addListener(new HeroPackageSelectListener(this, heroEntry, selectButton
			));
			buttonsTable.add(selectButton).expand().right();
			navigator.addFocusable(selectButton);
			// Only the select buttons of the first maxSelected tiles are collected.
			if(i < maxSelected.get()){
				this.checkedButtons.add(selectButton);
			}

			Button infoButton = GameContext.uiTheme
					.createPrimaryAltButton(" i ");
			infoButton.addListener(new HeroPackageInfoListener(this, heroEntry));
			buttonsTable.add(infoButton).height(50f).expand().left();

			innerTable.row();
			innerTable.add(buttonsTable).expand().bottom().padBottom(30f);

			outerTable.add(innerTable).expand().fill().row();
			this.add(outerTable).width(width).height(width * 4.5f / 3f)
					.spaceRight(10f);
		}

		return this;
	}

	public CampaignEntry[] getSelectedEntries(){
		CampaignEntry[] selectedEntries = new CampaignEntry[selected.size()];
		// The array follows selection order, oldest first.
		selectedEntries = selected.keySet().toArray(selectedEntries);
		return selectedEntries;
	}

	public ArrayList<Button> getCheckedButtons(){
		return this.checkedButtons;
	}

	public void setRunnable(Runnable checkCallback){
		this.callback = checkCallback;
	}

}
