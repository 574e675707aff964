package com.talvovex.slark.common.text.model;

import com.badlogic.gdx.utils.StringBuilder;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.Combiner;
import com.talvovex.slark.http.model.RaceType;

import java.util.HashMap;

public class T_ru {
	private final HashMap<String, String> statsNameMap =
			new HashMap<String, String>();

	/**
	 * Indexed by position, both by the day passed to next_once_reward_on_day_of_week and by the
	 * slot in showOnDays.
	 */
	private final String[] daysOfWeek;

	public String missing_gold_gems_tickets_ad_point(
			int gold, int gems, int tickets, int ad_point,
			int userGold, int userGems, int userTickets, int userAdPoints) {
		// Each part appears only when the user holds less than required and shows the shortfall,
		// e.g. gold 100 and userGold 30 give "70 золото ". If nothing is short, only the prefix is
		// returned.
		return StringFormat.concatShared(
				"Отсутствует ",
				(userGold < gold) ? (gold - userGold) + " золото " : "",
				(userGems < gems) ? (gems - userGems) + " самоцветов " : "",
				(userTickets< tickets) ? (tickets - userTickets) + " клыков " : "",
				(userAdPoints < ad_point) ? (ad_point - userAdPoints) + " ладей" : "" );
	}

	public CharSequence name_complete_status_btmp(String name, boolean completed) {
		return StringFormat.buildShared(
				name,
				completed ? " ( Завершено )" : "( Не завершено )");
	}

	public CharSequence name_completed_btmp(String name, boolean completed) {
		return StringFormat.buildShared(
				name,
				completed ? " ( Завершено )" : "");
	}

	public CharSequence name_with_level_btmp(String name, int level) {
		return StringFormat.buildShared(name, " (Уровень ", level, ")");
	}

	public String new_data_description(String description) {
		return StringFormat.concatShared("Игра содержит новые данные о: ", description, ". Хотите улучшить?");
	}

	public CharSequence next_once_reward_on_day_of_week(int dayOfWeek) {
		// dayOfWeek is used directly as an index into daysOfWeek, so it must lie within that
		// array's bounds.
		return StringFormat.buildNew("Следующая ежедневная награда в ", daysOfWeek[dayOfWeek]);
	}

	public String not_generate_details_tmp(int max) {
		return StringFormat.concatShared("Нельзя создавать юниты (сейчас: ", max, " юнитов)");
	}

	public CharSequence on_time_x(String dayInString) {
		return StringFormat.buildShared("В ", dayInString);
	}

	/**
	 * A null showOnDays, an empty one or one with every entry true takes the everyday wording.
	 * Otherwise entry j names daysOfWeek[j], so showOnDays must not be longer than daysOfWeek.
	 * activeTimeRanges must not be null.
	 */
	public CharSequence open_at_days_time_ranges_btmp(boolean[] showOnDays, DynamicData.TimeRange[] activeTimeRanges) {
		// Starts true so that a null or empty day list counts as every day.
		boolean showEveryday = true;
		if (showOnDays != null) {
			for (boolean b : showOnDays) {
				if (!b) {
					showEveryday = false;
					break;
				}
			}
		}

		StringBuilder text = StringFormat.buildShared("Открыть ");

		if (!showEveryday) {
			text.append(" в ");

			// Tracks whether any day was written, since the trailing separator exists only then.
			boolean hasActiveDay = false;
			for (int j = 0, len2 = showOnDays.length; j < len2; j++) {
				boolean isActive = showOnDays[j];
				if (isActive) {
					text.append(daysOfWeek[j]).append(", ");
					hasActiveDay = true;
				}
			}

			// Drop the trailing separator
			if (hasActiveDay) {
				// Removes exactly the two characters of the last ", ". With no active day nothing
				// was appended, so nothing is cut and " в " runs straight into ". В ".
				text.setLength(text.length() - ", ".length());
			}

			text.append(". В ");
		} else {
			text.append("at ");
		}

		// Ranges are written as "start-end" with ", " only between entries. An empty array adds no
		// range text.
		for (int j = 0, len2 = activeTimeRanges.length; j < len2; j++) {
			DynamicData.TimeRange timeRange = activeTimeRanges[j];
			text.append(timeRange.start).append("-").append(timeRange.end);
			if (j < len2 - 1) {
				text.append(", ");
			}
		}

		return text;
	}

	public CharSequence open_left(int amount) {
		return StringFormat.buildShared("Открыть (", amount, " осталось)");
	}

	public CharSequence or_buy_btmp(int gemsCost) {
		return StringFormat.buildShared("Или приобрести ", gemsCost);
	}

	public String party_must_have_num_hero_to_fight(int min) {
		return StringFormat.concat("Party must has at least ", min, " heroes to fight");
	}

	public CharSequence pause_level(String levelText) {
		return StringFormat.buildShared("Пауза — Уровень ", levelText);
	}

	public CharSequence pay_with_mobile_card(boolean isGems) {
		return StringFormat.buildShared("Платить ", isGems ? "самоцветы" : "золото",
				" с мобильной карты");
	}

	public String ping_high_please_choose_other(long currentPing, long maxAllowedPing) {
		return StringFormat.concatShared("Ваш пинг (", currentPing,
				") слишком высок, невозможно использовать данный игровой сервер (требуемый пинг <= ",
				maxAllowedPing,
				"). Выберите другой игровой сервер");
	}

	public String please_select_num_heroes(int neededHeroes) {
		return StringFormat.concat("Please select ", neededHeroes, " heroes");
	}

	public CharSequence progress_btmp(int current, int total) {
		return StringFormat.buildShared("Прогресс: ", current, " / ", total);
	}

	public String quick_sell_items_tmp(int max) {
		return StringFormat.concatShared("Quick sell ", max, " items");
	}

	public String race_type(int code) {
		// The code is turned into a RaceType before the wording is chosen.
		return race_type(RaceType.getByCode(code));
	}

	public String race_type(RaceType type) {
		// A null type throws NullPointerException at the switch. Any constant other than the three
		// listed falls to "Неизвестно".
		switch (type) {
			case DAILY:
				return "Ежедневно";
			case WEEKLY:
				return "Еженедельно";
			case MONTHLY:
				return "Ежемесячно";
			default:
				return "Неизвестно";
		}
	}

	public String receive_ad_point(int point) {
		return StringFormat.concatShared("Получено ",
				StringFormat.groupedShared(point), " ладьи");
	}

	public CharSequence receive_gems_from_tapjoy_btmp(int gems) {
		return StringFormat.buildShared("Получить ", gems, " самоцветов от Tapjoy");
	}

	public CharSequence receive_lost_amout(int amount) {
		// The sign selects the word and the magnitude is shown, e.g. -250 gives "Проиграно" with
		// 250. Zero counts as received. Math.abs leaves Integer.MIN_VALUE negative.
		return StringFormat.concatGrouped((amount >= 0) ? "Получить " : "Проиграно ",
				Math.abs(amount));
	}

	public CharSequence region_top(String region) {
		return StringFormat.buildShared(region, "Топ");
	}

	public CharSequence remain_reward_after_x_roberies_btmp(int times) {
		return StringFormat.buildShared("Оставшаяся награда после ", times, " грабежей ");
	}

	public String remember_username_and_password_btmp(String userName, String password) {
		// The builder result is turned into a String because this method returns String, unlike
		// the CharSequence methods.
		return StringFormat.buildShared("Запомнить имя пользователя (", userName,
				") и пароль (", password,
				") для дальнейшей авторизации на других устройствах").toString();
	}

	public String requested_but_server_return_error_tmp(int type) {
		return StringFormat.concatShared("Сервер ответил ошибкой на запрос ", type);
	}

	public CharSequence require_hero_level_btmp(int level) {
		return StringFormat.buildShared("Требуется уровень героя ", level);
	}

	public String result_of_combination_tmp(DynamicData.CombinationItem combination) {
		return StringFormat.concatShared("Результат объединения ",
				Combiner.getCombinationName(combination));
	}

	public CharSequence result_on_date_btmp(String date) {
		return StringFormat.buildShared("Результат в ", date);
	}

	public CharSequence return_gems_btmp(int gems) {
		return StringFormat.buildShared("Вы возвращаете себе", gems, " самоцветов");
	}

	public CharSequence reward_each_x_win(int winPerReward) {
		return StringFormat.buildShared("Награда за каждую ", winPerReward, " победу");
	}

	public CharSequence robbed_by_btmp(String heroGroupName) {
		return StringFormat.buildShared("Грабитель: ", heroGroupName);
	}

	public String server_full_cant_connect(int maxUser) {
		return StringFormat.concatShared("Не удается подключиться, сервер перегружен (", maxUser, " пользователи)");
	}

	public String share_us_to_receive_tmp(int gems) {
		return StringFormat.concatShared("Поделитесь в Facebook и получите ", gems, " самоцветов");
	}

	public String stats_name(String statsName) {
		// HashMap.get returns null for a name that was never put into the map, not the name
		// itself.
		return statsNameMap != null ? statsNameMap.get(statsName) : statsName;
	}

	public CharSequence suggestions_to_win_level_btmp(String levelText) {
		return StringFormat.buildShared("Советы по прохождению уровня ", levelText);
	}

	public String text_then_ping_tmp(String text, long ping) {
		return StringFormat.concatShared(text, " (пинг: ", ping, ")");
	}

	public CharSequence today_attack_chances(int curChance, int maxChance) {
		return StringFormat.buildShared("Шанс атаки на сегодня: ", curChance, "/", maxChance);
	}

	public CharSequence top_players_will_receive_btmp(int c) {
		return StringFormat.buildShared("Топ", c, " игроков получат:");
	}

	public String unknown_return_code(int code) {
		// Converted to String for the same reason as remember_username_and_password_btmp.
		return StringFormat.buildShared("Неизвестная ошибка (код: ", code, "), повторите попытку позже").toString();
	}

	public CharSequence upgrade_conquer_to_receive_more_gold(int percent) {
		return StringFormat.buildShared("Улучшить завоевание для получения ", percent, "%  золота по сравнению с текущ.");
	}

	public CharSequence upgrade_to_level_btmp(int level) {
		return StringFormat.buildShared("Улучшить до уровня.", level);
	}

	public String use_hero_details_tmp(String name) {
		return StringFormat.concatShared(
				"Выбрать ",
				name,
				" в качестве героя для этой битвы");
	}

	public String use_hero_tmp(String name) {
		return "Использовать";
	}

	public CharSequence view_mission_btmp(int missionCount) {
		return StringFormat.buildShared("Просмотр (", missionCount, ")");
	}

	public String vote_us_to_receive_tmp(int gems) {
		return StringFormat.concatShared("Поставьте нам оценку и получите ", gems, " самоцветов");
	}

	public String win_campaign_level_tmp(String campaignText, String levelText) {
		return StringFormat.concatShared("Завершить уровень ", levelText, " на карте ", campaignText);
	}

	public String win_campaign_level_to_betting_tmp(String campaignText) {
		return StringFormat.concatShared("Завершить уровень кампании ", campaignText, " для возможности ставить самоцветы");
	}

	public String win_campaign_level_to_join_online_tmp(String campaignText) {
		return StringFormat.concatShared("Завершите уровень кампании ", campaignText, " для допуска на арену");
	}

	public final String win_level_to_open(String text1, String text2) {
		return StringFormat.concat("Win Campaign ", text1, " - level ", text2, " to unlock");
	}

	public CharSequence win_level_to_unlock(String campaignText) {
		return StringFormat.buildShared("Требуется завершение уровня кампании ", campaignText, " для разблокировки");
	}

	public String win_level_to_unlock_tmp(String levelText) {
		return StringFormat.concatShared("Завершите уровень ", levelText, " для разблокировки");
	}

	public String you_can_use_num_times_cosmetic(int userNumCosmetic) {
		return StringFormat.concat("You can use ", userNumCosmetic, " times");
	}

	/**
	 * You have x times to rob
	 */
	public CharSequence you_have_x_times_to_rob_btmp(int times) {
		return StringFormat.buildShared("У вас осталось ", times, " попыток вызова");
	}

	/**
	 * You will have x times to rob
	 */
	public CharSequence you_will_have_x_times_to_rob_btmp(int times) {
		return StringFormat.buildShared("У вас будет ", times, " попытки, чтобы бросить вызов другим игрокам");
	}

}
