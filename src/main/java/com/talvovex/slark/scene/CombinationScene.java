package com.talvovex.slark.scene;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.scene.Transition;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.jarvis.ui.ActorLayouts;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dialog.PanelScene;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.dynamic.DynamicData.Academy.AcademyTab;
import com.talvovex.slark.dynamic.DynamicData.CombinationItem;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.helper.Combiner;
import com.talvovex.slark.helper.ResourceCollector;
import com.talvovex.slark.ui.ButtonBar;
import com.talvovex.slark.ui.SlotTable;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The academy: one tab per academy tab whose campaign levels are won, plus a favourites tab. Each
 * tab lists the combinations that can be made now, with their components and a combine button.
 * A tab's rows are built by CombinationListTask when the tab is shown, and again after each
 * combine.
 */
public class CombinationScene extends PanelScene {

	private static final String FAVORITE_TAB = "favorite";

	/**
	 * Icons of every combination's components and result; the rows read them.
	 */
	ResourceBag assets;

	/**
	 * Runs the row-building tasks; update advances it.
	 */
	final TaskExecutor executor = new TaskExecutor();

	Button.ButtonStyle addFavoriteStyle;
	Button.ButtonStyle removeFavoriteStyle;
	Drawable slotsBackground;
	Drawable itemBackground;

	/**
	 * Lid of the combination to point at once its row is built; the row task clears it.
	 */
	String focusLid;

	/**
	 * The first row built, kept for the tutorial.
	 */
	Table firstItemTable;
	SlotTable firstSlotTable;
	Button firstCombineButton;

	private ButtonBar tabs;
	private Container<Table> arrowHolder;

	/**
	 * Each list table's combinations, and its scroll arrows.
	 */
	private final HashMap<Table, ArrayList<CombinationItem>> itemsByTable = new HashMap<Table, ArrayList<CombinationItem>>();
	private final HashMap<Table, Table> arrowsByTable = new HashMap<Table, Table>();
	private Table favoriteTable;
	private Table currentTable;

	public CombinationScene() {
		this(null);
	}

	/**
	 * lid, when set, opens the tab that lists this combination and points at its row.
	 */
	public CombinationScene(String lid) {
		super(GameConfig.SCREEN_WIDTH * 0.85f, GameConfig.SCREEN_HEIGHT * 0.9f);
		this.focusLid = lid;
	}

	/**
	 * Called by the tab switcher with the list table of the tab being shown.
	 */
	final void showPanel(Table table) {
		currentTable = table;
		arrowHolder.setActor(arrowsByTable.get(table));
		refresh(table);
	}

	/**
	 * Rebuilds the rows of one list table from the combinations that are available now. The
	 * favourites tab is read again from the profile.
	 */
	final void refresh(Table listTable) {
		listTable.clearChildren();
		if (listTable == favoriteTable) {
			itemsByTable.put(favoriteTable, findFavorites());
		}
		Combiner.refreshComponentCounts();
		new CombinationListTask(this, executor, itemsByTable.get(listTable),
				Combiner.getAvailableCombinations(), listTable == favoriteTable, listTable).schedule();
	}

	/**
	 * Rebuilds the tab that is shown, e.g. after an item details dialog changed the profile.
	 */
	public final void refreshContent() {
		if (currentTable != null) {
			refresh(currentTable);
		}
	}

	/**
	 * Opens the first tab that lists lid and points at its row.
	 */
	public final void selectItem(String lid) {
		focusLid = lid;
		for (Table table : itemsByTable.keySet()) {
			if (table != favoriteTable && containsLid(itemsByTable.get(table), lid)) {
				tabs.select((String) table.getUserObject());
				if (table == currentTable) {
					refresh(table);
				}
				return;
			}
		}
	}

	private static boolean containsLid(ArrayList<CombinationItem> items, String lid) {
		for (int i = 0, n = items.size(); i < n; i++) {
			if (items.get(i).lid.equals(lid)) {
				return true;
			}
		}
		return false;
	}

	private static ArrayList<CombinationItem> findFavorites() {
		ArrayList<String> favorites = GameContext.profile.favoriteCombinations;
		ArrayList<CombinationItem> items = new ArrayList<CombinationItem>(favorites.size());
		for (int i = 0, n = favorites.size(); i < n; i++) {
			CombinationItem item = GameContext.dynamicResources.getCombination(favorites.get(i));
			if (item != null) {
				items.add(item);
			}
		}
		return items;
	}

	/**
	 * Adds one tab: a list table in a scroll pane, with up and down arrows for that pane.
	 */
	private Table addTab(String name, Drawable image, ArrayList<CombinationItem> items) {
		Table listTable = GameContext.uiTheme.createTable().top();
		listTable.setUserObject(name);
		itemsByTable.put(listTable, items);

		ScrollPane scrollPane = GameContext.uiTheme.createScrollPane(true, listTable);
		tabs.addButton(name, image, scrollPane);
		focusNavigator.addFocusable(scrollPane);

		TextureRegion arrow = resources.getResourceAs(GameContext.gameAssets.academyArrow, TextureRegion.class);
		Button upButton = new Button(new TextureRegionDrawable(arrow));
		upButton.setTransform(true);
		upButton.setOrigin(upButton.getWidth() / 2, upButton.getHeight() / 2);
		upButton.setScaleY(-1);
		upButton.addListener(new ScrollDownListener(this, scrollPane));
		Button downButton = new Button(new TextureRegionDrawable(arrow));
		downButton.addListener(new ScrollDownListener2(this, scrollPane));

		Table arrows = GameContext.uiTheme.createTable();
		arrows.add(upButton);
		arrows.row().spaceTop(10);
		arrows.add(downButton);
		arrowsByTable.put(listTable, arrows);
		return listTable;
	}

	@Override
	public Transition getTransition() {
		return new LoadingScene();
	}

	@Override
	public void create() {
		super.create();
		panel.moveBy(-50f, -45f);
		panel.top();

		addFavoriteStyle = new Button.ButtonStyle(
				new TextureRegionDrawable(resources.getResourceAs(GameContext.gameAssets.academyPlusCircle, TextureRegion.class)),
				new TextureRegionDrawable(resources.getResourceAs(GameContext.gameAssets.academyPlusCircleDown, TextureRegion.class)),
				null);
		removeFavoriteStyle = new Button.ButtonStyle(
				new TextureRegionDrawable(resources.getResourceAs(GameContext.gameAssets.academyMinusCircle, TextureRegion.class)),
				new TextureRegionDrawable(resources.getResourceAs(GameContext.gameAssets.academyMinusCircleDown, TextureRegion.class)),
				null);
		itemBackground = new NinePatchDrawable(new NinePatch(
				resources.getResourceAs(GameContext.gameAssets.academyPanelIn, TextureRegion.class), 30, 30, 30, 30));
		slotsBackground = GameContext.uiTheme.createBigRoundDrawable();

		tabs = new ButtonBar(ButtonBar.Mode.Academy, focusNavigator, 8);
		arrowHolder = new Container<Table>();

		// Tabs whose campaign levels are not all won get no table and no button.
		DynamicData data = GameContext.dynamicResources;
		String firstTab = null;
		for (AcademyTab tab : data.academy.tabs) {
			if (!Combiner.isCampaignUnlocked(tab.inCampaignLevelsToSee)) {
				continue;
			}
			ArrayList<CombinationItem> items = new ArrayList<CombinationItem>(tab.list.length);
			for (String lid : tab.list) {
				items.add(data.getCombination(lid));
			}
			addTab(tab.name, null, items);
			if (tab.openAtFirst && firstTab == null) {
				firstTab = tab.name;
			}
		}
		favoriteTable = addTab(FAVORITE_TAB,
				new TextureRegionDrawable(resources.getResourceAs(GameContext.gameAssets.academyPlusCircle, TextureRegion.class)),
				findFavorites());

		tabs.addKeyListener(new ScrollPaneListener(this));

		panel.add(tabs).expand().fill();
		panel.add(arrowHolder).spaceLeft(10);

		// Vertical tabs sit on the panel's right edge, as in the shop.
		Table buttonTable = tabs.getButtonTable();
		buttonTable.pack();
		panel.addActor(buttonTable);
		ActorLayouts.alignCornerRight(buttonTable, panel, closeButton.getHeight(), -buttonTable.getWidth() + 5);

		Image topDecor = new Image(resources.getResourceAs(GameContext.gameAssets.academyAccessoryTop, TextureRegion.class));
		panel.addActor(topDecor);
		ActorLayouts.alignCenterXTop(topDecor, panel, 0);

		showCenteredTitle(GameContext.translations.home_academy, 0, 30);

		if (focusLid != null) {
			selectItem(focusLid);
		} else if (firstTab != null) {
			tabs.select(firstTab);
		}
		// The switcher shows its first entry without a switch event, so a tab not yet built is
		// built here.
		if (currentTable == null) {
			Table shown = (Table) ((ScrollPane) tabs.getSelected().getActor()).getWidget();
			showPanel(shown);
		}
		focusNavigator.focusActor(buttonTable.getChildren().first());
	}

	@Override
	public void dispose() {
		super.dispose();
		// assets exists from the first getFraction call.
		assets.dispose();
		executor.dispose();
	}

	/**
	 * The first call starts loading the icons of every combination; later calls only advance it.
	 */
	@Override
	public float getFraction(boolean firstTime) {
		if (firstTime) {
			ResourceGroup group = new ResourceGroup();
			ResourceCollector.addSynthesisList(group, GameContext.dynamicResources.combinations);
			assets = GameContext.assetLoader.loadGroupInNewBag(group);
		}
		assets.update();
		return assets.getLoadProgress();
	}

	@Override
	public ResourceBag createResources() {
		ResourceBag base = super.createResources();

		ResourceGroup group = new ResourceGroup();
		group.addPointers(
				GameContext.gameAssets.academyPanelIn,
				GameContext.gameAssets.academyAccessoryTop,
				GameContext.gameAssets.academyPlusCircle,
				GameContext.gameAssets.academyPlusCircleDown,
				GameContext.gameAssets.academyMinusCircle,
				GameContext.gameAssets.academyMinusCircleDown,
				GameContext.gameAssets.academyArrow);

		return GameContext.assetResolver.loadGroup(base, group);
	}

	/**
	 * The home screen opens the academy in its place, so leaving it goes back home.
	 */
	@Override
	public boolean onBackPressed() {
		GameContext.sceneManager.goTo(new HomeScreen());
		return true;
	}

	@Override
	public void update(float delta) {
		executor.update(delta);
		super.update(delta);
	}

	@Override
	public void onShow() {
		super.onShow();
		AdManager.cancelAd();
		AnalyticsEvents.logScreen("ACADEMY_SCENE");
	}
}
