package com.talvovex.slark.common.text.model;

import static com.talvovex.jarvis.text.StringFormat.buildShared;
import static com.talvovex.jarvis.text.StringFormat.concat;
import static com.talvovex.jarvis.text.StringFormat.concatShared;
import static com.talvovex.jarvis.text.StringFormat.groupedShared;

import com.badlogic.gdx.math.MathUtils;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.helper.DailyTimeUtil;

/**
 * Russian localized text strings used by the game's interface, such as titles, messages, error
 * descriptions and time or reward labels.
 */
public class T_ru {

	/**
	 * Indexed directly by the caller's month value in daily_rewards_title_btmp.
	 */
	private final String[]      monthsOfYear;
	/**
	 * Indexed by the slot position in level_only_open_at_days_of_week and by a clamped day index
	 * in level_only_open_at_day_of_week_tmp.
	 */
	private final String[]      daysOfWeek;

	/**
	 * Entry i holds the label for upgrade level i + 1, as read by hero_border_level.
	 */
	private final String[]      hereBorderLevels;

	public String a_colon_b_tmp(String a, String b) {
		return concatShared(a, ": ", b);
	}

	

	public CharSequence a_colon_btmp(String a) {
		
			return buildShared(a, ":");

	}

	

	public String a_percent_tmp(int a) {
		return concatShared(groupedShared(a), "%");
	}

	public String a_seconds_tmp(int a) {
		return concatShared(a, "s");
	}

	public CharSequence a_splash_b_btmp(int a, int b) {
		
			return buildShared(a, "/", b);

	}

	public String a_splash_b_percent_tmp(int a, int b) {
		return concatShared(a, "/", b, "%");
	}

	public String a_splash_b_seconds_tmp(int a, int b) {
		return concatShared(a, "/", b, " s");
	}

	public String a_splash_b_tmp(int a, int b) {
		// Converts the builder result so callers needing a String get the same "a/b" text.
		return a_splash_b_btmp(a, b).toString();
	}

	public String a_splash_b_units_tmp(int a, int b) {
		return concatShared(a, "/", b, " юниты");
	}

	public String a_units_tmp(int a) {
		return concatShared(a, " юниты");
	}

	public String again_multiple_times(int a) {
		return concatShared("Снова ", a, " попыток");
	}

	public String at_campaign_level_mission_tmp(String zone, String level, String mission) {
		return concatShared("На карте ", zone, " уровень ", level, ", задание ", mission);
	}

	public CharSequence attack_space_x(String a) {
		
			return buildShared("Атака ", a);

	}

	

	public CharSequence attacked_by_btmp(String a) {
		
			return buildShared("Атакующий: ", a);

	}

	

	public CharSequence attacked_by_space_x(String a) {
	
			return buildShared("Атакующий: ", a);

	}

	

	public CharSequence auto_fight_win_percent_btmp(int a) {
		
			return buildShared("Автобой — вероятность победы ", a,
					"%");

	}

	

	public String betting_cooldown_description_tmp(int a) {
		return concatShared("Придется подождать ", a, " мин. до начала ставок");
	}

	

	public CharSequence boost_percent(int a) {
		
			return buildShared("Бонус ", a, Character.valueOf('%'));

	}

	

	public CharSequence can_do_max_quest_btmp(int max) {
		
			return buildShared("Вы можете выполнять не более ", max,
					" заданий одновременно");

	}

	

	public CharSequence can_not_get_island_history_error_code_btmp(int a) {
		
			return buildShared("Невозможно получить историю острова (код ошибки: ", a, "), повторите позже");

	}

	

	public String can_not_rob_player_error_code_tmp(int a) {
		return concatShared("Невозможно бросить вызов этому игроку (код ошибки: ", a, "), повторите попытку позже");
	}

	

	public String can_not_search_players_to_rob_error_code_tmp(int a) {
		return concatShared("Невозможно найти игроков, чтобы бросить вызов (код ошибки: ", a, "), повторите попытку позже");
	}

	

	public String can_not_start_farm_error_code_tmp(int a) {
		return concatShared("Невозможно начать патрулирование (код ошибки: ", a, "), повторите попытку позже");
	}

	

	public String conquer_in_tmp(String a) {
		return concatShared("Завоевание\n", a);
	}

	

	public CharSequence conquer_level_btmp(int a) {
		
			return buildShared("Уровень завоевания ", a);

	}

	

	public String controller_connected(String a) {
		return concatShared("Контроллер ", a, " подключен");
	}

	

	public String controller_disconnected(String a) {
		return concatShared("Контроллер ", a, " отключен");
	}

	public String cosmetic_out_of_use(String a) {
		return concatShared("Cosmetic '", a, "' is out of uses");
	};

	public String daily_reward_future_message_tmp(int price) {
		return concatShared("Вы получите награду, получив награду ", price, "р.");
	}

	

	/**
	 * The month index is used without a range check, so it must be a valid index into
	 * monthsOfYear.
	 */
	public CharSequence daily_rewards_title_btmp(int a, int b) {
		
			return buildShared(monthsOfYear[a], " Награды\nВы получили ",
					b, " наград в этом месяце");

	}

	

	
	public String device_speed_slow_please_choose_other(int a, int b) {
		return concatShared("Скорость устройства не позволяет играть на этом сервере. Выберите другой игровой сервер");
	}

	

	public String do_to_open_campaign_map_tmp(String a) {
		return concatShared(a, " чтобы открыть эту карту");
	}

	

	

	public String do_to_unlock_tmp(String a) {
		return concatShared(a, " чтобы разблокировать");
	}

	

	public String do_to_upgrade_tmp(String a) {
		return concatShared(a, " чтобы улучшить");
	}

	public String done_farm_island_tmp(String a) {
		return concatShared("Патрулирование завершено ", a);
	}

	public CharSequence download_progress_btmp(float a, String b) {
		
			return buildShared("Загружено: ", a, b);

	}

	

	public String drop_at_campaign_level_tmp(String a, String b) {
		return concatShared("Добыча на карте ", a, " уровень ", b);
	}

	

	/**
	 * Each band includes its lower bound and takes a percentage from 0 to 100, so 45 gives
	 * "40-60%" and exactly 80 gives "80-100%". Zero, negative values and NaN fail every comparison
	 * and reach the last branch.
	 */
	public String drop_percent(float prob) {
		if (prob >= 100) {
			return "100%";
		} else if (prob >= 80) {
			return "80-100%";
		} else if (prob >= 60) {
			return "60-80%";
		} else if (prob >= 40) {
			return "40-60%";
		} else if (prob >= 20) {
			return "20-40%";
		} else if (prob >= 10) {
			return "10-20%";
		} else if (prob >= 5) {
			return "5-10%";
		} else if (prob >= 2) {
			return "2-5%";
		} else if (prob > 0) {
			return "0-2%";
		} else {
			return "Никогда ^^";
		}
	}

	public String end_battle_after_details2_tmp(int _now, int _target) {
		return StringFormat.concatShared("Завершить бой после ", _target, " сек. (сейчас: ", _now, " сек.)");
	}

	public String end_battle_after_details_tmp(int _m) {
		return StringFormat.concatShared("Завершить бой через", _m, " сек.");
	}

	public String end_battle_before_details2_tmp(int _now, int _target) {
		return StringFormat.concatShared("Завершить бой до ", _target, " сек. (сейчас: ", _now, " сек.)");
	}

	public String end_battle_before_details_tmp(int _m) {
		return StringFormat.concatShared("Завершить бой до ", _m, " сек.");
	}

	public CharSequence feature_reward_desc_with_end_btmp(String dateTime) {
		
			return buildShared(
					"Fragment will stop at \n",
					DailyTimeUtil.formatSqlDayMonth(dateTime)
			);

	}

	
	public final String featured_locked(String desc) {
		return concat(desc, " is locked");
	}

	

	public CharSequence final_betting_btmp(int a) {
		
			return buildShared("Последняя ставка: ", a);

	}

	

	public CharSequence friend_reach_level_btmp(String _toPlayerName) {
		
			return buildShared("Друзья достигли уровня ", _toPlayerName);

	}

	

	public CharSequence full_reward_after_battles_btmp(int a, int b) {
		
			return buildShared("Полная награда через ", a,
					" раундов");

	}

	

	public String generate_units_details2_tmp(int a, int b) {
		return StringFormat.concatShared("Создать не менее ", b, " юнитов (сейчас: ", a, " юнитов)");
	}

	public String generate_units_details_tmp(int a) {
		return StringFormat.concatShared("Создать не менее ", a, " юнитов");
	}

	public String guild_boss_level(int i) {
		return concat("Level: ", i);
	};

	public String guild_kick_comfirmation(String _who) {
		return concat("Do you want to kick ", _who, "?");
	}

	public String guild_promo_comfirmation(String _who) {
		return concat("Do you want to promote ", _who, " to leader?");
	}

	/**
	 * Maps an upgrade level to the array entry for that level, so level 1 reads index 0. Levels
	 * below 1 fall back to the first entry and levels above the array length to the last. With 5
	 * entries, level 0 gives index 0 and level 7 gives index 4. The array must not be empty, or
	 * the index becomes -1.
	 */
	public String hero_border_level(int currentUpgradeLevel) {
		return hereBorderLevels[MathUtils.clamp(currentUpgradeLevel, 1, hereBorderLevels.length) - 1];
	}

	public String hero_health_remain_details2_tmp(int _now, int _target) {
		return StringFormat.concatShared("Оставшееся здоровье героя ", _target, "% (сейчас: ", _now,
				"%) после завершения боя");
	}

	public String hero_health_remain_details_tmp(int _m) {
		return StringFormat.concatShared("Оставшееся здоровье героя ", _m, "% после окончания боя");
	}

	public String heroes_package_num_heroes_selected(int n) {
		return concat(n, " heroes selected.");
	};

	public CharSequence information(String a) {
		
			return buildShared(a, " Информация");

	}

	

	public String invalid_token(String message) {
		// The built sequence is turned into a String because this method returns String, not
		// CharSequence.
		return buildShared("Недопустимый маркер клиента (",
				message, "). Повторите попытку").toString();
	}

	public String kill_units_details2_tmp(int a, int b) {
		return StringFormat.concatShared("Уничтожить не менее ", b, " юнитов (сейчас: ", a, " юнитов)");
	}

	public String kill_units_details_tmp(int a) {
		return StringFormat.concatShared("Убить не менее ", a, " юнитов");
	}

	public CharSequence level_btmp(int a) {
		
			return buildShared("Уровень ", a);

	}

	

	public CharSequence level_name_title(String levelCode, String levelName) {
		
			return buildShared("Уровень", levelCode, ": ", levelName);

	}

	

	public String level_only_open_at_day_of_week_tmp(int a) {
		// Out-of-range day indices are clamped, so a negative value names the first day and a
		// value past the end names the last, instead of throwing.
		return concatShared("Данный уровень доступен для сражений только в ", daysOfWeek[MathUtils.clamp(a, 0, daysOfWeek.length - 1)]);
	}

	/**
	 * Slot i is paired with daysOfWeek[i], so slots must not be longer than daysOfWeek. With no
	 * true slot the prefix sentence is returned with no day list.
	 */
	public String level_only_open_at_days_of_week(boolean[] slots) {
		
			StringBuilder b = new StringBuilder();
		b.append("Уровень доступен для сражений только в ");
		boolean hasComma = false;
		for (int i = 0; i < slots.length; ++i) {
			if (slots[i]) {
				// Records that at least one day, with its trailing separator, was appended, so
				// only then are the last two characters removed.
				hasComma = true;
				b.append(daysOfWeek[i]).append(", ");
			}
		}
		// drop the trailing ", " after the last day
		if (hasComma) {
			b.delete(b.length() - 2, b.length());
		}

		return b.toString();

	}

	public String level_tmp(String a) {
		return concatShared("Уровень ", a);
	}

	public String like_us_to_receive_tmp(int goldReward) {
		return concatShared("Поставьте «Мне нравится» на нашей странице в Facebook и получите ",
				goldReward, " самоцветов");
	}

	public CharSequence loading_btmp(float a) {
		
			return buildShared("Загрузка ", a);

	}
}
