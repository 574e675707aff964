/*
 * Lists a cosmetic's percentage stat bonuses as rows, each with a stat name and a green "+ N%"
 * value. Only stats above zero get a row, always in the order damage, health, armor, attack speed,
 * critical chance. show builds the rows in an inner table and adds that table to this one; the
 * constructor calls show once.
 */
package com.talvovex.slark.ui;

import static com.talvovex.slark.common.GameContext.uiTheme;
import static com.talvovex.slark.common.GameContext.translations;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.dynamic.DynamicData.CosmeticDetails.CosmeticIncStatsByPercent;

public class HeroStatsTable extends Table {
	private CosmeticIncStatsByPercent stats;

	public HeroStatsTable(CosmeticIncStatsByPercent stats) {
		this.stats = stats;
		show();
	}

	public void show() {
		// The size passed to createStyledLabel for every value label; the name labels use the
		// theme's regular label instead.
		int fontSize = 16;
		BitmapFont font = uiTheme.getMainFont();
		// One style object is shared by all value labels, so every value uses green text in the
		// main font.
		Label.LabelStyle valueLabelStyle = new Label.LabelStyle(font, Color.GREEN);

		Table statTable = new Table();
		statTable.top();

		// A bonus of 10 gives the value text "+ 10%". Zero or negative bonuses are left out, so
		// with all five at zero the inner table stays empty.
		if (stats.damage.get() > 0) {
			Label l = uiTheme.createRegularLabel(translations.hero_damage);
			Label v = uiTheme.createStyledLabel(StringFormat.concat("+ ", stats.damage.get(), "%"), valueLabelStyle, fontSize, false);
			statTable.add(l).left();
			statTable.add(v).expandX().fill().row();
		}
		if (stats.health.get() > 0) {
			Label l = uiTheme.createRegularLabel(translations.hero_health);
			Label v = uiTheme.createStyledLabel(StringFormat.concat("+ ", stats.health.get(), "%"), valueLabelStyle, fontSize, false);
			statTable.add(l).left();
			statTable.add(v).expandX().fill().row();
		}
		if (stats.armor.get() > 0) {
			Label l = uiTheme.createRegularLabel(translations.hero_armor);
			Label v = uiTheme.createStyledLabel(StringFormat.concat("+ ", stats.armor.get(), "%"), valueLabelStyle, fontSize, false);
			statTable.add(l).left();
			statTable.add(v).expandX().fill().row();
		}
		if (stats.attackSpeed.get() > 0) {
			Label l = uiTheme.createRegularLabel(translations.hero_speed);
			Label v = uiTheme.createStyledLabel(StringFormat.concat("+ ", stats.attackSpeed.get(), "%"), valueLabelStyle, fontSize, false);
			statTable.add(l).left();
			statTable.add(v).expandX().fill().row();
		}
		if (stats.criticalChance.get() > 0) {
			Label l = uiTheme.createRegularLabel(translations.hero_crit);
			Label v = uiTheme.createStyledLabel(StringFormat.concat("+ ", stats.criticalChance.get(), "%"), valueLabelStyle, fontSize, false);
			statTable.add(l).left();
			statTable.add(v).expandX().fill().row();
		}

		// Each call adds a fresh inner table, so calling show again after construction appends a
		// second copy instead of replacing the first.
		this.add(statTable).fill().expand();
	}
}
