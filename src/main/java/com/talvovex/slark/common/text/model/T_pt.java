/*
 * Supplies the Portuguese wording for the game's screens, dialogs and tutorials, either as fixed
 * strings or as sentences with numbers and names spliced in. Constructing an instance assigns
 * every public final String and fills statsNameMap, and nothing in the class changes after that.
 * Each method's text therefore depends only on its arguments, the three static label arrays and
 * the calls it makes to StringFormat, DailyTimeUtil, Combiner and RaceType. The day-of-week
 * methods and open_at_days_time_ranges_btmp all read daysOfWeek and rely on its Sunday-first
 * order, so a change there reaches every one of them. Methods that return CharSequence hand back
 * what buildShared or concatShared gives, while String methods use concat or call toString.
 */
package com.talvovex.slark.common.text.model;

import static com.talvovex.jarvis.text.StringFormat.buildShared;
import static com.talvovex.jarvis.text.StringFormat.concatShared;
import static com.talvovex.jarvis.text.StringFormat.concat;
import static com.talvovex.jarvis.text.StringFormat.grouped;

import com.badlogic.gdx.math.MathUtils;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.Combiner;
import com.talvovex.slark.helper.DailyTimeUtil;
import com.talvovex.slark.http.model.RaceType;

import java.util.HashMap;

/**
 * Portuguese text table. Fixed strings are public final fields, each assigned once in the
 * constructor. Text that embeds values comes from methods built on the StringFormat helpers. Most
 * method names end in _tmp for a String result and _btmp for a CharSequence from build.
 */
public class T_pt {

	/**
	 * Filled in the constructor and read by stats_name. Keys are stat identifiers and values are
	 * the labels shown for them.
	 */
	private final HashMap<String, String> statsNameMap = new HashMap<String, String>();

	/**
	 * Index 0 is Domingo, so indices follow a week that starts on Sunday. Every day-of-week method
	 * here indexes this array directly, so its order and length of seven must stay.
	 */
	static private final String[] daysOfWeek = {
			"Domingo", "Segunda", "Terça", "Quarta", "Quinta", "Sexta", "Sábado"
	};

	/**
	 * Index 0 is Janeiro. daily_rewards_title_btmp indexes this array with a 0-based month.
	 */
	static private final String[] monthsOfYear = {
			"Janeiro", "Fevereiro", "Março", "Abril", "Maio", "Junho", "Julho",
			"Agosto", "Setembro", "Outubro", "Novembro", "Dezembro"
	};

	/**
	 * Read only by hero_border_level, which maps border level 1 to index 0. The array length sets
	 * that method's upper clamp bound.
	 */
	static private final String[] hereBorderLevels = {
			"Branco", "Verde", "Azul", "Roxo", "Amarelo", "Vermelho"
	};

	/**
	 * Joins the two strings with a colon and one space, so "Ouro" and "500" give "Ouro: 500".
	 */
	public String a_colon_b_tmp(String a, String b) {
		return concat(a, ": ", b);
	}

	/**
	 * Only a colon is appended, with no space after it, so "Ouro" gives "Ouro:". a_colon_b_tmp
	 * differs because it also adds a space and a second value.
	 */
	public CharSequence a_colon_btmp(String pro) {
		return buildShared(pro, ":");
	}

	/**
	 * The number goes through grouped before the percent sign is added, while
	 * a_splash_b_percent_tmp appends its numbers as they are. StringFormat.concat here is the same
	 * helper that the other methods reach through the static import.
	 */
	public String a_percent_tmp(int pro) {
		return StringFormat.concat(grouped(pro), "%");
	}

	/**
	 * No space before the unit, so 15 gives "15s".
	 */
	public String a_seconds_tmp(int atom) {
		return concat(atom, "s");
	}

	/**
	 * No spaces surround the slash, so 3 and 10 give "3/10". progress_btmp puts spaces on both
	 * sides of its slash instead.
	 */
	public CharSequence a_splash_b_btmp(int atom, int btom) {
		return buildShared(atom, "/", btom);
	}

	/**
	 * The percent sign follows the second number only, so 3 and 10 give "3/10%".
	 */
	public String a_splash_b_percent_tmp(int atom, int btom) {
		return concat(atom, "/", btom, "%");
	}

	/**
	 * Unlike a_seconds_tmp, a space comes before the unit, so 3 and 10 give "3/10 s".
	 */
	public String a_splash_b_seconds_tmp(int atom, int btom) {
		return concat(atom, "/", btom, " s");
	}

	/**
	 * Same text as a_splash_b_btmp, turned into a String for callers that need one. Example: 3 and
	 * 10 give "3/10".
	 */
	public String a_splash_b_tmp(int atom, int btom) {
		return a_splash_b_btmp(atom, btom).toString();
	}

	/**
	 * The unit word follows the second number only, so 3 and 10 give "3/10 unidades".
	 */
	public String a_splash_b_units_tmp(int atom, int btom) {
		return concat(atom, "/", btom, " unidades");
	}

	/**
	 * The unit word is fixed and does not change with the count, so 7 gives "7 unidades".
	 */
	public String a_units_tmp(int atom) {
		return concat(atom, " unidades");
	}

	/**
	 * atom sits between the fixed words, so 3 gives "Novamente 3 vezes".
	 */
	public String again_multiple_times(int atom) {
		return concat("Novamente ", atom, " vezes");
	}

	/**
	 * The arguments appear in the order they are passed, so "2", "5" and "1" give "No mapa 2 nível
	 * 5, missão 1". All three are Strings, so the caller formats any numbers first.
	 */
	public String at_campaign_level_mission_tmp(String map, String level, String mission) {
		return concat("No mapa ", map, " nível ", level, ", missão ", mission);
	}

	/**
	 * The name follows the word "Ataque" after one space, so "Norte" gives "Ataque Norte".
	 */
	public CharSequence attack_space_x(String name) {
		return buildShared("Ataque ", name);
	}

	/**
	 * Gives the same text as attacked_by_space_x for the same name, so either method can be called
	 * where this label is needed.
	 */
	public CharSequence attacked_by_btmp(String name) {
		return buildShared("Atacado por ", name);
	}

	/**
	 * The fixed prefix is also held alone in the field attacked_by_space, for callers that append
	 * the name themselves.
	 */
	public CharSequence attacked_by_space_x(String name) {
		return buildShared("Atacado por ", name);
	}

	/**
	 * win is printed right before a percent sign, so 75 gives "Luta automática — porcentagem de
	 * vitórias 75%".
	 */
	public CharSequence auto_fight_win_percent_btmp(int win) {
		return buildShared("Luta automática — porcentagem de vitórias ", win, "%");
	}

	/**
	 * min is printed as given and read as minutes.
	 */
	public String betting_cooldown_description_tmp(int min) {
		return concat("Desculpe, mas você precisa esperar ", min, " minutos para voltar a apostar");
	}

	public CharSequence boost_percent(int win) {
		// The percent is appended as a char, so 25 gives "Impulso 25%".
		return buildShared("Impulso ", win, '%');
	}

	/**
	 * max is printed as given, so 3 gives "Você só pode fazer 3 missões concomitantes".
	 */
	public CharSequence can_do_max_quest_btmp(int max) {
		return buildShared("Você só pode fazer ", max, " missões concomitantes");
	}

	/**
	 * The code goes inside the parentheses after its label, so 500 gives "... (error code: 500),
	 * tente mais tarde". Unlike the sibling error-code methods, this one returns the CharSequence
	 * from buildShared, not a String.
	 */
	public CharSequence can_not_get_island_history_error_code_btmp(int code) {
		return buildShared("Não é possível obter o histórico da ilha (error code: ", code, "), tente mais tarde");
	}

	/**
	 * Returns a String from concat, with the code placed inside the parentheses in the same layout
	 * as can_not_start_farm_error_code_tmp.
	 */
	public String can_not_rob_player_error_code_tmp(int code) {
		return concat("Não é possível desafiar este jogador no momento (error code: ", code, "), tente mais tarde");
	}

	/**
	 * The parenthesised label here is in Portuguese, so 404 gives "... (código de erro: 404),
	 * tente mais tarde".
	 */
	public String can_not_search_players_to_rob_error_code_tmp(int code) {
		return concat("Não é possível procurar jogadores para desafiar (código de erro: ", code, "), tente mais tarde");
	}

	/**
	 * Same layout as can_not_rob_player_error_code_tmp: the code goes inside the parentheses, so 7
	 * gives "... (error code: 7), tente mais tarde".
	 */
	public String can_not_start_farm_error_code_tmp(int code) {
		return concat("Não é possível começar a patrulha (error code: ", code, "), tente mais tarde");
	}

	/**
	 * The newline puts the time value on its own line below the label.
	 */
	public String conquer_in_tmp(String time) {
		return concat("Conquiste em\n", time);
	}

	/**
	 * level follows the label after one space, so 4 gives "Conquiste o nível 4".
	 */
	public CharSequence conquer_level_btmp(int level) {
		return buildShared("Conquiste o nível ", level);
	}

	/**
	 * The controller name sits between the two fixed words, so "Pad 1" gives "Controle Pad 1
	 * conectado".
	 */
	public String controller_connected(String name) {
		return concat("Controle ", name, " conectado");
	}

	/**
	 * Mirrors controller_connected with only the closing word changed, so the two messages keep
	 * the same shape.
	 */
	public String controller_disconnected(String name) {
		return concat("Controle ", name, " desconectado");
	}

	/**
	 * The argument is wrapped in single quotes, so "Asa" gives "Cosmetic 'Asa' is out of uses".
	 */
	public String cosmetic_out_of_use(String atom) {
		return concat("Cosmetic '", atom, "' is out of uses");
	}

	/**
	 * days is printed as a count of times rewards were received, so 5 gives "Você ganhará esta
	 * recompensa após 5 vezes recebendo recompensas".
	 */
	public String daily_reward_future_message_tmp(int days) {
		return concat("Você ganhará esta recompensa após ", days, " vezes recebendo recompensas");
	}

	/**
	 * month is a 0-based index into monthsOfYear and must be 0..11, since it is not clamped.
	 * Example: month 2 and count 5 give "Março Recompensas" on the first line and "Você recebeu 5
	 * recompensas neste mês" on the second.
	 */
	public CharSequence daily_rewards_title_btmp(int month, int count) {
		return buildShared(monthsOfYear[month], " Recompensas\nVocê recebeu ", count, " recompensas neste mês");
	}

	public String device_speed_slow_please_choose_other(int deviceSpeed, int requiredDeviceSpeed) {
		return concat("A velocidade do dispositivo não é alta o bastante para jogar neste servidor. Escolha outro servidor do jogo");
	}

	/**
	 * The argument comes first and the fixed purpose follows, so "Vença o nível 3" gives "Vença o
	 * nível 3 para abrir este mapa".
	 */
	public String do_to_open_campaign_map_tmp(String map) {
		return concat(map, " para abrir este mapa");
	}

	/**
	 * Same shape as do_to_open_campaign_map_tmp: the caller's phrase comes first, then " para
	 * desbloquear".
	 */
	public String do_to_unlock_tmp(String thing) {
		return concat(thing, " para desbloquear");
	}

	/**
	 * Same shape again, ending in " para aprimorar". An empty argument leaves the text starting
	 * with a space.
	 */
	public String do_to_upgrade_tmp(String thing) {
		return concat(thing, " para aprimorar");
	}

	/**
	 * The island name follows the label after one space, so "Norte" gives "Patrulha concluída
	 * Norte".
	 */
	public String done_farm_island_tmp(String island) {
		return concat("Patrulha concluída ", island);
	}

	/**
	 * cur and max are appended back to back with nothing between them, so any separator or unit
	 * has to come from max itself. How cur is written as text is up to buildShared's handling of
	 * floats.
	 */
	public CharSequence download_progress_btmp(float cur, String max) {
		return buildShared("Baixado: ", cur, max);
	}

	/**
	 * Same word order as at_campaign_level_mission_tmp without the mission, so "2" and "5" give
	 * "Aparece no mapa 2 nível 5".
	 */
	public String drop_at_campaign_level_tmp(String map, String level) {
		return concat("Aparece no mapa ", map, " nível ", level);
	}

	/**
	 * Maps a drop chance in percent to a coarse band label. The checks run from the top down, so
	 * each value lands in the first band whose lower bound it meets. For example, 100 or more
	 * gives "100%", 37.5 gives "20-40%", 4 gives "2-5%" and 0.5 gives "0-2%". Zero, negatives and
	 * NaN fail every comparison and fall through to "Nunca ^^".
	 */
	public String drop_percent(float pro) {
		// Each lower bound belongs to the higher band, so exactly 80 gives "80-100%" and exactly 2
		// gives "2-5%". The last test is strict, so any positive value below 2, however small,
		// gives "0-2%".
		return pro >= 100 ? "100%" : pro >= 80 ? "80-100%"
				: pro >= 60 ? "60-80%" : pro >= 40 ? "40-60%"
						: pro >= 20 ? "20-40%" : pro >= 10 ? "10-20%"
								: pro >= 5 ? "5-10%" : pro >= 2 ? "2-5%" : pro > 0 ? "0-2%"
										: "Nunca ^^";
	}

	/**
	 * current is the value reached so far and second is the target, but the target is printed
	 * first. Example: current 40 and second 60 give "Termine esta batalha depois de 60 segundos
	 * (agora: 40 segundos)".
	 */
	public String end_battle_after_details2_tmp(int current, int second) {
		return concat("Termine esta batalha depois de ", second, " segundos (agora: ", current, " segundos)");
	}

	/**
	 * Single-value form of end_battle_after_details2_tmp, so 60 gives "Termine esta batalha depois
	 * de 60 segundos".
	 */
	public String end_battle_after_details_tmp(int second) {
		return concat("Termine esta batalha depois de ", second, " segundos");
	}

	/**
	 * Same argument order as end_battle_after_details2_tmp: the target second is printed first and
	 * current goes in the parentheses.
	 */
	public String end_battle_before_details2_tmp(int current, int second) {
		return concat("Termine esta batalha antes de ", second, " segundos (agora: ", current, " segundos)");
	}

	/**
	 * Single-value form of end_battle_before_details2_tmp, so 30 gives "Termine esta batalha antes
	 * de 30 segundos".
	 */
	public String end_battle_before_details_tmp(int second) {
		return concat("Termine esta batalha antes de ", second, " segundos");
	}

	public CharSequence feature_reward_desc_with_end_btmp(String endDate) {
		// endDate is not printed raw. It goes through DailyTimeUtil.formatSqlDayMonth first, and
		// the result follows a line break, so the label and the date sit on separate lines. Which
		// inputs are accepted is decided by that helper.
		return buildShared("Fragment will stop at \n", DailyTimeUtil.formatSqlDayMonth(endDate));
	}

	/**
	 * Declared final, so a subclass cannot replace this text.
	 */
	public final String featured_locked(String string) {
		return concat(string, " is locked");
	}

	public CharSequence final_betting_btmp(int point) {
		// point follows the label and colon, so 50 gives "Aposta final: 50".
		return buildShared("Aposta final: ", point);
	}

	public CharSequence friend_reach_level_btmp(String levelName) {
		// levelName is a String and is printed as passed, so "Ouro" gives "Amigos alcançaram o
		// nível Ouro".
		return buildShared("Amigos alcançaram o nível ", levelName);
	}

	public CharSequence full_reward_after_battles_btmp(int remain, int total) {
		// remain sits before the word "rounds", so 3 gives "Recompensa completa após 3 rounds".
		return buildShared("Recompensa completa após ", remain, " rounds");
	}

	/**
	 * rounds is the count reached so far and times is the target. Example: rounds 4 and times 10
	 * give "Gere pelo menos 10 unidades (agora: 4 unidades)".
	 */
	public String generate_units_details2_tmp(int rounds, int times) {
		return concat("Gere pelo menos ", times, " unidades (agora: ", rounds, " unidades)");
	}

	/**
	 * Single-value form of generate_units_details2_tmp, so 10 gives "Gere pelo menos 10 unidades".
	 */
	public String generate_units_details_tmp(int times) {
		return concat("Gere pelo menos ", times, " unidades");
	}

	/**
	 * level follows the English label, so 12 gives "Level: 12".
	 */
	public String guild_boss_level(int level) {
		return concat("Level: ", level);
	}

	/**
	 * The name is followed directly by a question mark, so "Lobo" gives "Do you want to kick
	 * Lobo?".
	 */
	public String guild_kick_comfirmation(String name) {
		return concat("Do you want to kick ", name, "?");
	}

	/**
	 * As in guild_kick_comfirmation, the name is placed mid-sentence, giving "Do you want to
	 * promote Lobo to leader?" for "Lobo".
	 */
	public String guild_promo_comfirmation(String name) {
		return concat("Do you want to promote ", name, " to leader?");
	}

	public String hero_border_level(int borderLevel) {
		// Border levels are 1-based. Clamping to 1..6 and then subtracting one keeps the index in
		// 0..5, so 3 gives "Azul", 0 or any negative gives "Branco", and 9 gives "Vermelho".
		// Adding a colour to hereBorderLevels raises the upper clamp bound with it.
		return hereBorderLevels[MathUtils.clamp(borderLevel, 1, hereBorderLevels.length) - 1];
	}

	/**
	 * pro is the required remaining health percent and cur is the present one. Example: pro 50 and
	 * cur 35 give "A vida do herói permanece em 50% (agora: 35%) após o fim da batalha".
	 */
	public String hero_health_remain_details2_tmp(int cur, int pro) {
		return concat("A vida do herói permanece em ", pro, "% (agora: ", cur, "%) após o fim da batalha");
	}

	public String hero_health_remain_details_tmp(int pro) {
		// Single-value form of hero_health_remain_details2_tmp, so 50 gives "A vida do herói
		// permanece em 50% após o fim da batalha".
		return concat("A vida do herói permanece em ", pro, "% após o fim da batalha");
	}

	public String heroes_package_num_heroes_selected(int selectedNum) {
		// The count opens the sentence, so 3 gives "3 heroes selected.".
		return concat(selectedNum, " heroes selected.");
	}

	public CharSequence information(String at) {
		// The argument comes before the label, so "Herói" gives "Herói Informação". The field info
		// holds the label alone.
		return buildShared(at, " Informação");
	}

	/**
	 * build yields a libGDX StringBuilder, so toString is needed to match the String return type.
	 */
	public String invalid_token(String token) {
		return buildShared("Token de cliente inválido(", token, "). Tente outra vez").toString();
	}

	/**
	 * Same argument roles as generate_units_details2_tmp: times is the target, and rounds is the
	 * current count shown in parentheses.
	 */
	public String kill_units_details2_tmp(int rounds, int times) {
		return concat("Mate pelo menos ", times, " unidades (agora: ", rounds, " unidades)");
	}

	public String kill_units_details_tmp(int times) {
		// Single-value form of kill_units_details2_tmp, so 20 gives "Mate pelo menos 20 unidades".
		return concat("Mate pelo menos ", times, " unidades");
	}

	public CharSequence level_btmp(int level) {
		// level follows "Nível " after one space, so 5 gives "Nível 5". level_tmp builds the same
		// text from a String with concat.
		return buildShared("Nível ", level);
	}

	public CharSequence level_name_title(String number, String name) {
		// number and name are both Strings, joined with a colon and space between them, so "3" and
		// "Floresta" give "Nível 3: Floresta".
		return buildShared("Nível ", number, ": ", name);
	}

	/**
	 * dayOfWeek is 0-based from Domingo. Out-of-range values are clamped rather than rejected, so
	 * -1 shows "Domingo" and 7 shows "Sábado".
	 */
	public String level_only_open_at_day_of_week_tmp(int dayOfWeek) {
		return concat("Este nível só é aberto para lutas em ",
				daysOfWeek[MathUtils.clamp(dayOfWeek, 0, daysOfWeek.length - 1)]);
	}

	/**
	 * weekdays is indexed like daysOfWeek, with 0 = Domingo, and may hold at most seven entries;
	 * an eighth true entry would index past the array. Example: {false, true, false, true} gives
	 * "O nível só é aberto para lutas em Segunda, Quarta".
	 */
	public String level_only_open_at_days_of_week(boolean[] weekdays) {
		// A new StringBuilder is made on each call, and only its toString result leaves the
		// method. No builder is kept between calls.
		StringBuilder sb = new StringBuilder();
		sb.append("O nível só é aberto para lutas em ");
		boolean notEmptyDay = false;
		// A null weekdays throws NullPointerException here, when length is read. An empty array
		// skips the loop and leaves only the prefix.
		for (int i = 0; i < weekdays.length; ++i) {
			if (weekdays[i]) {
				notEmptyDay = true;
				// Days are written in array index order, so {true, false, false, false, false,
				// false, true} gives "Domingo, Sábado".
				sb.append(daysOfWeek[i]).append(", ");
			}
		}
		// The trailing ", " is cut only when a day was written. With no true entry the text ends
		// after "em " and nothing is removed, so the fixed prefix is never shortened.
		if (notEmptyDay) {
			// Deleting the last two characters removes exactly the ", " that the loop appended
			// after the final day, leaving "Segunda, Quarta" in the javadoc example.
			sb.delete(sb.length() - 2, sb.length());
		}
		return sb.toString();
	}

	public String level_tmp(String level) {
		// Same text as level_btmp, but for a String level and built with concat, so "5" gives
		// "Nível 5".
		return concat("Nível ", level);
	}

	public String like_us_to_receive_tmp(int times) {
		// times is printed as the gem amount, so 10 gives "Curta-nos no Facebook para receber 10
		// gemas".
		return concat("Curta-nos no Facebook para receber ", times, " gemas");
	}

	public CharSequence loading_btmp(float pro) {
		// pro is a float appended straight after "Carregando " with no unit. Any percent sign or
		// rounding must come from buildShared's float handling or from the caller.
		return buildShared("Carregando ", pro);
	}

	/**
	 * Each resource appears only when the owned amount is below the requested one, shown as the
	 * difference followed by a label and a trailing space. Tickets are labelled "presas" and ad
	 * points "torres", matching tickets_crafting and ad_point_bar_title. Example: requestGold 500,
	 * ownedGold 320, requestDia 10, ownedDia 40 gives "Falta 180 ouro ", and the gems part is left
	 * out. When nothing is short, the result is just "Falta ".
	 */
	public String missing_gold_gems_tickets_ad_point(int requestGold, int requestDia, int requestTickets,
			int requestAdPoint, int ownedGold, int ownedDia, int ownedTickets, int ownedAdPoint) {
		// Parts always come in the order gold, gems, tickets, ad points, whichever of them are
		// present.
		return concat("Falta ",
				(ownedGold < requestGold ? (requestGold - ownedGold) + " ouro " : ""),
				(ownedDia < requestDia ? (requestDia - ownedDia) + " gemas " : ""),
				(ownedTickets < requestTickets ? (requestTickets - ownedTickets) + " presas " : ""),
				(ownedAdPoint < requestAdPoint ? (requestAdPoint - ownedAdPoint) + " torres " : ""));
	}

	public CharSequence name_complete_status_btmp(String name, boolean completed) {
		// The status text carries spaces inside its parentheses, so "Missão" and false give
		// "Missão ( Incompleto )".
		return buildShared(name, completed ? " ( Completo )" : " ( Incompleto )");
	}

	public CharSequence name_completed_btmp(String at, boolean completed) {
		// Unlike name_complete_status_btmp, false appends an empty string here, so only the name
		// is returned.
		return buildShared(at, completed ? " ( Completo )" : "");
	}

	public CharSequence name_with_level_btmp(String name, int level) {
		// The level number is appended right after "(Nível", so "Arqueiro" and 5 give "Arqueiro
		// (Nível5)".
		return buildShared(name, " (Nível", level, ")");
	}

	public String new_data_description(String type) {
		// type sits between the colon and the full stop, so "mapas" gives "Este jogo tem dados
		// novos sobre: mapas. Deseja atualizar?".
		return concat("Este jogo tem dados novos sobre: ", type, ". Deseja atualizar?");
	}

	/**
	 * This index is not clamped, unlike in level_only_open_at_day_of_week. dayOfWeek must be 0..6,
	 * or the array access throws ArrayIndexOutOfBoundsException.
	 */
	public CharSequence next_once_reward_on_day_of_week(int dayOfWeek) {
		return concatShared("Próxima recompensa única diária: ", daysOfWeek[dayOfWeek]);
	}

	public String not_generate_details_tmp(int units) {
		// units is the current count shown in parentheses, so 4 gives "Não gere nenhuma unidade
		// (agora: 4 unidades)".
		return concat("Não gere nenhuma unidade (agora: ", units, " unidades)");
	}

	public CharSequence on_time_x(String at) {
		// at follows "Em " after one space, so "08:00" gives "Em 08:00".
		return buildShared("Em ", at);
	}

	/**
	 * openDays is indexed like daysOfWeek. A null or empty array, or one with every entry true,
	 * counts as open every day, and the day list is skipped. openTimes must not be null. Each
	 * range prints as start-end, and ranges are separated by ", ".
	 */
	public CharSequence open_at_days_time_ranges_btmp(boolean[] openDays, DynamicData.TimeRange[] openTimes) {
		// Lists the open weekdays unless every day is open, then the open time ranges
		boolean everyday = true;
		// The null check is needed because openDays is read again only inside the !everyday
		// branch, and a null array keeps everyday true so it never reaches that branch.
		if (openDays != null) {
			// The scan stops at the first false entry, because a single closed day is enough to
			// need the day list.
			for (boolean isOpen : openDays) {
				if (!isOpen) {
					everyday = false;
					break;
				}
			}
		}

		// build yields a libGDX StringBuilder, and the method returns it as the CharSequence
		// without calling toString.
		com.badlogic.gdx.utils.StringBuilder sb = buildShared("Open ");
		// When some day is closed, the open days are listed before the times. Otherwise the text
		// goes straight to "at " and the ranges.
		if (!everyday) {
			sb.append(" em ");
			boolean notFirst = false;
			// everyday can only be false when the earlier loop ran, so openDays is non-null
			// whenever this loop reads its length.
			for (int i = 0, n = openDays.length; i < n; ++i) {
				if (openDays[i]) {
					notFirst = true;
					// Days are appended in index order starting from Domingo, and each one is
					// followed by ", ".
					sb.append(daysOfWeek[i]).append(", ");
				}
			}

			if (notFirst) {
				// Drops the final ", " after the last open day. This is skipped when no day was
				// true, so the " em " text before the list stays whole.
				sb.setLength(sb.length() - ", ".length());
			}

			// ". Em " closes the day list and leads into the time ranges, so the listed days sit
			// between " em " and this piece.
			sb.append(". Em ");
		} else {
			// When every day is open the list is skipped and "at " is used instead. If start and
			// end print as 8 and 12, one such range reads "Open at 8-12".
			sb.append("at ");
		}

		// An empty openTimes adds nothing, so the text then ends in "at " or ". Em ".
		for (int i = 0, n = openTimes.length; i < n; ++i) {
			// A null element in openTimes throws NullPointerException when its fields are read on
			// the next line.
			DynamicData.TimeRange tr = openTimes[i];
			// start and end go through whichever append overload matches their declared types,
			// joined by a hyphen with no spaces.
			sb.append(tr.start).append("-").append(tr.end);
			// The separator goes only between ranges, so two ranges read "a-b, c-d" with no
			// trailing comma.
			if (i < n - 1) {
				sb.append(", ");
			}
		}

		return sb;
	}

	public CharSequence open_left(int count) {
		// count sits inside the parentheses before "left", so 2 gives "Abrir (2 left)".
		return buildShared("Abrir (", count, " left)");
	}

	public CharSequence or_buy_btmp(int need) {
		// need follows "Ou comprar " with no currency word, so 30 gives "Ou comprar 30".
		return buildShared("Ou comprar ", need);
	}

	public String party_must_have_num_hero_to_fight(int heroCount) {
		// heroCount is printed inside the English sentence, so 3 gives "Party must has at least 3
		// heroes to fight".
		return concat("Party must has at least ", heroCount, " heroes to fight");
	}

	public CharSequence pause_level(String level) {
		// level is appended after the dash and the word "Nível", so "4" gives "Pausa — Nível 4".
		return buildShared("Pausa — Nível ", level);
	}

	public CharSequence pay_with_mobile_card(boolean withGems) {
		// withGems chooses the currency word, so true gives "Pagar gemas com cartão móvel" and
		// false gives "Pagar ouro com cartão móvel".
		return buildShared("Pagar ", withGems ? "gemas" : "ouro", " com cartão móvel");
	}

	/**
	 * Both values are printed as given. Example: ping 180 and maxPing 150 give "Seu ping (180)
	 * está alto demais. Não é possível jogar neste servidor (requer ping <= 150). Escolha outro
	 * servidor do jogo".
	 */
	public String ping_high_please_choose_other(long ping, long maxPing) {
		return concat("Seu ping (", ping, ") está alto demais. Não é possível jogar neste servidor ",
				"(requer ping <= ", maxPing, "). Escolha outro servidor do jogo");
	}

	public String please_select_num_heroes(int num) {
		// num is printed between the English words, so 3 gives "Please select 3 heroes".
		return concat("Please select ", num, " heroes");
	}

	public CharSequence progress_btmp(int reach, int need2) {
		// Spaces surround the slash here, so 3 and 5 give "Progresso: 3 / 5". a_splash_b_btmp and
		// today_attack_chances leave the spaces out.
		return buildShared("Progresso: ", reach, " / ", need2);
	}

	public String quick_sell_items_tmp(int count) {
		// count sits before "items", so 4 gives "Quick sell 4 items".
		return concat("Quick sell ", count, " items");
	}

	/**
	 * The numeric code is resolved through RaceType.getByCode. If that lookup yields null, the
	 * switch in race_type(RaceType) throws NullPointerException instead of reaching default.
	 */
	public String race_type(int type) {
		return race_type(RaceType.getByCode(type));
	}

	/**
	 * Only Daily, Weekly and Monthly have their own labels; every other constant maps to
	 * "Desconhecido". A null argument throws NullPointerException at the switch.
	 */
	public String race_type(RaceType type) {
		// Every branch, including default, assigns ret, so the compiler accepts the final return
		// without an initial value.
		String ret;
		switch (type) {
		// Each case ends with break, so a label is never overwritten by the case that follows it.
		case Daily:
			ret = "Diário";
			break;
		case Weekly:
			ret = "Semanal";
			break;
		case Monthly:
			ret = "Mensal";
			break;
		default:
			ret = "Desconhecido";
			break;
		}
		return ret;
	}

	public String receive_ad_point(int add) {
		// add goes through grouped before " torres" is appended, while
		// receive_gems_from_tapjoy_btmp appends its amount without grouping.
		return concat("Recebido ", grouped(add), " torres");
	}

	public CharSequence receive_gems_from_tapjoy_btmp(int amount) {
		// amount is appended as it is, between the fixed words about gems, so 25 gives "Receba 25
		// gemas" followed by the rest of the fixed text.
		return buildShared("Receba ", amount, " gemas da Tapjoy");
	}

	/**
	 * The sign picks the verb and Math.abs supplies the magnitude, so -250 is shown as a loss of
	 * 250 and 0 counts as received. Math.abs(Integer.MIN_VALUE) stays negative, so that one input
	 * keeps its minus sign.
	 */
	public CharSequence receive_lost_amout(int add) {
		return StringFormat.concatGrouped(add >= 0 ? "Receber " : "Perdeu ", Math.abs(add));
	}

	public CharSequence region_top(String region) {
		// region follows the label after one space, so "Norte" gives "Melhor da região Norte".
		return buildShared("Melhor da região ", region);
	}

	public CharSequence remain_reward_after_x_roberies_btmp(int amount) {
		// amount is printed as the number of robberies, so 3 gives "Recompensa restante após 3
		// roubos".
		return buildShared("Recompensa restante após ", amount, " roubos");
	}

	/**
	 * build yields a libGDX StringBuilder, so toString is needed to match the String return type,
	 * even though the name ends in _btmp.
	 */
	public String remember_username_and_password_btmp(String username, String password) {
		return buildShared("Lembre-se do seu nome de usuário (", username, ") e senha (", password,
				") para se conectar a outro dispositivo mais tarde").toString();
	}

	public String requested_but_server_return_error_tmp(int code) {
		// code ends the sentence with no closing punctuation, so 500 gives "Solicitado, mas o
		// servidor retornou um erro 500".
		return concat("Solicitado, mas o servidor retornou um erro ", code);
	}

	public CharSequence require_hero_level_btmp(int level) {
		// level follows the label after one space, so 10 gives "Exige herói de nível 10".
		return buildShared("Exige herói de nível ", level);
	}

	public String result_of_combination_tmp(DynamicData.CombinationItem comb) {
		// The shown name comes from Combiner.getCombinationName, so the wording for comb is
		// decided there and not in this table.
		return concat("Resultado da combinação ", Combiner.getCombinationName(comb));
	}

	public CharSequence result_on_date_btmp(String date) {
		// date is a String printed as passed. feature_reward_desc_with_end_btmp, by contrast,
		// formats its date through DailyTimeUtil.
		return buildShared("Resultado em ", date);
	}

	public CharSequence return_gems_btmp(int refund) {
		// refund is printed as given, so 5 gives "Devolver 5 gemas para você".
		return buildShared("Devolver ", refund, " gemas para você");
	}

	public CharSequence reward_each_x_win(int eachX) {
		// eachX is the win interval, so 3 gives "Recompensa a cada 3 vitórias". The field
		// reward_each_win holds the form without a number.
		return buildShared("Recompensa a cada ", eachX, " vitórias");
	}

	public CharSequence robbed_by_btmp(String name) {
		// Uses the same prefix as the field robbed_by_space, with the name appended here.
		return buildShared("Roubado por ", name);
	}

	public String server_full_cant_connect(int totalOnline) {
		// totalOnline goes inside the parentheses before "usuários", so 500 makes the text end in
		// "(500 usuários)".
		return concat("Desculpe, não é possível conectar-se ao servidor porque ele está cheio (", totalOnline,
				" usuários)");
	}

	public String share_us_to_receive_tmp(int times) {
		// Same shape as like_us_to_receive_tmp with a different verb, and times is again the gem
		// amount.
		return concat("Compartilhe no Facebook para receber ", times, " gemas");
	}

	/**
	 * statsNameMap is assigned at its declaration and never set to null, so the map lookup always
	 * runs. A key not put in the constructor therefore yields null from HashMap.get, not the key
	 * itself.
	 */
	public String stats_name(final String key) {
		return statsNameMap != null ? statsNameMap.get(key) : key;
	}

	public CharSequence suggestions_to_win_level_btmp(String level) {
		// level is appended as passed, so "4" gives "Sugestões para vencer nível 4".
		return buildShared("Sugestões para vencer nível ", level);
	}

	/**
	 * Appends the ping in parentheses after any text. Example: "Servidor A" and 42 give "Servidor
	 * A (ping: 42)".
	 */
	public String text_then_ping_tmp(String text, long ping) {
		return concat(text, " (ping: ", ping, ")");
	}

	public CharSequence today_attack_chances(int now, int total) {
		// No spaces surround the slash, so 2 and 5 give "Chances de ataque de hoje: 2/5".
		return buildShared("Chances de ataque de hoje: ", now, "/", total);
	}

	public CharSequence top_players_will_receive_btmp(int num) {
		// num sits between the fixed words and a colon ends the text, so 10 gives "Os melhores 10
		// jogadores receberão:".
		return buildShared("Os melhores ", num, " jogadores receberão:");
	}

	/**
	 * build yields a libGDX StringBuilder, so toString is needed to match the String return type.
	 */
	public String unknown_return_code(int result) {
		return buildShared("Erro desconhecido (código: ", result, "), tente mais tarde").toString();
	}

	public CharSequence upgrade_conquer_to_receive_more_gold(int percent) {
		// percent is printed as given and followed by a percent sign before the gold wording.
		return buildShared("Aprimore a conquista para receber ", percent, "%  ouro em comparação com o atual");
	}

	public CharSequence upgrade_to_level_btmp(int next) {
		return buildShared("Aprimorar para o nível", next);
	}

	public String use_hero_details_tmp(String hero) {
		// hero is placed mid-sentence, so "Arqueiro" gives "Escolha Arqueiro como seu herói para
		// jogar esta partida".
		return concat("Escolha ", hero, " como seu herói para jogar esta partida");
	}

	public String use_hero_tmp(String hero) {
		return "Usar";
	}

	public CharSequence view_mission_btmp(int levelNumber) {
		// levelNumber is shown in parentheses, so 7 gives "Ver missão (7)".
		return buildShared("Ver missão (", levelNumber, ")");
	}

	public String vote_us_to_receive_tmp(int times) {
		// times is the gem amount, so 5 gives "Vote em nós para receber 5 gemas".
		return concat("Vote em nós para receber ", times, " gemas");
	}

	public String win_campaign_level_tmp(String level, String map) {
		return concat("Ganhe o nível ", map, " no mapa ", level);
	}

	public String win_campaign_level_to_betting_tmp(String level) {
		// level is printed as passed, so "3" gives "Vença o nível de campanha 3 para apostar
		// gemas".
		return concat("Vença o nível de campanha ", level, " para apostar gemas");
	}

	public String win_campaign_level_to_join_online_tmp(String level) {
		// Same shape as win_campaign_level_to_betting_tmp, but the goal is entering the battle
		// arena.
		return concat("Vença o nível de campanha ", level, " para entrar na Arena de batalha");
	}

	/**
	 * Declared final, so a subclass cannot replace this text.
	 */
	public final String win_level_to_open(String name, String number) {
		return concat("Win Campaign ", name, " - level ", number, " to unlock");
	}

	public CharSequence win_level_to_unlock(String name) {
		// name is placed mid-sentence, so "3" gives "Você precisa vencer o nível de campanha 3
		// para desbloquear".
		return buildShared("Você precisa vencer o nível de campanha ", name, " para desbloquear");
	}

	public String win_level_to_unlock_tmp(String level) {
		// Shorter form of win_level_to_unlock without the campaign wording, and it returns a
		// String from concat rather than a CharSequence.
		return concat("Vença o nível ", level, " para desbloquear");
	}

	public String you_can_use_num_times_cosmetic(int times) {
		// times is printed between the English words, so 3 gives "You can use 3 times".
		return concat("You can use ", times, " times");
	}

	public CharSequence you_have_x_times_to_rob_btmp(int times) {
		// times is the number of challenges, so 2 gives "Você tem 2 chances para desafiar".
		return buildShared("Você tem ", times, " chances para desafiar");
	}

	public CharSequence you_will_have_x_times_to_rob_btmp(int num) {
		// The plural is written as "chance(s)", so the same text fits any num. For example, 1
		// gives "Você terá 1 chance(s) para desafiar outros jogadores".
		return buildShared("Você terá ", num, " chance(s) para desafiar outros jogadores");
	}

	/**
	 * These fields are blank finals with no initializer, so each gets its single assignment in the
	 * constructor. Names share a prefix per tutorial group and end in a number that tells the
	 * messages under that prefix apart.
	 */
	public final String tut_inBattleLevel1_1,
			tut_inBattleLevel1_1_controller, // tutorial message when controller is connected
			tut_inBattleLevel1_2,
			tut_inBattleLevel1_3,
			tut_inBattleLevel1_4,
			tut_inBattleLevel1_5,
			tut_upgradeThenGoCampaign_1,
			tut_upgradeThenGoCampaign_2,
			tut_upgradeThenGoCampaign_3,
			tut_upgradeThenGoCampaign_4,
			tut_startLevel2_1,
			tut_startLevel2_2,
			tut_startLevel2_3,
			tut_startLevel2_4,
			tut_inBattleLevel2_1,
			tut_in_battleLevel2_1_controller_remote, // tutorial message for controller and remote in battle level 2
			tut_pauseBattleLevel2_1,
			tut_unitManage_1,
			tut_unitManage_2,
			tut_unitManage_3,
			tut_combine_1,
			tut_combine_2,
			tut_combine_3,
			tut_conquer_1,
			tut_conquer_2,
			tut_conquerClaim_1,
			tut_battleArena_1,
			tut_autoFight_1,
			tut_autoFight_2,
			tut_remindConquer_1,
			tut_remindAcademy_1,
			tut_howToGet_1,
			tut_helpBattleArena_1,
			tut_helpBattleArena_2,
			tut_helpBattleArena_3,
			tut_inTowerBattle_1,
			tut_inTowerBattle_2,
			tut_inTowerBattle_3,
			tut_startChallengeLevel2_1;

	/**
	 * From here on each declaration line only lists names. The values, including any spaces,
	 * colons or line breaks they carry, are set in the constructor.
	 */
	public final String ok, cancel;
	public final String units, support, units_and_enter_support, armies, equipments, inventory;
	public final String units_colon, equipments_colon, drop_colon;
	public final String win_colon;
	public final String next, rewind, quit, back, resume;
	public final String buy, choose, sell, sell_space, go, current;
	public final String select, level;
	public final String equip, unequip, view_details, view_opponent;
	public final String combine, match_making, free_battle, server_boss;
	public final String daily, weekly, monthly;
	public final String refresh, history;
	/**
	 * after_space is assigned "Após " with a trailing space, so a value can be appended directly
	 * after it.
	 */
	public final String after_space;
	public final String time, defense, invite, more, news, previous;
	/**
	 * Three forms of the same word are kept because their punctuation differs, as the constructor
	 * assignments show.
	 */
	public final String reward, reward_colon, reward_colon_space;

	public final String locked, error;

	public final String damage, health, armor, armor_plus, speed, mana, critical;
	public final String mana_cost, food_cost, reflect, range;
	public final String generate, avaiable;

	public final String none, nothing;

	public final String mission_colon, objectives_colon;

	public final String continue_, details, play_again;
	public final String suggest, farm;

	public final String claim, complete_now;
	public final String sell_hero, sell_equip, sell_unit;
	public final String deal, betting_colon;

	public final String ready, waiting;
	public final String sort_by_colon;

	public final String update;
	public final String log_in, log_out, register;
	public final String user_name_colon, password_colon, retype_password_colon;
	public final String user_name, password, retype_password, mismatch_password;

	public final String update_application;
	public final String race_history, rank, player, race_reward, start_time_colon, space_race;

	public final String new_UP;
	public final String connecting, server_full, connect;

	public final String heroes, comboes;

	public final String send;

	public final String max_UP;

	public final String confirm_lost;
	public final String log_in_successful, sign_in_successful, log_out_success;

	public final String more_details;
	public final String not_consume, not_carry, not_generate;
	public final String only_normal_attack, just_win, lose;

	public final String like, share, vote;

	public final String purchase_failed, purchase_success;
	/**
	 * These four hold single-letter suffixes, set in the constructor, for joining directly after a
	 * number.
	 */
	public final String day_space, hour_space, minute_space, second_space;

	public final String critical_space;
	public final String no, yes;
	public final String banned, same_user_in_server;

	/**
	 * The three variants differ only in what follows the word: nothing for please_wait_space, a
	 * line break for please_wait_enter and dots for please_wait_dot. please_wait_space has no
	 * trailing space despite its name.
	 */
	public final String please_wait_space, please_wait_enter, please_wait_dot;

	public final String auto_fight, finish_now;

	public final String next_arrow, skip_arrow;

	public final String complete;
	public final String online;

	public final String conquer;
	public final String gift_code;
	public final String available_after_enter;
	public final String enter;

	public final String offer_wall;

	public final String check;
	public final String video, watch;

	public final String facebook, talvovex;

	public final String upgrade, upgrade_space;
	public final String update_data, loading_dot, force_load, new_low;

	public final String card_pin, card_serial;
	public final String carrier_colon, card_pin_colon, card_serial_colon;
	public final String card_charge, card_charge_success, card_charge_failed;

	public final String your_opponent;
	public final String reinvite;

	public final String retry;

	public final String gift;
	public final String gold, gems, free_gems, punish;

	public final String gems_crafting, craft, space_to_get, receive_space, time_colon_space;
	public final String space_to_craft_more;

	public final String close, drop;

	public final String claim_enter_reward, skip;

	public final String info;
	public final String start_after_space, dead;

	public final String reward_enter_received, no_enter_reward;

	public final String from, to;

	/**
	 * total_colon_space_space keeps two trailing spaces, while only_space_space is assigned
	 * "Apenas" with none. Read the constructor value before relying on the name for spacing.
	 */
	public final String total_colon_space_space, only_space_space;

	public final String rewards, capture_screen, current_pass_stone_colon_space;
	public final String server_boss_reward, unavailable;

	/**
	 * These space_ fields start or end with spaces so they can be placed between a name and
	 * another value.
	 */
	public final String space_is_at_island_space;
	public final String rob, reward_each_win;
	public final String choose_farm_durtion, start_farm;
	public final String win_percent_enter, battle_duration_enter, tap_to_choose_hero;
	public final String space_is_farming, full_reward, space_upgraded;
	public final String done_farm;

	public final String rob_players_on, search, can_rob;
	public final String percent_win, robbed, defeat, space_history;

	public final String empty, no_more_challenge, farm2;

	public final String robbing, start_farm2;

	public final String you, vs;
	public final String attacked_by_space, robbed_by_space, you_will_have, not_logged_in;

	public final String tickets_crafting, productivity, invisibility;

	public final String cost_colon_space, enhancements;

	public final String checking_data_dot, gdq, gdq_previous_quest_tab, gdq_current_quest_tab, reward_received;

	public final String claim_reward, get_space, submit, lost, collection, free_after_space;
	public final String space_free_open_per_day;
	public final String free_open_UP, open_UP, again_now, combined_UP, preview_UP;

	public final String space_is_at_ad_region_space;
	public final String unselect, done, shop, closed;

	public final String per_hour, no_hero, attack;
	public final String next_max_colon_space;

	public final String refresh_now, auto_refresh_after_space, view_yours;
	public final String auto_enter_generate, coming_soon, available, next_in_space, everyday_gems;
	public final String in_space, tomorrow;
	public final String controller_guide, pin_to_game;

	public final String life_steal;

	public final String in_free_battle, queue_in_match_making, in_match_making;
	public final String double_tap_to_equip_unequip, double_tap_to_equip_unequip_controller,
			double_tap_to_equip_unequip_remote;

	public final String wait_for_opponent_answer, waiting_for_match;

	public final String checking_for_new_version;

	public final String user_name_can_only;

	public final String update_application_to_login, update_application_to_register, cant_connect_to_server;
	public final String congratulation_you_have_won_a_space;
	public final String choose_game_server, tap_to_type, generate_new_quest, how_to_get_it;
	public final String opponent_cancel_invitation, inviting_player_invited_you, invited_by_other_player;
	public final String opponent_quit_you_win, no_suggest_for_level, no_suggest_right_now;
	public final String connection_required_to_get_new_quests, all_quest_need_to_be_completed, are_you_sure_question,
			equipment_is_not_equipable;
	public final String opponent_cancel_deal, opponent_not_allowed_to_bet, ready_rejected;
	public final String player_already_ready_cant_change_deal;
	public final String continue_game_with_old_data, confirm_lost_description;
	public final String can_not_log_in, log_out_before_log_in;
	public final String skill_upgrade_with_hero, error_combining, combination_not_found;
	public final String fail_to_match_making;
	public final String require_external_storage, require_external_storage_description, not_have_data,
			not_have_data_description;
	public final String cant_connect_to_server_for_new_version_check, cant_check_new_version;
	public final String already_have_account_tap_to_login, not_have_account_tap_to_register;
	/**
	 * The constructor assigns these messages one after another in the same order as they are
	 * declared here, which makes a missing assignment easier to spot.
	 */
	public final String username_invalid, password_invalid, username_already_exist,
			device_is_banned_cant_register, username_is_bannded_can_not_login, username_is_not_acceptable,
			device_created_too_much_account, database_error, username_too_short, username_too_long,
			unknown_error_when_register, unknown_error_when_login, cant_load_profile_user_current,
			invalid_username_password, cant_load_profile_data_on_server, username_not_exist_to_log_out,
			log_out_log_in_too_much, cant_save_profile;
	public final String not_consume_details, cant_use_unconsumable, not_carry_details;
	public final String quit_online_battle, quit_online_battle_description, sender_remove_invite;
	public final String cant_connect_game_server, attemp_to_reconnect, cant_reconnect;
	public final String not_generate_details;
	public final String only_normal_attack_details, just_win_details, lose_details;
	public final String added_to_favorite, already_in_favorite, empty_favorite_list_tap_start_to_add;
	public final String banned_description, same_user_in_server_description, please_wait_while;
	public final String require_internet_to_fight_boss, cancel_auto_fight, cancel_auto_fight_description,
			win_battle_gold_received_colon, complete_all_mission_to_auto_fight, invalid_level_to_get_suggest;
	public final String enter_gift_code, gift_code_claimed, gift_code_not_exist, gift_code_used,
			error_while_process_gift_code_response, require_internet_to_claim_gift_code, fail_to_show_tapjoy_offer_wall,
			video_not_ready;

	public final String speed_up_upgrade_conquer, speed_up_upgrade_conquer_description, conquer_at_max_level,
			complete_conquer_quest_now;
	public final String complete_conquer_quest_now_description, unlock_new_slot, unlock_new_slot_description,
			cant_ready_right_now;
	public final String confirm_betting, confirm_betting_description, extracting_data;
	public final String update_data_error, update_data_error_description, invalid_new_data_continue_with_old,
			force_load_description;

	public final String here_come_a_challenge, have_invited_for_battle, no_news_to_show, failed_to_load_news;
	public final String logout_facebook_description, logout_facebook, update_application_description,
			should_update_application_to_update_data;
	public final String require_internet_to_charge_card, share_winning, share_winning_description;
	public final String error_reading_server_list, require_internet_to_get_server_list,
			invalid_client_token_please_retry;
	public final String need_update_application_to_join_online, need_update_data_to_join_online, share_to_get,
			shop_combo_is_not_available;
	public final String tap_anywhere_to_continue, press_to_continue_controller, press_to_continue_remote,
			receive_gift_from_server_space;
	public final String receive_punish_from_server_space, ping_high_title, device_speed_low_title;
	public final String tap_to_switch_long_press_to_details, tap_to_switch_long_press_to_details_controller,
			tap_to_switch_long_press_to_details_remote;
	public final String require_internet_to_craft, crafting_is_on_please_wait, can_not_craft_unsellable;
	public final String cancel_crafting, cancel_crafting_details, add_valuable_or_more_equipments_to_craft;
	public final String gems_crafted_ready_to_get;
	public final String require_internet_to_play_level, can_not_play_today, can_not_add_to_craft;
	public final String at_boss_place, can_not_connect_to_server, kill_server_boss_and_get_reward,
			before_it_gone_in_space;
	public final String top_damage_dealer, boss_is_gone_and_still_alive, boss_is_dead_claim_reward,
			next_boss_come_later;

	public final String can_not_fight_right_now, not_have_reward_to_claim, not_have_server_boss, unknown_erro_get_server_boss;
	public final String banned_can_not_fight_server_boss, banned_can_not_claim_reward,
			can_not_sent_damage_server_boss, your_last_hit_reward;
	public final String campaign_map_changer_title, server_boss_info_1, server_boss_info_2, server_boss_info_3,
			server_boss_info_4;
	public final String can_not_claim_reward, boss_is_dead;
	public final String match_making_random_invite_title, match_making_random_invite_description;
	public final String not_have_slot_for_support_skill, not_have_slot_for_unit, daily_rewards_help_title,
			daily_rewards_help_description;
	public final String daily_reward_received_message, luckily_received;
	public final String image_saved_to_device_gallery, congratulation_server_boss_reward_rank_is_space,
			log_in_to_join_islands, can_not_read_island_state, error_read_island_state_code_colon_space,
			invalid_state_to_start_farm;
	public final String can_not_search_players_to_rob, you_have_no_more_time_to_rob, can_not_find_any_player_to_rob,
			return_search_fee, can_not_rob_player, robbed_description, rob_defeat_description,
			searched_but_not_rob_then_quit_warning, can_not_get_island_history, done_farm_notification_message,
			not_enough_heroes;
	public final String must_have_more_than_1_hero_to_pick;

	public final String purchased_restored_title, purchased_restored_description;
	public final String iap_verity_failed_help_title, iap_verity_failed_help_description, you_have_claimed_giftcode_contains,
			no_application_can_handle_news_link;
	public final String tickets_crafted_ready_to_get, productivity_description, invisibility_description;
	public final String game_services_login_fail, betting_gems_cooldown_title, submit_global_daily_quest,
			need_update_game_application_to_continue, need_update_game_data_to_continue;
	public final String no_join_no_reward, rank_too_low_no_reward, you_have_claimed_this_reward,
			congratulation_you_have_received, you_are_banned_can_not_submit, submitted_latest_quest_please_wait_space,
			to_receive_reward_and_join_next_quest, latest_quest_is_over_please_wait, to_join_next_quest;
	public final String quit_ad_battle, quit_ad_battle_description;
	public final String gacha_fail_title, gacha_fail_description, gacha_fail_return_fee_description,
			check_gacha_opens_in_gacha_title, check_gacha_opens_in_gacha_description;
	public final String today_once_reward_colon;
	public final String does_not_have_internet_connection, campaign_attack_shop_title, campaign_attack_shop_description;
	public final String profile_recovery_title, profile_recovery_description;
	public final String ad_point_bar_title, ad_point_bar_description;
	public final String weekly_dungeon_require_internet_title, weekly_dungeon_require_internet_description;
	public final String ping_failed_title, ping_failed_description;
	public final String newer_profile_reload_to_menu_title, newer_profile_reload_to_menu_description;
	public final String require_internet_on_startup_title, require_internet_on_startup_description;
	public final String rank_colon_space, ad_hire, ad_hire_description, can_not_climb_rank, error_processing_server,
			ranking_sorry, your_rank_remain, ad_choose_opponent, ad_choose_opponent_description, rank_income,
			current_rooks, max_claim_rooks, boost, rooks_exchange, rooks_exchange_description, rewards_info,
			unknow_error_processing_ad_battle_result, new_rank_colon_space;
	public final String ad_region_closed_press_ok_to_get_hero_out;

	public final String ad_can_not_find_opponent, ad_out_of_attack_chances_get_more;
	public final String ad_out_of_attack_chances, boost_duration_colon_space, boost_duration_none;
	public final String region_attack_reward, region_attack_reward_description, region_attack_reward_description2;
	public final String good_luck;
	public final String full_slots;
	public final String new_profile_in_old_version_title, new_profile_in_old_version_description;
	public final String free_gacha_open_available;
	public final String server_boss_today_title, server_boss_today_description, conquer_refresh_title,
			conquer_refresh_description;
	public final String campaign_boss_open, global_daily_quest_open_title, global_daily_quest_open_description;
	public final String super_boss_title;
	public final String navigate_guide_move_in_controller, navigate_guide_move_in_remote,
			navigate_guide_move_out_controller, navigate_guide_move_out_remote;

	public final String change_username_success, unknown_error_when_binding_account, choose_account_to_sync,
			sync_current_account, no_game_account_is_binded_to_user, tut_goto_hero_altar,
			unknown_error_when_change_username, password_is_not_safe;
	public final String party, season_ends_in_colon, heroes_already_selected, not_enough_key, not_enough_key_desc,
			boss_party_reward_point_reached, boss_party_failed_to_get_rank, boss_party_reward_points_desc, points,
			suggest_party_to_win;

	public final String boss_party_refund_title, boss_party_refund_description;

	public final String gift_code_for_paid_user_title, gift_code_for_paid_user_description;

	public final String featured, featured_reward, featured_reward_desc, your_reward;

	public final String space_boss_party_keys, purchase_boss_party_keys_success_description;

	public final String force_logout_title, force_logout_description;
	public final String heroes_packages, purchased_heroes_restored_description, heroes_packages_already_bought;
	public final String convert_to_keys, boss_party_keys;
	public final String install, cosmetic_shop;
	public final String hero_damage, hero_armor, hero_speed, hero_health, hero_crit;
	public final String get_more;

	public final String logout_game_services_title, logout_game_services_description;
	public final String consumable_will_be_equipped_automatically;
	/**
	 * These hold the home screen labels. The constructor assigns them together, in declaration
	 * order, near its end.
	 */
	public final String  home_campaign, home_conquer, home_battle, home_academy,  home_shop,
		home_gacha, home_craftgems, home_craftfangs, home_daily_quest, home_daily_rewards,
		home_news, home_attack_def, home_weekly_dungeon, home_super_boss, home_bossparty, home_treasure;
	public final String your_hero, opponent;
	public final String starter_pack, booster_pack;

	public final String special_offer, cash_shop;
	public final String choose_server, fight, find_match, challenge;
	public final String ramadan_checkin_get_free_hero, ramadan_checked_in_today, ramadan_or_buy_special_get_free_hero;
	public final String apply, guild_list, create_guild, type_guild_name, requests;
	public final String guild_name, guild_icon, guild_info, guild_about, guild_notice, members_colon, donate_hero,
			guild_boss;
	public final String promote, kick, edit, leave_guild, edit_guild_about, edit_guild_notice, requests_list_colon;
	public final String guild_request, approve, guild_members, change_guild_hero, apply_guild_description,
			cancel_request_confirm;
	public final String promote_before_leaving, leave_guild_confirmation, hero_to_donate, change_guild_icon,
			you_are_not_in_guild, not_enough_guild_point, guild_shop, guild_shop_description;
	public final String guild_boss_escape_time_colon, your_heroes, guild_heroes;
	public final String leave_guild_success, must_promote_before_leave_guild;
	public final String player_is_accepted_to_join_guild, player_is_in_another_guild, player_is_promoted_to_leader,
			player_has_been_kicked, player_is_not_accepted_to_join_guild;
	public final String guild_score, no_request, guild_not_found, ignore_invite, guild_ranking, new_season_has_started,
			player_request_not_found;
	public final String guild_apply_success, guild_apply_failed, already_in_guild, max_guild_request_reached,
			guild_cant_accept_anymore_member;
	public final String searching_dot, update_guild_info_successfully, update_guild_info_failed, you_were_kicked_from_the_guild, guild_has_no_member;
	/**
	 * Last field declared. The constructor's final assignment sets it, so new fields can follow
	 * the same pattern at the end of both lists.
	 */
	public final String space_guild_boss_keys;

	/**
	 * Every public final field must be assigned exactly once in this body. Java rejects the class
	 * if one is left unassigned or assigned twice, so a new string needs both a declaration and an
	 * assignment here. statsNameMap is created by its field initializer, which runs before this
	 * body, so the puts below never see a null map.
	 */
	public T_pt() {

		// Keys are the stat identifiers looked up by stats_name. Putting the same key twice keeps
		// only the later label.
		statsNameMap.put("hero_mana", "Mana");
		// Regeneration labels use "Regeneração de" plus the resource, as food_regen_speed does
		// further down.
		statsNameMap.put("hero_mana_regen_speed", "Regeneração de mana");
		statsNameMap.put("hero_health", "Vida");
		statsNameMap.put("hero_armor", "Armadura");
		statsNameMap.put("hero_speed", "Velocidade");
		// Ratio keys get the word "Taxa" in front, as skill_life_steal_ratio does below.
		statsNameMap.put("hero_reflect_damage_ratio", "Taxa de reflexão de dano");

		statsNameMap.put("skill_attack_speed", "Velocidade de ataque");
		statsNameMap.put("skill_mana_cost", "Custo de mana");
		statsNameMap.put("skill_damage", "Dano");
		statsNameMap.put("skill_critical_chance", "Chance de crítico");
		// skill_speed and hero_speed both map to "Velocidade", so the label alone does not tell
		// which of the two stats a line shows.
		statsNameMap.put("skill_speed", "Velocidade");
		statsNameMap.put("skill_life_time", "Tempo de vida");
		statsNameMap.put("skill_life_steal_ratio", "Taxa de roubo de vida");

		// The food keys have no hero_, skill_ or unit_ prefix, and stats_name finds them only by
		// these exact keys.
		statsNameMap.put("food", "Comida");
		statsNameMap.put("food_regen_speed", "Regeneração de comida");
		statsNameMap.put("unit_food_cost", "Custo de comida");

		// The unit_ keys prefix their label with "Unidade de", which keeps them apart from the
		// hero and skill labels that use the same stat word.
		statsNameMap.put("unit_health", "Unidade de vida");
		statsNameMap.put("unit_armor", "Unidade de armadura");
		statsNameMap.put("unit_speed", "Unidade de velocidade");
		statsNameMap.put("unit_range", "Unidade de alcance");
		statsNameMap.put("unit_damage", "Unidade de dano");
		// These three labels end in a full stop, and that stop appears wherever the result of
		// stats_name is displayed.
		statsNameMap.put("unit_critical_chance", "Unidade de chance de crítico.");
		statsNameMap.put("unit_attack_delay", "Unidade de atraso de ataque.");
		statsNameMap.put("unit_attack_speed", "Unidade de velocidade de ataque.");

		// The tutorial strings are assigned in field declaration order, so each group of steps
		// sits together here.
		tut_inBattleLevel1_1 = "Bem-vindo ao mundo dos heróis! Eu sou Vena, eu vou ajudá-lo a se tornar o melhor herói!";
		// The controller variant repeats the touch text and adds the pause-dialog hint, so a
		// rewording of tut_inBattleLevel1_1 has to be carried over here by hand.
		tut_inBattleLevel1_1_controller = "Bem-vindo ao mundo dos heróis! Eu sou Vena, eu vou ajudá-lo a se tornar o melhor herói! Eu vou lhe mostrar o guia para controlar a batalha. Você pode acessá-lo no diálogo de pausa.";
		tut_inBattleLevel1_2 = "Toque e arraste este botão para mover o seu herói para a esquerda ou para a direita. Você também pode tocar na tela para mover o seu herói.";
		tut_inBattleLevel1_3 = "Toque para usar a habilidade. Isso lhe custará mana e tem um tempo de recarga";
		tut_inBattleLevel1_4 = "Toque para gerar suas unidades, o que lhe custa comida e também tem um tempo de recarga";
		tut_inBattleLevel1_5 = "Tap to summon support heroes!";
		tut_upgradeThenGoCampaign_1 = "Selecione este botão para aprimorar as habilidades do seu herói";
		tut_upgradeThenGoCampaign_2 = "Esta é uma habilidade do seu herói. Selecione para visualizar e aprimorar esta habilidade e deixá-la mais poderosa";
		tut_upgradeThenGoCampaign_3 = "Para tornar o seu herói mais forte do que os outros, lembre-se de aprimorá-lo!";
		tut_upgradeThenGoCampaign_4 = "Selecione aqui para começar a sua aventura.";
		tut_startLevel2_1 = "Selecione este botão para ver as suas missões neste nível";
		tut_startLevel2_2 = "Isto é uma missão, complete todos estes objetivos para ganhar a recompensa";
		tut_startLevel2_3 = "Selecione este ícone para visualizar mais detalhes sobre este objetivo";
		tut_startLevel2_4 = "Tente completar todas as missões para obter mais ouro e itens raros";
		tut_inBattleLevel2_1 = "Toque neste botão para pausar jogo e revisar suas missões";
		// Controller and remote share one string for this step, unlike the later double_tap
		// variants, which have one string each.
		tut_in_battleLevel2_1_controller_remote = "Pressione voltar para pausar o jogo e revisar suas missões.";
		tut_pauseBattleLevel2_1 = "Selecione este botão para fixar estes objetivos. Assim você pode segui-los facilmente";
		tut_unitManage_1 = "Selecione esse ícone para exibir os detalhes";
		tut_unitManage_2 = "Selecione esse botão para aprimorar a sua unidade";
		tut_unitManage_3 = "Selecione esse botão para equipar/desequipar esta unidade à sua escolha";
		tut_combine_1 = "Isto é uma combinação. Recolha todos os componentes necessários para fazer um item novo e mais poderoso";
		tut_combine_2 = "Eles são componentes necessários para combinar";
		tut_combine_3 = "Quando você tiver todos os componentes necessários, selecione o botão de combinar";
		tut_conquer_1 = "Isto é uma missão. Escolha várias missões para conquistar e ganhar recompensas";
		// Long messages are single strings without line breaks, so wrapping is left to whatever
		// displays them.
		tut_conquer_2 = "Selecione este botão para iniciar a conquista. Cada missão requer uma quantidade de tempo para ser concluída. Lembre-se de voltar aqui para reivindicar sua recompensa";
		tut_conquerClaim_1 = "Selecione este botão para reivindicar sua recompensa";
		tut_battleArena_1 = "Selecione este botão para encontrar uma disputa. Ganhe este jogo para melhorar seus pontos de classificação";
		tut_autoFight_1 = "Quando completar todas as missões de um nível, a luta automática se torna disponível";
		tut_autoFight_2 = "A luta automática é uma maneira fácil de se obter mais ouro e componentes para combinar itens mais poderosos";
		tut_remindConquer_1 = "Enquanto você e seu herói estiverem descansando, existem algumas missões baseadas em tempo para se conquistar. Selecione este botão para vê-las";
		tut_remindAcademy_1 = "Cansado de equipamentos velhos e fracos? Confira este lugar para combinar equipamentos fracos em itens mais poderosos";
		tut_howToGet_1 = "Selecione este botão para ver como conseguir esses itens";
		tut_helpBattleArena_1 = "Este é o lugar onde você melhora a sua classificação";
		tut_helpBattleArena_2 = "Este é o lugar onde você pode desafiar outros jogadores em troca de gemas";
		tut_helpBattleArena_3 = "Este é o lugar onde você pode matar o chefe do servidor com outros jogadores. Confira informações regularmente.";
		// The embedded line break puts the welcome and the new goal on separate lines.
		tut_inTowerBattle_1 = "Bem-vindo ao novo estilo de batalha!\nEsqueça o herói adversário, seu alvo é agora a torre adversária!";
		tut_inTowerBattle_2 = "Destrua esta torre para ganhar. Mas tenha cuidado, o herói adversário pode acabar com a sua vida antes que isso aconteça";
		tut_inTowerBattle_3 = "E não se esqueça do tempo, você será derrotado se o tempo acabar. Vamos lutar!";
		tut_startChallengeLevel2_1 = "Níveis de desafio lhe dão peças do herói que você ajudar";

		ok = "OK";
		cancel = "Cancelar";

		units = "Unidades";
		support = "Suporte";
		// The embedded \n splits the label onto two lines. Fields with enter in their name carry
		// such a line break at the marked place.
		units_and_enter_support = "Unidades e\nSuporte";
		armies = "Exércitos";
		equipments = "Equipamentos";
		inventory = "Inventário";

		// The colon forms have no trailing space, so a value joined to them needs its own leading
		// space or separator.
		units_colon = "Unidades:";
		equipments_colon = "Equipamentos:";
		drop_colon = "Itens:";
		win_colon = "Vitória:";

		next = "Próximo";
		rewind = "Retroceder";
		quit = "Desistir";
		back = "Voltar";
		resume = "Continuar";

		buy = "Comprar";
		choose = "Escolher";
		sell = "Vender";
		// Some values keep a leading or trailing space, such as this one and space_to_get, because
		// they are joined to other text. That spacing must survive any rewording.
		sell_space = "Vender ";
		go = "ir";
		current = "Atual";
		select = "Selecionar";
		level = "Nível";

		equip = "Equipar";
		unequip = "Desequipar";
		view_details = "Ver detalhes";
		view_opponent = "Ver adversário";

		combine = "Combinar";
		// Some labels are abbreviated with a full stop, such as this one, server_boss,
		// complete_now and critical_space.
		match_making = "Busca disp.";
		free_battle = "Luta grátis";
		server_boss = "Chefe serv.";

		daily = "Diário";
		weekly = "Semanal";
		monthly = "Mensal";

		refresh = "Atualizar";
		history = "Histórico";

		// The trailing space lets a time value follow directly, so "5" plus minute_space joined
		// after it reads "Após 5m".
		after_space = "Após ";

		time = "Tempo";
		defense = "Defesa";
		invite = "Convidar";
		more = "Mais";
		news = "Novidades";
		previous = "Anterior";

		reward = "Recompensa";
		reward_colon = "Recompensa:";
		// reward_colon_space has a space before the colon and none after it, while reward_colon
		// has no space at all.
		reward_colon_space = "Recompensa :";
		locked = "Trancado";
		error = "Erro";

		damage = "Dano";
		health = "Vida";
		armor = "Armadura";
		// The plus sign is part of the value and follows the word with no space.
		armor_plus = "Armadura+";
		speed = "Velocidade";
		mana = "Mana";
		critical = "Chance de crítico";
		mana_cost = "Custo de mana";
		food_cost = "Custo de comida";
		reflect = "Taxa de reflexão";
		range = "Alcance";

		generate = "Gerar";
		avaiable = "Disponível";

		none = "Nenhum";
		nothing = "Nada";

		mission_colon = "Missão";
		objectives_colon = "Objetivos:";

		continue_ = "Continuar";
		details = "Detalhes";
		play_again = "Jogar novamente";
		suggest = "Sugerir";

		// farm holds "Fazenda" while farm2 and start_farm2 use the "Patrulha" wording, so the farm
		// fields are not interchangeable.
		farm = "Fazenda";
		claim = "Reivindicar";
		complete_now = "Complet. agora";
		sell_hero = "Vender herói";
		sell_equip = "Vender equipamento";
		sell_unit = "Vender unidade";

		deal = "Aposta";
		betting_colon = "Apostas:";
		ready = "Pronto";
		waiting = "Aguardando";
		sort_by_colon = "Ordenar por:";

		update = "Atualizar";

		log_in = "Entrar";
		log_out = "Sair";
		register = "Registrar";

		user_name_colon = "Nome de usuário:";
		password_colon = "Senha:";
		retype_password_colon = "Senha novamente:";
		user_name = "Nome de usuário";
		password = "Senha";
		retype_password = "Senha novamente";
		mismatch_password = "Senha incompatível";

		update_application = "Atualizar aplicativo";

		race_history = "Histórico de corridas";
		rank = "Rank";
		player = "Jogador";
		race_reward = "Recompensa da corrida";
		// start_time_colon ends in a space, so a time can be joined to it directly.
		start_time_colon = "Hora de início: ";
		// space_race begins with a space so that it can follow another word directly.
		space_race = " corrida";

		new_UP = "NOVO";

		connecting = "Conectando...";
		server_full = "O servidor está cheio!";
		connect = "Conectar";

		heroes = "Heróis";
		comboes = "Promoção";
		send = "Enviar";
		// The _UP fields hold upper-case text, so a caller does not need to change the case
		// itself.
		max_UP = "MÁX";

		confirm_lost = "Perda confirmada";
		log_in_successful = "Entrada confirmada";
		sign_in_successful = "Registro confirmado";
		log_out_success = "Saída confirmada";

		more_details = "Mais detalhes";

		not_consume = "Não consumir";
		not_carry = "Não transportar";
		not_generate = "Não gerar";
		only_normal_attack = "Apenas normal";
		just_win = "Apenas vitória";

		lose = "Derrota";

		like = "Curtir";
		share = "Compartilhar";
		vote = "Votar";

		purchase_failed = "A compra falhou";
		purchase_success = "Purchase successed";
		// The time unit suffixes are single letters with no space, so a number joined directly to
		// one reads like "2d" or "5m".
		day_space = "d";
		hour_space = "h";
		minute_space = "m";
		second_space = "s";
		// critical_space is the abbreviated form of critical, with a full stop and no trailing
		// space.
		critical_space = "Crít.";

		no = "Não";
		yes = "Sim";

		banned = "Banido";
		same_user_in_server = "Mesmo usuário";

		please_wait_space = "Aguarde";
		// The trailing line break pushes whatever follows onto a new line.
		please_wait_enter = "Aguarde\n";
		please_wait_dot = "Aguarde...";

		auto_fight = "Luta automática";
		finish_now = "Concluir agora";

		// The arrows are part of both values, after one space.
		next_arrow = "Próximo >>";
		skip_arrow = "Ir >>";

		complete = "Concluir";
		online = "On-line";

		conquer = "Conquistar";
		gift_code = "Código de presente";
		// Ends in a line break, so a time joined after it shows on the next line.
		available_after_enter = "Disponível após\n";
		enter = "Entrar";
		offer_wall = "Mural de ofertas";

		check = "Conferir";

		video = "Vídeo";
		watch = "Assistir";
		facebook = "Facebook";
		talvovex = "Studio";
		upgrade = "Aprimoramento";
		// upgrade_space holds the same value as upgrade, with no trailing space.
		upgrade_space = "Aprimoramento";

		update_data = "Atualizar dados";
		loading_dot = "Carregando......";
		force_load = "Carga de força";
		new_low = "novo";

		card_pin = "Pin do cartão";
		card_serial = "Nº de série do cartão";
		carrier_colon = "Operadora:";
		card_pin_colon = "Pin:";
		card_serial_colon = "Nº de série:";
		card_charge = "Carregar";
		card_charge_success = "Carregamento efetuado";
		card_charge_failed = "O carregamento falhou";

		your_opponent = "Seu adversário";
		reinvite = "Convidar de novo";

		retry = "Tentar de novo";

		gift = "Presente";

		// These capitalised labels stand alone. missing_gold_gems_tickets_ad_point writes its own
		// lower-case words instead of reading these fields.
		gold = "Ouro";
		gems = "Gemas";
		free_gems = "Gemas grátis";
		punish = "Punir";

		gems_crafting = "Produção de gemas";
		craft = "Produzir";
		// The leading space lets it follow an amount or a name directly.
		space_to_get = " para obter";
		receive_space = "Receber";
		time_colon_space = "Tempo: ";

		// Same leading-space rule as space_to_get.
		space_to_craft_more = " para produzir mais";

		close = "Fechar";
		drop = "Item";

		// The line break splits the button label over two lines, and reward_enter_received and
		// no_enter_reward below do the same.
		claim_enter_reward = "Reivindicar\nrecompensa";
		skip = "Pular";

		// info holds the same word that the information method appends after its argument.
		info = "Informação";
		start_after_space = "Iniciar próximo";
		dead = "Morto";

		reward_enter_received = "Recompensa\nrecebida";
		no_enter_reward = "Sem\nrecompensa";

		from = "De";
		to = "Para";

		// The two trailing spaces are part of the value and separate the label from whatever
		// follows it.
		total_colon_space_space = "Total:  ";
		only_space_space = "Apenas";

		rewards = "Recompensas";
		capture_screen = "Captura de tela";
		current_pass_stone_colon_space = "Pedra-passagem atual:";
		server_boss_reward = "Recompensa do chefe do servidor";
		unavailable = "Indisponível";

		// Both ends carry spaces so it can sit between two names: "Lobo" plus this plus "Norte"
		// reads "Lobo está na ilha Norte".
		space_is_at_island_space = " está na ilha ";
		// rob holds "Desafio" and robbed holds "Vitória", so the rob_ fields carry challenge and
		// victory wording rather than a word for robbing.
		rob = "Desafio";
		reward_each_win = "Recompensa a cada vitória";
		choose_farm_durtion = "Escolha a duração da patrulha";
		start_farm = "Iniciar";
		// The trailing line break puts the value on the next line, and battle_duration_enter does
		// the same.
		win_percent_enter = "Porcentagem de vitórias\n";
		battle_duration_enter = "Duração do round\n";
		tap_to_choose_hero = "Escolher herói";
		// The leading spaces here and in space_upgraded let a name be placed right before them.
		space_is_farming = " está patrulhando";
		full_reward = "Recompensa total";
		space_upgraded = " aprimorado";
		done_farm = "Patrulha concluída";

		// The trailing space lets a region or island name follow directly.
		rob_players_on = "Desafie outros jogadores em ";
		search = "Pesquisar";
		can_rob = "Pode obter";
		// The value starts with the percent sign, so a number joined before it gives "60%
		// vitória".
		percent_win = "% vitória";
		robbed = "Vitória";
		defeat = "Derrota";
		space_history = "— História";

		empty = "Vazio";
		no_more_challenge = "Não há mais desafios";
		farm2 = "Patrulha";
		robbing = "Desafiando";
		start_farm2 = "Iniciar patrulha";

		you = "Você";
		vs = "Vs";
		// Same prefix as the one attacked_by_btmp builds together with a name.
		attacked_by_space = "Atacado por ";
		robbed_by_space = "Roubado por ";
		// Matches the start of the text from you_will_have_x_times_to_rob_btmp, for callers that
		// add the count themselves.
		you_will_have = "Você terá ";
		not_logged_in = "não conectado";

		// Tickets are called "presas" here and in tickets_crafted_ready_to_get as well.
		tickets_crafting = "Produzindo presas";
		productivity = "Produtividade";
		invisibility = "Invisibilidade";

		cost_colon_space = "Custo:";
		enhancements = "Acessórios";

		checking_data_dot = "Verificando dados...";
		// The gdq tab labels hold the same words as previous and current.
		gdq = "Missão diária";
		gdq_previous_quest_tab = "Anterior";
		gdq_current_quest_tab = "Atual";
		reward_received = "Recompensa recebida";

		claim_reward = "Recompensa reivindicada";
		// get_space and free_after_space are assigned without a trailing space, so a value joined
		// to them needs its own separator.
		get_space = "Obter";
		submit = "Enviar";
		lost = "Perdido";
		collection = "Coleção";
		free_after_space = "Grátis após";
		// The leading space lets a count come first, so "1" plus this gives "1 aberto
		// gratuitamente por dia".
		space_free_open_per_day = " aberto gratuitamente por dia";

		free_open_UP = "ABRIR GRÁTIS";
		open_UP = "ABERTO";
		again_now = "Mais uma vez";
		combined_UP = "COMBINADO";
		preview_UP = "PRÉ-VISUALIZAR";

		// Same two-sided spacing as space_is_at_island_space, with a region name in place of the
		// island.
		space_is_at_ad_region_space = " está na região ";
		unselect = "Desselecionar";
		done = "Concluído";
		shop = "Loja";
		closed = "Fechado";

		// Appended after an amount, so 120 reads "120/h".
		per_hour = "/h";
		no_hero = "Nenhum herói";
		attack = "Ataque";
		// The trailing space after the colon lets the maximum follow directly.
		next_max_colon_space = "Próximo máx: ";
		refresh_now = "Atualizar agora";
		// The trailing space lets a time follow directly.
		auto_refresh_after_space = "Atualização automática após ";
		view_yours = "Ver o seu";

		auto_enter_generate = "Geração\nautomática";
		coming_soon = "Em breve";
		available = "Disponível";
		next_in_space = "Próximo em";
		everyday_gems = "Gemas diárias";

		in_space = "Em";
		tomorrow = "Amanhã";

		controller_guide = "Controle";
		pin_to_game = "Pin no jogo";

		life_steal = "Taxa de roubo de vida";

		in_free_battle = "Nenhuma batalha grátis";
		queue_in_match_making = "Esperando na busca de disputas";
		in_match_making = "Na busca de disputas";

		double_tap_to_equip_unequip = "Toque duas vezes para equipar/desequipar";
		// Variants ending in _controller or _remote name buttons instead of touch gestures. Their
		// wording should stay in step with the touch version when either is edited.
		double_tap_to_equip_unequip_controller = "Pressione A duas vezes para equipar/desequipar";
		double_tap_to_equip_unequip_remote = "Selecione duas vezes para equipar/desequipar";
		wait_for_opponent_answer = "Espere o adversário responder...";
		waiting_for_match = "Esperando disputa...";

		checking_for_new_version = "Verificando nova versão, aguarde...";
		user_name_can_only = "O nome de usuário só pode conte rAa-Zz 0-9 _[].()%&-?=><:;,$@#*|~!{}";

		update_application_to_login = "É necessário atualizar para a versão mais recente para entrar";
		update_application_to_register = "É necessário atualizar para a versão mais recente para se registrar";
		cant_connect_to_server = "Não foi possível conectar-se ao servidor, tente mais tarde";

		// The trailing space lets the prize name follow directly.
		congratulation_you_have_won_a_space = "Parabéns! Você ganhou um(a) ";

		choose_game_server = "Escolha o servidor do jogo";
		tap_to_type = "Selecione o tipo";
		generate_new_quest = "Gerar novas missões";
		how_to_get_it = "Como obter";
		opponent_cancel_invitation = "O adversário cancelou o seu convite";
		inviting_player_invited_you = "Você está convidando o jogador que também está convidando você";
		invited_by_other_player = "Você foi convidado por outro jogador";
		opponent_quit_you_win = "O Adversário saiu ou se desconectou, você venceu esta batalha";
		no_suggest_for_level = "Desculpe, não temos nenhuma sugestão para o nível atual";
		no_suggest_right_now = "Você é tão bom que não há nenhuma sugestão no momento";
		connection_required_to_get_new_quests = "É necessário uma conexão com a internet se obter novas missões de conquista";
		all_quest_need_to_be_completed = "Você deve completar todas as missões remanescentes para obter uma nova lista";
		are_you_sure_question = "Tem certeza?";
		equipment_is_not_equipable = "Desculpe, este item não pode ser equipado";
		opponent_cancel_deal = "O adversário cancelou a aposta";
		opponent_not_allowed_to_bet = "O adversário não pode apostar";
		ready_rejected = "Preparação rejeitada, tente outra vez";
		player_already_ready_cant_change_deal = "Pelo menos um jogador está pronto, não é possível mudar a aposta agora";
		continue_game_with_old_data = "Continuar jogo com dados antigos...";
		confirm_lost_description = "O progresso do jogo atual será perdido após o login. Deseja continuar?";
		can_not_log_in = "Não é possível iniciar a sessão";
		log_out_before_log_in = "Parece que você não desconectou a sua conta. Saia primeiro, e então volte a entrar";
		skill_upgrade_with_hero = "Aprimoramento de habilidade com herói";
		error_combining = "Erro ao combinar, tente mais tarde";
		combination_not_found = "Desculpe, não é possível encontrar a combinação certa agora";
		fail_to_match_making = "Falha ao buscar disputa. Tente mais tarde";
		require_external_storage = "Exige armazenamento externo";
		require_external_storage_description = "Este jogo exige um armazenamento externo para começar";
		not_have_data = "Sem dados";
		not_have_data_description = "Não é possível iniciar o jogo por falta dos dados necessários. O jogo será fechado agora. Tente mais tarde";
		cant_connect_to_server_for_new_version_check = "Não foi possível conectar-se ao servidor para verificar uma nova versão";
		cant_check_new_version = "Não é possível verificar se há uma nova versão";
		already_have_account_tap_to_login = "Já tem uma conta?";
		not_have_account_tap_to_register = "Não tem uma conta?";
		// username_invalid and password_invalid both state a range of 4 to 32 characters. That
		// range is only text here, and nothing in this class checks it.
		username_invalid = "O nome de usuário deve ter entre 4 e 32 caracteres";
		password_invalid = "A senha deve ter entre 4 e 32 caracteres";
		username_already_exist = "O nome de usuário já existe";
		device_is_banned_cant_register = "O dispositivo está banido, não é possível registrar";
		username_is_bannded_can_not_login = "Este usuário foi banido e não pode acessar de qualquer dispositivo";
		username_is_not_acceptable = "O nome de usuário não está em bom formato, escolha outro nome";
		device_created_too_much_account = "Seu dispositivo criou contas demais, não é possível criar mais nenhuma";
		database_error = "Erro de banco de dados, tente mais tarde";
		username_too_short = "O nome de usuário é muito curto, escolha outro nome";
		username_too_long = "O nome de usuário é muito longo, escolha outro nome";
		unknown_error_when_register = "Erro desconhecido durante o processo de registro, tente mais tarde";
		unknown_error_when_login = "Erro desconhecido durante o processo de login, tente mais tarde";
		cant_load_profile_user_current = "Não é possível carregar o perfil da sua conta, utilize o perfil atual para continuar";
		invalid_username_password = "Usuário e senha incorretos";
		cant_load_profile_data_on_server = "Não é possível ler os dados do perfil no servidor";
		username_not_exist_to_log_out = "O usuário não existe para sair";
		log_out_log_in_too_much = "Você saiu/entrou muitas vezes, não é possível sair";
		cant_save_profile = "Não é possível salvar os dados do perfil, tente mais tarde";
		not_consume_details = "Não use equipamentos consumíveis";
		cant_use_unconsumable = "Não use equipamentos não-consumíveis";
		not_carry_details = "Não transporte equipamentos";
		quit_online_battle = "Saia da batalha on-line";
		quit_online_battle_description = "Você vai perder esta batalha. Tem certeza?";
		sender_remove_invite = "O remetente removeu o convite";
		cant_connect_game_server = "Não é possível conectar-se ao servidor do jogo";
		attemp_to_reconnect = "Tentando reconectar, aguarde";
		cant_reconnect = "Não é possível reconectar, desista";
		not_generate_details = "Não gera nenhuma unidade";
		only_normal_attack_details = "O herói só usa a primeira habilidade (ataque normal)";
		just_win_details = "Apenas vença esta batalha";
		lose_details = "Perca esta batalha";
		added_to_favorite = "Adicionado à lista de favoritos";
		already_in_favorite = "Já na lista de favoritos";
		empty_favorite_list_tap_start_to_add = "Lista vazia. Selecione o botão estrela de uma combinação para adicioná-lo aqui";
		banned_description = "Você está banido, contate-nos em support@mail.example para suporte";
		same_user_in_server_description = "Essa ID de usuário já existe no servidor, tente mais tarde";
		please_wait_while = "Aguarde um momento...";
		require_internet_to_fight_boss = "É necessário uma conexão com a internet para lutar contra o chefe";
		cancel_auto_fight = "Cancelar luta automática";
		cancel_auto_fight_description = "Cancelar no meio fará com que você perca esta batalha. Tem certeza?";
		win_battle_gold_received_colon = "Ouro recebido pela vitória:";
		complete_all_mission_to_auto_fight = "Você deve completar todas as missões deste nível para liberar a luta automática";
		invalid_level_to_get_suggest = "Nível inválido para obter sugestão. Tente mais tarde";
		enter_gift_code = "Introduza o código de presente aqui...";
		gift_code_claimed = "Código de presente reivindicado com sucesso";
		gift_code_not_exist = "O código presente não existe";
		gift_code_used = "O código de presente já foi usado";
		error_while_process_gift_code_response = "Erro ao processar a resposta do código de presente";
		require_internet_to_claim_gift_code = "É necessário uma conexão com a internet para reivindicar o código de presente";
		fail_to_show_tapjoy_offer_wall = "Falha ao exibir o mural de ofertas da Tapjoy. Verifique sua conexão com a internet";
		video_not_ready = "O vídeo não está pronto agora. Tente mais tarde";

		speed_up_upgrade_conquer = "Aprimorar conquista";
		speed_up_upgrade_conquer_description = "Deseja aprimorar conquista para o próximo nível?";
		conquer_at_max_level = "A conquista está no nível máximo";
		complete_conquer_quest_now = "Completar missão agora";
		// Holds the same question as are_you_sure_question.
		complete_conquer_quest_now_description = "Tem certeza?";
		unlock_new_slot = "Desbloquear novo espaço";
		unlock_new_slot_description = "Deseja desbloquear um novo espaço?";
		cant_ready_right_now = "Não é possível se preparar agora. Tente mais tarde";
		confirm_betting = "Confirmar aposta";
		confirm_betting_description = "Deseja mesmo gastar gemas para esta batalha?";
		extracting_data = "Extraindo dados, aguarde...";
		update_data_error = "Erro de atualização de dados";
		update_data_error_description = "Ocorreu um erro durante a atualização de dados do jogo, o jogo será fechado agora. Tente abri-lo mais tarde";
		invalid_new_data_continue_with_old = "Atualizar dados novos inválida. Continue com dados antigos...";
		force_load_description = "Seus dados de perfil foram atualizados para serem corrigidos";
		here_come_a_challenge = "Aí vem um desafio";
		// The sentence starts with the verb, so a player name placed before it completes the
		// sentence.
		have_invited_for_battle = "convidou você para uma batalha. Você aceita?";
		no_news_to_show = "Não há notícias para exibir";
		failed_to_load_news = "Falha ao carregar uma imagem de notícia";
		logout_facebook_description = "Deseja desconectar o facebook neste jogo?";
		logout_facebook = "Desconectar facebook";
		update_application_description = "Este jogo tem uma nova versão. Deseja atualizar?";
		should_update_application_to_update_data = "Você deve atualizar seu jogo para receber dados atualizados";
		require_internet_to_charge_card = "Não é possível pagar com cartão de celular. Verifique a conexão com a internet";
		share_winning = "Compartilhe o seu momento de vitória";
		share_winning_description = "Compartilhe no Facebook agora para receber uma recompensa. Somente é permitido 1 vez por dia";
		error_reading_server_list = "Erro ao ler a lista de servidores do jog. Tente mais tarde";
		require_internet_to_get_server_list = "Não é possível obter a lista de servidores do jogo, verifique a sua conexão com a internet e tente novamente";
		invalid_client_token_please_retry = "Token de cliente inválido, já atualizado. Tente outra vez";
		need_update_application_to_join_online = "É necessário atualizar o aplicativo do jogo para participar on-line";
		need_update_data_to_join_online = "É necessário atualizar os dados do jogo para participar on-line";
		share_to_get = "Compartilhe para obter";
		shop_combo_is_not_available = "Desculpe, nenhuma combinação disponível no momento. Verifique esta guia mais tarde";

		tap_anywhere_to_continue = "Toque para continuar...";
		press_to_continue_controller = "A para continuar...";
		press_to_continue_remote = "Selecione para continuar...";
		receive_gift_from_server_space = "Você recebeu um presente do servidor.";
		// This value starts with a space, while receive_gift_from_server_space ends with a full
		// stop and has no space.
		receive_punish_from_server_space = " Você recebeu uma punição do servidor.";

		ping_high_title = "Ping muito alto";
		device_speed_low_title = "O dispositivo não é rápido o suficiente";

		// The line break after "; " moves the long-press hint to a second line. The controller
		// variant breaks the same way, but the remote one stays on one line.
		tap_to_switch_long_press_to_details = "Selecione para alternar; \ntoque longo para ver os detalhes";
		tap_to_switch_long_press_to_details_controller = "Pressione A para mudar; \npressione Y para ver os detalhes";
		tap_to_switch_long_press_to_details_remote = "Selecione para mudar; 8 para ver os detalhes";
		require_internet_to_craft = "É necessário uma conexão com a internet para produzir";
		crafting_is_on_please_wait = "Produção em andamento. Espere a conclusão para produzir mais";
		can_not_craft_unsellable = "Não é possível criar equipamentos invendáveis";
		cancel_crafting = "Cancelar produção";
		cancel_crafting_details = "Cancelar esta produção e receber equipamentos de volta. Tem certeza?";
		add_valuable_or_more_equipments_to_craft = "Adicione mais valores ou mais equipamentos para obter pelo menos 1 gema para produzir";
		gems_crafted_ready_to_get = "Suas gemas estão prontas";
		require_internet_to_play_level = "É necessário uma conexão com a internet para jogar este nível";
		can_not_play_today = "Não é possível jogar hoje";
		can_not_add_to_craft = "Não é possível adicionar mais equipamentos para produção";
		at_boss_place = "No local do chefe";
		can_not_connect_to_server = "Não é possível conectar-se ao servidor";
		kill_server_boss_and_get_reward = "Mate-o e ganhe recompensas com os outros jogadores";
		// The trailing space lets the remaining time follow directly.
		before_it_gone_in_space = "antes que desapareça em ";
		top_damage_dealer = "Melhor causador de danos";
		boss_is_gone_and_still_alive = "A luta com o expirou!";
		boss_is_dead_claim_reward = "O chefe está morto. Reivindique sua recompensa agora";
		next_boss_come_later = "O próximo chefe virá mais tarde";
		can_not_fight_right_now = "Desculpe não é possível lutar agora";
		not_have_reward_to_claim = "Desculpe, você não tem recompensas para reivindicar";
		not_have_server_boss = "Desculpe, não há chefes de servidor agora. Verifique mais tarde";
		unknown_erro_get_server_boss = "Erro desconhecido ao obter chefe de servidor. Tente outra vez";
		banned_can_not_fight_server_boss = "Você está banido, não pode lutar com o chefe de servidor";
		banned_can_not_claim_reward = "Você está banido, não pode receber recompensas";
		can_not_sent_damage_server_boss = "Desculpe, não é possível enviar o dano que você causou ao chefe de servidor para o servidor no momento. Ele será enviado mais tarde";
		your_last_hit_reward = "A sua última recompensa por acerto";
		campaign_map_changer_title = "Escolha o mapa de campanha";
		server_boss_info_1 = "Lute com esse chefe para ganhar pontos de dano. Quem causar mais danos será recompensado conforme segue:";
		server_boss_info_2 = "Recompensa extra pelo último acerto:";
		server_boss_info_3 = "O chefe vai ficar aqui para todos os jogadores lutarem contra ele, e se continuar vivo depois da data limite, ele irá embora e ninguém receberá a recompensa";
		server_boss_info_4 = "Reivindique sua recompensa o mais rápido possível, antes que ela vá embora! A recompensa será descartada 2 dias após a morte do chefe.";
		can_not_claim_reward = "Não é possível reivindicar a recompensa. Tente mais tarde";
		boss_is_dead = "O chefe está morto";

		match_making_random_invite_title = "Convite para disputa";
		match_making_random_invite_description = "Uma disputa está esperando por você. Você quer lutar?";

		not_have_slot_for_support_skill = "Não há espaços disponíveis para habilidade de apoio";
		not_have_slot_for_unit = "Não há espaços disponíveis para unidade";
		daily_rewards_help_title = "Informação sobre recompensa diária";
		daily_rewards_help_description = "Entre no jogo todos os dias para receber uma recompensa maior. As recompensas são redefinidas mensalmente.";

		daily_reward_received_message = "Você recebeu esta recompensa";
		luckily_received = "Felizmente, você recebeu";

		image_saved_to_device_gallery = "A imagem foi salva na galeria do seu dispositivo";

		// Ends with "é" and no space, so whatever joins the rank after it has to supply the
		// separator.
		congratulation_server_boss_reward_rank_is_space = "Parabéns! Você ganhou uma recompensa por ajudar a matar o chefe do servidor. Sua classificação de dano é";

		log_in_to_join_islands = "Registre-se ou faça login para juntar ilhas";
		can_not_read_island_state = "Não é possível ler o estado da ilha do servidor. Tente mais tarde";
		error_read_island_state_code_colon_space = "Erro ao ler estado da ilha. Código do erro:";
		invalid_state_to_start_farm = "Estado inválido para começar a patrulha. Tente outra vez";
		can_not_search_players_to_rob = "Não é possível procurar jogadores para desafiar agora. Tente mais tarde";
		you_have_no_more_time_to_rob = "Você não tem mais tempo para desafiar. Comece a patrulhar novamente para ganhar mais";
		can_not_find_any_player_to_rob = "Desculpe, não conseguimos encontrar nenhuma jogador disponível para você. Tente mais tarde";
		return_search_fee = "Devolvendo-lhe a taxa de busca";
		can_not_rob_player = "Não é possível desafiar este jogador agora. Tente mais tarde";
		robbed_description = "Por sorte você conseguiu";
		rob_defeat_description = "Infelizmente, você foi derrotado. Não é possível obter nada";
		searched_but_not_rob_then_quit_warning = "Você procurou, mas não desafiou nenhum jogador. Deseja desistir?";
		can_not_get_island_history = "Não é possível obter a história da ilha agora. Tente mais tarde";
		done_farm_notification_message = "Acabou o patrulhamento da ilha. Reivindique sua recompensa agora!";
		not_enough_heroes = "Não há heróis disponíveis suficientes";
		must_have_more_than_1_hero_to_pick = "Você deve ter 2 ou mais heróis disponíveis para escolher um";

		purchased_restored_title = "Restaurar itens comprados";
		// The value is a single space, not an empty string.
		purchased_restored_description = " ";

		iap_verity_failed_help_title = "A verificação falhou";
		iap_verity_failed_help_description = "Desculpe, não conseguimos verificar o seu pagamento. Aguarde algumas horas e abra o jogo novamente para receber seus itens. Para obter mais ajuda, contate-nos em support@mail.example";
		you_have_claimed_giftcode_contains = "Você reivindicou um código de presente que contém";
		no_application_can_handle_news_link = "Nenhum aplicativo pode abrir o link da notícia";
		tickets_crafted_ready_to_get = "A sua presas estão prontas";
		productivity_description = "Concede-lhe mais ouro e pedras preciosas";
		invisibility_description = "Tenta esconder você de ladrões";
		game_services_login_fail = "O login para serviços do jogo falhou";
		betting_gems_cooldown_title = "Recarga de apostas";
		submit_global_daily_quest = "Enviar missão diária";
		need_update_game_application_to_continue = "É necessário atualizar o aplicativo do jogo para continuar";
		need_update_game_data_to_continue = "É necessário atualizar os dados do jogo para continuar";
		no_join_no_reward = "Sem participar, sem recompensa";
		rank_too_low_no_reward = "Posição muito baixa; nenhuma recompensa";
		you_have_claimed_this_reward = "Você já reivindicou esta recompensa";
		congratulation_you_have_received = "Parabéns! Você recebeu";
		you_are_banned_can_not_submit = "Você está banido; não pode enviar";
		// The line break splits the notice over two lines.
		submitted_latest_quest_please_wait_space = "Você enviou a missão mais recente\nPor favor, aguarde.";
		// to_receive_reward_and_join_next_quest and to_join_next_quest hold the same text, and
		// each starts with a line break so it continues on a new line.
		to_receive_reward_and_join_next_quest = "\npara se juntar à próxima missão.";
		latest_quest_is_over_please_wait = "A última missão acabou.\nPor favor, aguarde.";
		to_join_next_quest = "\npara se juntar à próxima missão.";

		// Holds the same word as quit.
		quit_ad_battle = "Desistir";
		quit_ad_battle_description = "Desistir desta batalha e perder a sua torre adversária?";

		gacha_fail_title = "Desculpe";
		gacha_fail_description = "Não é possível obter nenhum item por enquanto.";
		gacha_fail_return_fee_description = "Não é possível obter nenhum item por enquanto. Devolver a sua taxa de abertura.";

		check_gacha_opens_in_gacha_title = "Aberturas da Invocação";
		check_gacha_opens_in_gacha_description = "Verifique suas aberturas no Templo da Invocação";

		today_once_reward_colon = "Recompensa única de hoje:";
		does_not_have_internet_connection = "Sem conexão com a internet";
		campaign_attack_shop_title = "Contratar";
		campaign_attack_shop_description = "Contrate equipamentos para deixar este desafio um pouco mais fácil";

		profile_recovery_title = "Recuperação de perfil";
		profile_recovery_description = "Infelizmente, o seu perfil salvo em seu dispositivo foi perdido. Faça login novamente para recuperá-lo.";
		// Ad points are called "torres" here, in receive_ad_point and in rooks_exchange.
		ad_point_bar_title = "Torre";
		ad_point_bar_description = "A torre foi recompensada pela dominação";
		weekly_dungeon_require_internet_title = "Internet necessária";
		weekly_dungeon_require_internet_description = "Uma conexão com a internet é necessária para abrir esta masmorra";

		ping_failed_title = "Conexão perdida";
		ping_failed_description = "Outro equipamento está conectado a esta conta!";

		newer_profile_reload_to_menu_title = "Recarregar";
		newer_profile_reload_to_menu_description = "Connection problem, game will now reload to sync your data with server!";
		require_internet_on_startup_title = "Unable to connect to game server";
		require_internet_on_startup_description = "Unable to connect to game server, please check your internet connection";

		rank_colon_space = "Classificação:";
		ad_hire = "Contratar";
		ad_hire_description = "Contrate equipamentos para destruir facilmente a torre adversária";
		can_not_climb_rank = "Não é possível subir de classificação";
		error_processing_server = "Erro no processamento com o servidor.";
		ranking_sorry = "Desculpe, mas parece que a classificação do seu oponente caiu enquanto você o atacava.";
		your_rank_remain = "Sua posição permanece a mesma. Nós devolvemos uma chance de ataque e usamos presas para você";
		ad_choose_opponent = "Escolha seu adversário";
		ad_choose_opponent_description = "Ganhe torres e tome o lugar do adversário vencendo-o.";
		rank_income = "Renda da categoria:";
		current_rooks = "Atual:";
		max_claim_rooks = "Máx:";
		boost = "Impulsionar";
		rooks_exchange = "Troca de torres";
		rooks_exchange_description = "Recolha torres das suas casas e troque-as aqui por bons itens";
		rewards_info = "Informações de recompensas";
		unknow_error_processing_ad_battle_result = "Erro desconhecido ao processar o resultado da batalha do servidor";
		// The trailing space after the colon lets the new rank follow directly.
		new_rank_colon_space = "Nova categoria: ";
		ad_region_closed_press_ok_to_get_hero_out = "Esta região está fechada. Mas o seu herói ainda está lá. Pressione ok para tirá-lo.";

		ad_can_not_find_opponent = "Desculpe, não conseguimos encontrar qualquer um oponente para você\nTente mais tarde.";
		ad_out_of_attack_chances_get_more = "Chances de ataque esgotadas por hoje\nGostaria de obter mais 1?";
		ad_out_of_attack_chances = "Chances de ataque esgotadas por hoje!";
		// boost_duration_colon_space ends with a space so a duration can follow, while
		// boost_duration_none is the complete text used when there is no boost.
		boost_duration_colon_space = "Impulsionar duração: ";
		boost_duration_none = "Impulsionar duração: nenhum";
		region_attack_reward = "Recompensas por ataques a regiões";
		region_attack_reward_description = "Vencer qualquer ataque lhe dará uma recompensa:";
		region_attack_reward_description2 = "Alcançar uma categoria mais alta lhe dará todas as recompensas do mais alto posto anterior a esta nova categoria. As recompensas são:";
		good_luck = "Boa sorte!";

		full_slots = "Espaços cheios";

		new_profile_in_old_version_title = "Novo perfil no jogo antigo";
		new_profile_in_old_version_description = "Seu aplicativo de jogo é mais antigo que o perfil do usuário atual. Atualize o aplicativo do jogo para continuar";

		free_gacha_open_available = "Invocação gratuita está disponível";

		server_boss_today_title = "Chefe do servidor de hoje";
		server_boss_today_description = "O chefe do servidor está vivo hoje. Alguém deve matá-lo";

		conquer_refresh_title = "Atualizar conquista";
		conquer_refresh_description = "As missões de conquista podem ser atualizadas agora";

		campaign_boss_open = "O chefe de campanha está disponível";

		global_daily_quest_open_title = "A missão diária é agora";
		global_daily_quest_open_description = "Cace e envie para recompensa";

		super_boss_title = "Superchefe disponível";

		// The _controller and _remote navigation hints name the button that moves in or out.
		navigate_guide_move_in_controller = "A para entrar";
		navigate_guide_move_in_remote = "Selecione entrar";
		navigate_guide_move_out_controller = "B para sair";
		navigate_guide_move_out_remote = "0 para sair";

		change_username_success = "Change username successfully";
		unknown_error_when_binding_account = "Unknown error when binding account";
		choose_account_to_sync = "Choose an account to play";
		sync_current_account = "Sync current game";
		no_game_account_is_binded_to_user = "No game account is binded to this user";
		tut_goto_hero_altar = "Touch here to go to hero altar";
		unknown_error_when_change_username = "Unknown error when change username";
		password_is_not_safe = "Password is not safe, please choose a better password";

		party = "Party";
		season_ends_in_colon = "Season ends after";
		heroes_already_selected = "Hero is already selected";
		not_enough_key = "Not enough key";
		not_enough_key_desc = "Not enough key to fight, please buy more or wait for refilling";
		boss_party_reward_point_reached = "You have reached a reward by increasing your party point. Keep going!";
		boss_party_failed_to_get_rank = "Failed to get your rank";
		boss_party_reward_points_desc = "Win more to get more points and receive these rewards, every season. Note that points are reseted on new season.";
		points = "Points";
		suggest_party_to_win = "Suggested party to win";
		boss_party_refund_title = "Refund";
		boss_party_refund_description = "Error while connecting with server, return 1 key back to you and your reward is also retrieved";

		gift_code_for_paid_user_title = "Restricted";
		gift_code_for_paid_user_description = "Sorry, this giftcode is only for user that has purchased at least one in-app product";
		featured = "Featured";
		featured_reward = "Featured Reward";
		featured_reward_desc = "Collect these fragments in multiple seasons. And combine it here for a very big reward";
		your_reward = "Your reward";

		// The leading space lets a count go first, so 3 gives "3 Boss Party Keys".
		space_boss_party_keys = " Boss Party Keys";
		purchase_boss_party_keys_success_description = "Please check your keys in boss party feature";
		force_logout_title = "Force logout";
		force_logout_description = "You have been forced to logout. Please login again";

		heroes_packages = "Package";
		purchased_heroes_restored_description = "Your purchased heroes have been restored.";
		heroes_packages_already_bought = "You have already bought the package.";
		convert_to_keys = "Convert to keys";
		boss_party_keys = "Boss Party Keys";

		install = "Install";

		cosmetic_shop = "Arcana";

		hero_damage = "Hero's dmg.";
		hero_armor = "Hero's arm.";
		hero_speed = "Hero's atk.spd";
		hero_health = "Hero's health";
		hero_crit = "Hero's crit.";
		get_more = "Get more...";

		logout_game_services_title = "Logout from game services";
		logout_game_services_description = "Do you really want to logout from game services?";
		consumable_will_be_equipped_automatically = "This item will be automatically equiped in battle.";
		// The home_ labels are assigned in the same order as they are declared.
		home_campaign = "Campanha";
		home_conquer = "Conquista";
		home_battle = "Online";
		home_academy = "Academia";
		home_shop = "Loja";
		home_gacha = "Evocar Temple";
		home_craftgems = "Producão de gemas";
		home_craftfangs = "Producão de presas";
		home_daily_quest = "Missão diária";
		home_daily_rewards = "Pre1mio diária";
		home_news = "Novidades";
		home_attack_def = "Dominacão";
		home_weekly_dungeon = "Masmorra do Inferno";
		home_super_boss = "Superchefes";
		home_bossparty = "Boss Party";
		home_treasure = "Treasures";
		your_hero = "Your Hero";
		opponent = "Opponent";
		starter_pack = "Pacote Básico";
		booster_pack = "Pacote de reforcos";
		special_offer = "Special Offer";
		cash_shop = "Efectivo";
		choose_server = "Choose Server";
		fight = "Lute";
		find_match = "Find Match";
		challenge = "Challenge";
		ramadan_checkin_get_free_hero = "Check-in 5 days and get special hero";
		ramadan_checked_in_today = "You have checked-in today, please come back tomorrow to check-in";
		ramadan_or_buy_special_get_free_hero = "Or buy special package to get hero now";
		apply = "Apply";
		guild_list = "Guild list";
		create_guild = "Create guild";
		type_guild_name = "Type guild name";
		requests = "Requests";

		guild_name = "Guild:";
		guild_icon = "Guild icon:";
		guild_info = "Guild info:";
		guild_about = "About";
		guild_notice = "Notice";
		// members_colon and requests_list_colon end with a space after the colon, unlike
		// guild_name and guild_icon.
		members_colon = "Members: ";
		donate_hero = "Donate heroes";
		guild_boss = "Guild Boss";

		promote = "Promote";
		kick = "Kick";
		edit = "Edit";
		leave_guild = "Leave";
		edit_guild_about = "Edit Guild Description";
		edit_guild_notice = "Edit Guild Notice";
		requests_list_colon = "Requests list: ";
		guild_request = "Guild requests";
		approve = "Approve";
		guild_members = "Members";
		change_guild_hero = "Change hero";
		apply_guild_description = "You must select a hero for the guild in order to apply.";
		cancel_request_confirm = "Do you want to cancel this request?";
		promote_before_leaving = "You must promote a member to leader before leaving.";
		leave_guild_confirmation = "Do you want to leave this guild?";
		hero_to_donate = "Hero to donate:";
		change_guild_icon = "Change guild icon";
		you_are_not_in_guild = "You are not currently in a guild";
		not_enough_guild_point = "Not enough guild point";
		guild_shop = "Guild Shop";
		guild_shop_description = "Use guild point to buy items";
		// The trailing space lets the escape time follow directly.
		guild_boss_escape_time_colon = "Escape in: ";
		your_heroes = "Your Heroes";
		guild_heroes = "Guild Heroes";
		leave_guild_success = "You have left the guild";
		must_promote_before_leave_guild = "You must promote a member to be guild leader before leaving";
		player_is_accepted_to_join_guild = "Player's application has been approved";
		player_is_in_another_guild = "Player is already in another guild";
		player_is_promoted_to_leader = "Player has been promoted to leader";
		player_has_been_kicked = "Player has been kicked";
		player_is_not_accepted_to_join_guild = "Player's application has been denied";
		guild_score = "Score";
		no_request = "No request";
		guild_not_found = "Guild not found";
		ignore_invite = "Ignore invitation";
		guild_ranking = "Ranking";
		new_season_has_started = "New Season has started";
		player_request_not_found = "Player's request has been cancel or player is already in another guild";
		guild_apply_success = "Applied guild successfully";
		guild_apply_failed = "Applied fail or already applied to this guild.";
		already_in_guild = "You are already in a guild";
		max_guild_request_reached = "Max requests reached";
		guild_cant_accept_anymore_member = "The Guild cant accept anymore request";
		searching_dot = "Searching...";
		update_guild_info_successfully = "Update guild info successfully";
		update_guild_info_failed = "Failed to update guild info";
		you_were_kicked_from_the_guild = "You were kicked from the guild";
		guild_has_no_member = "Your guild has no member. Invite others to join your guild.";
		// The leading space lets a count go first, as with space_boss_party_keys.
		space_guild_boss_keys = " Guild Boss keys";
	}
}
