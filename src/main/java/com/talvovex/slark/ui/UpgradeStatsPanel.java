/*
 * Builds a scrollable table of stat rows for a hero, a skill, a unit or a single piece of
 * equipment. Each public show method clears the inner content table. It then stores a Runnable
 * that repeats the same call, so refresh() can rebuild the view after a setting changes. Next it
 * loads base values and summed equipment bonuses into the shared base, bonus and show fields, and
 * adds one row per visible stat. A row holds a title, the current value, an optional
 * equipment-bonus column and an optional next-level preview. The scroll pane and each non-empty
 * title are registered with the focus navigator when one is given.
 */
package com.talvovex.slark.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.StringBuilder;
import com.talvovex.jarvis.crypto.SimpleEncryptedFloat;
import com.talvovex.jarvis.focus.FocusNavigator;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.ArrayHelper;
import com.talvovex.slark.ingame.UpgradeCalculator;
import com.talvovex.slark.ingame.model.AttributeName;
import com.talvovex.slark.ingame.model.UpgradeData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpgradeStatsPanel extends Table {
	// =========================================================================
	// Inner Classes
	// =========================================================================

	private static class StatOrderComparator implements Comparator<Map.Entry<String, SimpleEncryptedFloat>> {

		/**
		 * Highlighted keys sort before all others; within the same group entries sort by
		 * descending value. For example, {hero_health:100, skill_critical_chance:0.05,
		 * unit_critical_chance:0.1} becomes unit_critical_chance, skill_critical_chance,
		 * hero_health.
		 */
		public int compare(Map.Entry<String, SimpleEncryptedFloat> o1, Map.Entry<String, SimpleEncryptedFloat> o2) {
			String l1 = o1.getKey();
			String l2 = o2.getKey();
			boolean highlightL1 = false;
			boolean highlightL2 = false;
			// Scans the whole highlight list with OR so each flag ends true if its key matches any
			// entry.
			for (int i = 0, isize = highlightStats.length; i < isize; i++) {
				highlightL1 |= l1.equals(highlightStats[i]);
				highlightL2 |= l2.equals(highlightStats[i]);
			}
			if (highlightL1 && highlightL2) {
				// Negating Float.compare turns the natural ascending order into descending.
				return - Float.compare(o1.getValue().get(), o2.getValue().get());
			} else if (highlightL1) {
				return -1;
			} else if (highlightL2) {
				return 1;
			} else {
				return - Float.compare(o1.getValue().get(), o2.getValue().get());
			}
		}

	}

	// =========================================================================
	// Constants
	// =========================================================================

	private final static String[] highlightStats = {
		"skill_critical_chance",
		"unit_critical_chance",
		"skill_life_steal_ratio",
		"hero_reflect_damage_ratio",
	};

	// =========================================================================
	// Fields
	// =========================================================================

	private static final StatOrderComparator statOrder = new StatOrderComparator();

	private BitmapFont font;
	private LabelStyle positiveStyle;
	private LabelStyle negativeStyle;
	private LabelStyle neutralStyle;
	private Table contentTable;
	private ScrollPane scrollPane;

	/**
	 * Equipment whose ability values are summed into the bonus column; while null, every equipped
	 * check is false and that column is omitted.
	 */
	private DynamicData.Equipment[] upgradeAttributes;
	/**
	 * Gates the next-level preview column in all three level-based views.
	 */
	private boolean previewEnabled;
	private boolean scrollEnabled;
	private boolean maxLevelReached;
	private boolean touchEnabled;
	/**
	 * Rebuilds the last shown view with its original arguments; null after hide() or before the
	 * first show call.
	 */
	private Runnable refreshAction;
	private boolean compact;

	private FocusNavigator focusNavigator;

	/**
	 * Field initializers run at construction, so these titles hold the translations current when
	 * the panel was created.
	 */
	private final String damageKey = GameContext.translations.damage;
	private final String healthKey = GameContext.translations.health;
	private final String armorKey = GameContext.translations.armor;
	private final String armorPlusKey = GameContext.translations.armor_plus;
	private final String speedKey = GameContext.translations.speed;
	private final String manaKey = GameContext.translations.mana;
	private final String criticalKey = GameContext.translations.critical;
	private final String manaCostKey = GameContext.translations.mana_cost;
	private final String foodCostKey = GameContext.translations.food_cost;
	private final String reflectKey = GameContext.translations.reflect;
	private final String lifeStealKey = GameContext.translations.life_steal;
	private final String rangeKey = GameContext.translations.range;
	private final String generateKey = GameContext.translations.generate;

	/**
	 * Set by the load*Bonuses methods: a row appears when its base or bonus value is non-zero,
	 * while damage depends on the base alone.
	 */
	private boolean showHealth = false;
	private boolean showDamage = false;
	private boolean showArmor = false;
	private boolean showSpeed = false;
	private boolean showMana = false;
	private boolean showCritical = false;
	private boolean showManaCost = false;
	private boolean showFoodCost = false;
	private boolean showReflect = false;
	private boolean showLifeSteal = false;

	/**
	 * Overwritten by the load*Bonuses methods on each show call; bonus values are written only
	 * when upgradeAttributes is non-null.
	 */
	private int baseDamage = 0;
	private int bonusDamage = 0;
	private long baseHealth = 0;
	private long bonusHealth = 0;
	private int baseArmor = 0;
	private int bonusArmor = 0;
	private float speed = 0;
	private float bonusSpeed = 0;
	private int baseMana = 0;
	private int bonusMana = 0;
	private float baseCritical = 0;
	private float bonusCritical = 0;
	private float baseReflect = 0;
	private float bonusReflect = 0;
	private int baseManaCost = 0;
	private int bonusManaCost = 0;
	private int baseFoodCost = 0;
	private int bonusFoodCost = 0;
	private float baseLifeSteal = 0;
	private float bonusLifeSteal = 0;

	/**
	 * Supplies the player's stored level index per entity; while null, every show*Upgrade call
	 * passes level 0, which hides the preview column.
	 */
	private UpgradeData upgradeData;

	// =========================================================================
	// Setup
	// =========================================================================
	public UpgradeStatsPanel() {
		this(true, null);
	}

	public UpgradeStatsPanel(FocusNavigator focusNavigator) {
		this(true, focusNavigator);
	}

	public UpgradeStatsPanel(boolean compact) {
		this(compact, null);
	}

	public UpgradeStatsPanel(boolean compact, FocusNavigator focusNavigator) {
		this.compact = compact;
		// The navigator must be assigned before setup(), because setup registers the scroll pane
		// with it.
		this.focusNavigator = focusNavigator;
		// Defaults: no equipment bonuses, previews on, touch on.
		upgradeAttributes = null;
		refreshAction = null;
		previewEnabled = true;
		scrollEnabled = true;
		maxLevelReached = false;
		touchEnabled = true;
		// top, centered horizontally
		align(3);
		// Styles must exist before any show method builds labels.
		initStyles();
		setup();
	}

	private Label neutralLabel(long value) {
		return new Label(StringFormat.groupedShared(value), neutralStyle);
	}

	/**
	 * Zero counts as positive, so 0 renders as "+0" in green. Negative values get no prefix and
	 * the red style.
	 */
	private Label signedLabel(long value) {
		LabelStyle style = neutralStyle;
		String text;
		if (value >= 0) {
			text = "+";
			style = positiveStyle;
		} else {
			text = "";
			style = negativeStyle;
		}
		text = StringFormat.concatGrouped(text, value).toString();
		return new Label(text, style);
	}

	private Label negativeLabel(long value) {
		return new Label(StringFormat.groupedShared(value), negativeStyle);
	}

	private Label titleLabel(CharSequence text) {
		return GameContext.uiTheme.createTitleLabel(text);
	}

	private void addRow(Label label, Label valueCenter, Label valueRight, Label previewValue) {
		addRow(contentTable, label, valueCenter, valueRight, previewValue);
	}

	/**
	 * Cells are added left to right, and null cells are skipped rather than left blank, so a row
	 * with fewer values has fewer cells. row().spaceTop(5) closes the row and spaces the next one.
	 */
	private void addRow(Table table, Label label, Label valueCenter, Label valueRight, Label previewValue) {
		table.add(label).left().expandX();
		// left aligned
		label.setAlignment(8);
		if (valueCenter != null) {
			table.add(valueCenter).left().spaceLeft(10).expandX();
			valueCenter.setAlignment(8);
		}
		if (valueRight != null) {
			table.add(valueRight).left().spaceLeft(10).expandX();
		}
		if (previewValue != null) {
			table.add(previewValue).right().spaceLeft(20).expandX();
		}
		table.row().spaceTop(5);

		// Register
		if (label.getText().length != 0) {
			registerActor(label);
		}
	}

	private void begin() {
		// Removes every row; each show method and hide() start here so rows never accumulate
		// across calls.
		contentTable.clearChildren();
	}

	private void end() {

	}

	private void initStyles() {
		font = GameContext.uiTheme.getRegularFont();
		positiveStyle = new LabelStyle(font, Color.GREEN);
		negativeStyle = new LabelStyle(font, Color.RED);
		neutralStyle = new LabelStyle(font, UiTheme.lightColor);
	}

	private Label maxLevelLabel() {
		return new Label(GameContext.translations.max_UP, negativeStyle);
	}

	/**
	 * Rounds up before formatting, so 2.1 shows as 3 and -2.1 as -2.
	 */
	private Label neutralFloatLabel(float value) {
		return neutralLabel(MathUtils.ceil(value));
	}

	private Label neutralPercentLabel(float value) {
		StringBuilder sb = StringFormat.buildShared();
		appendPercent(sb, value);
		return new Label(sb, neutralStyle);
	}

	/**
	 * Same upward rounding as neutralFloatLabel, then the sign rule of signedLabel: 0.4 becomes
	 * "+1".
	 */
	private Label signedFloatLabel(float value) {
		return signedLabel(MathUtils.ceil(value));
	}

	/**
	 * Always green whatever the sign; only non-negative values get a "+" prefix. For example, 0.25
	 * becomes "+25%".
	 */
	private Label positivePercentLabel(float value) {
		StringBuilder sb = StringFormat.buildShared(value >= 0 ? "+" : "");
		appendPercent(sb, value);
		return new Label(sb, positiveStyle);
	}

	private Label negativeFloatLabel(float value) {
		return negativeLabel(MathUtils.ceil(value));
	}

	/**
	 * Red text, but it still prefixes "+" for non-negative values, so a preview ratio of 0.5 reads
	 * "+50%".
	 */
	private Label negativePercentLabel(float value) {
		StringBuilder sb = StringFormat.buildShared(value >= 0 ? "+" : "");
		appendPercent(sb, value);
		return new Label(sb, negativeStyle);
	}

	/**
	 * The int cast truncates, so 12.0 is whole and 12.5 is not; values outside the int range clamp
	 * on the cast and compare unequal.
	 */
	private static final boolean isWhole(float v) {
		int intV = (int) v;
		return intV == v;
	}

	/**
	 * Converts a ratio to a percentage. 0.25 becomes 25 and prints as "25%" with no decimals.
	 * 0.125 becomes 12.5, which is not whole, so it goes through StringFormat.round2 instead.
	 */
	private static final void appendPercent(StringBuilder sb, float value) {
		value *= 100f;
		if (isWhole(value)) {
			sb.append((int) value);
		} else {
			sb.append(StringFormat.round2(value));
		}
		sb.append('%');
	}

	/**
	 * The content table is wrapped in the scroll pane, and the pane fills this table. The show
	 * methods therefore add rows to contentTable, never to this table directly.
	 */
	private void setup() {
		contentTable = GameContext.uiTheme.createTable();
		scrollPane = GameContext.uiTheme.createScrollPane(compact, contentTable);
		registerActor(scrollPane);
		this.row().spaceTop(0);
		this.add(scrollPane).expand().fill();
	}

	// =========================================================================
	// Hero
	// =========================================================================

	public void showHeroUpgrade(DynamicData.CampaignEntry hero, boolean preview) {
		// The displayed level is the stored index plus one, so the first stored entry is level 1;
		// level 0 disables the preview column.
		showHeroStats(hero.getStats(), (upgradeData == null ? 0 : (upgradeData.getLevelIndexOf(hero.lid) + 1)), preview);
	}

	void showHeroStats(final DynamicData.HeroStats heroStats, final int level, final boolean preview) {
		// Captures the exact arguments so refresh() can redraw the same hero after the equipment
		// or preview settings change.
		refreshAction = new Runnable() {
			public void run() {
				UpgradeStatsPanel.this.showHeroStats(heroStats, level, preview);
			}
		};

		begin();
		// Load already paid stats
		int loadLevel = (level > 0 ? (level - 1) : 0);
		boolean equipped = (upgradeAttributes != null);

		loadHeroBonuses(heroStats, upgradeAttributes, loadLevel);

		HashMap<String, SimpleEncryptedFloat>[] heroLevels = heroStats.incLevels;
		DynamicData.SkillDetails skillDetails = heroStats.skills[0].details;
		HashMap<String, SimpleEncryptedFloat>[] skillLevels = heroStats.skills[0].details.incLevels;

		// Calculate upgraded stats
		Label healthValueLabel = null;
		Label damageValueLabel = null;
		Label armorValueLabel = null;
		Label speedValueLabel = null;
		Label manaValueLabel = null;
		Label reflectValueLabel = null;

		if (previewEnabled && level > 0) {
			// The && terms bind before ||, so max is shown when the preview cap applies or when
			// level has run past the increment table. With 10 increment entries and level 10, max
			// shows even without preview; with cap 5, preview on and level 5, it shows too.
			if (preview && heroStats.maxLevelForPlayer > 0 && level >= heroStats.maxLevelForPlayer || level >= heroLevels.length) {
				healthValueLabel = maxLevelLabel();
				armorValueLabel = maxLevelLabel();
				damageValueLabel = maxLevelLabel();
				speedValueLabel = maxLevelLabel();
				manaValueLabel = maxLevelLabel();
				reflectValueLabel = maxLevelLabel();
				maxLevelReached = true;
			} else {
				healthValueLabel = negativeLabel(heroStats.health.get() + UpgradeCalculator.getLevelValueInt(heroLevels, level, "health"));
				armorValueLabel = negativeLabel(heroStats.armor.get() + UpgradeCalculator.getLevelValueInt(heroLevels, level, "armor"));
				damageValueLabel = negativeLabel(skillDetails.damage.get() + UpgradeCalculator.getLevelValueInt(skillLevels, level, "damage"));
				speedValueLabel = negativeFloatLabel(heroStats.speed.get() + UpgradeCalculator.getLevelValueInt(heroLevels, level, "speed"));
				manaValueLabel = negativeLabel(heroStats.mana.get() + UpgradeCalculator.getLevelValueInt(heroLevels, level, "mana"));
				// A ratio, so it goes through the percent formatter rather than the ceil-rounded
				// integer path.
				reflectValueLabel = negativePercentLabel(heroStats.reflectDamageRatio.get() + UpgradeCalculator.getLevelValue(heroLevels, level, "reflect_damage_ratio"));
				maxLevelReached = false;
			}
		}

		// Show
		if (showHealth) {
			addRow(titleLabel(healthKey), //
				neutralLabel(baseHealth + UpgradeCalculator.getLevelValueInt(heroLevels, loadLevel, "health")), //
				equipped ? signedLabel(bonusHealth) : null,//
				healthValueLabel);
		}
		// The damage row also requires the first skill's lid to pass ArrayHelper.isPlainId; the
		// hero's damage comes from skills[0], not from the hero levels.
		if (ArrayHelper.isPlainId(heroStats.skills[0].lid) && showDamage) {
			addRow(titleLabel(damageKey), //
				neutralLabel(baseDamage + UpgradeCalculator.getLevelValueInt(skillLevels, loadLevel, "damage")),//
				equipped ? signedLabel(bonusDamage) : null,//
				damageValueLabel);
		}
		if (showArmor) {
			addRow(titleLabel(armorKey), //
				neutralLabel(baseArmor + UpgradeCalculator.getLevelValueInt(heroLevels, loadLevel, "armor")),//
				equipped ? signedLabel(bonusArmor) : null,//
				armorValueLabel);
		}
		if (showSpeed) {
			addRow(titleLabel(speedKey), //
				neutralFloatLabel(speed + UpgradeCalculator.getLevelValue(heroLevels, loadLevel, "speed")),//
				equipped ? signedFloatLabel(bonusSpeed) : null,//
				speedValueLabel);
		}
		if (showMana) {
			addRow(titleLabel(manaKey), //
				neutralLabel(baseMana + UpgradeCalculator.getLevelValueInt(heroLevels, loadLevel, "mana")),//
				equipped ? signedLabel(bonusMana) : null,//
				manaValueLabel);
		}
		if (showReflect) {
			addRow(titleLabel(reflectKey), //
				neutralPercentLabel(baseReflect + UpgradeCalculator.getLevelValue(heroLevels, loadLevel, "reflect_damage_ratio")),//
				equipped ? positivePercentLabel(bonusReflect) : null,//
				reflectValueLabel);
		}

		end();
	}

	/**
	 * Sums hero_* and skill_damage abilities across all equipped items, then reads base values
	 * from the hero and its first skill. The show flags computed here decide which rows
	 * showHeroStats adds.
	 */
	private void loadHeroBonuses(DynamicData.HeroStats heroStats, DynamicData.Equipment[] upgradeAttributes, int loadLevel) {
		if (upgradeAttributes != null) {
			bonusHealth = UpgradeCalculator.sumAbilityValueInt(this.upgradeAttributes, "hero_health");
			bonusArmor = UpgradeCalculator.sumAbilityValueInt(this.upgradeAttributes, "hero_armor");
			bonusDamage = UpgradeCalculator.sumAbilityValueInt(this.upgradeAttributes, "skill_damage");
			bonusSpeed = UpgradeCalculator.sumAbilityValue(this.upgradeAttributes, "hero_speed");
			bonusMana = UpgradeCalculator.sumAbilityValueInt(this.upgradeAttributes, "hero_mana");
			bonusReflect = UpgradeCalculator.sumAbilityValue(this.upgradeAttributes, "hero_reflect_damage_ratio");
		}
		baseHealth = heroStats.health.get();
		baseArmor = heroStats.armor.get();
		baseDamage = heroStats.skills[0].details.damage.get();
		speed = heroStats.speed.get();
		baseMana = heroStats.mana.get();
		baseReflect = heroStats.reflectDamageRatio.get();
		showHealth = (baseHealth != 0 || bonusHealth != 0);
		showArmor = (baseArmor != 0 || bonusArmor != 0);
		showDamage = (baseDamage != 0);
		showSpeed = (speed != 0 || bonusSpeed != 0);
		showMana = (baseMana != 0 || bonusMana != 0);
		showReflect = (baseReflect != 0 || bonusReflect != 0 );
	}

	// =========================================================================
	// Skill
	// =========================================================================

	public void showSkillUpgrade(DynamicData.BossLevelEntry skill, boolean preview) {
		// Same level rule as showHeroUpgrade, keyed by the skill's lid.
		showSkillStats(skill.details, upgradeData == null ? 0 : (upgradeData.getLevelIndexOf(skill.lid) + 1), preview);
	}

	void showSkillStats(final DynamicData.SkillDetails skillStats, final int level, final boolean preview) {
		// Captures the skill arguments so refresh() repeats this exact view.
		refreshAction = new Runnable() {
			public void run() {
				UpgradeStatsPanel.this.showSkillStats(skillStats, level, preview);
			}
		};

		begin();
		// Load already paid stats
		int loadLevel = (level > 0 ? (level - 1) : 0);
		boolean equipped = (upgradeAttributes != null);

		HashMap<String, SimpleEncryptedFloat>[] skillLevels = skillStats.incLevels;

		DynamicData.CollideModifier.AttributeModifier collideModifier = null;
		// Only the Armor attribute of the collide modifier is displayed; if several match, the
		// last one in the array wins.
		if (skillStats.collideModifier != null && skillStats.collideModifier.changeAttributes != null) {
			DynamicData.CollideModifier.AttributeModifier[] mods = skillStats.collideModifier.changeAttributes;
			for (DynamicData.CollideModifier.AttributeModifier mod : mods) {
				if (mod.attributeName == AttributeName.Armor) collideModifier = mod;
			}
		}

		loadSkillBonuses(skillStats, upgradeAttributes, loadLevel);

		// Calculate upgraded stats
		Label damageValueLabel = null;
		Label manaCostValueLabel = null;
		Label criticalValueLabel = null;
		Label lifeStealValueLabel = null;
		Label collideModifierLabel = null;

		if (previewEnabled && level > 0) {

			// Same precedence as the hero check: the capped-preview condition OR the end of the
			// skill increment table.
			if (preview && skillStats.maxLevelForPlayer > 0 && level >= skillStats.maxLevelForPlayer || level >= skillLevels.length) {
				damageValueLabel = maxLevelLabel();
				criticalValueLabel = maxLevelLabel();
				manaCostValueLabel = maxLevelLabel();
				lifeStealValueLabel = maxLevelLabel();
				// The collide row has no max label unless an Armor modifier was found, matching
				// whether that row is added below.
				if (collideModifier != null) collideModifierLabel = maxLevelLabel();
			} else {
				damageValueLabel = negativeLabel(skillStats.damage.get() + UpgradeCalculator.getLevelValueInt(skillLevels, level, "damage"));
				criticalValueLabel = negativePercentLabel(skillStats.criticalChance.get() + UpgradeCalculator.getLevelValue(skillLevels, level, "critical_chance"));
				manaCostValueLabel = negativeLabel(skillStats.manaCost.get() + UpgradeCalculator.getLevelValueInt(skillLevels, level, "mana_cost"));
				lifeStealValueLabel = negativePercentLabel(skillStats.lifeStealRatio.get() + UpgradeCalculator.getLevelValue(skillLevels, level, "life_steal_ratio"));
				if (collideModifier != null) {
					collideModifierLabel = negativeFloatLabel(collideModifier.amount + UpgradeCalculator.getLevelValueInt(skillLevels, level, "collide_modifier_value"));
				}
			}
		}

		// Show
		if (showDamage) {
			addRow(titleLabel(damageKey), //
				neutralLabel(baseDamage + UpgradeCalculator.getLevelValueInt(skillLevels, loadLevel, "damage")),//
				equipped ? signedLabel(bonusDamage) : null,//
				damageValueLabel);
		}

		if (showCritical) {
			addRow(titleLabel(criticalKey), //
				neutralPercentLabel(baseCritical + UpgradeCalculator.getLevelValue(skillLevels, loadLevel, "critical_chance")),//
				equipped ? positivePercentLabel(bonusCritical) : null,//
				criticalValueLabel);
		}

		if (showManaCost) {
			addRow(titleLabel(manaCostKey), //
				neutralLabel(baseManaCost + UpgradeCalculator.getLevelValueInt(skillLevels, loadLevel, "mana_cost")),//
				equipped ? signedLabel(bonusManaCost) : null,//
				manaCostValueLabel);
		}

		if (showLifeSteal) {
			addRow(titleLabel(lifeStealKey), //
				neutralPercentLabel(baseLifeSteal + UpgradeCalculator.getLevelValue(skillLevels, loadLevel, "life_steal_ratio")),//
				equipped ? positivePercentLabel(bonusLifeSteal) : null,//
				lifeStealValueLabel);
		}

		if (collideModifier != null) {
			// The current armor bonus is the modifier amount plus its increments up to loadLevel.
			float baseValue = collideModifier.amount;
			float finalValue = baseValue + UpgradeCalculator.getLevelValueInt(skillLevels, loadLevel, "collide_modifier_value");
			boolean multiple = collideModifier.multiple;
			// A multiplicative modifier is shown as a percentage; an additive one is shown as a
			// flat number rounded up.
			if (multiple) {
				addRow(titleLabel(armorPlusKey), //
					neutralPercentLabel(finalValue),//
					positivePercentLabel(0),//
					collideModifierLabel);
			} else {
				addRow(titleLabel(armorPlusKey), //
					neutralFloatLabel(finalValue),//
					signedLabel(0),//
					collideModifierLabel);
			}
		}

		end();
	}

	/**
	 * Sums the skill_* abilities across equipment and reads base values from the skill. Only rows
	 * whose flags end true are drawn by showSkillStats.
	 */
	private void loadSkillBonuses(DynamicData.SkillDetails skillDetails, DynamicData.Equipment[] upgradeAttributes, int loadLevel) {
		if (upgradeAttributes != null) {
			bonusManaCost = UpgradeCalculator.sumAbilityValueInt(this.upgradeAttributes, "skill_mana_cost");
			bonusCritical = UpgradeCalculator.sumAbilityValue(this.upgradeAttributes, "skill_critical_chance");
			bonusDamage = UpgradeCalculator.sumAbilityValueInt(this.upgradeAttributes, "skill_damage");
			bonusLifeSteal = UpgradeCalculator.sumAbilityValue(this.upgradeAttributes, "skill_life_steal_ratio");
		}
		baseManaCost = skillDetails.manaCost.get();
		baseCritical = skillDetails.criticalChance.get();
		baseDamage = skillDetails.damage.get();
		baseLifeSteal = skillDetails.lifeStealRatio.get();
		showDamage = (baseDamage != 0);
		showManaCost = (baseManaCost != 0 || bonusManaCost != 0);
		showCritical = (baseCritical != 0 || bonusCritical != 0);
		showLifeSteal = (baseLifeSteal != 0 || bonusLifeSteal != 0);
	}

	// =========================================================================
	// Unit
	// =========================================================================
	public void showUnitUpgrade(DynamicData.AttackDefendEntry unit, boolean preview) {
		// A unit carrying a portable skill is shown as that skill, so the stored refresh action
		// becomes the skill view.
		if (unit.portableSkill) {
			DynamicData.BossLevelEntry skill = unit.getPortableSkillDetails().skill;
			showSkillUpgrade(skill, preview);
		} else {
			showUnitStats(unit.getUnitDetails(), (upgradeData == null ? 0 : (upgradeData.getLevelIndexOf(unit.lid) + 1)), preview);
		}
	}

	void showUnitStats(final DynamicData.UnitDetails unitStats, final int level, final boolean preview) {
		// Captures the unit arguments so refresh() repeats this exact view.
		refreshAction = new Runnable() {
			public void run() {
				UpgradeStatsPanel.this.showUnitStats(unitStats, level, preview);
			}
		};

		begin();
		// Load already paid stats
		int loadLevel = (level > 0 ? (level - 1) : 0);
		boolean equipped = (upgradeAttributes != null);

		loadUnitBonuses(unitStats, upgradeAttributes, loadLevel);

		HashMap<String, SimpleEncryptedFloat>[] unitLevels = unitStats.incLevels;

		// Calculate upgraded stats
		Label healthValueLabel = null;
		Label damageValueLabel = null;
		Label armorValueLabel = null;
		Label criticalValueLabel = null;
		Label foodCostValueLabel = null;
		Label rangeValueLabel = null;
		Label generateValueLabel = null;

		if (previewEnabled && level > 0) {
			// Same precedence rule as the hero and skill checks, against the unit's own cap and
			// increment table.
			if (preview && unitStats.maxLevelForPlayer > 0 && level >= unitStats.maxLevelForPlayer || level >= unitLevels.length) {
				healthValueLabel = maxLevelLabel();
				damageValueLabel = maxLevelLabel();
				criticalValueLabel = maxLevelLabel();
				foodCostValueLabel = maxLevelLabel();
				armorValueLabel = maxLevelLabel();
				rangeValueLabel = maxLevelLabel();
				generateValueLabel = maxLevelLabel();
			} else {
				healthValueLabel = negativeLabel(unitStats.health.get() + UpgradeCalculator.getLevelValueInt(unitLevels, level, "health"));
				damageValueLabel = negativeLabel(unitStats.damage.get() + UpgradeCalculator.getLevelValueInt(unitLevels, level, "damage"));
				criticalValueLabel = negativePercentLabel(unitStats.criticalChance.get() + UpgradeCalculator.getLevelValue(unitLevels, level, "critical_chance"));
				foodCostValueLabel = negativeLabel(unitStats.foodCost.get() + UpgradeCalculator.getLevelValueInt(unitLevels, level, "food_cost"));
				armorValueLabel = negativeLabel(unitStats.armor.get() + UpgradeCalculator.getLevelValueInt(unitLevels, level, "armor"));
				rangeValueLabel = negativeFloatLabel(unitStats.range.get() + UpgradeCalculator.getLevelValue(unitLevels, level, "range"));
				// The preview rounds the generate amount up through the float path; the current
				// column below adds integer increments instead.
				generateValueLabel = negativeFloatLabel(unitStats.generateAmount.get() + UpgradeCalculator.getLevelValue(unitLevels, level, "generate_amount"));
			}
		}

		// Show
		if (showHealth) {
			addRow(titleLabel(healthKey), //
				neutralLabel(baseHealth + UpgradeCalculator.getLevelValueInt(unitLevels, loadLevel, "health")),//
				(equipped ? signedLabel(bonusHealth) : null),//
				healthValueLabel);
		}

		if (showDamage) {
			addRow(titleLabel(damageKey), //
				neutralLabel(baseDamage + UpgradeCalculator.getLevelValueInt(unitLevels, loadLevel, "damage")),//
				(equipped ? signedLabel(bonusDamage) : null),//
				damageValueLabel);
		}

		if (showArmor) {
			addRow(titleLabel(armorKey), //
				neutralLabel(baseArmor + UpgradeCalculator.getLevelValueInt(unitLevels, loadLevel, "armor")),//
				(equipped ? signedLabel(bonusArmor) : null),//
				armorValueLabel);
		}

		if (showCritical) {
			addRow(titleLabel(criticalKey), //
				neutralPercentLabel(baseCritical + UpgradeCalculator.getLevelValue(unitLevels, loadLevel, "critical_chance")),//
				(equipped ? positivePercentLabel(bonusCritical) : null),//
				criticalValueLabel);
		}
		if (showFoodCost) {
			addRow(titleLabel(foodCostKey), //
				neutralLabel(baseFoodCost + UpgradeCalculator.getLevelValueInt(unitLevels, loadLevel, "food_cost")),//
				(equipped ? signedLabel(bonusFoodCost) : null),//
				foodCostValueLabel);
		}
		// Range and generate rows have no show flag and are added for every non-portable unit.
		// Their equipment bonuses are summed inline rather than loaded into fields.
		addRow(titleLabel(rangeKey), //
			neutralFloatLabel(unitStats.range.get() + UpgradeCalculator.getLevelValue(unitLevels, loadLevel, "range")),
			(equipped ? signedFloatLabel(UpgradeCalculator.sumAbilityValue(this.upgradeAttributes, "unit_range")) : null),//
			rangeValueLabel);
		addRow(titleLabel(generateKey), //
			neutralLabel(unitStats.generateAmount.get() + UpgradeCalculator.getLevelValueInt(unitLevels, loadLevel, "generate_amount")),
			(equipped ? signedFloatLabel(UpgradeCalculator.sumAbilityValue(this.upgradeAttributes, "unit_generate_amount")) : null),//
			generateValueLabel);

		end();
	}

	/**
	 * Sums the unit_* abilities across equipment and reads base values from the unit details. The
	 * flags computed here gate the health, damage, armor, critical and food-cost rows.
	 */
	private void loadUnitBonuses(DynamicData.UnitDetails unitDetails, DynamicData.Equipment[] upgradeAttributes, int loadLevel) {
		if (upgradeAttributes != null) {
			bonusHealth = UpgradeCalculator.sumAbilityValueInt(this.upgradeAttributes, "unit_health");
			bonusArmor = UpgradeCalculator.sumAbilityValueInt(this.upgradeAttributes, "unit_armor");
			bonusDamage = UpgradeCalculator.sumAbilityValueInt(this.upgradeAttributes, "unit_damage");
			bonusSpeed = UpgradeCalculator.sumAbilityValue(this.upgradeAttributes, "unit_speed");
			bonusFoodCost = UpgradeCalculator.sumAbilityValueInt(this.upgradeAttributes, "unit_food_cost");
			bonusCritical = UpgradeCalculator.sumAbilityValue(this.upgradeAttributes, "unit_critical_chance");
		}
		baseHealth = unitDetails.health.get();
		baseArmor = unitDetails.armor.get();
		baseDamage = unitDetails.damage.get();
		speed = unitDetails.speed.get();
		baseFoodCost = unitDetails.foodCost.get();
		baseCritical = unitDetails.criticalChance.get();
		showHealth = (baseHealth != 0 || bonusHealth != 0);
		showArmor = (baseArmor != 0 || bonusArmor != 0);
		showDamage = (baseDamage != 0);
		showSpeed = (speed != 0 || bonusSpeed != 0);
		showFoodCost = (baseFoodCost != 0 || bonusFoodCost != 0);
		showCritical = (baseCritical != 0 || bonusCritical != 0);
	}

	// Attributes
	public void showAttributeStats(final DynamicData.Equipment equipment) {
		// Stored before the null check, so refresh() repeats even an empty view.
		refreshAction = new Runnable() {
			public void run() {
				UpgradeStatsPanel.this.showAttributeStats(equipment);
			}
		};

		begin();
		if (equipment != null) {
			HashMap<String, SimpleEncryptedFloat> stats = equipment.getDetails().incMap;

			List<Map.Entry<String, SimpleEncryptedFloat>> list = new ArrayList<Map.Entry<String, SimpleEncryptedFloat>>(stats.entrySet());
			// Copies the entries into a list because a HashMap has no order; statOrder then puts
			// highlighted ratios first.
			Collections.sort(list, statOrder);

			for (int i = 0, isize = list.size(); i < isize; i++) {
				Map.Entry<String, SimpleEncryptedFloat> entry = list.get(i);
				String key = entry.getKey();
				boolean found = false;
				// Highlighted keys are ratios and are shown as green percentages, for example
				// skill_critical_chance 0.1 becomes "+10%". All other keys go through
				// signedFloatLabel, so hero_health 50 becomes "+50".
				for (int j = 0, jsize = highlightStats.length; j < jsize; j++) {
					if (key.equals(highlightStats[j])) {
						// Rows use only the title and the right-hand value cell, leaving out the
						// current and preview columns.
						addRow(titleLabel(GameContext.translations.a_colon_btmp(GameContext.translations.stats_name(entry.getKey()))),//
							null,//
							positivePercentLabel(entry.getValue().get()),//
							null);
						found =  true;
						break;
					}
				}

				if (!found) {
					addRow(titleLabel(GameContext.translations.a_colon_btmp(GameContext.translations.stats_name(key))),//
						null,//
						signedFloatLabel(entry.getValue().get()),//
						null);
				}

			}
		}
		end();
	}


	// Settings
	public void setUpgradeData(UpgradeData upgradeData) {
		this.upgradeData = upgradeData;
	}

	/**
	 * Only stores the array; the rows change on the next show call or refresh().
	 */
	public void setUpgradeAttributes(DynamicData.Equipment[] upgradeAttributes) {
		this.upgradeAttributes = upgradeAttributes;
	}

	public void setScrollEnabled(boolean enabled) {
		scrollEnabled = enabled;
	}

	/**
	 * Stores the flag; the preview column changes on the next show call or refresh().
	 */
	public void setPreviewEnabled(boolean enabled, boolean refresh) {
		this.previewEnabled = enabled;
	}

	public void setPreview(boolean preview) {
		setPreviewEnabled(preview, true);
	}

	/**
	 * Scrolls back to the top as well as switching input, so disabling touch also resets the view
	 * position.
	 */
	public void setTouchEnabled(boolean enabled) {
		touchEnabled = enabled;
		scrollPane.setScrollPercentY(0);
		scrollPane.setTouchable(touchEnabled ? Touchable.enabled : Touchable.disabled);
	}

	// =========================================================================
	// Action
	// =========================================================================
	public void registerActor(Actor actor) {
		if (focusNavigator != null) focusNavigator.addFocusable(actor);
	}

	public ScrollPane getScrollPane() {
		return scrollPane;
	}

	public void hide() {
		// Clearing the action first means refresh() does nothing until another show method runs.
		refreshAction = null;
		begin();
	}

	public void refresh() {
		// Re-runs the last show call with its original arguments, picking up the current equipment
		// and preview settings.
		if (refreshAction != null) refreshAction.run();
	}
}
