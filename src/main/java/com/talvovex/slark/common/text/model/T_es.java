/*
 * Supplies the game's Spanish interface text: fixed labels, titles and messages sit in public
 * final fields, and methods fit numbers, names, dates, days, months and time ranges into fixed
 * phrases. Each method hands its pieces to the static StringFormat helpers and returns either a
 * String or the builder itself. Four lookup tables, for border colour names, stat labels, day
 * names and month names, are filled when an instance is built, and the methods only read them
 * afterwards. Some methods clamp an out-of-range index into its table, while others index the
 * array directly and throw.
 */
package com.talvovex.slark.common.text.model;

import static com.talvovex.jarvis.text.StringFormat.buildShared;
import static com.talvovex.jarvis.text.StringFormat.concat;
import static com.talvovex.jarvis.text.StringFormat.concatShared;
import static com.talvovex.jarvis.text.StringFormat.groupedShared;

import com.badlogic.gdx.math.MathUtils;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.Combiner;
import com.talvovex.slark.helper.DailyTimeUtil;
import com.talvovex.slark.http.model.RaceType;

import java.util.HashMap;

/**
 * Spanish text table. Fixed strings are public final fields named by key, and methods fill names
 * and numbers into phrases. Most methods ending in _tmp return a String built by concatShared, and
 * most ending in _btmp return the CharSequence from buildShared. A few use concat, build or join
 * instead, and some convert to String with toString().
 */
public class T_es {
	/**
	 * Puts ": " between the two strings. ("Nivel", "5") gives "Nivel: 5", returned as the String
	 * from concatShared.
	 */
	public String a_colon_b_tmp(String a, String b) {
		return concatShared(a, ": ", b);
	}

	/**
	 * Returns the builder from buildShared, not a String, so a caller that needs a String has to
	 * call toString() on it. "Oro" gives "Oro:".
	 */
	public CharSequence a_colon_btmp(String a) {
		// Appends the colon with nothing after it, unlike a_colon_b_tmp, which adds ": " and a
		// second value.
		return buildShared(a, ":");
	}
	
	/**
	 * For a small value such as 75 the result is "75%". Larger values get whatever digit grouping
	 * groupedShared applies, with the sign directly after the last digit.
	 */
	public String a_percent_tmp(int a) {
		// The number goes through groupedShared before "%" is appended, unlike
		// a_splash_b_percent_tmp, which appends raw ints.
		return concatShared(groupedShared(a), "%");
	}

	/**
	 * Suits a single duration. For a current value out of a limit, a_splash_b_seconds_tmp writes
	 * both numbers, with a space before the unit.
	 */
	public String a_seconds_tmp(int a) {
		// No space between number and unit. 15 gives "15s".
		return concatShared(a, "s");
	}
	
	/**
	 * Neither side of the slash gets a space, and the result stays a builder. a_splash_b_tmp wraps
	 * this same call when a String is needed, and progress_btmp is the spaced variant with a
	 * label.
	 */
	public CharSequence a_splash_b_btmp(int a, int b) {
		return buildShared(a, "/", b);
	}

	/**
	 * Both numbers go in as plain ints, with no grouping step like the one in a_percent_tmp.
	 */
	public String a_splash_b_percent_tmp(int a, int b) {
		// The percent sign follows only b. (3, 10) gives "3/10%".
		return concatShared(a, "/", b, "%");
	}

	public String a_splash_b_seconds_tmp(int a, int b) {
		// A space comes before "s" here, unlike a_seconds_tmp. (3, 10) gives "3/10 s".
		return concatShared(a, "/", b, " s");
	}

	public String a_splash_b_tmp(int a, int b) {
		// Converts the builder from a_splash_b_btmp into a String for callers that need one. (3,
		// 10) gives "3/10".
		return a_splash_b_btmp(a, b).toString();
	}

	/**
	 * The unit word follows only the second number, with its leading space built into the literal.
	 * (3, 10) gives "3/10 unidades".
	 */
	public String a_splash_b_units_tmp(int a, int b) {
		return concatShared(a, "/", b, " unidades");
	}
	
	/**
	 * The space before the unit word is part of the literal, so 12 gives "12 unidades".
	 */
	public String a_units_tmp(int a) {
		return concatShared(a, " unidades");
	}

	/**
	 * The count sits between two fixed pieces, so 3 gives "De nuevo 3 veces". play_again holds the
	 * same opening words on their own.
	 */
	public String again_multiple_times(int time) {
		return concatShared("De nuevo ", time, " veces");
	}

	/**
	 * Tutorial texts, keyed by screen and step number. A _controller suffix marks the variant
	 * shown when a game controller is used instead of touch.
	 */
	final public String tut_inBattleLevel1_1 = "¡Bienvenido al mundo de los héroes! Soy Vena y voy a ayudarte a convertirte en el mejor de los héroes.";
	/**
	 * The controller variant repeats the touch text and adds two sentences that point to the guide
	 * in the pause dialog.
	 */
	final public String tut_inBattleLevel1_1_controller = "¡Bienvenido al mundo de los héroes! Soy Vena y voy a ayudarte a convertirte en el mejor de los héroes. Te voy a mostrar la guía de cómo controlar la batalla. Puedes acceder a ella desde el diálogo de la pausa.";
	/**
	 * Steps 2 to 5 of the first battle tutorial follow in key order, one control per step: moving,
	 * skill, units and support heroes.
	 */
	final public String tut_inBattleLevel1_2 = "Toca y arrastra ese botón para mover a tu héroe hacia la izquierda o hacia la derecha. También puedes tocar la pantalla para mover a tu héroe.";
	final public String tut_inBattleLevel1_3 = "Toca para usar la habilidad. Te costará maná y tiene tiempo de recarga.";
	final public String tut_inBattleLevel1_4 = "Toca para generar tus unidades. Te costará comida y también tiene tiempo de recarga.";
	final public String tut_inBattleLevel1_5 = "Tap to summon support heroes!";
	/**
	 * Upgrade tutorial steps, numbered 1 to 4 in the key suffix, each a separate sentence with no
	 * trailing space or line break.
	 */
	final public String tut_upgradeThenGoCampaign_1 = "Selecciona este botón para mejorar las habilidades de tu héroe";
	final public String tut_upgradeThenGoCampaign_2 = "Esta es una habilidad de tu héroe. Selecciona para ver esa habilidad y hacer que sea más potente.";
	final public String tut_upgradeThenGoCampaign_3 = "Para que tu héroe sea más fuerte que otros héroes, acuérdate de mejorarlo.";
	final public String tut_upgradeThenGoCampaign_4 = "Selecciona aquí para comenzar tus aventuras.";
	/**
	 * Mission tutorial steps for the second level, numbered by key suffix like the other tutorial
	 * groups.
	 */
	final public String tut_startLevel2_1 = "Selecciona este botón para ver tus misiones en este nivel";
	final public String tut_startLevel2_2 = "Esta es una misión. Supera todos estos objetivos para obtener la recompensa";
	final public String tut_startLevel2_3 = "Selecciona este icono para ver más información acerca del objetivo";
	final public String tut_startLevel2_4 = "Trata de completar toda la misión para conseguir más oro y objetos excepcionales";
	final public String tut_inBattleLevel2_1 = "Toca este botón para poner el juego en pausa y revisar las misiones";
	/**
	 * The key is spelled in_battleLevel2 with an extra underscore, unlike tut_inBattleLevel2_1
	 * above, so a lookup by name has to use this exact spelling.
	 */
	final public String tut_in_battleLevel2_1_controller_remote = "Vuelve a pulsar para poner el juego en pausa y revisar las misiones.";
	final public String tut_pauseBattleLevel2_1 = "Selecciona este botón para fijar los objetivos, de forma que puedas seguirlos fácilmente";
	final public String tut_unitManage_1 = "Selecciona este icono para ver los detalles";
	final public String tut_unitManage_2 = "Selecciona este botón para mejorar tu unidad";
	final public String tut_unitManage_3 = "Selecciona este botón para poner o quitar el equipamiento de la unidad a tu elección";
	final public String tut_combine_1 = "Esta es una combinación; reúne todos los componentes necesarios para crear una nueva más potente";
	final public String tut_combine_2 = "Son los componentes necesarios para combinar";
	final public String tut_combine_3 = "Cuando dispongas de todos los componentes necesarios, selecciona este botón para combinar";
	final public String tut_conquer_1 = "Esta es una misión; elige varias misiones para conquistar y obtener recompensas";
	final public String tut_conquer_2 = "Selecciona este botón para iniciar la conquista. Todas las misiones requieren cierto tiempo para superarlas. Recuerda volver aquí para reclamar tu recompensa.";
	final public String tut_conquerClaim_1 = "Selecciona este botón para reclamar tu recompensa";
	final public String tut_battleArena_1 = "Selecciona este botón para buscar una partida. Gana esta partida para mejorar tu puntuación.";
	final public String tut_autoFight_1 = "Tras superar todas las misiones de un nivel, se habilita la lucha automática";
	final public String tut_autoFight_2 = "La lucha automática es una manera fácil de conseguir más oro y componentes que poder combinar para obtener objetos más poderosos";
	final public String tut_remindConquer_1 = "Mientras tu héroe y tú estáis descansando, hay algunas misiones por tiempo que conquistar. Selecciona este botón para verlas.";
	final public String tut_remindAcademy_1 = "¿Te aburren los equipamientos antiguos y débiles de siempre? Recurre a este lugar para combinar equipamientos débiles en otro más poderoso";
	final public String tut_howToGet_1 = "Selecciona este botón para ver cómo conseguirlo";
	final public String tut_helpBattleArena_1 = "Aquí es donde mejoras tu clasificación";
	final public String tut_helpBattleArena_2 = "Aquí es donde puedes desafiar a otros jugadores para conseguir gemas";
	final public String tut_helpBattleArena_3 = "Aquí es donde puedes matar a los jefes de servidor con otros jugadores. Consúltalo a menudo para obtener información.";
	/**
	 * Holds an embedded "\n", so the welcome and the goal show on separate lines.
	 */
	final public String tut_inTowerBattle_1 = "¡Te damos la bienvenida a un nuevo estilo de batalla!\nOlvídate de tener a un héroe como oponente: tu objetivo ahora es una torre oponente";
	final public String tut_inTowerBattle_2 = "Acaba con esta torre para ganar. Pero cuidado: un héroe oponente puede poner fin a tu vida antes de que eso suceda.";
	final public String tut_inTowerBattle_3 = "Y no te olvides del tiempo: si se agota, pierdes. ¡A luchar!";
	final public String tut_startChallengeLevel2_1 = "Los niveles de desafío te dan las partes del héroe al que ayudas";

	/**
	 * General button labels. Several words recur later under other keys with the same text, such
	 * as update and refresh, both "Actualizar".
	 */
	final public String ok = "OK";
	final public String cancel = "Cancelar";

	final public String units = "Unidades";
	final public String support = "Apoyo";
	/**
	 * An _enter in a key marks an embedded line break, "\n", at that point in the text.
	 */
	final public String units_and_enter_support = "Unidades y\nApoyo";
	/**
	 * Plain nouns with no colon or trailing space. The _colon forms further down add the
	 * punctuation.
	 */
	final public String armies = "Ejércitos";
	final public String equipments = "Equipamientos"; 
	final public String inventory = "Inventario";

	/**
	 * A _colon suffix marks text ending in a colon, and _colon_space marks a colon followed by a
	 * space, so a value can follow directly.
	 */
	final public String units_colon = "Unidades:";
	/**
	 * Ends in a bare colon with no space, unlike reward_colon_space, so the caller supplies any
	 * separator before a value.
	 */
	final public String equipments_colon = "Equipamientos:";
	final public String drop_colon = "Soltado:";
	final public String win_colon = "Victoria:";

	/**
	 * Navigation and action labels, each a single word or short phrase with no surrounding spaces.
	 */
	final public String next = "Siguiente";
	final public String rewind = "Rebobinar";
	final public String quit = "Salir";
	final public String back = "Volver";
	final public String resume = "Reanudar";
	final public String buy = "Comprar";
	final public String choose = "Elegir";
	final public String sell = "Vender";
	/**
	 * A _space suffix marks text that ends in a space, and a space_ prefix marks text that starts
	 * with one, so a value can be joined on directly: "Vender " followed by a name, or a name
	 * followed by " competición".
	 */
	final public String sell_space = "Vender "; 
	/**
	 * Short labels for buttons and headings, none with leading or trailing spaces.
	 */
	final public String go = "Ir";
	final public String current = "Actual";
	final public String select = "Seleccionar";
	final public String level = "Nivel";
	final public String equip = "Poner equipamiento";
	final public String unequip = "Quitar equipamiento";
	final public String view_details = "Ver detalles";
	final public String view_opponent = "Ver oponente";

	/**
	 * The same verb is the base of the combine tutorial texts above.
	 */
	final public String combine = "Combinar";
	
	final public String match_making = "Haz partida";
	final public String free_battle = "Lucha libre";
	/**
	 * Shortened with "serv." to keep the label brief. server_boss_reward further down spells the
	 * word out.
	 */
	final public String server_boss = "Jefe serv.";
	/**
	 * Period labels whose words match the labels that race_type returns for Weekly and Monthly;
	 * race_type uses the feminine "Diaria" for Daily, while this label is "Diario".
	 */
	final public String daily = "Diario";
	final public String weekly = "Semanal";
	final public String monthly = "Mensual";
	/**
	 * Same text as update further down, so the displayed word alone does not tell which key
	 * produced it.
	 */
	final public String refresh = "Actualizar";
	final public String history = "Historial";
	/**
	 * Ends in a space, so a time or count can follow directly: after_space then "5m" reads
	 * "Después de 5m".
	 */
	final public String after_space = "Después de ";
	final public String time = "Tiempo";
	final public String defense = "Defensa";
	
	final public String invite = "Invitar";
	final public String more = "Más";
	final public String news = "Noticias";
	final public String previous = "Anterior";
	final public String reward = "Recompensa";
	/**
	 * Three forms of one word: reward has no punctuation, reward_colon ends at the colon, and
	 * reward_colon_space adds a space after it.
	 */
	final public String reward_colon = "Recompensa:";
	final public String reward_colon_space = "Recompensa: ";
	
	final public String locked = "Bloqueado";
	final public String error = "Error";
	
	/**
	 * Stat labels for display. Several match the values put into statsNameMap, such as "Salud" and
	 * "Armadura".
	 */
	final public String damage = "Daño";
	final public String health = "Salud";
	final public String armor = "Armadura";
	/**
	 * The plus sign is part of the text, with no space before it.
	 */
	final public String armor_plus = "Armadura+";
	final public String speed = "Velocidad";
	final public String mana = "Maná";
	/**
	 * Shortened with "crít.", the same text statsNameMap gives for skill_critical_chance.
	 */
	final public String critical = "Oportunidad crít.";
	final public String mana_cost = "Coste de maná";
	final public String food_cost = "Coste de comida";
	/**
	 * Shorter than the statsNameMap label for hero_reflect_damage_ratio, which adds "de daños".
	 */
	final public String reflect = "Reflejar índice";
	final public String range = "Alcance";
	final public String generate = "Generar";
	/**
	 * Same text as the available field further down. The key keeps its own spelling, so it has to
	 * be referenced exactly as written.
	 */
	final public String avaiable = "Disponible";
	
	/**
	 * Two different words for an empty state: "Ninguno" and "Nada".
	 */
	final public String none = "Ninguno";
	final public String nothing = "Nada";

	/**
	 * Colon forms with no trailing space, in the same style as units_colon.
	 */
	final public String mission_colon = "Misión:";
	final public String objectives_colon = "Objetivos:";
	
	/**
	 * The trailing underscore in continue_ is needed because continue is a reserved word in Java.
	 */
	final public String continue_ = "Continuar";
	final public String details = "Detalles";
	/**
	 * Same words that open the again_multiple_times phrase.
	 */
	final public String play_again = "De nuevo";
	final public String suggest = "Sugerir";
	final public String farm = "Granja";
	final public String claim = "Reclamar";
	/**
	 * Action labels. complete_now and finish_now further down are separate keys with different
	 * texts.
	 */
	final public String complete_now = "Completar ya";
	final public String sell_hero = "Vender héroe";
	final public String sell_equip = "Vender equipamiento";
	final public String sell_unit = "Vender unidad";
	final public String deal = "Acuerdo";
	/**
	 * Colon with no trailing space. The key and the text name the same thing, offers of gems.
	 */
	final public String betting_colon = "Ofertas:";

	final public String ready = "Listo";
	final public String waiting = "Esperando";
	
	/**
	 * Sort heading that ends in a colon with no space.
	 */
	final public String sort_by_colon = "Ordenar por:";
	final public String update = "Actualizar";
	/**
	 * Account labels. Each colon form has a plain twin without the colon, such as user_name_colon
	 * and user_name.
	 */
	final public String log_in = "Iniciar sesión";
	final public String log_out = "Cerrar sesión";
	final public String register = "Registrarse";
	final public String user_name_colon = "Nombre de usuario:";
	final public String password_colon = "Contraseña:";
	final public String retype_password_colon = "Contraseña de nuevo:";
	final public String user_name = "Nombre de usuario";
	final public String password = "Contraseña";
	final public String retype_password = "Contraseña de nuevo";
	/**
	 * Full sentence with no final period, shown as a standalone message.
	 */
	final public String mismatch_password = "Las contraseñas no coinciden";
	final public String update_application = "Actualizar la aplicación";
	
	/**
	 * Race screen labels. space_race below works with race_type: race_type(RaceType.Daily)
	 * followed by space_race gives "Diaria competición".
	 */
	final public String race_history = "Historial de competición";
	final public String rank = "Rank";
	final public String player = "Jugador";
	final public String race_reward = "Recompensa de competición";
	/**
	 * Ends in a space although the key has no _space suffix, so a time can be appended directly.
	 */
	final public String start_time_colon = "Hora de inicio: ";
	/**
	 * Starts with a space, so it goes after another word, as in the race_type example above.
	 */
	final public String space_race = " competición";
	
	/**
	 * An _UP suffix marks the upper-case form of a word, as with open_UP and free_open_UP below.
	 */
	final public String new_UP = "NUEVO";
	/**
	 * Ends in three dots, matching loading_dot and the other *_dot keys.
	 */
	final public String connecting = "Conectando...";
	final public String server_full = "¡El servidor está lleno!";
	final public String connect = "Conectar";
	final public String heroes = "Héroes";
	final public String comboes = "Promoción";
	final public String send = "Enviar";
	/**
	 * Upper-case like new_UP, with the abbreviation point kept.
	 */
	final public String max_UP = "MÁX.";
	final public String confirm_lost = "Confirmar pérdida";
	final public String log_in_successful = "Inicio de sesión correcto";
	final public String sign_in_successful = "Registro correcto";
	final public String log_out_success = "Cierre de sesión correcto";
	final public String more_details = "Más información";
	/**
	 * Short labels for battle conditions. Their full texts are the *_details fields further down:
	 * not_consume_details, not_carry_details, not_generate_details and only_normal_attack_details.
	 */
	final public String not_consume = "No cons.";
	final public String not_carry = "No equip.";
	final public String not_generate = "No gen.";
	final public String only_normal_attack = "Solo normal";
	/**
	 * Pairs with just_win_details, and lose pairs with lose_details.
	 */
	final public String just_win = "Solo ganar";
	final public String lose = "Perder";
	final public String like = "Me gusta";
	final public String share = "Compartir";
	final public String vote = "Votar";
	final public String purchase_failed = "Error en la compra";
	/**
	 * Success and failure texts for a purchase, shown as they are with no appended value.
	 */
	final public String purchase_success = "Purchase successed";
	/**
	 * Time unit suffixes, each ending in a space so they can be chained. 1, day_space, 5,
	 * hour_space gives "1d 5h ".
	 */
	final public String day_space = "d ";
	/**
	 * Continues the time suffixes begun by day_space. Chaining 3, hour_space, 20 and minute_space
	 * gives "3h 20m ".
	 */
	final public String hour_space = "h ";
	final public String minute_space = "m ";
	final public String second_space = "s ";
	/**
	 * Abbreviated label ending in a space, so a value follows directly: "Crít. 25%".
	 */
	final public String critical_space = "Crít. ";
	final public String no = "No";
	final public String yes = "Sí";
	final public String banned = "Baneado";
	final public String same_user_in_server = "Mismo usuario";
	/**
	 * Three variants that differ only in what follows "espera": a space for a value, "\n" for a
	 * value on the next line, or "..." as a complete message.
	 */
	final public String please_wait_space = "Por favor, espera ";
	final public String please_wait_enter = "Por favor, espera\n";
	final public String please_wait_dot = "Por favor, espera...";
	final public String auto_fight = "Lucha automática";
	final public String finish_now = "Finalizar ahora";
	/**
	 * The ">>" is part of the label, so no arrow needs to be added.
	 */
	final public String next_arrow = "Siguiente >>";
	final public String skip_arrow = "Omitir >>";
	final public String complete = "Completar";
	final public String online = "Online";
	final public String conquer = "Conquistar";
	final public String gift_code = "Código de regalo";
	/**
	 * Ends in "\n", so the time appended after it starts on a new line.
	 */
	final public String available_after_enter = "Disponible después de\n";
	final public String enter = "Entrar";
	final public String offer_wall = "Muro de ofertas";
	final public String check = "Comprobar";
	final public String video = "Vídeo";
	final public String watch = "Ver";
	/**
	 * Platform and brand labels, shown as they are.
	 */
	final public String facebook = "Facebook";
	final public String talvovex = "Studio";
	final public String upgrade = "Mejorar";
	/**
	 * Same word as upgrade with a trailing space, so a name can be appended: "Mejorar " then
	 * "Armadura".
	 */
	final public String upgrade_space = "Mejorar ";
	final public String update_data = "Datos de actualización";
	final public String loading_dot = "Cargando...";
	final public String force_load = "Forzar carga";
	/**
	 * Lower-case counterpart of new_UP.
	 */
	final public String new_low = "nuevo";

	/**
	 * Card payment labels. The _colon forms are shorter than the plain ones: "PIN:" against "PIN
	 * de la tarjeta".
	 */
	final public String card_pin = "PIN de la tarjeta";
	final public String card_serial = "N.º de serie de la tarjeta";
	final public String carrier_colon = "Operadora:";
	final public String card_pin_colon = "PIN:";
	final public String card_serial_colon = "N.º de serie:";
	final public String card_charge = "Carga";
	final public String card_charge_success = "Carga correcta";
	final public String card_charge_failed = "Error de carga";
	final public String your_opponent = "Tu oponente";
	final public String reinvite = "Volver a invitar";
	final public String retry = "Reintentar";
	final public String gift = "Regalo";
	final public String gold = "Oro";
	final public String gems = "Gemas";
	final public String free_gems = "Gemas gratis";
	final public String punish = "Castigar";
	
	/**
	 * Titles for the gem crafting screen. home_craftgems holds the same text.
	 */
	final public String gems_crafting = "Fabricación de gemas";
	final public String craft = "Fabricar";
	/**
	 * Leading space, so it attaches after a preceding value: "5 gemas" then this gives "5 gemas
	 * para conseguir".
	 */
	final public String space_to_get = " para conseguir";
	/**
	 * Trailing space, so the amount or item name follows directly.
	 */
	final public String receive_space = "Recibir ";
	final public String time_colon_space = "Tiempo: ";
	/**
	 * Leading space, meant to follow a count or time in the same way as space_to_get.
	 */
	final public String space_to_craft_more = " para fabricar más";
	final public String close = "Cerrar";
	final public String drop = "Soltar";
	
	/**
	 * "\n" splits the label over two lines. reward_enter_received and no_enter_reward below do the
	 * same.
	 */
	final public String claim_enter_reward = "Reclamar\nRecompensa";
	final public String skip = "Omitir";
	final public String info = "Información";
	/**
	 * Ends in a space so a following term can be appended.
	 */
	final public String start_after_space = "Comenzar siguiente ";
	final public String dead = "Muerto";
	
	final public String reward_enter_received = "Recompensa\nRecibida";
	final public String no_enter_reward = "Sin\nRecompensa";
	final public String from = "De";
	final public String to = "A";
	/**
	 * Despite the doubled "space" in the key, the text ends in a single space.
	 */
	final public String total_colon_space_space = "Total: ";
	/**
	 * Same pattern: the text ends in one space, and a count follows directly.
	 */
	final public String only_space_space = "Solo ";
	final public String rewards = "Recompensas";
	final public String capture_screen = "Capturar pantalla";
	
	/**
	 * Ends in ": ", so the current count is appended straight after.
	 */
	final public String current_pass_stone_colon_space = "Piedra de paso actual: ";
	final public String server_boss_reward = "Recompensa de jefe de servidor";
	final public String unavailable = "No disponible";

	/**
	 * Spaces at both ends: a hero name goes before and an island name after, as in "X está en la
	 * isla Y".
	 */
	final public String space_is_at_island_space = " está en la isla ";
	final public String rob = "Desafío";
	final public String reward_each_win = "Recompensa cada victoria";
	final public String choose_farm_durtion = "Elige la duración de la patrulla";
	final public String start_farm = "Inicio";
	/**
	 * Ends in "\n", so the percentage shows on the line under the label. battle_duration_enter
	 * does the same for the duration.
	 */
	final public String win_percent_enter = "Porcentaje de victorias\n";
	final public String battle_duration_enter = "Duración de la ronda\n";
	
	final public String tap_to_choose_hero = "Elige héroe";
	/**
	 * Leading space, so it follows a hero name: "X está patrullando".
	 */
	final public String space_is_farming = " está patrullando";
	final public String full_reward = "Recompensa completa";
	/**
	 * Leading space, so it follows the name of what was upgraded.
	 */
	final public String space_upgraded = " actualizado";
	final public String done_farm = "Patrulla realizada";
	
	/**
	 * Ends in a space although the key has no _space suffix, so a place name follows directly.
	 */
	final public String rob_players_on = "Desafía a otros jugadores en ";
	final public String search = "Buscar";
	final public String can_rob = "Puedes conseguir";
	/**
	 * Starts with the percent sign, so the number goes right before it: 60 followed by this gives
	 * "60% de victorias".
	 */
	final public String percent_win = "% de victorias";
	/**
	 * The robbed and defeat labels read "Ganar" and "Perder", the same words as just_win and lose.
	 */
	final public String robbed = "Ganar";
	final public String defeat = "Perder";
	/**
	 * Leading space before the dash, so it follows a name: "Isla - Historial".
	 */
	final public String space_history = " - Historial";
	final public String empty = "Vacío";
	final public String no_more_challenge = "No hay más desafíos";

	/**
	 * A second word for farming under a numbered key. farm above reads "Granja", while farm2 and
	 * start_farm2 use "Patrulla".
	 */
	final public String farm2 = "Patrulla";
	final public String robbing = "Desafiando";
	final public String start_farm2 = "Comenzar patrulla";
	final public String you = "Tú";
	final public String vs = "contra";
	/**
	 * Same prefix text that attacked_by_btmp and attacked_by_space_x build into a full phrase.
	 */
	final public String attacked_by_space = "Atacado por ";
	final public String robbed_by_space = "Robado por ";
	
	final public String you_will_have = "Tendrás";
	final public String not_logged_in = "no has iniciado sesión";
	
	/**
	 * "colmillos" is the word these texts use for tickets, as in
	 * missing_gold_gems_tickets_ad_point.
	 */
	final public String tickets_crafting = "Fabricación de colmillos";
	final public String productivity = "Productividad";
	final public String invisibility = "Invisibilidad";
	final public String cost_colon_space = "Coste: ";
	final public String enhancements = "Mejoras";
	final public String checking_data_dot = "Comprobando datos...";
	/**
	 * Tab and screen labels for the daily quest. The two tab texts match previous and current.
	 */
	final public String gdq = "Misión diaria";
	final public String gdq_previous_quest_tab = "Anterior";
	final public String gdq_current_quest_tab = "Actual";
	final public String reward_received = "Recompensa recibida";
	final public String claim_reward = "Reclamar recompensa";
	/**
	 * Trailing space, so the item or amount follows.
	 */
	final public String get_space = "Consigue ";  
	final public String submit = "Enviar";
	final public String lost = "Perdido";
	final public String collection = "Colección";
	/**
	 * Ends in a space, so a time follows: "Gratis después de 2h".
	 */
	final public String free_after_space = "Gratis después de ";
	/**
	 * Leading space, so a count goes first: 3 followed by this gives "3 aperturas gratuitas por
	 * día".
	 */
	final public String space_free_open_per_day = " aperturas gratuitas por día";
	/**
	 * Upper-case button labels in the _UP style.
	 */
	final public String free_open_UP = "APERTURA GRATIS";
	final public String open_UP = "ABRIR";
	final public String again_now = "Otra vez";
	final public String combined_UP = "COMBINADO";
	final public String preview_UP = "PREVISUALIZACIÓN";
	/**
	 * Spaces at both ends, like space_is_at_island_space, with a region name after it.
	 */
	final public String space_is_at_ad_region_space = " está en la región ";
	final public String unselect = "Anular selección";
	final public String done = "Hecho";
	final public String shop = "Tienda";
	final public String closed = "Cerrado";
	/**
	 * Starts with the slash and has no space, so a rate reads "50/h".
	 */
	final public String per_hour = "/h";
	final public String no_hero = "Sin héroe";
	final public String attack = "Ataque";
	/**
	 * Ends in ": ", so the next maximum value is appended directly.
	 */
	final public String next_max_colon_space = "Siguiente máx.: ";
	final public String refresh_now = "Actualizar ahora";
	/**
	 * Ends in a space, so the remaining time follows.
	 */
	final public String auto_refresh_after_space = "Actualización automática después de ";
	final public String view_yours = "Ver el tuyo";
	/**
	 * "\n" puts the two words on separate lines.
	 */
	final public String auto_enter_generate = "Generar\nAutomáticamente";
	final public String coming_soon = "Próximamente";
	final public String available = "Disponible";
	/**
	 * Both end in a space, so a time follows directly: "Siguiente en 5m", "En 5m".
	 */
	final public String next_in_space = "Siguiente en ";
	final public String everyday_gems = "Gemas todos los días";
	final public String in_space = "En ";
	final public String tomorrow = "Mañana";
	final public String controller_guide = "Controlador";
	/**
	 * Controller guide labels shown as they are.
	 */
	final public String pin_to_game = "PIN en el juego";
	
	/**
	 * Same text that statsNameMap gives for skill_life_steal_ratio.
	 */
	final public String life_steal = "Índice de robo de vida";
	/**
	 * Status lines for the online modes, each a complete phrase.
	 */
	final public String in_free_battle = "En batalla libre";
	final public String queue_in_match_making = "En cola para creación de partida";
	final public String in_match_making = "En creación de partida";
	/**
	 * Three variants of one hint: touch, game controller (button A) and remote (Seleccionar). The
	 * key suffix names the input.
	 */
	final public String double_tap_to_equip_unequip = "Toca dos veces para poner o quitar el equipamiento";
	final public String double_tap_to_equip_unequip_controller = "Pulsa A dos veces dos veces para poner o quitar el equipamiento";
	final public String double_tap_to_equip_unequip_remote = "Pulsa Seleccionar dos veces para poner o quitar el equipamiento";
	/**
	 * Ends in dots, shown while waiting with no appended value.
	 */
	final public String wait_for_opponent_answer = "Por favor, espera a que responda tu oponente...";
	final public String waiting_for_match = "Esperando la partida...";
	final public String checking_for_new_version = "Comprobando la nueva versión...";
	/**
	 * The list of allowed characters is display text only. Nothing in this class checks a user
	 * name against it.
	 */
	final public String user_name_can_only = "El nombre de usuario solo puede contener Aa-Zz 0-9 _[].()%&-?=><:;,$@#*|~!{}";
	final public String update_application_to_login = "Hay que iniciar sesión para actualizar a la última versión";
	final public String update_application_to_register = "Hay que registrarse para actualizar a la última versión";
	/**
	 * A full-sentence connection error. can_not_connect_to_server further down is a shorter
	 * variant with no retry advice.
	 */
	final public String cant_connect_to_server = "No se ha podido conectar con el servidor. Inténtalo de nuevo más tarde.";
	/**
	 * Ends with a space so the name of what was won can follow directly.
	 */
	final public String congratulation_you_have_won_a_space = "¡Enhorabuena! Has ganado una ";
	/**
	 * tap_to_type uses "Seleccionar" where other touch hints use "Toca", so wording is not uniform
	 * across keys.
	 */
	final public String choose_game_server = "Elige servidor de juego";
	final public String tap_to_type = "Seleccionar para escribir"; 
	final public String generate_new_quest = "Generar nuevas misiones";
	final public String how_to_get_it = "¿Cómo conseguirlo?";
	final public String opponent_cancel_invitation = "El oponente ha cancelado tu invitación";
	final public String inviting_player_invited_you = "Estás invitando a un jugador que te está invitando";
	final public String invited_by_other_player = "Estás invitado por otro jugador"; 
	/**
	 * A full sentence with no appended value. The battle result is stated in the text itself.
	 */
	final public String opponent_quit_you_win = "El oponente renunció o se desconectó; ganarás esta batalla";
	final public String no_suggest_for_level = "Lo sentimos, pero no tenemos ninguna sugerencia para el nivel actual";
	final public String no_suggest_right_now = "Lo haces tan bien que no hay ninguna sugerencia en este momento"; 
	final public String connection_required_to_get_new_quests = "Hace falta conectarse a Internet para obtener nuevas misiones de conquista";
	final public String all_quest_need_to_be_completed = "Debes completar todas las misiones que faltan para obtener una nueva lista";
	
	/**
	 * Same text as complete_conquer_quest_now_description.
	 */
	final public String are_you_sure_question = "¿Seguro?"; 
	final public String equipment_is_not_equipable = "Lo sentimos, no es posible poner este equipamiento";
	final public String opponent_cancel_deal = "El oponente canceló el acuerdo";
	final public String opponent_not_allowed_to_bet = "Al oponente no se le permite ofertar";
	/**
	 * Messages about the shared ready state in the betting flow, shown as they are.
	 */
	final public String ready_rejected = "Pulsación de Listo rechazada. Intenta pulsarlo de nuevo.";
	final public String player_already_ready_cant_change_deal = "Por lo menos hay listo un jugador; ahora no es posible cambiar el acuerdo";
	final public String continue_game_with_old_data = "Continúa el juego con datos antiguos...";
	/**
	 * Confirmation text whose matching title is confirm_lost.
	 */
	final public String confirm_lost_description = "El progreso actual en el juego se perderá después de iniciar sesión. ¿Quieres continuar?";
	final public String can_not_log_in = "No se puede iniciar sesión";
	
	final public String log_out_before_log_in = "Parece que no has cerrado sesión en tu cuenta; hazlo antes de volver a iniciar sesión"; 
	final public String skill_upgrade_with_hero  = "Mejora de habilidad con el héroe";
	final public String error_combining = "Error al combinar. Inténtalo de nuevo más tarde.";
	final public String combination_not_found = "Lo sentimos, pero no se puede encontrar la combinación ahora"; 
	final public String fail_to_match_making = "Error al crear la combinación. Inténtalo de nuevo más tarde.";
	/**
	 * Title and description pair. Most *_description keys below follow the title key of the same
	 * stem.
	 */
	final public String require_external_storage = "Necesidad de almacenamiento externo";
	final public String require_external_storage_description = "Este juego requiere de almacenamiento externo para comenzar";
	final public String not_have_data = "No hay datos";
	final public String not_have_data_description = "No es posible iniciar el juego debido a la falta de datos necesarios. El juego se cerrará ahora. Inténtalo de nuevo más tarde.";

	/**
	 * Two texts for a failed version check: one names the server connection and the other does
	 * not.
	 */
	final public String cant_connect_to_server_for_new_version_check = "No es posible conectar con el servidor para comprobar si hay una nueva versión";
	final public String cant_check_new_version = "No se ha podido comprobar si hay una nueva versión"; 
	final public String already_have_account_tap_to_login = "¿Ya tienes cuenta?";
	final public String not_have_account_tap_to_register = "¿No tienes cuenta?";
	/**
	 * The 4 to 32 character bounds appear only as text here. This class enforces no length.
	 */
	final public String username_invalid = "El nombre de usuario debe tener entre 4 y 32 caracteres";
	final public String password_invalid = "La contraseña debe tener entre 4 y 32 caracteres";
	final public String username_already_exist = "El nombre de usuario ya existe";
	final public String device_is_banned_cant_register = "El dispositivo está baneado. No se puede registrar.";
	final public String username_is_bannded_can_not_login = "Este usuario está baneado. No puede iniciar sesión en ningún dispositivo.";
	final public String username_is_not_acceptable = "El nombre de usuario no tiene un formato correcto. Elige otro nombre de usuario.";
	/**
	 * Registration and login errors, each a full sentence, usually ending with advice to retry or
	 * choose another name.
	 */
	final public String device_created_too_much_account = "Se han creado demasiadas cuentas en tu dispositivo; no es posible crear más";
	final public String database_error = "Error de base de datos. Inténtalo de nuevo más tarde."; 
	final public String username_too_short = "El nombre de usuario es demasiado corto. Elige otro nombre de usuario.";
	final public String username_too_long = "El nombre de usuario es demasiado largo. Elige otro nombre de usuario.";
	final public String unknown_error_when_register = "Error desconocido durante el proceso de registro. Inténtalo de nuevo más tarde."; 
	final public String unknown_error_when_login = "Error desconocido durante el proceso de inicio de sesión. Inténtalo de nuevo más tarde."; 
	final public String cant_load_profile_user_current  = "No es posible cargar el perfil de tu cuenta. Utiliza el perfil actual para continuar.";
	final public String invalid_username_password = "El nombre de usuario y la contraseña son incorrectos";
	final public String cant_load_profile_data_on_server = "No es posible leer los datos del perfil en el servidor";
	final public String username_not_exist_to_log_out = "No existe usuario del que cerrar la sesión";
	final public String log_out_log_in_too_much = "Has cerrado o iniciado sesión demasiadas veces; no es posible cerrar la sesión"; 
	final public String cant_save_profile = "No es posible guardar los datos del perfil. Inténtalo de nuevo más tarde.";
	/**
	 * Full text behind not_consume. not_carry_details and not_generate_details follow the same
	 * pairing.
	 */
	final public String not_consume_details = "No utilices ningún equipamiento consumible";
	final public String cant_use_unconsumable = "No se puede utilizar equipamiento no consumible";
	final public String not_carry_details = "No lleves ningún equipamiento";
	
	/**
	 * Title and description pair for leaving an online battle.
	 */
	final public String quit_online_battle = "Salir de batalla online";
	final public String quit_online_battle_description = "Perderás esta batalla. ¿Seguro que quieres hacerlo?";
	final public String sender_remove_invite = "El remitente retiró la invitación";
	final public String cant_connect_game_server = "No es posible conectar con el servidor de juego";
	final public String attemp_to_reconnect = "Intento de reconexión. Por favor, espera.";
	final public String cant_reconnect = "No se ha podido volver a conectar";
	final public String not_generate_details = "No generes ninguna unidad";
	/**
	 * Full text behind the only_normal_attack label.
	 */
	final public String only_normal_attack_details = "El héroe solo utiliza la primera habilidad (ataque normal)";
	final public String just_win_details = "Simplemente gana esta batalla";
	final public String lose_details = "Pierde esta batalla";
	/**
	 * Favourite list messages, shown as they are.
	 */
	final public String added_to_favorite = "Añadido a la lista de favoritos";
	final public String already_in_favorite = "Ya está en la lista de favoritos";
	final public String empty_favorite_list_tap_start_to_add = "Lista vacía. Selecciona el botón de estrella de una combinación para añadirlo aquí";
	final public String banned_description = "Se te ha baneado. Contacta con nosotros en support@studio.example para más información";
	final public String same_user_in_server_description = "Ya existe ese mismo ID de usuario en el servidor. Inténtalo de nuevo más tarde.";
	final public String please_wait_while = "Por favor, espera un rato...";
	/**
	 * The first of several require_internet_* messages, each naming a different feature.
	 */
	final public String require_internet_to_fight_boss = "Hay que conectarse a Internet para luchar con el jefe";

	/**
	 * Title and description pair for cancelling auto fight.
	 */
	final public String cancel_auto_fight = "Cancelar la lucha automática";
	final public String cancel_auto_fight_description = "Cancelar a la mitad hará que pierdas esta batalla. ¿Seguro que deseas hacerlo?";
	/**
	 * Ends at a colon with no space, so the caller adds any separator before the gold amount.
	 */
	final public String win_battle_gold_received_colon = "Oro ganado en la batalla recibido:";
	final public String complete_all_mission_to_auto_fight = "Debes completar todas las misiones de este nivel para habilitar la lucha automática";
	
	final public String invalid_level_to_get_suggest = "Nivel no válido para obtener sugerencia. Inténtalo de nuevo más tarde.";
	/**
	 * Placeholder text for the gift code input, ending in dots.
	 */
	final public String enter_gift_code = "Introduce aquí el código de regalo...";
	final public String gift_code_claimed = "Código de regalo reclamado correctamente";
	final public String gift_code_not_exist = "El código de regalo no existe";
	final public String gift_code_used = "Código de regalo ya utilizado";
	final public String error_while_process_gift_code_response = "Error al procesar la respuesta sobre el código de regalo";
	final public String require_internet_to_claim_gift_code = "Hay que conectarse a Internet para reclamar el código de regalo";
	final public String fail_to_show_tapjoy_offer_wall = "No se pudo mostrar el muro de ofertas Tapjoy. Comprueba tu conexión a Internet.";
	final public String video_not_ready = "El vídeo no está listo en este momento. Inténtalo de nuevo más tarde.";
	/**
	 * Title and description pairs for the conquer upgrade, quest completion and slot unlock
	 * prompts.
	 */
	final public String speed_up_upgrade_conquer = "Mejorar conquista";
	final public String speed_up_upgrade_conquer_description = "¿Deseas pasar la conquista al siguiente nivel?";
	final public String conquer_at_max_level = "La conquista está en el nivel máximo";
	final public String complete_conquer_quest_now = "Completar misión ahora";
	final public String complete_conquer_quest_now_description = "¿Seguro?";
	final public String unlock_new_slot = "Desbloquear nueva ranura";
	final public String unlock_new_slot_description = "¿Deseas desbloquear un nueva ranura?";
	final public String cant_ready_right_now = "No se puede pasar a Listo en este momento. Inténtalo de nuevo.";
	/**
	 * Title and description pair for confirming an offer of gems.
	 */
	final public String confirm_betting = "Confirmar oferta";
	final public String confirm_betting_description = "¿De verdad quieres gastar gemas en esta batalla?";
	final public String extracting_data = "Extrayendo datos...";
	final public String update_data_error = "Error de actualización de datos";
	/**
	 * Data update messages in order of outcome: an error that closes the game, or invalid data
	 * that continues with the old set.
	 */
	final public String update_data_error_description = "Se ha producido un error al actualizar los datos del juego y este se cerrará ahora. Intenta ejecutarlo de nuevo más tarde.";
	final public String invalid_new_data_continue_with_old = "Datos de actualización no válidos. Se continúa con los datos antiguos...";
	final public String force_load_description = "Se han actualizado los datos de tu perfil para que sean correctos";
	final public String here_come_a_challenge = "¡Desafío a la vista!";
	/**
	 * Starts in lower case, so it reads as the continuation of a name placed before it.
	 */
	final public String have_invited_for_battle = "te han invitado a una batalla. ¿Aceptas?";
	final public String no_news_to_show = "No hay noticias que mostrar";
	final public String failed_to_load_news = "No se pudo cargar una imagen de noticias";
	final public String logout_facebook_description = "¿Deseas salir de Facebook desde este juego?";
	final public String logout_facebook = "Salir de Facebook";
	final public String update_application_description = "Hay una nueva versión de la aplicación de este juego. ¿Deseas actualizar?";
	final public String should_update_application_to_update_data = "Debes actualizar tu aplicación del juego para recibir los datos de actualización";
	final public String require_internet_to_charge_card = "No se ha podido pagar con la tarjeta de móvil. Comprueba la conexión a Internet.";
	/**
	 * Share prompt title and its description.
	 */
	final public String share_winning = "Compartir tu momento victorioso";
	final public String share_winning_description = "Compártelo ahora en Facebook para recibir una recompensa. Solo se permite hacerlo una vez al día.";
	final public String error_reading_server_list = "Error al leer la lista de servidores del juego. Inténtalo de nuevo más tarde.";
	final public String require_internet_to_get_server_list = "No se ha podido obtener la lista de servidores del juego. Comprueba tu conexión a Internet e inténtalo de nuevo.";
	final public String invalid_client_token_please_retry = "El token de cliente no era válido, pero acabamos de actualizarlo. Inténtalo de nuevo.";
	final public String need_update_application_to_join_online = "Tienes que actualizar la aplicación del juego para utilizarlo online";
	final public String need_update_data_to_join_online = "Tienes que actualizar los datos del juego para utilizarlo online";
	final public String share_to_get = "Comparte para conseguir";
	final public String shop_combo_is_not_available = "No hay ninguna combinación disponible en este momento. Vuelve a consultar esta pestaña más tarde.";
	/**
	 * Touch, controller and remote variants of the continue hint. The controller text names button
	 * A, and the remote text names Seleccionar.
	 */
	final public String tap_anywhere_to_continue = "Toca para continuar...";
	final public String press_to_continue_controller = "A para continuar...";
	final public String press_to_continue_remote = "Seleccionar para continuar...";
	/**
	 * Both end in a space, so the gift or punishment details can follow in the same line.
	 */
	final public String receive_gift_from_server_space = "Has recibido un regalo del servidor. ";
	final public String receive_punish_from_server_space = "Has recibido un castigo del servidor. ";
	/**
	 * Dialog titles. The matching bodies are built by ping_high_please_choose_other and
	 * device_speed_slow_please_choose_other.
	 */
	final public String ping_high_title = "Ping demasiado alto";
	final public String device_speed_low_title = "El dispositivo no es lo suficientemente rápido";
	/**
	 * Same touch, controller and remote split. Each variant names its own input for the long-press
	 * action.
	 */
	final public String tap_to_switch_long_press_to_details = "Seleccionar para cambiar. \nPulsación larga para ver los detalles.";
	final public String tap_to_switch_long_press_to_details_controller = "Pulsa A para cambiar. \nPulsa Y para ver los detalles.";
	final public String tap_to_switch_long_press_to_details_remote = "Seleccionar para cambiar. \nPulsa 8 para ver los detalles.";
	/**
	 * Crafting messages, each a complete sentence shown as it is.
	 */
	final public String require_internet_to_craft = "Hace falta estar conectado a Internet para la fabricación";
	final public String crafting_is_on_please_wait = "Fabricación en curso. Espera hasta que se haya acabado para hacer más.";
	final public String can_not_craft_unsellable = "No se puede fabricar equipamiento invendible";
	final public String cancel_crafting = "Cancelar fabricación";
	final public String cancel_crafting_details = "Vas a cancelar esta fabricación y recuperar el equipamiento. ¿Seguro que deseas hacerlo?";
	/**
	 * Hint shown when the items added are not enough to make one gem.
	 */
	final public String add_valuable_or_more_equipments_to_craft = "Añade equipamientos más valiosos o más equipamientos para conseguir fabricar al menos una gema";
	final public String gems_crafted_ready_to_get = "Tus gemas están listas";
	final public String require_internet_to_play_level = "Hay que conectarse a Internet para jugar a este nivel";
	final public String can_not_play_today = "No se puede jugar hoy";
	final public String can_not_add_to_craft = "No se puede añadir más equipamiento para la fabricación";
	/**
	 * Short label for a location, with no punctuation.
	 */
	final public String at_boss_place = "Donde el jefe";
	final public String can_not_connect_to_server = "No se ha podido conectar con el servidor";
	/**
	 * The boss line ends without a time. before_it_gone_in_space supplies the lower-case phrase
	 * that a time follows.
	 */
	final public String kill_server_boss_and_get_reward = "Mátalo y obtén la recompensa con otros jugadores";
	/**
	 * Starts in lower case and ends with a space. It follows another phrase and precedes a time.
	 */
	final public String before_it_gone_in_space = "antes de que se haya ido en ";
	final public String top_damage_dealer = "Mayor causante de daño";
	/**
	 * Server boss status messages for timeout, death, waiting and failures.
	 */
	final public String boss_is_gone_and_still_alive = "¡Se ha agotado el tiempo de lucha con el jefe!";
	final public String boss_is_dead_claim_reward = "El jefe ha muerto. Reclama tu recompensa ahora.";
	final public String next_boss_come_later = "El próximo jefe vendrá más tarde";
	final public String can_not_fight_right_now = "No es posible luchar en este momento";
	final public String not_have_reward_to_claim = "No tienes ninguna recompensa que reclamar";
	final public String not_have_server_boss = "No hay ningún jefe de servidor en este momento. Inténtalo de nuevo más tarde.";
	final public String unknown_erro_get_server_boss  = "Error desconocido al obtener el jefe de servidor. Inténtalo de nuevo.";
	final public String banned_can_not_fight_server_boss  = "Se te ha baneado. No puedes luchar contra el jefe de servidor.";
	final public String banned_can_not_claim_reward  = "Se te ha baneado. No puedes reclamar la recompensa.";
	/**
	 * Explains that the damage will be sent later. The text alone does not retry anything.
	 */
	final public String can_not_sent_damage_server_boss  = "Ahora mismo no es posible enviar al servidor el daño que causaste al jefe de servidor. Se enviará más tarde.";
	final public String your_last_hit_reward  = "Recompensa de tu último golpe";
	final public String campaign_map_changer_title  = "Elige mapa de campaña";
	
	/**
	 * Numbered paragraphs of the boss help text. The first two end in a colon and are followed by
	 * a reward list.
	 */
	final public String server_boss_info_1 = "Lucha con ese jefe para ganar puntos de daño. El mayor causante de daño conseguirá la siguiente recompensa:";
	final public String server_boss_info_2 = "Bonificación de recompensa por el último golpe:";
	final public String server_boss_info_3 = "El jefe se quedará aquí para que luchen todos los jugadores, y si sigue vivo al finalizar el tiempo, desaparecerá y nadie recibirá recompensa";
	final public String server_boss_info_4 = "Reclama tu recompensa en cuanto puedas, antes de que desaparezca. La recompensa se eliminará transcurridos dos días de la muerte del jefe.";
	final public String can_not_claim_reward = "No se ha podido reclamar la recompensa. Inténtalo de nuevo más tarde.";
	/**
	 * Shorter form of boss_is_dead_claim_reward, without the call to claim.
	 */
	final public String boss_is_dead = "El jefe ha muerto";
	/**
	 * Title and description pair for a random match invitation.
	 */
	final public String match_making_random_invite_title = "Invitación a creación de partida";
	final public String match_making_random_invite_description = "Hay una partida esperándote. ¿Quieres pelear?";
	final public String not_have_slot_for_support_skill = "No hay ranura disponible para la habilidad";
	final public String not_have_slot_for_unit = "No hay ranura disponible para la unidad";
	/**
	 * Title and description pair for the daily rewards help. The monthly reset is stated in the
	 * text.
	 */
	final public String daily_rewards_help_title = "Información de recompensa diaria";
	final public String daily_rewards_help_description = "Entra en el juego todos los días para recibir una recompensa mayor. Las recompensas se reinician todos los meses.";
	final public String daily_reward_received_message = "Has recibido esta recompensa";
	/**
	 * Opening words with no trailing colon or space, followed by the received items.
	 * robbed_description has the same shape.
	 */
	final public String luckily_received = "Por suerte, has recibido";
	final public String image_saved_to_device_gallery = "La imagen se guarda en la galería de tu dispositivo";
	/**
	 * Ends with a space so the damage rank can be appended.
	 */
	final public String congratulation_server_boss_reward_rank_is_space = "¡Enhorabuena! Has ganado una recompensa por ayudar a matar al jefe de servidor. Tu clasificación como causante de daños es ";
	/**
	 * Island feature messages, from login through state errors.
	 */
	final public String log_in_to_join_islands = "Regístrate o inicia sesión para unirte a las islas";
	final public String can_not_read_island_state = "No se ha podido leer el estado de las islas del servidor. Inténtalo de nuevo más tarde.";
	/**
	 * Ends in ": ", so the numeric error code is appended straight after.
	 */
	final public String error_read_island_state_code_colon_space = "Error de lectura del estado de la isla. Código de error: ";
	final public String invalid_state_to_start_farm = "Estado no válido para iniciar la patrulla. Inténtalo de nuevo.";
	final public String can_not_search_players_to_rob = "Ahora no es posible buscar jugadores a los que poder retar. Inténtalo de nuevo más tarde.";
	final public String you_have_no_more_time_to_rob = "Ya no te queda tiempo para desafiar. Empieza otra vez a patrullar para conseguir más.";
	final public String can_not_find_any_player_to_rob = "No hemos podido encontrar ningún jugador disponible. Inténtalo de nuevo más tarde.";
	final public String return_search_fee = "Se te devuelve el pago de búsqueda";
	final public String can_not_rob_player = "Ahora no se puede desafiar a este jugador. Inténtalo de nuevo más tarde.";
	/**
	 * Partial sentence like luckily_received. What was won follows it.
	 */
	final public String robbed_description = "Por suerte tienes";
	final public String rob_defeat_description = "Por desgracia te han derrotado. No puedes conseguir nada.";
	final public String searched_but_not_rob_then_quit_warning = "Has buscado, pero no has desafiado a ningún jugador. ¿Seguro que deseas salir?";
	final public String can_not_get_island_history = "Ahora no es posible obtener el historial de la isla. Inténtalo de nuevo más tarde.";
	final public String done_farm_notification_message = "Has patrullado la isla. Reclama tu recompensa ahora.";
	final public String not_enough_heroes = "No hay suficientes héroes disponibles";
	/**
	 * The text spells out "dos" instead of using the digit in the key.
	 */
	final public String must_have_more_than_1_hero_to_pick = "Debes tener dos o más héroes disponibles para elegir uno";
	final public String purchased_restored_title = "Restaurar objetos comprados";
	final public String purchased_restored_description = " ";
	/**
	 * Title for a failed purchase verification. The description that follows explains that the
	 * items arrive later.
	 */
	final public String iap_verity_failed_help_title = "Error de verificación";
	final public String iap_verity_failed_help_description = "Lo sentimos, pero no ha sido posible verificar tu pago. Por favor, espera unas horas y ejecuta de nuevo el juego para recibir tus objetos. Para obtener más información, ponte en contacto con nosotros en support@studio.example";
	final public String you_have_claimed_giftcode_contains = "Has reclamado un código de regalo";
	final public String no_application_can_handle_news_link = "No hay ninguna aplicación para abrir el enlace de noticias";
	
	/**
	 * Ticket counterpart of gems_crafted_ready_to_get, using "colmillos".
	 */
	final public String tickets_crafted_ready_to_get = "Tus colmillos están listos";
	/**
	 * Descriptions that go with the productivity and invisibility labels.
	 */
	final public String productivity_description = "Se te da más oro y gemas";
	final public String invisibility_description = "Trata de que esconderte de los ladrones";
	final public String game_services_login_fail = "Error en los servicios de inicio de sesión en el juego";
	/**
	 * Title whose body text comes from betting_cooldown_description_tmp.
	 */
	final public String betting_gems_cooldown_title = "Tiempo de recarga de ofertas";
	final public String submit_global_daily_quest = "Enviar misión diaria";
	/**
	 * Two update prompts: one for the application and one for the game data.
	 */
	final public String need_update_game_application_to_continue = "Tienes que actualizar la aplicación del juego para continuar";
	final public String need_update_game_data_to_continue = "Tienes que actualizar los datos del juego para continuar";
	final public String no_join_no_reward = "Si no te unes no hay recompensa";
	final public String rank_too_low_no_reward = "Clasificación demasiado baja. No hay recompensa.";
	final public String you_have_claimed_this_reward = "Has reclamado esta recompensa";
	final public String congratulation_you_have_received = "¡Enhorabuena! Has recibido";
	final public String you_are_banned_can_not_submit = "Se te ha baneado. No puedes enviar.";
	/**
	 * Start of a three-part message: this text, then a wait time, then
	 * to_receive_reward_and_join_next_quest, which begins with "\n". The result reads "...Por
	 * favor, espera 2h\npara unirte a la próxima misión.".
	 */
	final public String submitted_latest_quest_please_wait_space = "Has enviado la última misión.\nPor favor, espera ";
	/**
	 * Begins with "\n", so it starts a new line after the wait time that precedes it.
	 */
	final public String to_receive_reward_and_join_next_quest = "\npara unirte a la próxima misión.";
	/**
	 * Same three-part pattern, closed by to_join_next_quest.
	 */
	final public String latest_quest_is_over_please_wait = "La última misión ha terminado.\nPor favor, espera ";
	/**
	 * Same text as to_receive_reward_and_join_next_quest and used the same way, after the wait
	 * time.
	 */
	final public String to_join_next_quest = "\npara unirte a la próxima misión.";
	final public String quit_ad_battle = "Abandonar";
	/**
	 * Description that goes with the quit_ad_battle title.
	 */
	final public String quit_ad_battle_description = "¿Abandonar esta batalla y perder la torre oponente?";
	final public String gacha_fail_title = "Lo sentimos";
	final public String gacha_fail_description = "No puedes obtener ningún objeto por ahora.";
	/**
	 * Extends gacha_fail_description with a sentence saying the opening fee is returned.
	 */
	final public String gacha_fail_return_fee_description = "No puedes obtener ningún objeto por ahora. Se te devuelve el pago de apertura.";
	/**
	 * Title and description pair pointing to where the summon opening can be checked.
	 */
	final public String check_gacha_opens_in_gacha_title = "Apertura de invocación";
	final public String check_gacha_opens_in_gacha_description = "Consulta tu apertura de invocación en el Templo de invocaciones";
	/**
	 * Ends at a colon, so a reward list or amount follows.
	 */
	final public String today_once_reward_colon = "Recompensa única de hoy:";
	final public String does_not_have_internet_connection = "No hay conexión a Internet";
	/**
	 * Same text as ad_hire, each with its own description.
	 */
	final public String campaign_attack_shop_title = "Alquilar";
	final public String campaign_attack_shop_description = "Alquila equipamiento para facilitar un poco este desafío";
	
	/**
	 * Title and description pair shown when the saved profile is gone.
	 */
	final public String profile_recovery_title = "Recuperación de perfil";
	final public String profile_recovery_description = "Desgraciadamente se ha perdido el perfil guardado en tu dispositivo. Vuelve a iniciar sesión para recuperarlo.";
	/**
	 * Title and description pair for the tower points bar.
	 */
	final public String ad_point_bar_title = "Torre";
	final public String ad_point_bar_description = "La torre se otorga como recompensa en Dominio";
	final public String weekly_dungeon_require_internet_title = "Hace falta Internet";
	final public String weekly_dungeon_require_internet_description = "Hay que conectarse a Internet para abrir esta mazmorra";
	
	/**
	 * Title and description pair shown when the connection is lost.
	 */
	final public String ping_failed_title = "Conexión perdida";
	final public String ping_failed_description = "¡Hay otro dispositivo conectándose a esta cuenta!";
	
	final public String newer_profile_reload_to_menu_title = "Volver a cargar";
	final public String newer_profile_reload_to_menu_description = "Connection problem, game will now reload to sync your data with server!";
	
	final public String require_internet_on_startup_title = "Unable to connect to game server";
	final public String require_internet_on_startup_description = "Unable to connect to game server, please check your internet connection";
	
	/**
	 * Both end in ": ", so the rank number follows directly. new_rank_colon_space does the same
	 * for the new rank.
	 */
	final public String rank_colon_space = "Clasificación: ";
	final public String ad_hire = "Alquilar";
	final public String ad_hire_description = "Alquila equipamiento para destruir fácilmente la torre oponente";
	
	final public String can_not_climb_rank = "No se puede subir de clasificación";
	/**
	 * Ends in a space so another sentence can follow. ranking_sorry ends the same way.
	 */
	final public String error_processing_server = "Error en el proceso con el servidor. ";
	final public String ranking_sorry = "Lo sentimos, pero parece que la clasificación de tu oponente descendió mientras estabas atacando. ";
	final public String your_rank_remain = "Tu clasificación sigue siendo la misma. Te devolvemos una oportunidad de ataque y los colmillos gastados"; 
	final public String ad_choose_opponent = "Elige a tu oponente";
	final public String ad_choose_opponent_description = "Vence a oponentes para ocupar su lugar y ganar más torres";
	final public String rank_income = "Ganancias de clasificación:";
	/**
	 * Colon labels with no trailing space, one for the current amount and one for the maximum.
	 */
	final public String current_rooks = "Actual:";
	final public String max_claim_rooks = "Máx.:";
	final public String boost = "Mejora";
	/**
	 * Title and description pair for the tower exchange.
	 */
	final public String rooks_exchange = "Cambio de torre";
	final public String rooks_exchange_description = "Recoge torres de tu casa y cámbialas aquí para conseguir buenos objetos";
	final public String rewards_info = "Información de recompensas";
	final public String unknow_error_processing_ad_battle_result = "Error desconocido al procesar el resultado de la batalla en el servidor";
	final public String new_rank_colon_space = "Nueva clasificación: ";
	/**
	 * A full message. The OK label it mentions is the text of the ok field.
	 */
	final public String ad_region_closed_press_ok_to_get_hero_out = "Esta región está cerrada, pero tu héroe sigue allí. Pulsa OK para sacarlo de ahí.";
	/**
	 * "\n" puts the retry advice on its own line. ad_out_of_attack_chances_get_more splits its
	 * question the same way.
	 */
	final public String ad_can_not_find_opponent = "Lo sentimos, pero no podemos encontrarte ningún oponente.\nInténtalo de nuevo más tarde.";
	
	final public String ad_out_of_attack_chances_get_more = "Has agotado tus posibilidades de ataque de hoy.\n¿Quieres conseguir una más?";
	final public String ad_out_of_attack_chances = "¡Has agotado tus posibilidades de ataque de hoy!";
	/**
	 * boost_duration_colon_space takes an appended duration, while boost_duration_none is the
	 * complete text when there is no boost.
	 */
	final public String boost_duration_colon_space = "Duración de mejora: ";
	final public String boost_duration_none = "Duración de mejora: ninguna";
	/**
	 * Title and two descriptions. Both descriptions end in a colon before the reward list.
	 */
	final public String region_attack_reward = "Recompensas de ataque de región";
	final public String region_attack_reward_description = "Vencer en cualquier ataque te proporcionará una recompensa:";
	final public String region_attack_reward_description2 = "Alcanzar una nueva clasificación más alta te dará todas las recompensas de tu clasificación más alta anterior para esa nueva clasificación. Las recompensas son:";
	final public String good_luck = "¡Buena suerte!";
	final public String full_slots = "Ranuras completas";
	/**
	 * Title and description pair shown when the profile is newer than the app.
	 */
	final public String new_profile_in_old_version_title = "Perfil nuevo en juego antiguo";
	final public String new_profile_in_old_version_description =  "Tu aplicación del juego es más antigua que el perfil de usuario actual. Actualiza la aplicación del juego para continuar.";
	/**
	 * Notification texts. Most come as title and description pairs, such as server_boss_today and
	 * conquer_refresh.
	 */
	final public String free_gacha_open_available = "Invocación gratuita disponible";
	final public String server_boss_today_title = "Jefe de servidor para hoy";
	final public String server_boss_today_description = "El jefe de servidor está vivo. Que alguien lo mate.";
	final public String conquer_refresh_title = "Actualización de conquista";
	final public String conquer_refresh_description = "Las misiones de conquista se pueden actualizar ahora";
	final public String campaign_boss_open = "Jefe de campaña disponible";
	final public String global_daily_quest_open_title = "La misión diaria es ahora";
	final public String global_daily_quest_open_description = "Caza y envía para la recompensa";
	final public String super_boss_title = "Superjefe disponible";
	
	/**
	 * Navigation hints, split by controller and remote key names in the same way.
	 */
	final public String navigate_guide_move_in_controller = "A para meterse";
	final public String navigate_guide_move_in_remote = "Seleccionar para meterse";
	final public String navigate_guide_move_out_controller = "B para salirse";
	/**
	 * The remote variant names key 0 for moving out.
	 */
	final public String navigate_guide_move_out_remote = "0 para salirse";
	final public String change_username_success = "Change username successfully";
	final public String unknown_error_when_binding_account = "Unknown error when binding account";
	final public String choose_account_to_sync = "Choose an account to play";
	final public String sync_current_account = "Sync current game";
	final public String no_game_account_is_binded_to_user = "No game account is binded to this user";
	final public String tut_goto_hero_altar = "Touch here to go to hero altar";
	final public String unknown_error_when_change_username = "Unknown error when change username";
	final public String password_is_not_safe = "Password is not safe, please choose a better password";
	final public String party = "Party";
	final public String season_ends_in_colon = "Season ends after";
	final public String heroes_already_selected = "Hero is already selected";
	final public String not_enough_key = "Not enough key";
	final public String not_enough_key_desc = "Not enough key to fight, please buy more or wait for refilling";
	final public String boss_party_reward_point_reached = "You have reached a reward by increasing your party point. Keep going!";
	final public String boss_party_failed_to_get_rank = "Failed to get your rank";	
	final public String boss_party_reward_points_desc = "Win more to get more points and receive these rewards, every season. Note that points are reseted on new season.";	
	final public String points = "Points";
	final public String suggest_party_to_win = "Suggested party to win";
	final public String boss_party_refund_title = "Refund";
	final public String boss_party_refund_description = "Error while connecting with server, return 1 key back to you and your reward is also retrieved";
	final public String gift_code_for_paid_user_title = "Restricted";
	final public String gift_code_for_paid_user_description = "Sorry, this giftcode is only for user that has purchased at least one in-app product";	
	
	final public String featured = "Featured";
	final public String featured_reward = "Featured Reward";
	final public String featured_reward_desc = "Collect these fragments in multiple seasons. And combine it here for a very big reward";
	final public String your_reward = "Your reward";
	
	/**
	 * Leading space, so a count goes first: 3 followed by this gives "3 Boss Party Keys".
	 * boss_party_keys holds the same words without the space.
	 */
	final public String space_boss_party_keys = " Boss Party Keys"; 
	final public String purchase_boss_party_keys_success_description = "Please check your keys in boss party feature";
	final public String force_logout_title = "Force logout";
	final public String force_logout_description = "You have been forced to logout. Please login again";
	final public String heroes_packages = "Package";
	final public String purchased_heroes_restored_description = "Your purchased heroes have been restored.";
	final public String heroes_packages_already_bought = "You have already bought the package.";
	final public String convert_to_keys = "Convert to keys";
	final public String boss_party_keys = "Boss Party Keys"; 
	
	final public String install = "Install";
	final public String cosmetic_shop = "Arcana";
	final public String hero_damage = "Hero's dmg.";
	final public String hero_armor = "Hero's arm.";
	final public String hero_speed = "Hero's atk.spd";
	final public String hero_health = "Hero's health";
	final public String hero_crit = "Hero's crit.";
	final public String get_more = "Get more...";
	final public String logout_game_services_title = "Logout from game services";
	final public String logout_game_services_description = "Do you really want to logout from game services?";
	final public String consumable_will_be_equipped_automatically = "This item will be automatically equiped in battle.";
	
	/**
	 * Home screen labels. Several repeat other keys' text, such as home_shop and shop, or
	 * home_craftgems and gems_crafting.
	 */
	final public String home_campaign = "Campaña";
	final public String home_conquer = "Conquista";
	final public String home_battle = "Online";
	final public String home_academy = "Academia";
	final public String home_shop = "Tienda";
	final public String home_gacha = "Summon Temple";
	final public String home_craftgems = "Fabricación de gemas";
	final public String home_craftfangs = "Fabricación de colmillos";
	final public String home_daily_quest = "Misión diaria";
	final public String home_daily_rewards = "Recompensa diaria";
	final public String home_news = "Noticias";
	final public String home_attack_def = "Dominio";
	final public String home_weekly_dungeon = "Mazmorra del infierno";
	final public String home_super_boss = "Superjefes";
	final public String home_bossparty = "Boss Party";
	final public String home_treasure = "Treasures";
	
	final public String your_hero = "Your Hero";
	final public String opponent = "Opponent";
	
	final public String starter_pack = "Paquete inicial";
	final public String booster_pack = "Paquete de mejora";
	final public String special_offer = "Special Offer";
	final public String cash_shop = "Efectivo";
	final public String choose_server = "Choose Server";
	final public String fight = "Combate";
	final public String find_match = "Find Match";
	final public String challenge = "Challenge";
	final public String ramadan_checkin_get_free_hero = "Check-in 5 days and get special hero";
	final public String ramadan_checked_in_today = "You have checked-in today, please come back tomorrow to check-in";
	final public String ramadan_or_buy_special_get_free_hero = "Or buy special package to get hero now";
	
	final public String apply = "Apply";
	final public String guild_list = "Guild list";
	final public String create_guild = "Create guild";
	final public String type_guild_name = "Type guild name";
	final public String requests = "Requests";
	/**
	 * Guild labels. The values end in a colon even though the keys carry no _colon suffix.
	 */
	final public String guild_name = "Guild:";
	final public String guild_icon = "Guild icon:";
	final public String guild_info = "Guild info:";
	final public String guild_about = "About";
	final public String guild_notice = "Notice";
	/**
	 * Ends in ": ", so the member count follows directly. requests_list_colon and
	 * guild_boss_escape_time_colon do the same.
	 */
	final public String members_colon = "Members: ";
	final public String donate_hero = "Donate heroes";
	final public String guild_boss = "Guild Boss";
	final public String promote = "Promote";
	final public String kick = "Kick";
	final public String edit = "Edit";
	final public String leave_guild = "Leave";
	final public String edit_guild_about = "Edit Guild Description";
	final public String edit_guild_notice = "Edit Guild Notice";
	final public String requests_list_colon = "Requests list: ";
	final public String guild_request = "Guild requests";
	final public String approve = "Approve";
	final public String guild_members = "Members";
	final public String change_guild_hero = "Change hero";
	final public String apply_guild_description = "You must select a hero for the guild in order to apply.";
	final public String cancel_request_confirm = "Do you want to cancel this request?";
	final public String promote_before_leaving = "You must promote a member to leader before leaving.";
	final public String leave_guild_confirmation = "Do you want to leave this guild?";
	final public String hero_to_donate = "Hero to donate:";
	final public String change_guild_icon = "Change guild icon";
	final public String you_are_not_in_guild = "You are not currently in a guild";
	final public String not_enough_guild_point = "Not enough guild point";
	final public String guild_shop = "Guild Shop";
	final public String guild_shop_description = "Use guild point to buy items";
	final public String guild_boss_escape_time_colon = "Escape in: ";
	final public String your_heroes = "Your Heroes";
	final public String guild_heroes = "Guild Heroes";
	final public String leave_guild_success = "You have left the guild";
	final public String must_promote_before_leave_guild = "You must promote a member to be guild leader before leaving";
	final public String player_is_accepted_to_join_guild = "Player's application has been approved";
	final public String player_is_in_another_guild = "Player is already in another guild";
	final public String player_is_promoted_to_leader = "Player has been promoted to leader";
	final public String player_has_been_kicked = "Player has been kicked";
	final public String player_is_not_accepted_to_join_guild = "Player's application has been denied";
	final public String guild_score = "Score";
	final public String no_request = "No request";
	final public String guild_not_found = "Guild not found";
	final public String ignore_invite = "Ignore invitation";
	final public String guild_ranking = "Ranking";
	final public String new_season_has_started = "New Season has started";
	final public String player_request_not_found = "Player's request has been cancel or player is already in another guild";
	final public String guild_apply_success = "Applied guild successfully";
	final public String guild_apply_failed = "Applied fail or already applied to this guild.";
	final public String already_in_guild = "You are already in a guild";
	final public String max_guild_request_reached = "Max requests reached";
	final public String guild_cant_accept_anymore_member = "The Guild cant accept anymore request";
	final public String searching_dot = "Searching...";
	final public String update_guild_info_successfully = "Update guild info successfully";
	final public String update_guild_info_failed = "Failed to update guild info";
	final public String you_were_kicked_from_the_guild = "You were kicked from the guild";
	final public String guild_has_no_member = "Your guild has no member. Invite others to join your guild.";
	/**
	 * Leading space, so a count goes first, like space_boss_party_keys.
	 */
	final public String space_guild_boss_keys = " Guild Boss keys";
	
	/**
	 * The count sits in the middle of the sentence. 3 gives "Solo puedes hacer 3 misiones al mismo
	 * tiempo".
	 */
	public CharSequence can_do_max_quest_btmp(int a) {
		return buildShared("Solo puedes hacer ", a, " misiones al mismo tiempo");
	}
	
	/**
	 * The date string goes in as given. No formatting is applied here, unlike
	 * feature_reward_desc_with_end_btmp, which passes its value through DailyTimeUtil.
	 */
	public CharSequence result_on_date_btmp(String date) {
		return buildShared("Resultado el ", date);
	}
	
	/**
	 * The code closes the sentence with no final period. 404 gives "...ha devuelto el error 404".
	 */
	public String requested_but_server_return_error_tmp(int error_code) {
		return concatShared("Se ha solicitado, pero el servidor ha devuelto el error ", error_code);
	}
	
	/**
	 * Uses concat, not concatShared. 5 gives "Level: 5".
	 */
	public String guild_boss_level(int level) {
		return concat("Level: ", level);
	}

	/**
	 * Border colour names in rank order. hero_border_level maps level 1 to the first entry, and
	 * the clamp ceiling follows the array length, so adding a colour here also raises the highest
	 * reachable level.
	 */
	private final String[] hereBorderLevels = new String[] { "Blanco", "Verde", "Azul", "Púrpura", "Amarillo", "Rojo" };

	/**
	 * MathUtils.clamp bounds the level inclusively at both ends, so 1 and 6 pass through unchanged
	 * before the subtraction.
	 */
	public String hero_border_level(int level) {
		// Levels are 1-based. They are clamped into the table before being shifted to an index, so
		// 0 or a negative level shows "Blanco" and anything above 6 shows "Rojo". Level 3 gives
		// index 2, "Azul".
		return hereBorderLevels[MathUtils.clamp(level, 1, hereBorderLevels.length) - 1];
	}

	/**
	 * Keys are internal stat identifiers and values are display labels. Several labels repeat,
	 * such as "Velocidad" for hero_speed and skill_speed, so a label alone does not identify its
	 * key.
	 */
	private final HashMap<String, String> statsNameMap = new HashMap<String, String>();

	/**
	 * Looks up a Spanish label by internal stat key. A key that the initializer below never put
	 * returns null from HashMap.get, so callers passing an unlisted key get null.
	 */
	public String stats_name(String name) {
		// HashMap matches keys exactly, case included, so "Hero_mana" finds nothing while
		// "hero_mana" gives "Maná".
		return statsNameMap != null ? statsNameMap.get(name) : name;
	}

	{
		// This block runs on every construction, after the statsNameMap field initializer because
		// it sits below it. The block reads the field, so moving it above the declaration would be
		// an illegal forward reference and would not compile.
		statsNameMap.put("hero_mana", "Maná");
		// The hero_ keys come first. Each value is the label text only, with no colon or unit.
		statsNameMap.put("hero_mana_regen_speed", "Regeneración de maná");
		statsNameMap.put("hero_health", "Salud");
		statsNameMap.put("hero_armor", "Armadura");
		statsNameMap.put("hero_speed", "Velocidad");
		statsNameMap.put("hero_reflect_damage_ratio", "Reflejar índice de daños");
		statsNameMap.put("skill_attack_speed", "Velocidad de ataque");
		statsNameMap.put("skill_mana_cost", "Coste de maná");
		// The plural "Daños" differs from the singular damage field and from the "Daño de unidad"
		// label for unit_damage.
		statsNameMap.put("skill_damage", "Daños");
		statsNameMap.put("skill_critical_chance", "Oportunidad crít.");
		statsNameMap.put("skill_speed", "Velocidad");
		statsNameMap.put("skill_life_time", "Tiempo de vida");
		statsNameMap.put("skill_life_steal_ratio", "Índice de robo de vida");
		// food and food_regen_speed are the only keys with no hero_, skill_ or unit_ prefix.
		statsNameMap.put("food", "Comida");
		statsNameMap.put("food_regen_speed", "Regeneración de comida");
		statsNameMap.put("unit_food_cost", "Coste de comida");
		// Each unit_ label is the base stat word followed by "de unidad", such as "Salud de
		// unidad".
		statsNameMap.put("unit_health", "Salud de unidad");
		statsNameMap.put("unit_armor", "Armadura de unidad");
		statsNameMap.put("unit_speed", "Velocidad de unidad");
		statsNameMap.put("unit_range", "Alcance de unidad");
		statsNameMap.put("unit_damage", "Daño de unidad");
		statsNameMap.put("unit_critical_chance", "Oportunidad crít. de unidad");
		statsNameMap.put("unit_attack_delay", "Retraso de ataque de unidad");
		statsNameMap.put("unit_attack_speed", "Velocidad de ataque de unidad");
	}

	/**
	 * Day names indexed from 0 = Sunday. Every method below that takes a day number or a day flag
	 * array uses this order.
	 */
	private final String[] daysOfWeek = { "Domingo", "Lunes", "Martes", "Miércoles", "Jueves", "Viernes", "Sábado" };

	/**
	 * 3 gives "Este nivel solo está abierto a luchas en Miércoles".
	 */
	public String level_only_open_at_day_of_week_tmp(int w) {
		// This clamps instead of throwing: w below 0 gives "Domingo" and w above 6 gives "Sábado".
		return concatShared("Este nivel solo está abierto a luchas en ", daysOfWeek[MathUtils.clamp(w, 0, daysOfWeek.length - 1)]);
	}

	/**
	 * Builds with a java.lang.StringBuilder made here, not the builder from buildShared, and
	 * returns a new String each call.
	 */
	public String level_only_open_at_days_of_week(boolean[] ds) {
		StringBuilder sb = new StringBuilder();
		sb.append("Este nivel solo está abierto a luchas en ");
		// added guards the trim below. Without it, an array with no true entry would lose the last
		// two characters of the fixed prefix.
		boolean added = false;
		// ds is indexed like daysOfWeek, from 0 = Sunday to 6 = Saturday. A true entry past index
		// 6 throws ArrayIndexOutOfBoundsException; false entries past it are never read into the
		// text. A null ds throws NullPointerException.
		for (int i = 0, n = ds.length; i < n; i++) {
			// The loop index also serves as the daysOfWeek index, which is why ds has to follow
			// the same Sunday-first order.
			if (ds[i]) {
				added = true;
				// Each day is followed by ", " right away. Only the last separator is removed
				// later, so days in the middle stay comma-separated.
				sb.append(daysOfWeek[i]).append(", ");
			}
		}
		// Removes the separator after the last day. {false, true, false, true} ends as "...luchas
		// en Lunes, Miércoles". With no true entry, the prefix is returned unchanged and ends in
		// "en ".
		if (added) {
			// ", ".length() is 2, so exactly the final comma and space go, leaving the last day
			// name whole.
			sb.delete(sb.length() - ", ".length(), sb.length());
		}
		return sb.toString();
	}

	/**
	 * 5 gives "Siguiente recompensa única diaria el Viernes".
	 */
	public CharSequence next_once_reward_on_day_of_week(int day) {
		// Unlike the single-day variant above, there is no clamp here. day must be 0 to 6 or the
		// array access throws.
		return buildShared("Siguiente recompensa única diaria el ", daysOfWeek[day]);
	}

	/**
	 * Builds "Abierto", then the open days (left out when every day is open), then the daily time
	 * ranges.
	 */
	public CharSequence open_at_days_time_ranges_btmp(boolean[] days, DynamicData.TimeRange[] ranges) {
		// a missing day list counts as open every day
		boolean allDays = true;
		// An empty array also leaves allDays true, since no false entry is found, so it is shown
		// the same as every day.
		if (days != null) {
			// Stops at the first false entry. One closed day is enough to switch to the
			// listed-days form.
			for (boolean day : days) {
				if (!day) {
					allDays = false;
					break;
				}
			}
		}
		// The prefix from buildShared already ends in a space, and the branches below append to it
		// in place.
		com.badlogic.gdx.utils.StringBuilder sb = buildShared("Abierto ");
		// In the listed-days branch, {false, true, false, false, false, false, false} with one
		// range 8 to 10 gives "Abierto  el Lunes. A las 8-10", with the double space coming from
		// "Abierto " followed by " el ".
		if (!allDays) {
			sb.append(" el ");
			// As in level_only_open_at_days_of_week, the flag keeps the trim from cutting into "
			// el " when no day is true.
			boolean added = false;
			// days is non-null here, because allDays can only become false inside the null check
			// above.
			for (int i = 0, n = days.length; i < n; i++) {
				// days is read in daysOfWeek order, so a true entry past index 6 throws
				// ArrayIndexOutOfBoundsException.
				if (days[i]) {
					sb.append(daysOfWeek[i]).append(", ");
					added = true;
				}
			}
			if (added) {
				// length is the libGDX StringBuilder public field, not a method. Setting it two
				// shorter drops the trailing ", ".
				sb.setLength(sb.length - ", ".length());
			}
			// Only this branch adds ". A las ". When every day is open, the ranges follow "at "
			// instead.
			sb.append(". A las ");
		} else {
			sb.append("at ");
		}
		// ranges must be non-null. Each range is written as start-end, with ", " between ranges
		// but not after the last one, so two ranges read "8-10, 18-20". An empty array adds
		// nothing after the prefix.
		for (int i = 0, n = ranges.length; i < n; i++) {
			DynamicData.TimeRange range = ranges[i];
			// start and end are written with whatever append gives for their values, joined by a
			// bare "-" with no spaces.
			sb.append(range.start).append("-").append(range.end);
			// The check against n - 1 keeps the separator off the last range, so nothing has to be
			// trimmed afterwards.
			if (i < n - 1) {
				sb.append(", ");
			}
		}
		// Returns the builder obtained from buildShared, not a String.
		return sb;
	}
	
	/**
	 * Month names indexed from 0 = "Enero" to 11 = "Diciembre".
	 */
	private final String[] monthsOfYear = { "Enero", "Febrero", "Marzo", "Abril", "Mayo", "Junio", "Julio", "Agosto", "Septiembre", "Octubre", "Noviembre",
			"Diciembre" };

	/**
	 * date goes into the text as a count of rewards received this month. Nothing here ties it to
	 * the month.
	 */
	public CharSequence daily_rewards_title_btmp(int month, int date) {
		// month is a 0-based index with no clamp, and 12 or above throws. month 2, date 7 gives
		// "Marzo Recompensas\nHas recibido 7 recompensas este mes".
		return buildShared(monthsOfYear[month], " Recompensas\nHas recibido ", date, " recompensas este mes");
	}

	/**
	 * 10 gives "Recibirás esta recompensa después de haber recibido 10 recompensas".
	 */
	public String daily_reward_future_message_tmp(int date) {
		return concatShared("Recibirás esta recompensa después de haber recibido ", date, " recompensas");
	}

	/**
	 * Takes the level as a String, so labels such as "3-2" go in unchanged. level_btmp takes an
	 * int.
	 */
	public String level_tmp(String a) {
		return concatShared("Nivel ", a);
	}
	
	/**
	 * ("3", "Bosque") gives "Nivel 3: Bosque", returned as the builder.
	 */
	public CharSequence level_name_title(String a, String b) {
		return buildShared("Nivel ", a, ": ", b);
	}

	/**
	 * ("5") gives "Gana el nivel 5 para desbloquear".
	 */
	public String win_level_to_unlock_tmp(String a) {
		return concatShared("Gana el nivel ", a, " para desbloquear");
	}

	public String remember_username_and_password_btmp(String a, String b) {
		// Built with buildShared and then turned into a String. a and b are the username and
		// password, each shown inside parentheses.
		return buildShared("Recuerda tu nombre de usuario (", a, ") y tu contraseña (", b, ") para acceder después a otro dispositivo").toString();
	}

	/**
	 * 10 gives "Matar al menos 10 unidades". kill_units_details2_tmp adds the current count.
	 */
	public String kill_units_details_tmp(int a1) {
		return concatShared("Matar al menos ", a1, " unidades");
	}

	public String kill_units_details2_tmp(int a2, int a1) {
		// The first parameter is the current count and the second is the target, while the text
		// shows the target first. (4, 10) gives "Matar al menos 10 unidades (ahora: 4 unidades)".
		// The other *_details2_tmp methods below use the same order.
		return concatShared("Matar al menos ", a1, " unidades (ahora: ", a2, " unidades)");
	}

	/**
	 * 8 gives "Generar por lo menos 8 unidades".
	 */
	public String generate_units_details_tmp(int a1) {
		return concatShared("Generar por lo menos ", a1, " unidades");
	}

	public String generate_units_details2_tmp(int a2, int a1) {
		// Current count first, target second. (3, 8) gives "...por lo menos 8 unidades (ahora: 3
		// unidades)".
		return concatShared("Generar por lo menos ", a1, " unidades (ahora: ", a2, " unidades)");
	}

	/**
	 * 60 gives "Terminar esta batalla tras 60 segundos".
	 */
	public String end_battle_after_details_tmp(int a1) {
		return concatShared("Terminar esta batalla tras ", a1, " segundos");
	}

	public String end_battle_after_details2_tmp(int a2, int a1) {
		// Current seconds first, target seconds second. (20, 60) gives "...tras 60 segundos
		// (ahora: 20 segundos)".
		return concatShared("Terminar esta batalla tras ", a1, " segundos (ahora: ", a2, " segundos)");
	}

	/**
	 * 90 gives "Terminar esta batalla en menos de 90 segundos".
	 */
	public String end_battle_before_details_tmp(int a1) {
		return concatShared("Terminar esta batalla en menos de ", a1, " segundos");
	}

	public String end_battle_before_details2_tmp(int a2, int a1) {
		// Current seconds first, limit second. (45, 90) gives "...en menos de 90 segundos (ahora:
		// 45 segundos)".
		return concatShared("Terminar esta batalla en menos de ", a1, " segundos (ahora: ", a2, " segundos)");
	}

	/**
	 * The "%" is in the literal after the number. 50 gives "...permanece en el 50% tras finalizar
	 * la batalla".
	 */
	public String hero_health_remain_details_tmp(int a1) {
		return concatShared("La salud del héroe permanece en el ", a1, "% tras finalizar la batalla");
	}

	public String hero_health_remain_details2_tmp(int a2, int a1) {
		// Current percent first, required percent second. (60, 50) gives "...en el 50% (ahora:
		// 60%) tras finalizar la batalla".
		return concatShared("La salud del héroe permanece en el ", a1, "% (ahora: ", a2, "%) tras finalizar la batalla");
	}

	public String not_generate_details_tmp(int a2) {
		// The only number shown is the current count, since the goal itself is zero units.
		return concatShared("No generar ninguna unidad (ahora: ", a2, " unidades)");
	}

	public String win_campaign_level_tmp(String a1, String a2) {
		// The level a2 is written before the map a1, the reverse of the parameter order. ("3",
		// "5") gives "Nivel de victorias 5 en el mapa 3".
		return concatShared("Nivel de victorias ", a2, " en el mapa ", a1);
	}

	/**
	 * a is the whole condition phrase and the fixed ending follows it: "Gana el nivel 3" gives
	 * "Gana el nivel 3 para abrir este mapa".
	 */
	public String do_to_open_campaign_map_tmp(String a) {
		return concatShared(a, " para abrir este mapa");
	}

	/**
	 * The hero name goes into the middle of the sentence as given.
	 */
	public String use_hero_details_tmp(String a1) {
		return concatShared("Elige a ", a1, " como tu héroe para participar en esta batalla");
	}

	public String use_hero_tmp(String a1) {
		return "Usar";
	}

	public String at_campaign_level_mission_tmp(String a1, String a2, String a3) {
		// Parameters follow the text order: map, then level, then mission. ("2", "4", "1") gives
		// "En el mapa 2 nivel 4, misión 1".
		return concatShared("En el mapa ", a1, " nivel ", a2, ", misión ", a3);
	}

	public String drop_at_campaign_level_tmp(String map, String level) {
		// map comes before level, in the same order as the text.
		return concatShared("Soltar en el mapa ", map, " nivel ", level);
	}

	/**
	 * a goes first and the fixed ending follows, as in do_to_open_campaign_map_tmp and
	 * do_to_upgrade_tmp.
	 */
	public String do_to_unlock_tmp(String a) {
		return concatShared(a, " para desbloquear");
	}

	/**
	 * The same campaign level prefix as the next method, with a different ending.
	 */
	public String win_campaign_level_to_betting_tmp(String a) {
		return concatShared("Gana el nivel de campaña ", a, " para ofrecer gemas");
	}

	public String win_campaign_level_to_join_online_tmp(String a) {
		return concatShared("Gana el nivel de campaña ", a, " para unirte al campo de batalla");
	}

	public String do_to_upgrade_tmp(String a) {
		return concatShared(a, " para actualizar");
	}

	/**
	 * The island name follows the fixed prefix after a space. done_farm holds the same words on
	 * their own.
	 */
	public String done_farm_island_tmp(String a) {
		return concatShared("Patrulla realizada ", a);
	}

	public String race_type(int raceType) {
		// The int code is turned into a RaceType by RaceType.getByCode, and the enum overload
		// below does the naming.
		RaceType casted = RaceType.getByCode(raceType);
		// casted is declared as RaceType, so this call resolves to the enum overload and does not
		// recurse into the int version.
		return race_type(casted);
	}

	/**
	 * Only Daily, Weekly and Monthly have labels here; any other constant prints "Desconocido". A
	 * switch on a null enum reference throws NullPointerException.
	 */
	public String race_type(RaceType raceType) {
		String rs;
		// In a switch on an enum, the case labels are the bare constant names, so Daily stands for
		// RaceType.Daily.
		switch (raceType) {
		case Daily:
			rs = "Diaria";
			break;
		case Weekly:
			rs = "Semanal";
			break;
		case Monthly:
			rs = "Mensual";
			break;
		default:
			// Covers every constant not listed above, so a new RaceType constant prints
			// "Desconocido" until a case is added.
			rs = "Desconocido";
		}
		return rs;
	}

	public String server_full_cant_connect(int userNumber) {
		// The user count is shown inside the parentheses that close the message. 200 gives
		// "...está lleno (200 usuarios)".
		return concatShared("Lo sentimos, no se ha podido conectar con el servidor porque está lleno (", userNumber, " usuarios)");
	}

	public String device_speed_slow_please_choose_other(int speed, int needSpeed) {
		return concatShared("La velocidad de tu dispositivo no es lo suficientemente rápida como para jugar en este servidor. Elige otro servidor del juego");
	}

	public String ping_high_please_choose_other(long ping, long maxPing) {
		// Both ping values appear as given, in whatever unit the caller measured them. (180, 120)
		// shows "(180)" and "<= 120".
		return concatShared("Tu ping (", ping, ") es demasiado alto. No puedes jugar en este servidor (requiere un ping <= ", maxPing, "). Elige otro servidor del juego");
	}

	public String text_then_ping_tmp(String text, long ping) {
		// Appends the ping in parentheses after any text. ("Servidor 1", 45) gives "Servidor 1
		// (ping: 45)".
		return concatShared(text, " (ping: ", ping, ")");
	}

	public CharSequence progress_btmp(int current, int max) {
		// Spaces surround the slash here, unlike a_splash_b_btmp. (3, 10) gives "Progreso: 3 /
		// 10".
		return buildShared("Progreso: ", current, " / ", max);
	}

	public final String win_level_to_open(String level, String mission) {
		// Level first, then mission. ("2", "5") gives "Win Campaign 2 - level 5 to unlock".
		return concat("Win Campaign ", level, " - level ", mission, " to unlock");
	}

	/**
	 * The level text goes in unchanged after the fixed prefix.
	 */
	public CharSequence friend_reach_level_btmp(String levelStr) {
		return buildShared("Amigos que llegan al nivel ", levelStr);
	}

	public CharSequence suggestions_to_win_level_btmp(String levelStr) {
		return buildShared("Sugerencias para ganar el nivel ", levelStr);
	}

	/**
	 * Takes the level as a String, unlike win_level_to_unlock_tmp, and returns the builder.
	 */
	public CharSequence win_level_to_unlock(String minLevelStr) {
		return buildShared("Debes ganar el nivel de campaña ", minLevelStr, " para desbloquear");
	}

	/**
	 * No space follows the abbreviation "niv.", so 5 gives "Actualización a niv.5".
	 */
	public CharSequence upgrade_to_level_btmp(int level) {
		return buildShared("Actualización a niv.", level);
	}

	public CharSequence upgrade_conquer_to_receive_more_gold(int percent) {
		// percent is the extra gold over the current amount. 20 gives "...recibir un 20% más de
		// oro que el actual".
		return buildShared("Mejora la conquista para recibir un ", percent, "% más de oro que el actual");
	}

	/**
	 * 30 gives "Se te devuelven 30 gemas".
	 */
	public CharSequence return_gems_btmp(int amount) {
		return buildShared("Se te devuelven ", amount, " gemas");
	}

	public CharSequence pay_with_mobile_card(boolean payForGems) {
		// payForGems picks "gemas"; otherwise the text names gold ("de oro").
		return buildShared("Pagar ", (payForGems ? "gemas" : "de oro"), " con la tarjeta de móvil");
	}

	/**
	 * ("Arquero", 3) gives "Arquero (Nivel 3)".
	 */
	public CharSequence name_with_level_btmp(String name, int level) {
		return buildShared(name, " (Nivel ", level, ")");
	}

	/**
	 * The status text has a space inside each parenthesis: "( Completado )". name_completed_btmp
	 * uses the same text for the true case.
	 */
	public CharSequence name_complete_status_btmp(String name, boolean completed) {
		return buildShared(name, completed ? " ( Completado )" : " ( No Completado )");
	}

	public CharSequence name_completed_btmp(String name, boolean completed) {
		// When completed is false, only the name is returned, with nothing appended.
		return buildShared(name, completed ? " ( Completado )" : "");
	}

	/**
	 * The date string goes in unchanged after "El ".
	 */
	public CharSequence on_time_x(String date) {
		return buildShared("El ", date);
	}

	/**
	 * 7 gives "Nivel 7". level_tmp builds the same text from a String.
	 */
	public CharSequence level_btmp(int level) {
		return buildShared("Nivel ", level);
	}

	public CharSequence attack_space_x(String name) {
		return buildShared("Ataca a ", name);
	}

	/**
	 * attacked_by_space_x below builds the same text from the same pieces.
	 */
	public CharSequence attacked_by_btmp(String name) {
		return buildShared("Atacado por ", name);
	}

	public CharSequence attacked_by_space_x(String name) {
		return buildShared("Atacado por ", name);
	}

	/**
	 * Same shape as attacked_by_btmp, with the robbed_by_space wording.
	 */
	public CharSequence robbed_by_btmp(String name) {
		return buildShared("Robado por ", name);
	}

	/**
	 * The percent sign follows the number directly. 75 gives "Lucha automática - Porcentaje de
	 * victorias 75%".
	 */
	public CharSequence auto_fight_win_percent_btmp(int percent) {
		return buildShared("Lucha automática - Porcentaje de victorias ", percent, "%");
	}

	/**
	 * 10 gives "...que esperar 10 minutos para volver a ofertar".
	 */
	public String betting_cooldown_description_tmp(int minutes) {
		return concatShared("Lo sentimos, pero vas a tener que esperar ", minutes, " minutos para volver a ofertar");
	}

	public CharSequence boost_percent(int percent) {
		// The percent sign is passed as a char. 15 gives "Mejora 15%".
		return buildShared("Mejora ", percent, '%');
	}

	/**
	 * The code goes inside the parentheses, and the retry sentence follows the closing one.
	 */
	public CharSequence can_not_get_island_history_error_code_btmp(int errorCode) {
		return buildShared("No se ha podido obtener el historial de la isla (código de error: ", errorCode, "). Inténtalo de nuevo más tarde.");
	}

	/**
	 * 3 gives "...en este momento (código de error: 3), Inténtalo de nuevo más tarde.".
	 */
	public String can_not_rob_player_error_code_tmp(int errorCode) {
		return concatShared("No se ha podido desafiar al jugador en este momento (código de error: ", errorCode, "), Inténtalo de nuevo más tarde.");
	}

	public String can_not_search_players_to_rob_error_code_tmp(int errorCode) {
		return concatShared("No ha sido posible buscar jugadores que desafiar (código de error: ", errorCode, "), Inténtalo de nuevo más tarde.");
	}

	/**
	 * Same layout as can_not_get_island_history_error_code_btmp, returned as a String.
	 */
	public String can_not_start_farm_error_code_tmp(int errorCode) {
		return concatShared("No se ha podido iniciar la patrulla (código de error: ", errorCode, "). Inténtalo de nuevo más tarde.");
	}

	public String conquer_in_tmp(String time) {
		// The time goes on its own line under "Conquistar en".
		return concatShared("Conquistar en\n", time);
	}

	public CharSequence conquer_level_btmp(int level) {
		// 4 gives "Nivel de conquista 4".
		return buildShared("Nivel de conquista ", level);
	}

	/**
	 * The controller name goes between fixed words: "Controlador X conectado".
	 */
	public String controller_connected(String name) {
		return concatShared("Controlador ", name, " conectado");
	}

	public String controller_disconnected(String name) {
		return concatShared("Controlador ", name, " desconectado");
	}

	/**
	 * The name is wrapped in single quotes inside the sentence.
	 */
	public String cosmetic_out_of_use(String name) {
		return concatShared("Cosmetic '", name, "' is out of uses");
	}

	public CharSequence download_progress_btmp(float progress, String unit) {
		// The unit is appended straight after the progress value, with no space between them.
		return buildShared("Descargado: ", progress, unit);
	}

	/**
	 * Turns a drop chance into a coarse range label. It expects a value on a 0 to 100 scale: a
	 * fraction such as 0.5 would land in "0-2%".
	 */
	public String drop_percent(float percent) {
		// The checks run from the highest bound down, so the first bound met wins and each lower
		// bound is inclusive. 80 gives "80-100%", 79.9 gives "60-80%", 2 gives "2-5%" and 0.5
		// gives "0-2%". Anything at or above 100 prints "100%". Zero and negatives fall through to
		// "Nunca ^^", and so does NaN, because every comparison with NaN is false.
		return percent >= 100.0F ? "100%"
				: percent >= 80.0F ? "80-100%"
				: percent >= 60.0F ? "60-80%"
				: percent >= 40.0F ? "40-60%"
				: percent >= 20.0F ? "20-40%"
				: percent >= 10.0F ? "10-20%"
				: percent >= 5.0F ? "5-10%"
				: percent >= 2.0F ? "2-5%"
				: percent > 0.0F ? "0-2%" : "Nunca ^^";
	}

	public CharSequence feature_reward_desc_with_end_btmp(String end) {
		// The end value goes through DailyTimeUtil.formatSqlDayMonth before being placed after the line
		// break.
		return buildShared("Fragment will stop at \n", DailyTimeUtil.formatSqlDayMonth(end));
	}

	/**
	 * Uses concat. "Gema" gives "Gema is locked".
	 */
	public final String featured_locked(String name) {
		return concat(name, " is locked");
	}

	/**
	 * 250 gives "Oferta final: 250".
	 */
	public CharSequence final_betting_btmp(int amount) {
		return buildShared("Oferta final: ", amount);
	}

	public CharSequence full_reward_after_battles_btmp(int battles, int total) {
		return buildShared("Recompensa completa después de ", battles, " rondas");
	}

	/**
	 * The name is placed before the question mark: "Do you want to kick X?".
	 */
	public String guild_kick_comfirmation(String name) {
		return concat("Do you want to kick ", name, "?");
	}

	public String guild_promo_comfirmation(String name) {
		return concat("Do you want to promote ", name, " to leader?");
	}

	/**
	 * 3 gives "3 heroes selected.".
	 */
	public String heroes_package_num_heroes_selected(int count) {
		return concat(count, " heroes selected.");
	}

	/**
	 * The name goes before the fixed word, so "Héroe" gives "Héroe Información".
	 */
	public CharSequence information(String name) {
		return buildShared(name, " Información");
	}

	public String invalid_token(String token) {
		// Built with buildShared and turned into a String. The token is shown inside parentheses.
		return buildShared("Token de cliente no válido (", token, "). Inténtalo de nuevo.").toString();
	}

	/**
	 * 20 gives "...para recibir 20 gemas".
	 */
	public String like_us_to_receive_tmp(int gems) {
		return concatShared("Danos un Me gusta en Facebook para recibir ", gems, " gemas");
	}

	public CharSequence loading_btmp(float progress) {
		// progress is appended as given. No percent sign or unit is added here.
		return buildShared("Cargando ", progress);
	}

	/**
	 * The four needed amounts come first, then the four current amounts in the same resource
	 * order: gold, gems, tickets, ad points.
	 */
	public String missing_gold_gems_tickets_ad_point(int goldNeed, int gemsNeed, int ticketsNeed, int adPointNeed, int gold, int gems, int tickets, int adPoint) {
		// A shortfall is listed only when the current amount is below the need, as need minus
		// current, and each part ends with a space. goldNeed 100, gold 40, gemsNeed 5, gems 10
		// gives "Faltan 60 de oro ". When nothing falls short the result is just "Faltan ".
		return concatShared("Faltan ", gold < goldNeed ? (goldNeed - gold) + " de oro " : "",
				gems < gemsNeed ? (gemsNeed - gems) + " gemas " : "",
				tickets < ticketsNeed ? (ticketsNeed - tickets) + " colmillos " : "",
				adPoint < adPointNeed ? (adPointNeed - adPoint) + " torres " : "");
	}

	/**
	 * what goes between the colon and the question: "mapas" gives "...nuevos datos sobre: mapas.
	 * ¿Deseas actualizar?".
	 */
	public String new_data_description(String what) {
		return concatShared("Este juego tiene nuevos datos sobre: ", what, ". ¿Deseas actualizar?");
	}

	/**
	 * 2 gives "Abrir (quedan 2)".
	 */
	public CharSequence open_left(int left) {
		return buildShared("Abrir (quedan ", left, ")");
	}

	/**
	 * Only the price is appended, with no currency word.
	 */
	public CharSequence or_buy_btmp(int price) {
		return buildShared("O comprar ", price);
	}

	/**
	 * Uses concat. 3 gives "Party must has at least 3 heroes to fight".
	 */
	public String party_must_have_num_hero_to_fight(int count) {
		return concat("Party must has at least ", count, " heroes to fight");
	}

	/**
	 * The level text goes in unchanged: "Pausa - Nivel 2-4".
	 */
	public CharSequence pause_level(String levelStr) {
		return buildShared("Pausa - Nivel ", levelStr);
	}

	/**
	 * 3 gives "Please select 3 heroes".
	 */
	public String please_select_num_heroes(int count) {
		return concat("Please select ", count, " heroes");
	}

	/**
	 * 5 gives "Quick sell 5 items".
	 */
	public String quick_sell_items_tmp(int count) {
		return concatShared("Quick sell ", count, " items");
	}

	public String receive_ad_point(int amount) {
		// Like a_percent_tmp, the amount goes through groupedShared before the unit word is
		// appended.
		return concatShared("Recibidas ", groupedShared(amount), " torres");
	}

	/**
	 * 50 gives "Recibe 50 gemas de " followed by the fixed provider name.
	 */
	public CharSequence receive_gems_from_tapjoy_btmp(int gems) {
		return buildShared("Recibe ", gems, " gemas de Tapjoy");
	}

	public CharSequence receive_lost_amout(int amount) {
		// The sign picks the verb and the magnitude is printed without a sign. 25 gives "Recibe
		// 25", -25 gives "Perdido 25", and 0 counts as received. Math.abs(Integer.MIN_VALUE) is
		// still negative, so that one value prints with a minus.
		return concat(amount >= 0 ? "Recibe " : "Perdido ", Math.abs(amount));
	}

	/**
	 * The region name follows "Mayor de ".
	 */
	public CharSequence region_top(String region) {
		return buildShared("Mayor de ", region);
	}

	/**
	 * 4 gives "Recompensa restante después de 4 robos".
	 */
	public CharSequence remain_reward_after_x_roberies_btmp(int robberies) {
		return buildShared("Recompensa restante después de ", robberies, " robos");
	}

	/**
	 * 10 gives "Requiere nivel de héroe 10".
	 */
	public CharSequence require_hero_level_btmp(int level) {
		return buildShared("Requiere nivel de héroe ", level);
	}

	public String result_of_combination_tmp(DynamicData.CombinationItem combination) {
		// The combination text comes from Combiner.getCombinationName and is appended after the fixed
		// prefix.
		return concatShared("Resultado de la combinación ", Combiner.getCombinationName(combination));
	}

	/**
	 * 3 gives "Recompensa cada 3 victorias".
	 */
	public CharSequence reward_each_x_win(int wins) {
		return buildShared("Recompensa cada ", wins, " victorias");
	}

	/**
	 * Same shape as like_us_to_receive_tmp with a different verb.
	 */
	public String share_us_to_receive_tmp(int gems) {
		return concatShared("Compártenos en Facebook para recibir ", gems, " gemas");
	}

	public CharSequence today_attack_chances(int current, int max) {
		// Current chances first, then the maximum. (2, 5) gives "...de hoy: 2/5".
		return buildShared("Posibilidades de ataque de hoy: ", current, "/", max);
	}

	/**
	 * Ends in a colon, so the reward list follows. 10 gives "Los primeros 10 jugadores
	 * recibirán:".
	 */
	public CharSequence top_players_will_receive_btmp(int count) {
		return buildShared("Los primeros ", count, " jugadores recibirán:");
	}

	public String unknown_return_code(int code) {
		// Built with buildShared and turned into a String. 500 gives "Error desconocido (código:
		// 500). Inténtalo de nuevo más tarde.".
		return buildShared("Error desconocido (código: ", code, "). Inténtalo de nuevo más tarde.").toString();
	}

	/**
	 * The count is in parentheses. 2 gives "Ver la misión (2)".
	 */
	public CharSequence view_mission_btmp(int count) {
		return buildShared("Ver la misión (", count, ")");
	}

	/**
	 * 15 gives "Vótanos para recibir 15 gemas".
	 */
	public String vote_us_to_receive_tmp(int gems) {
		return concatShared("Vótanos para recibir ", gems, " gemas");
	}

	/**
	 * Uses concat. 3 gives "You can use 3 times".
	 */
	public String you_can_use_num_times_cosmetic(int times) {
		return concat("You can use ", times, " times");
	}

	/**
	 * 2 gives "Dispones de 2 oportunidades de desafío".
	 */
	public CharSequence you_have_x_times_to_rob_btmp(int times) {
		return buildShared("Dispones de ", times, " oportunidades de desafío");
	}

	/**
	 * The future-tense partner of you_have_x_times_to_rob_btmp, with a longer ending.
	 */
	public CharSequence you_will_have_x_times_to_rob_btmp(int times) {
		return buildShared("Dispondrás de ", times, " oportunidades para desafiar a otros jugadores");
	}
}
