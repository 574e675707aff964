package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.Profile;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.dynamic.DynamicData.CombinationDetails.CombinationComponent;
import com.talvovex.slark.dynamic.model.ItemKind;
import com.talvovex.slark.dynamic.model.RewardText;
import com.talvovex.slark.helper.ArrayHelper;
import com.talvovex.slark.helper.DeviceSpeed;
import com.talvovex.slark.helper.ProfileRewards;
import com.talvovex.slark.helper.ResourceConsumer;
import com.talvovex.slark.http.model.HouseHttp;
import com.talvovex.slark.http.model.HousesToAttackHttp;
import com.talvovex.slark.http.model.IslandPlayersHttp;
import com.talvovex.slark.ui.DetailPanel;

/**
 * One step of HomeJoinsTest on the GL thread, where the scenes run; done is set once it has run.
 */
class JoinsTask implements Runnable {
	/** A player who has won every campaign level and seen every tutorial, with money and rooks to
	 * spend, the components of one academy combination and an item whose details show no stats;
	 * then home. */
	static final int VETERAN = 0;
	/** The shop on its heroes tab, as a news link opens it. */
	static final int HERO_SHOP = 1;
	/** A house attack on a tower of level 1, as the battle setup screen starts it. */
	static final int TOWER_ATTACK = 2;
	/** Home again, as leaving a battle goes. */
	static final int HOME = 3;
	/** The login screen, as a feature that needs an account opens it. */
	static final int LOGIN_SCREEN = 4;
	/** The login screen's form sent as register or as log in, with name and password. */
	static final int REGISTER = 5;
	static final int LOG_IN = 6;
	/** The inventory, pointing at VETERAN's item, as a reward's item link opens it. */
	static final int INVENTORY = 7;
	/** The shop on its heroes package tab, as a news link opens it. */
	static final int PACKAGE_SHOP = 8;
	/** The campaign level whose pick the data forces, as a touch on its place on the map opens
	 * it. */
	static final int FORCED_PICK_LEVEL = 9;
	/** The offer on top that links to the boss party keys, as touching it follows it. */
	static final int KEYS_OFFER = 10;
	/** The robbing on the first island, where the player's hero farms. */
	static final int ROB = 11;
	/** The island's answer to the search on top: one player who can be robbed. */
	static final int ROB_SEARCHED = 12;

	static final String NAME = "joiner";
	static final String PASSWORD = "secret1";

	/** The item that VETERAN gave. */
	static String item;
	/** The level that FORCED_PICK_LEVEL opened. */
	static DynamicData.CampaignLevel forcedLevel;

	private final int step;
	volatile boolean done = false;

	JoinsTask(int step) {
		this.step = step;
	}

	@Override
	public void run() {
		switch (step) {
		case VETERAN:
			veteran();
			GameContext.sceneManager.goTo(new HomeScreen());
			break;
		case HERO_SHOP:
			GameContext.sceneManager.push(new ShopScene(ShopScene.Tab.Heroes));
			break;
		case PACKAGE_SHOP:
			GameContext.sceneManager.push(new ShopScene(ShopScene.Tab.HeroesPackage));
			break;
		case TOWER_ATTACK:
			HousesToAttackHttp.HouseToAttackHttp house = new HousesToAttackHttp.HouseToAttackHttp();
			house.user_name = "dev";
			house.boost_duration = 0;
			house.details = new HouseHttp.HouseDetailsHttp();
			house.details.tower_level = 1;
			GameContext.sceneManager.push(new TowerAttackScene(GameContext.dynamicResources.attackDefend.regions[0],
					GameContext.profile.hero, new String[0], new String[0], 0, house));
			break;
		case HOME:
			GameContext.sceneManager.goTo(new HomeScreen());
			break;
		case FORCED_PICK_LEVEL:
			for (DynamicData.CampaignLevel level : GameContext.dynamicResources.campaignLevels) {
				if (level.getDetails().forcePlayerPick != null) {
					forcedLevel = level;
					DeviceSpeed.selectLevel(GameContext.dynamicResources.campaignMapByLevelId.get(level.lid).map,
							level.lid);
					break;
				}
			}
			break;
		case KEYS_OFFER:
			for (DynamicData.Discount.DiscountItem offer : GameContext.dynamicResources.discount.items) {
				if (offer.link.equals("cashshop/keys")) {
					((NewsScreen) GameContext.sceneManager.peekScene()).handleLink(offer);
				}
			}
			break;
		case ROB:
			DynamicData.AiHeroEntry island = GameContext.dynamicResources.islands.get(0);
			GameContext.profile.getIslandUserData(ArrayHelper.buildAdLevelKey(island)).currentHero = GameContext.profile.hero;
			GameContext.sceneManager.push(new RobScene(island));
			break;
		case ROB_SEARCHED:
			IslandPlayersHttp.IslandPlayerHttp player = new IslandPlayersHttp.IslandPlayerHttp();
			player.user_id = 2;
			player.user_name = "farmer";
			player.hero = GameContext.profile.hero;
			player.defense = 1;
			player.remain_reward = new RewardText();
			player.remain_reward.gold = 1000;
			IslandPlayersHttp players = new IslandPlayersHttp();
			players.list = new IslandPlayersHttp.IslandPlayerHttp[] { player };
			((RobScene) GameContext.sceneManager.peekScene()).showSearchResults(players, null);
			break;
		case INVENTORY:
			GameContext.sceneManager.push(new InventoryPanel(DetailPanel.Kind.Equip, item));
			break;
		case LOGIN_SCREEN:
			GameContext.sceneManager.push(new LoginRegisterScene(null));
			break;
		default:
			LoginRegisterScene login = (LoginRegisterScene) GameContext.sceneManager.peekScene();
			login.submitForm(step == REGISTER, field(NAME), field(PASSWORD), new Button());
			break;
		}
		done = true;
	}

	private static TextField field(String text) {
		TextField field = GameContext.uiTheme.createTextField();
		field.setText(text);
		return field;
	}

	private static void veteran() {
		DynamicData data = GameContext.dynamicResources;
		Profile profile = GameContext.profile;
		for (DynamicData.CampaignLevel level : data.campaignLevels) {
			profile.getCampaignUserData(level.lid).unlocked = true;
			profile.getCampaignUserData(level.lid).win = true;
			profile.getCampaignUserData(level.lid).beginSaid = true;
		}
		for (int i = 0; i < 64; i++) {
			if (i < profile.tutorialStatus.size()) {
				profile.tutorialStatus.set(i, 1);
			} else {
				profile.tutorialStatus.add(1);
			}
		}
		ResourceConsumer.addGoldGems(100000, 100000);
		ResourceConsumer.addResourcesBasic(0, 0, 0, 100);
		// The first combination made of equipment alone, with all of its components.
		for (DynamicData.CombinationItem combination : data.combinations) {
			CombinationComponent[] components = combination.getDetails().components;
			boolean equipmentOnly = combination.getDetails().resultKind == ItemKind.Equipment;
			for (CombinationComponent component : components) {
				equipmentOnly &= component.kind == ItemKind.Equipment;
			}
			if (equipmentOnly) {
				for (CombinationComponent component : components) {
					for (int i = 0; i < component.amount; i++) {
						ProfileRewards.addEquipment(component.component);
					}
				}
				break;
			}
		}
		for (DynamicData.Equipment equipment : data.equipments) {
			if (equipment.getDetails().incMap.isEmpty()) {
				item = equipment.lid;
				ProfileRewards.addEquipment(item);
				break;
			}
		}
		GameContext.profileStorage.save();
	}
}
