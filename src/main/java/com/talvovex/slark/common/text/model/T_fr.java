/*
 * Holds the French text shown by the game's interface: fixed labels, messages and tutorial lines
 * as public final String fields, plus methods that insert numbers and names into French sentences.
 * The methods pass their pieces to StringFormat's concat and build helpers. Those returning
 * CharSequence hand back the builder from buildShared or buildNew, while the String ones use a
 * concat helper or call toString on a builder. Weekday, month and border-colour arrays are set by
 * field initialisers, and the constructor fills the stat-label map; after that the shown code only
 * reads them. Day and month lookups take zero-based indexes; some clamp the index and others use
 * it directly.
 */
package com.talvovex.slark.common.text.model;

import com.badlogic.gdx.math.MathUtils;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.Combiner;
import com.talvovex.slark.helper.DailyTimeUtil;
import com.talvovex.slark.http.model.RaceType;

import java.util.HashMap;

public class T_fr {

	/**
	 * Maps stat identifiers such as hero_mana or unit_range to their French labels. The reference
	 * is final and the constructor puts 24 pairs, so every method sees the full map. Nothing else
	 * in the class writes to it, and stats_name is its only reader.
	 */
	private final HashMap<String, String> statsNameMap = new HashMap<String, String>();

	/**
	 * Index 0 is Sunday (Dimanche) and index 6 Saturday. level_only_open_at_day_of_week_tmp clamps
	 * its index into 0–6. next_once_reward_on_day_of_week indexes directly, and the two open-days
	 * methods read their boolean arrays position by position against this one. So a true at
	 * position 1 means Lundi, and an array longer than seven entries runs past the end.
	 */
	private final String[] daysOfWeek = { "Dimanche", "Lundi", "Mardi",
			"Mercredi", "Jeudi", "Vendredi", "Samedi" };
	/**
	 * Twelve month names, with index 0 for January. Only daily_rewards_title_btmp reads it, and it
	 * uses its month argument directly as the index. That argument must therefore be 0–11; 12 or
	 * -1 ends in ArrayIndexOutOfBoundsException.
	 */
	private final String[] monthsOfYear = { "Janvier", "Février", "Mars",
			"Avril", "Mai", "Juin", "Juillet", "Août", "Septembre", "Octobre",
			"Novembre", "Décembre" };
	/**
	 * Six colour names in rising order. hero_border_level clamps a level into 1–6 and subtracts
	 * one, so level 1 reads the first entry and level 6 or higher reads the last. Adding a colour
	 * here moves the top level up with no other edit, because the clamp uses the array length.
	 */
	private final String[] hereBorderLevels = new String[] { "Blanc", "Vert",
			"Bleu", "Violet", "Jaune", "Rouge" };

	/**
	 * Fills statsNameMap once per instance, and no key is put twice, so no entry overwrites
	 * another. Several keys share a label: hero_speed and skill_speed both give Vitesse. A stat
	 * identifier with no put here comes back from stats_name as null, so a new stat needs its own
	 * line in this constructor.
	 */
	public T_fr() {

		statsNameMap.put("hero_mana", "Mana");
		statsNameMap.put("hero_mana_regen_speed", "Régén. Mana");
		statsNameMap.put("hero_health", "Santé");
		statsNameMap.put("hero_armor", "Armure");
		statsNameMap.put("hero_speed", "Vitesse");
		statsNameMap.put("hero_reflect_damage_ratio", "Taux de dégâts réfléchis");

		// Skill labels are longer forms than the standalone fields further down:
		// skill_critical_chance gives Taux de crit. while the critical field holds Taux c. crit.
		// The map and the fields are separate strings, so editing one set leaves the other
		// unchanged.
		statsNameMap.put("skill_attack_speed", "Vitesse d'attaque");
		statsNameMap.put("skill_mana_cost", "Coût en mana");
		statsNameMap.put("skill_damage", "Dégâts");
		statsNameMap.put("skill_critical_chance", "Taux de crit.");
		statsNameMap.put("skill_speed", "Vitesse");
		statsNameMap.put("skill_life_time", "Durée de vie");
		statsNameMap.put("skill_life_steal_ratio", "Taux de vol de vie");

		// Food regeneration and unit food cost use shortened forms (nour.) so they fit beside the
		// full Nourriture label. These are map values only, apart from the similarly shortened
		// food_cost field.
		statsNameMap.put("food", "Nourriture");
		statsNameMap.put("food_regen_speed", "Régén. nour.");
		statsNameMap.put("unit_food_cost", "Coût en nour.");

		// Unit labels add unité to the stat name, which keeps them apart from the hero labels for
		// the same stat, such as Santé for hero_health and Santé unité for unit_health. The last
		// three entries are abbreviated further.
		statsNameMap.put("unit_health", "Santé unité");
		statsNameMap.put("unit_armor", "Armure unité");
		statsNameMap.put("unit_speed", "Vitesse unité");
		statsNameMap.put("unit_range", "Portée unité");
		statsNameMap.put("unit_damage", "Dégâts unité");
		statsNameMap.put("unit_critical_chance", "C. crit. unité");
		statsNameMap.put("unit_attack_delay", "Délai att. unité");
		statsNameMap.put("unit_attack_speed", "Vit. att. unité");
	}

	// Tutorial
	public final String tut_inBattleLevel1_1 = "Bienvenue dans le monde des héros ! Je m'appelle Vena. Je vais vous aider à devenir le plus fort des héros !";

	/**
	 * Longer form of the first battle tutorial line. It adds the explanation of hero control and a
	 * pointer to the pause menu. Its opening sentences repeat tut_inBattleLevel1_1 word for word,
	 * so a wording change to one usually belongs in both.
	 */
	public final String tut_inBattleLevel1_1_controller = "Bienvenue dans le monde des héros ! Je m'appelle Vena. Je vais vous aider à devenir le plus fort des héros ! Je vais vous expliquer comment contrôler votre héros en combat. Vous pouvez accéder à ces explications dans le menu pause.";

	/**
	 * Battle tutorial steps are numbered by their suffix, one string per step. The texts follow
	 * the order move the hero, use a skill, spawn units, then summon support.
	 */
	public final String tut_inBattleLevel1_2 = "Touchez et faites glisser ce bouton pour déplacer votre héros vers la gauche ou vers la droite. Vous pouvez aussi le déplacer en touchant l'écran.";

	public final String tut_inBattleLevel1_3 = "Touchez ici pour utiliser une capacité. Chaque capacité coûte du mana, et a un temps de rechargement";

	public final String tut_inBattleLevel1_4 = "Touchez ici pour générer vos unités. Elles coûtent de la nourriture, et ont aussi un temps de rechargement.";

	public final String tut_inBattleLevel1_5 = "Tap to summon support heroes!";

	/**
	 * Four-step sequence: step 1 points at the upgrade button, steps 2 and 3 explain skills, and
	 * step 4 points at the campaign entry.
	 */
	public final String tut_upgradeThenGoCampaign_1 = "Ce bouton permet d'améliorer les capacités de votre héros. Essayez.";
	public final String tut_upgradeThenGoCampaign_2 = "Ceci est une capacité de votre héros. Sélectionnez-la, et améliorez-la pour la rendre plus puissante.";
	public final String tut_upgradeThenGoCampaign_3 = "Pour que votre héros soit plus puissant que les autres, n'oubliez pas de l'améliorer !";
	public final String tut_upgradeThenGoCampaign_4 = "C'est par ici pour commencer votre aventure !";

	/**
	 * Level-two mission tutorial in four steps: open the missions, read the mission, inspect one
	 * objective, then the reward reminder.
	 */
	public final String tut_startLevel2_1 = "Touchez ce bouton pour voir les missions de ce niveau.";
	public final String tut_startLevel2_2 = "Voilà votre mission. Complétez tous les objectifs pour obtenir une récompense.";
	public final String tut_startLevel2_3 = "Sélectionnez cette icône pour voir cet objectif plus en détail.";
	public final String tut_startLevel2_4 = "Essayez de remplir toutes les missions pour obtenir plus d'or et des objets rares.";

	public final String tut_inBattleLevel2_1 = "Touchez ce bouton pour mettre le jeu en pause et revoir les missions de ce niveau.";

	public final String tut_in_battleLevel2_1_controller_remote = "Touchez «\u00a0Retour\u00a0» pour mettre le jeu en pause et revoir les missions de ce niveau.";

	public final String tut_pauseBattleLevel2_1 = "Touchez ce bouton pour afficher ces objectifs en jeu, pour pouvoir facilement vous en souvenir.";

	public final String tut_unitManage_1 = "Sélectionnez cette icône pour plus de détails.";
	public final String tut_unitManage_2 = "Touchez ce bouton pour améliorer votre unité.";
	public final String tut_unitManage_3 = "Touchez ce bouton pour ajouter ou retirer cette unité à vos troupes.";

	/**
	 * Combination tutorial in three steps: collect the parts, note that parts are required, then
	 * press combine once all are present.
	 */
	public final String tut_combine_1 = "Collectionnez tous les composants de cette combinaison pour créer un nouvel objet plus puissant.";
	public final String tut_combine_2 = "Des composants sont requis pour pouvoir être combinés.";
	public final String tut_combine_3 = "Lorsque vous avez tous les composants requis, touchez ce bouton pour les combiner.";

	public final String tut_conquer_1 = "Voici une qu\u00eate. Choisissez-en plusieurs à remplir pour obtenir des r\u00e9compenses.";
	public final String tut_conquer_2 = "Touchez ce bouton pour commencer à remplir la qu\u00eate. Il faut du temps pour remplir chaque qu\u00eate. Souvenez-vous de revenir ici pour r\u00e9cup\u00e9rer votre r\u00e9compense.";
	public final String tut_conquerClaim_1 = "Touchez ce bouton pour r\u00e9cup\u00e9rer votre r\u00e9compense.";

	public final String tut_battleArena_1 = "Touchez ce bouton pour trouver un adversaire. Vous améliorerez votre classement en gagnant.";

	public final String tut_autoFight_1 = "Quand toutes les missions d'un niveau sont remplies, le combat automatique est disponible.";
	public final String tut_autoFight_2 = "Le combat automatique est un moyen facile de gagner plus d'or et de composants.";

	public final String tut_remindConquer_1 = "Pendant que vous et votre héros vous reposez, vous pouvez remplir des qu\u00eates. Touchez ce bouton pour les voir. ";

	public final String tut_remindAcademy_1 = "Votre vieil équipement est inutile et vous sort par les yeux ? Ici, vous pouvez combiner de vieux équipements pour en faire un plus puissant !";

	public final String tut_howToGet_1 = "Touchez ce bouton pour voir comment ça marche.";

	public final String tut_helpBattleArena_1 = "C'est ici que vous pouvez améliorer votre classement.";
	public final String tut_helpBattleArena_2 = "Ici, vous pouvez défier d'autres joueurs pour gagner des gemmes.";
	public final String tut_helpBattleArena_3 = "Ici, vous pouvez tuer un boss aux côtés d'autres joueurs. Passez par ici régulièrement pour plus d'informations !";

	/**
	 * The embedded \n is part of the value and splits the message into two displayed lines. The +
	 * only joins source lines and adds no character of its own.
	 */
	public final String tut_inTowerBattle_1 = "Préparez-vous pour un nouveau genre de combat !\n"
			+ "Oubliez les héros ennemis. L'adversaire désormais, est une tour !";
	public final String tut_inTowerBattle_2 = "Détruisez cette tour pour gagner. Mais attention, le héros adverse peut vous abattre avant que vous n'y arriviez.";
	public final String tut_inTowerBattle_3 = "Et faites attention au chrono. Vous échouerez si le temps est écoulé. Que le combat commence !";

	public final String tut_startChallengeLevel2_1 = "Les niveaux de défi vous offrent des pièces du héros que vous aidez.";

	/**
	 * Joins a label and a value with a spaced colon, as French typography puts a space before the
	 * colon. For example, ("Or", "500") gives Or : 500.
	 */
	public String a_colon_b_tmp(String a, String b) {
		return StringFormat.concatShared(a, " : ", b);
	}

	/**
	 * Returns only the label followed by " : " as a builder. The caller appends the value itself,
	 * instead of passing it in as a_colon_b_tmp does.
	 */
	public CharSequence a_colon_btmp(String a) {
		return StringFormat.buildShared(a, " : ");
	}

	/**
	 * Passes the number through StringFormat.groupedShared before adding " %", which the other
	 * percent helpers here do not do; they concatenate the raw int. The space before % follows
	 * French typography.
	 */
	public String a_percent_tmp(int percentInt) {
		return StringFormat.concatShared(StringFormat.groupedShared(percentInt),
				" %");
	}

	/**
	 * Appends a bare s with no space, so 30 gives 30s. a_splash_b_seconds_tmp writes " s" with a
	 * space, so the two formats are not interchangeable.
	 */
	public String a_seconds_tmp(int seconds) {
		return StringFormat.concatShared(seconds, "s");
	}

	/**
	 * Builds a/b with no spaces, for example 3/10 for (3, 10). a_splash_b_tmp returns the same
	 * text as a String.
	 */
	public CharSequence a_splash_b_btmp(int a, int b) {
		return StringFormat.buildShared(a, "/", b);
	}

	/**
	 * Same slash pair as a_splash_b_btmp followed by " %", so (40, 100) gives 40/100 %. Both
	 * numbers are written raw, without the groupedShared step of a_percent_tmp.
	 */
	public String a_splash_b_percent_tmp(int a, int b) {
		return StringFormat.concatShared(a, "/", b, " %");
	}

	public String a_splash_b_seconds_tmp(int aInt, int bInt) {
		return StringFormat.concatShared(aInt, "/", bInt, " s");
	}

	/**
	 * Reuses a_splash_b_btmp so the builder form and the String form cannot drift apart. toString
	 * then returns a String, which cannot change after it is returned even if the builder is
	 * reused.
	 */
	public String a_splash_b_tmp(int a, int b) {
		return a_splash_b_btmp(a, b).toString();
	}

	/**
	 * Writes the plural unités after the pair for any count, including 1, so (1, 6) gives 1/6
	 * unités.
	 */
	public String a_splash_b_units_tmp(int aInt, int bInt) {
		return StringFormat.concatShared(aInt, "/", bInt, " unités");
	}

	public String a_units_tmp(int aInt) {
		return StringFormat.concatShared(aInt, " unités");
	}

	/**
	 * Fixed labels follow. Names ending in _colon carry the colon in the value, and names ending
	 * in _space or _enter end with a space or newline, so a value can be appended directly. The
	 * value is what counts: start_time_colon also ends with a space.
	 */
	public final String ok = "OK";
	public final String cancel = "Annuler";
	public final String units = "Unités";
	public final String support = "Soutien";
	public final String units_and_enter_support = "Unités et\nSoutien";
	public final String armies = "Armées";
	public final String equipments = "Équipements";
	public final String inventory = "Inventaire";
	public final String units_colon = "Unités :";
	public final String equipments_colon = "Équipements :";
	public final String drop_colon = "Reçu :";
	public final String win_colon = "Gagné :";

	public final String next = "Suivant";
	public final String rewind = "Relancer";
	public final String quit = "Quitter";
	public final String back = "Retour";
	public final String resume = "Reprendre";
	public final String buy = "Acheter";
	public final String choose = "Choisir";
	public final String sell = "Vendre";
	/**
	 * Same word as sell plus a trailing space, for putting an item name right after it.
	 */
	public final String sell_space = "Vendre ";
	public final String go = "Go";
	public final String current = "En cours";
	public final String select = "Sélectionner";
	public final String level = "Niveau";
	public final String equip = "Équiper";
	public final String unequip = "Déséquiper";
	public final String view_details = "Voir détails";
	public final String view_opponent = "Voir adversaire";
	public final String combine = "Combiner";
	public final String match_making = "Matchmaking";
	public final String free_battle = "Combat libre";
	public final String server_boss = "Boss de serveur";
	public final String daily = "Quotidien";
	public final String weekly = "Hebdomadaire";
	public final String monthly = "Mensuel";
	public final String refresh = "Actualiser";
	public final String history = "Historique";
	/**
	 * after_space and in_space hold the same text, Dans followed by a space. They are separate
	 * fields, so changing one leaves the other as it is.
	 */
	public final String after_space = "Dans ";
	public final String time = "Temps";
	public final String defense = "Défense";
	public final String invite = "Inviter";
	public final String more = "Plus";
	public final String news = "Actualités";
	public final String previous = "Précédent";
	public final String reward = "Récompense";
	public final String reward_colon = "Récompense :";
	public final String reward_colon_space = "Récompense : ";

	public final String locked = "Verrouillé";
	public final String error = "Erreur";
	public final String damage = "Dégâts";
	public final String health = "Santé";
	public final String armor = "Armure";
	public final String armor_plus = "Armure+";
	public final String speed = "Vitesse";
	public final String mana = "Mana";
	/**
	 * Abbreviated stat labels such as Taux c. crit., Coût nour. and Taux dégâts réfl. are short
	 * forms of the statsNameMap labels. They are independent strings and are not read from the
	 * map.
	 */
	public final String critical = "Taux c. crit.";
	public final String mana_cost = "Coût mana";
	public final String food_cost = "Coût nour.";
	public final String reflect = "Taux dégâts réfl.";
	public final String range = "Portée";
	public final String generate = "Générer";
	public final String avaiable = "Disponible";
	public final String none = "Aucun";
	public final String nothing = "Rien";
	public final String mission_colon = "Mission :";
	public final String objectives_colon = "Objectifs :";
	public final String continue_ = "Continuer";
	public final String details = "Détails";
	public final String play_again = "Rejouer";
	public final String suggest = "Suggestion";
	public final String farm = "Patrouille";
	public final String claim = "Récupérer";
	public final String complete_now = "Terminer";
	public final String sell_hero = "Vendre héros";
	public final String sell_equip = "Vendre équip.";
	public final String sell_unit = "Vendre unité";
	public final String deal = "Mise";
	public final String betting_colon = "Mises :";
	public final String ready = "Prêt";
	public final String waiting = "En attente";
	public final String sort_by_colon = "Trier par :";
	public final String update = "Mise à jour";
	public final String log_in = "Connexion";
	public final String log_out = "Déconnexion";
	public final String register = "S'enregistrer";
	public final String user_name_colon = "Identifiant :";
	public final String password_colon = "Mot de passe :";
	public final String retype_password_colon = "Retapez mot de passe\u00a0:";
	public final String user_name = "Identifiant";
	public final String password = "Mot de passe";
	public final String retype_password = "Retapez mot de passe";
	public final String mismatch_password = "Mots de passe différents";
	public final String update_application = "Application mise à jour";
	public final String race_history = "Historique course";
	public final String rank = "Rang";
	public final String player = "Joueur";
	public final String race_reward = "Récompense course";
	public final String start_time_colon = "Début : ";
	public final String space_race = " Course";
	/**
	 * Both hold an upper-case abbreviation for a short badge; new_low further down is the
	 * lower-case counterpart.
	 */
	public final String new_UP = "NOUV.";
	public final String connecting = "Connexion...";
	public final String server_full = "Serveur plein !";
	public final String connect = "Connexion";
	public final String heroes = "Héros";
	public final String comboes = "Promotion";
	public final String send = "Envoyer";
	public final String max_UP = "MAX";
	public final String confirm_lost = "Confirmer perte";
	public final String log_in_successful = "Connexion réussie";
	public final String sign_in_successful = "Enregistrement réussi";
	public final String log_out_success = "Déconnexion réussie";
	public final String more_details = "Plus de détails";
	public final String not_consume = "Pas de consom.";
	public final String not_carry = "Pas d'équip.";
	public final String not_generate = "Pas d'unit.";
	public final String only_normal_attack = "Normal";
	public final String just_win = "Gagner";
	public final String lose = "Perdre";
	public final String like = "Aimer";
	public final String share = "Partager";
	public final String vote = "Voter";
	public final String purchase_failed = "Échec de l'achat";
	public final String purchase_success = "Purchase successed";
	/**
	 * Each duration unit letter ends with a space, so number and unit pairs can be appended one
	 * after another with no separator logic. The last unit then leaves a trailing space.
	 */
	public final String day_space = "j ";
	public final String hour_space = "h ";
	public final String minute_space = "m ";
	public final String second_space = "s ";
	public final String critical_space = "Crit. ";
	public final String no = "Non";
	public final String yes = "Oui";
	public final String banned = "Banni";
	public final String same_user_in_server = "Même utilisateur";
	/**
	 * Three endings of the same phrase: a trailing space, a newline, or an ellipsis. The caller
	 * picks the one matching what follows.
	 */
	public final String please_wait_space = "Veuillez patienter ";
	public final String please_wait_enter = "Veuillez patienter\n";
	public final String please_wait_dot = "Veuillez patienter...";
	public final String auto_fight = "Combat auto";
	public final String finish_now = "Terminer maintenant";
	public final String next_arrow = "Suivant >>";
	public final String skip_arrow = "Passer >>";
	public final String complete = "Terminer";
	public final String online = "En ligne";
	public final String conquer = "Remplir";
	public final String gift_code = "Code cadeau";
	public final String available_after_enter = "Disponible dans\n";
	public final String enter = "Entrer";
	public final String offer_wall = "Mur d'offre";
	public final String check = "Parcourir";
	public final String video = "Vidéo";
	public final String watch = "Regarder";
	public final String facebook = "Facebook";
	public final String talvovex = "Gamestudio";
	public final String upgrade = "Améliorer";
	public final String upgrade_space = "Améliorer ";
	public final String update_data = "Mise à jour données";
	public final String loading_dot = "Chargement...";
	public final String force_load = "Forcer le chargement";
	public final String new_low = "nouv.";
	public final String card_pin = "Code carte";
	public final String card_serial = "N° série carte";
	public final String carrier_colon = "Détenteur :";
	public final String card_pin_colon = "Code :";
	public final String card_serial_colon = "N° série :";
	public final String card_charge = "Recharge";
	public final String card_charge_success = "Recharge réussie";
	public final String card_charge_failed = "Échec recharge";
	public final String your_opponent = "Votre adversaire";
	public final String reinvite = "Réinviter";
	public final String retry = "Réessayer";
	public final String gift = "Cadeau";
	public final String gold = "Or";
	public final String gems = "Gemmes";
	public final String free_gems = "Gem. Gratuites";
	public final String punish = "Sanctionner";
	public final String gems_crafting = "Création de gemmes";
	public final String craft = "Créer";
	public final String space_to_get = " pour avoir";
	public final String receive_space = "Recevez ";
	public final String time_colon_space = "Temps : ";
	public final String space_to_craft_more = " pour en créer plus";
	public final String close = "Fermer";
	public final String drop = "Reçu";
	public final String claim_enter_reward = "Récupérer\nRécompense";
	public final String skip = "Passer";
	public final String info = "Information";
	public final String start_after_space = "Suivant ";
	public final String dead = "Mort";
	public final String reward_enter_received = "Récompence\nReçue";
	public final String no_enter_reward = "Pas de\nRécompense";
	public final String from = "De";
	public final String to = "Pour";
	/**
	 * Holds two spaces after the colon. only_space_space below holds Seulement with a single
	 * trailing space.
	 */
	public final String total_colon_space_space = "Total :  ";
	public final String only_space_space = "Seulement ";
	public final String rewards = "Récompenses";
	public final String capture_screen = "Capture d'écran";
	public final String current_pass_stone_colon_space = "Dernière étape franchie : ";
	public final String server_boss_reward = "Récompense boss de serveur";
	public final String unavailable = "Indisponible";
	/**
	 * Starts and ends with a space so it fits between a player name and an island name, as in X
	 * est sur l'île Y. space_is_at_ad_region_space further down follows the same pattern for
	 * zones.
	 */
	public final String space_is_at_island_space = " est sur l'île ";
	public final String rob = "Défi";
	public final String reward_each_win = "Récompense à chaque victoire";
	public final String choose_farm_durtion = "Choisir durée patrouille";
	public final String start_farm = "Commencer";
	public final String win_percent_enter = "Pourcentage victoire\n";
	public final String battle_duration_enter = "Durée du round\n";
	public final String tap_to_choose_hero = "Choisir héros";
	public final String space_is_farming = " patrouille";
	public final String full_reward = "Récompense complète";
	public final String space_upgraded = " amélioré";
	public final String done_farm = "Patrouille terminée";
	public final String rob_players_on = "Défier les autres joueurs ";
	public final String search = "Chercher";
	public final String can_rob = "Peut recevoir";
	public final String percent_win = "% Victoire";
	/**
	 * robbed and defeat repeat the texts of just_win and lose (Gagner, Perdre) as separate fields.
	 * Editing one pair does not affect the other.
	 */
	public final String robbed = "Gagner";
	public final String defeat = "Perdre";
	public final String space_history = " - Historique";
	public final String empty = "Vide";
	public final String no_more_challenge = "Plus de défis";
	public final String farm2 = "Patrouille";
	public final String robbing = "Défie";
	public final String start_farm2 = "Commencer patrouille";
	public final String you = "Vous";
	public final String vs = "VS";
	public final String attacked_by_space = "Attaqué par ";
	public final String robbed_by_space = "Pillé par ";
	public final String you_will_have = "Vous aurez";
	public final String not_logged_in = "non connecté";
	public final String tickets_crafting = "Création de crocs";
	public final String productivity = "Productivité";
	public final String invisibility = "Invisibilité";
	public final String cost_colon_space = "Coût : ";
	public final String enhancements = "Amélioration";
	public final String checking_data_dot = "Vérification données...";
	public final String gdq = "Quête du jour";
	public final String gdq_previous_quest_tab = "Précédent";
	public final String gdq_current_quest_tab = "En cours";
	public final String reward_received = "Récompense reçue";
	public final String claim_reward = "Récupérer récompense";
	public final String get_space = "Obtenir ";
	public final String submit = "Valider";
	public final String lost = "Perdu";
	public final String collection = "Collection";
	public final String free_after_space = "Gratuit dans ";
	public final String space_free_open_per_day = " gratuits par jour";
	public final String free_open_UP = "GRATUIT";
	public final String open_UP = "DISPONIBLE";
	public final String again_now = "Encore";
	public final String combined_UP = "COMBINÉ";
	public final String preview_UP = "APERÇU";
	public final String space_is_at_ad_region_space = " est dans la zone ";
	public final String unselect = "Désélectionner";
	public final String done = "OK";
	public final String shop = "Boutique";
	public final String closed = "Fermé";
	/**
	 * Holds /h with no leading space, so it attaches directly to a number, as in 120/h.
	 */
	public final String per_hour = "/h";
	public final String no_hero = "Pas de héros";
	public final String attack = "Attaque";
	public final String next_max_colon_space = "Prochain max : ";
	public final String refresh_now = "Actualiser maintenant";
	public final String auto_refresh_after_space = "Actualisation auto dans ";
	public final String view_yours = "Voir le vôtre";
	public final String auto_enter_generate = "Auto\nGénérer";
	public final String coming_soon = "À venir";
	public final String available = "Disponible";
	public final String next_in_space = "Suivant dans ";
	public final String everyday_gems = "Gemmes du jour";
	public final String in_space = "Dans ";
	public final String tomorrow = "Demain";
	public final String controller_guide = "Manette";
	public final String pin_to_game = "Afficher en jeu";
	public final String life_steal = "Taux de vol de vie";
	public final String in_free_battle = "En combat libre";
	public final String queue_in_match_making = "En attente d'un matchmaking";
	public final String in_match_making = "En matchmaking";
	/**
	 * Three versions of one hint for touch, game controller and remote input. The same three-way
	 * split recurs below for continue prompts, item hints and navigation guides.
	 */
	public final String double_tap_to_equip_unequip = "Touchez deux fois pour équiper / déséquiper";
	public final String double_tap_to_equip_unequip_controller = "Appuyez deux fois sur A pour équiper / déséquiper";
	public final String double_tap_to_equip_unequip_remote = "Sélectionner deux fois pour équiper / déséquiper";
	public final String wait_for_opponent_answer = "Veuillez attendre que votre adversaire réponde...";
	public final String waiting_for_match = "En attente d'un combat...";
	public final String checking_for_new_version = "Recherche d'une nouvelle version, veuillez patienter...";
	/**
	 * Display text only: no code in this class checks usernames against the listed characters, and
	 * the list is shown exactly as written.
	 */
	public final String user_name_can_only = "L'identifiant ne peut que contenir Aa-Zz 0-9 _[].()%&-?=><:;,$@#*|~!{}";
	public final String update_application_to_login = "Vous devez mettre à jour votre version du jeu pour vous connecter";
	public final String update_application_to_register = "Vous devez mettre à jour votre version du jeu pour vous enregistrer";
	public final String cant_connect_to_server = "Impossible de se connecter au serveur. Veuillez réessayer ultérieurement.";
	public final String congratulation_you_have_won_a_space = "Félicitations ! Vous avez gagné : ";
	public final String choose_game_server = "Choisissez un serveur";
	public final String tap_to_type = "Touchez pour écrire";
	public final String generate_new_quest = "Générer de nouv. qu\u00eates";
	public final String how_to_get_it = "Comment l'obtenir";
	public final String opponent_cancel_invitation = "L'adversaire a annulé votre invitation";
	public final String inviting_player_invited_you = "Vous invitez le joueur qui vous invite";
	public final String invited_by_other_player = "Un autre joueur vous invite";
	public final String opponent_quit_you_win = "L'adversaire a quitté le jeu, ou s'est déconnecté. Vous gagnez ce combat.";
	public final String no_suggest_for_level = "Désolé, nous n'avons aucune suggestion pour le niveau actuel";
	public final String no_suggest_right_now = "Votre puissance est telle que vous n'avez pas besoin de suggestion.";
	public final String connection_required_to_get_new_quests = "Une connexion internet est requise pour obtenir de nouvelles qu\u00eates.";
	public final String all_quest_need_to_be_completed = "Vous devez remplir toutes les qu\u00eates restantes pour en obtenir de nouvelles.";
	public final String are_you_sure_question = "Confirmer ?";
	public final String equipment_is_not_equipable = "Cet équipement ne peut être équipé.";
	public final String opponent_cancel_deal = "L'adversaire a annulé la mise.";
	public final String opponent_not_allowed_to_bet = "L'adversaire n'est pas autorisé à miser";
	public final String ready_rejected = "Échec, veuillez réessayer.";
	public final String player_already_ready_cant_change_deal = "Au moins 1 joueur est prêt, vous ne pouvez plus changer la mise.";
	public final String continue_game_with_old_data = "Reprise du jeu avec d'anciennes données...";
	public final String confirm_lost_description = "Les données de jeu actuelles seront perdues après une connexion réussie. Voulez-vous continuer ?";
	public final String can_not_log_in = "Impossible de se connecter.";
	public final String log_out_before_log_in = "Vous ne vous êtes apparemment pas déconnecté. Déconnectez-vous pour pouvoir vous connecter.";
	public final String skill_upgrade_with_hero = "La capacité s'améliore avec le héros.";
	public final String error_combining = "Erreur pendant la combinaison. Veuillez réessayer ultérieurement.";
	public final String combination_not_found = "Impossible de trouver la combinaison pour le moment.";
	public final String fail_to_match_making = "Le matchmaking a échoué. Veuillez réessayer ultérieurement.";
	public final String require_external_storage = "Stockage externe nécessaire";
	public final String require_external_storage_description = "Ce jeu nécessite un support de stockage externe pour démarrer";
	public final String not_have_data = "Pas de données";
	public final String not_have_data_description = "Le jeu ne peut pas démarrer sans les données nécessaires. L'application va maintenant fermer. Veuillez réessayer ultérieurement";
	public final String cant_connect_to_server_for_new_version_check = "Impossible de se connecter au serveur pour obtenir la nouvelle version.";
	public final String cant_check_new_version = "Impossible d'obtenir la nouvelle version.";
	public final String already_have_account_tap_to_login = "Déjà inscrit ?";
	public final String not_have_account_tap_to_register = "Pas encore inscrit ?";
	/**
	 * The limits of 4 and 32 characters exist here only as words inside the messages. This class
	 * neither reads nor checks them.
	 */
	public final String username_invalid = "L'identifiant doit comporter entre 4 et 32 caractères.";
	public final String password_invalid = "Le mot de passe doit comporter entre 4 et 32 caractères.";
	public final String username_already_exist = "Cet identifiant existe déjà";
	public final String device_is_banned_cant_register = "Cet appareil est banni. Impossible de s'enregistrer.";
	public final String username_is_bannded_can_not_login = "Cet utilisateur est banni. Impossible de se connecter, quel que soit l'appareil.";
	public final String username_is_not_acceptable = "L'identifiant ne respecte pas le bon format. Veuillez choisir un autre identifiant.";
	public final String device_created_too_much_account = "Trop de comptes ont été créés sur cet appareil. Impossible d'en créer davantage.";
	public final String database_error = "Erreur de la base de données. Veuillez réessayer ultérieurement.";
	public final String username_too_short = "Cet identifiant est trop court. Veuillez choisir un autre identifiant.";
	public final String username_too_long = "Cet identifiant est trop long. Veuillez choisir un autre identifiant.";
	public final String unknown_error_when_register = "Une erreur inconnue s'est produite pendant l'enregistrement. Veuillez réessayer ultérieurement.";
	public final String unknown_error_when_login = "Une erreur inconnue s'est produite pendant la connexion. Veuillez réessayer ultérieurement.";
	public final String cant_load_profile_user_current = "Impossible de charger un profil depuis votre compte. Continuez en utilisant le profil actuel.";
	public final String invalid_username_password = "L'identifiant et le mot de passe sont erronés.";
	public final String cant_load_profile_data_on_server = "Impossible de lire les données du profil sur le serveur.";
	public final String username_not_exist_to_log_out = "L'utilisateur n'existe pas. Impossible de se déconnecter.";
	public final String log_out_log_in_too_much = "Vous vous êtes connecté/déconnecté trop de fois. Impossible de se déconnecter.";
	public final String cant_save_profile = "Impossible de sauvegarder les données du profil. Veuillez réessayer ultérieurement.";
	public final String not_consume_details = "Ne pas utiliser d'objet consommable.";
	public final String cant_use_unconsumable = "Impossible d'utiliser des objets consommables.";
	public final String not_carry_details = "Ne pas porter d'équipement";
	public final String quit_online_battle = "Quitter le combat en ligne";
	public final String quit_online_battle_description = "Vous perdrez ce combat. Confirmer ?";
	public final String sender_remove_invite = "L'expéditeur a annulé l'invitation.";
	public final String cant_connect_game_server = "Impossible de se connecter au serveur.";
	public final String attemp_to_reconnect = "Tentative de reconnexion. Veuillez patienter.";
	public final String cant_reconnect = "Impossible de se reconnecter. Abandon...";
	public final String not_generate_details = "Ne créer aucune unité.";
	public final String only_normal_attack_details = "Le héros n'utilise que sa première capacité (attaque normale)";
	public final String just_win_details = "Gagner ce combat";
	public final String lose_details = "Perdre ce combat";
	public final String added_to_favorite = "Ajouté à la liste des favoris";
	public final String already_in_favorite = "Déjà ajouté à la liste des favoris";
	public final String empty_favorite_list_tap_start_to_add = "Liste vide. Touchez l'étoile d'une combinaison pour l'ajouter ici.";
	public final String banned_description = "Vous avez été banni. Pour toute information, contactez-nous : support@studio.example.";
	public final String same_user_in_server_description = "ID de cet utilisateur déjà présent dans le serveur. Veuillez réessayer ultérieurement.";
	public final String please_wait_while = "Veuillez patienter...";
	public final String require_internet_to_fight_boss = "Une connexion internet est requise pour affronter les boss.";
	public final String cancel_auto_fight = "Annuler combat auto.";
	public final String cancel_auto_fight_description = "Vous perdrez ce combat si vous annulez maintenant. Confirmer ?";
	public final String win_battle_gold_received_colon = "Victoire ! Or reçu :";
	public final String complete_all_mission_to_auto_fight = "Vous devez réussir toutes les missions de ce niveau pour débloquer le combat auto.";
	public final String invalid_level_to_get_suggest = "Impossible d'obtenir des suggestions pour ce niveau. Veuillez réessayer ultérieurement.";
	public final String enter_gift_code = "Entrez le code cadeau ici...";
	public final String gift_code_claimed = "Code cadeau récupéré.";
	public final String gift_code_not_exist = "Code cadeau inexistant.";
	public final String gift_code_used = "Code cadeau déjà utilisé";
	public final String error_while_process_gift_code_response = "Une erreur s'est produite lors de l'analyse du code cadeau.";
	public final String require_internet_to_claim_gift_code = "Connexion internet requise pour récupérer un code cadeau.";
	public final String fail_to_show_tapjoy_offer_wall = "Impossible d'afficher le mur d'offres de Tapjoy. Veuillez vérifier votre connexion internet.";
	public final String video_not_ready = "La vidéo n'est pas disponible pour le moment. Veuillez réessayer ultérieurement.";
	public final String speed_up_upgrade_conquer = "Améliorer qu\u00eates";
	public final String speed_up_upgrade_conquer_description = "Voulez-vous améliorer les qu\u00eates d'un niveau ?";
	public final String conquer_at_max_level = "Les qu\u00eates sont au niveau maximum.";
	public final String complete_conquer_quest_now = "Terminer la qu\u00eate";
	public final String complete_conquer_quest_now_description = "Confirmer ?";
	public final String unlock_new_slot = "Débloquer nouvel emplacement";
	public final String unlock_new_slot_description = "Voulez-vous débloquer un nouvel emplacement ?";
	public final String cant_ready_right_now = "Impossible d'être prêt maintenant. Veuillez réessayer ultérieurement.";
	public final String confirm_betting = "Confirmer la mise";
	public final String confirm_betting_description = "Voulez-vous vraiment dépenser des gemmes lors de ce combat ?";
	public final String extracting_data = "Extraction des données, veuillez patienter...";
	public final String update_data_error = "Erreur de la mise à jour des données.";
	public final String update_data_error_description = "Une erreur s'est produite pendant la mise à jour des données. L'application va maintenant fermer. Veuillez réessayer de l'ouvrir ultérieurement.";
	public final String invalid_new_data_continue_with_old = "Données mises à jour non valides. Chargement d'anciennes données...";
	public final String force_load_description = "Vos données de profil ont été corrigées et mises à jour";
	public final String here_come_a_challenge = "Un défi vous attend";
	public final String have_invited_for_battle = "vous a provoqué en duel. Acceptez-vous ?";
	public final String no_news_to_show = "Pas d'actualité à afficher.";
	public final String failed_to_load_news = "Impossible de charger l'image de l'actualité.";
	public final String logout_facebook_description = "Voulez-vous désynchroniser Facebook de ce jeu ?";
	public final String logout_facebook = "Désynchroniser Facebook";
	public final String update_application_description = "Une nouvelle version de cette application est disponible. Voulez-vous la mettre à jour ?";
	public final String should_update_application_to_update_data = "Vous devez mettre votre jeu à jour pour recevoir des données mises à jour.";
	public final String require_internet_to_charge_card = "Impossible de payer par carte prépayée, veuillez vérifier votre connexion internet.";
	public final String share_winning = "Partagez votre victoire !";
	public final String share_winning_description = "Partagez cet événement sur Facebook pour recevoir 1 récompense. (1 seule récompense par jour.)";
	public final String error_reading_server_list = "Une erreur s'est produite pendant la lecture de la liste du serveur. Veuillez réessayer ultérieurement.";
	public final String require_internet_to_get_server_list = "Impossible d'obtenir la liste du serveur, veuillez vérifier votre connexion internet et réessayer ultérieurement.";
	public final String invalid_client_token_please_retry = "Authentification client erronée et déjà réactualisée. Veuillez réessayer.";
	public final String need_update_application_to_join_online = "Mise à jour de l'application nécessaire pour accéder au mode en ligne.";
	public final String need_update_data_to_join_online = "Mise à jour des données de jeu nécessaire pour accéder au mode en ligne";
	public final String share_to_get = "Partagez pour recevoir";
	public final String shop_combo_is_not_available = "Veuillez nous excuser, aucune combinaison n'est disponible pour le moment. Veuillez revenir dans cet onglet ultérieurement.";
	public final String tap_anywhere_to_continue = "Touchez pour continuer...";
	public final String press_to_continue_controller = "Appuyez sur A pour continuer...";
	public final String press_to_continue_remote = "Sélectionnez pour continuer...";
	public final String receive_gift_from_server_space = "Vous avez reçu un cadeau du serveur. ";
	public final String receive_punish_from_server_space = "Vous avez reçu une sanction du serveur. ";
	public final String ping_high_title = "Ping trop élevé";
	public final String device_speed_low_title = "Performances de l'appareil trop basses.";
	/**
	 * Each variant keeps an embedded \n followed by a space, so the second displayed line begins
	 * with a space.
	 */
	public final String tap_to_switch_long_press_to_details = "Touchez l'objet pour le choisir,\n restez appuyé pour le voir en détail.";
	public final String tap_to_switch_long_press_to_details_controller = "Appuyez sur A pour choisir l'objet,\n appuyez sur Y pour le voir en détail.";
	public final String tap_to_switch_long_press_to_details_remote = "Sélectionnez l'objet pour le choisir,\n 8 pour le voir en détail.";
	public final String require_internet_to_craft = "Connexion internet requise pour créer.";
	public final String crafting_is_on_please_wait = "Création en cours, veuillez attendre qu'elle soit finie pour en faire d'autres.";
	public final String can_not_craft_unsellable = "Impossible de transformer de l'équipement invendable.";
	public final String cancel_crafting = "Annuler création";
	public final String cancel_crafting_details = "La création va être annulée et vous récupérerez vos équipements. Confirmer ?";
	public final String add_valuable_or_more_equipments_to_craft = "Ajoutez d'autres objets et équipements pour avoir au moins 1 gemme à créer.";
	public final String gems_crafted_ready_to_get = "Vous pouvez récupérer vos gemmes.";
	public final String require_internet_to_play_level = "Ce niveau nécessite une connexion internet.";
	public final String can_not_play_today = "Impossible de jouer aujourd'hui.";
	public final String can_not_add_to_craft = "Impossible d'ajouter plus d'équipements à transformer.";
	public final String at_boss_place = "Chez le boss";
	public final String can_not_connect_to_server = "Impossible de se connecter au serveur";
	public final String kill_server_boss_and_get_reward = "Tuez-le et partagez la récompense avec les autres joueurs";
	public final String before_it_gone_in_space = "avant qu'il ne disparaisse, dans ";
	public final String top_damage_dealer = "Meilleur attaquant";
	public final String boss_is_gone_and_still_alive = "Combat contre le boss terminé !";
	public final String boss_is_dead_claim_reward = "Le boss est mort, récupérez la récompense.";
	public final String next_boss_come_later = "Le prochain boss viendra plus tard.";
	public final String can_not_fight_right_now = "Vous ne pouvez pas vous battre pour le moment.";
	public final String not_have_reward_to_claim = "Vous n'avez aucune récompense à récupérer";
	public final String not_have_server_boss = "Il n'y a aucun boss de serveur pour le moment. Revenez plus tard !";
	public final String unknown_erro_get_server_boss = "Une erreur inconnue s'est produite pendant le chargement du boss du serveur. Veuillez réessayer ultérieurement.";
	public final String banned_can_not_fight_server_boss = "Vous êtes banni. Impossible de combattre le boss du serveur.";
	public final String banned_can_not_claim_reward = "Vous êtes banni, vous ne pouvez pas récupérer de récompense.";
	public final String can_not_sent_damage_server_boss = "Veuillez nous excuser, impossible de communiquer au serveur les dégâts que vous avez infligés au boss. Ils seront communiqués plus tard.";
	public final String your_last_hit_reward = "Récompense du coup de grâce";
	public final String campaign_map_changer_title = "Choisissez la carte de campagne";
	public final String server_boss_info_1 = "Combattez ce boss pour accumuler des points de dégâts. Le joueur ayant infligé le plus de dégâts sera récompensé par :";
	public final String server_boss_info_2 = "Récompense bonus pour le coup de grâce :";
	public final String server_boss_info_3 = "Tous les joueurs pourront combattre le boss. S'il est encore vivant après la date butoir, il disparaîtra et personne n'aura de récompense.";
	public final String server_boss_info_4 = "Récupérez votre récompense au plus vite avant qu'elle ne disparaisse ! La récompense disparaîtra 2 jours après la mort du boss.";
	public final String can_not_claim_reward = "Impossible de récupérer la récompense. Veuillez réessayer ultérieurement.";
	public final String boss_is_dead = "Le boss est mort.";
	public final String match_making_random_invite_title = "Invitation matchmaking";
	public final String match_making_random_invite_description = "Un combat vous attend. Voulez-vous combattre ?";
	public final String not_have_slot_for_support_skill = "Aucun emplacement disponible pour une capacité de soutien.";
	public final String not_have_slot_for_unit = "Aucun emplacement disponible pour une unité.";
	public final String daily_rewards_help_title = "Information : récompense du jour";
	public final String daily_rewards_help_description = "Connectez-vous au jeu chaque jour pour obtenir de plus grosses récompenses. Les récompenses sont renouvelées chaque mois.";
	public final String daily_reward_received_message = "Vous avez reçu cette récompense.";
	public final String luckily_received = "Quelle chance, vous avez reçu";
	public final String image_saved_to_device_gallery = "L'image est sauvegardée dans la galerie de votre appareil.";
	public final String congratulation_server_boss_reward_rank_is_space = "Félicitations ! Vous avez gagné une récompense en aidant à tuer le boss du serveur. Votre rang de dégâts infligés est ";
	public final String log_in_to_join_islands = "Inscrivez-vous ou connectez-vous pour rejoindre les îles.";
	public final String can_not_read_island_state = "Impossible d'analyser l'état de l'île depuis le serveur, veuillez réessayer ultérieurement.";
	public final String error_read_island_state_code_colon_space = "Une erreur s'est produite pendant l'analyse de l'état de l'ile, code erreur : ";
	public final String invalid_state_to_start_farm = "État pour envoyer une patrouille erroné. Veuillez réessayer.";
	public final String can_not_search_players_to_rob = "Impossible de chercher des joueurs à défier pour le moment. Veuillez réessayer ultérieurement.";
	public final String you_have_no_more_time_to_rob = "Vous n'avez plus assez de temps pour défier quelqu'un. Envoyez une nouvelle patrouille.";
	public final String can_not_find_any_player_to_rob = "Nous n'avons trouvé aucun joueur disponible pour vous. Veuillez réessayer ultérieurement.";
	public final String return_search_fee = "Les frais de recherches vous sont remboursés.";
	public final String can_not_rob_player = "Impossible de défier ce joueur pour le moment. Veuillez réessayer ultérieurement.";
	public final String robbed_description = "Quelle chance, vous avez obtenu";
	public final String rob_defeat_description = "Malheureusement, vous avez perdu. Vous n'avez rien reçu.";
	public final String searched_but_not_rob_then_quit_warning = "Vous n'avez défié aucun joueur. Voulez-vous vraiment quitter ?";
	public final String can_not_get_island_history = "L'historique de l'île est indisponible pour le moment. Veuillez réessayer ultérieurement.";
	public final String done_farm_notification_message = "La patrouille de l'île est terminée. Récupérez votre récompense !";
	public final String not_enough_heroes = "Pas assez de héros disponibles.";
	public final String must_have_more_than_1_hero_to_pick = "Vous devez avoir 2 héros disponibles, voire plus, pour pouvoir en choisir un.";
	public final String purchased_restored_title = "Restaurer les objets achetés.";
	public final String purchased_restored_description = " ";
	public final String iap_verity_failed_help_title = "Échec de vérification";
	public final String iap_verity_failed_help_description = "Nous ne pouvons vérifier votre paiement, veuillez nous excuser. Veuillez attendre quelques heures avant de rouvrir votre jeu pour recevoir vos objets. Pour plus d'informations, contactez-nous à support@studio.example";
	public final String you_have_claimed_giftcode_contains = "Vous avez récupéré le contenu d'un code cadeau.";
	public final String no_application_can_handle_news_link = "Aucune application ne peut ouvrir le lien des actualités.";
	public final String tickets_crafted_ready_to_get = "Vos crocs sont prêts";
	public final String productivity_description = "Vous donne plus d'or et de gemmes";
	public final String invisibility_description = "Tente de vous cacher des pillards.";
	public final String game_services_login_fail = "La connexion aux services de jeu a échoué.";
	public final String betting_gems_cooldown_title = "Temps de rechargement des mises";
	public final String submit_global_daily_quest = "Valider la qu\u00eate du jour";
	public final String need_update_game_application_to_continue = "Mise à jour de l'application nécessaire pour continuer";
	public final String need_update_game_data_to_continue = "Mise à jour des données nécessaire pour continuer";
	public final String no_join_no_reward = "Pas de participation, pas de récompense";
	public final String rank_too_low_no_reward = "Rang trop bas, pas de récompense";
	public final String you_have_claimed_this_reward = "Vous avez récupéré cette récompense";
	public final String congratulation_you_have_received = "Félicitations ! Vous avez reçu";
	public final String you_are_banned_can_not_submit = "Vous êtes banni, vous ne pouvez pas valider";
	/**
	 * Pairs with to_receive_reward_and_join_next_quest: this value ends with Veuillez patienter
	 * and a space, and that one starts with a newline. A waiting time placed between them stays on
	 * the second line, and the closing phrase starts a new one. latest_quest_is_over_please_wait
	 * and to_join_next_quest form the same kind of pair.
	 */
	public final String submitted_latest_quest_please_wait_space = "Vous avez validé la dernière qu\u00eate.\n"
			+ "Veuillez patienter ";
	public final String to_receive_reward_and_join_next_quest = "\npour commencer la prochaine qu\u00eate.";
	public final String latest_quest_is_over_please_wait = "La dernière qu\u00eate est terminée.\n"
			+ "Veuillez patienter ";
	public final String to_join_next_quest = "\npour commencer la prochaine qu\u00eate.";
	public final String quit_ad_battle = "Quitter";
	public final String quit_ad_battle_description = "Quitter le combat et abandonner la tour adverse ?";
	public final String gacha_fail_title = "Veuillez nous excuser.";
	public final String gacha_fail_description = "Aucun objet ne peut être obtenu pour le moment.";
	public final String gacha_fail_return_fee_description = "Aucun objet ne peut être obtenu pour le moment. Vos frais d'entrée vous sont retournés.";
	public final String check_gacha_opens_in_gacha_title = "Invocation disponible";
	public final String check_gacha_opens_in_gacha_description = "Vérifiez vos invocations disponibles dans le temple d'invocation";
	public final String today_once_reward_colon = "Récompense unique d'aujourd'hui :";
	public final String does_not_have_internet_connection = "Pas de connexion internet";
	public final String campaign_attack_shop_title = "Louer";
	public final String campaign_attack_shop_description = "Louez des équipements pour rendre ce défi un peu plus facile";
	public final String profile_recovery_title = "Récupération du profil";
	public final String profile_recovery_description = "Malheureusement, le profil sauvegardé sur votre appareil a été perdu. Veuillez vous reconnecter pour le récupérer.";
	public final String ad_point_bar_title = "Tour";
	public final String ad_point_bar_description = "Obtenez des tours en mode Domination.";
	public final String weekly_dungeon_require_internet_title = "Internet requis";
	public final String weekly_dungeon_require_internet_description = "Une connexion internet est requise pour ouvrir ce donjon";
	public final String ping_failed_title = "Connexion perdue";
	public final String ping_failed_description = "Un autre appareil utilise ce compte !";
	public final String newer_profile_reload_to_menu_title = "Rechargement";
	public final String newer_profile_reload_to_menu_description = "Connection problem, game will now reload to sync your data with server!";
	public final String require_internet_on_startup_title = "Unable to connect to game server";
	public final String require_internet_on_startup_description = "Unable to connect to game server, please check your internet connection";
	public final String rank_colon_space = "Rang : ";
	public final String ad_hire = "Louer";
	public final String ad_hire_description = "Louez des équipements pour détruire facilement la tour adverse.";
	public final String can_not_climb_rank = "Impossible d'améliorer le rang.";
	public final String error_processing_server = "Une erreur est survenue pendant le traitement du serveur. ";
	public final String ranking_sorry = "Il semblerait que le rang de votre adversaire se soit dégradé pendant que vous l'attaquiez. ";
	public final String your_rank_remain = "Votre rang reste inchangé. Nous vous offrons 1 attaque et avons utilisé des crocs pour vous.";
	public final String ad_choose_opponent = "Choisissez votre adversaire";
	public final String ad_choose_opponent_description = "Vainquez des adversaires pour capturer leur base et gagner plus de tours.";
	public final String rank_income = "Gain de rang :";
	public final String current_rooks = "En cours :";
	public final String max_claim_rooks = "Max :";
	public final String boost = "Boost";
	public final String rooks_exchange = "Échange de tours";
	public final String rooks_exchange_description = "Collectionnez des tours et échangez-les ici contre des objets.";
	public final String rewards_info = "Info. récompenses";
	public final String unknow_error_processing_ad_battle_result = "Une erreur inconnue pendant le traitement de la bataille est survenue";
	public final String new_rank_colon_space = "Nouveau rang : ";
	/**
	 * Uses the same non-breaking spaces inside guillemets as
	 * tut_in_battleLevel2_1_controller_remote.
	 */
	public final String ad_region_closed_press_ok_to_get_hero_out = "Cette zone est fermée. Mais votre héros y est toujours. Touchez «\u00a0OK\u00a0» pour l'en sortir.";
	/**
	 * The \n sits inside the value, so the apology and the retry request show on separate lines.
	 * ad_out_of_attack_chances_get_more does the same, and ad_out_of_attack_chances holds just its
	 * first line.
	 */
	public final String ad_can_not_find_opponent = "Veuillez nous excuser, nous ne vous avons pas trouvé d'adversaire.\n"
			+ "Veuillez réessayer ultérieurement.";
	public final String ad_out_of_attack_chances_get_more = "Plus d'attaques pour aujourd'hui !\n"
			+ "En voulez-vous 1 de plus ?";
	public final String ad_out_of_attack_chances = "Plus d'attaques pour aujourd'hui !";
	public final String boost_duration_colon_space = "Durée du boost : ";
	public final String boost_duration_none = "Durée du boost : Aucune";
	public final String region_attack_reward = "Récompense d'attaque de zone";
	public final String region_attack_reward_description = "Réussir n'importe quelle attaque vous rapportera une récompense :";
	public final String region_attack_reward_description2 = "Atteignez un rang plus élevé pour obtenir les récompenses de ce rang et toutes celles des précédents. Les récompenses :";
	public final String good_luck = "Bonne chance !";
	public final String full_slots = "Emplacements pleins";
	public final String new_profile_in_old_version_title = "Nouveau profil dans une ancienne partie";
	public final String new_profile_in_old_version_description = "Votre profil actuel est plus récent que votre application. Veuillez mettre à jour votre application pour continuer";
	public final String free_gacha_open_available = "Invocation gratuite disponible";
	public final String server_boss_today_title = "Boss serveur du jour";
	public final String server_boss_today_description = "Le boss du serveur est disponible, sus à l'ennemi !";
	public final String conquer_refresh_title = "Actualiser quêtes";
	public final String conquer_refresh_description = "Les qu\u00eates peuvent désormais être actualisées.";
	public final String campaign_boss_open = "Boss de campagne disponible";
	public final String global_daily_quest_open_title = "Quête du jour disponible";
	public final String global_daily_quest_open_description = "À l'attaque ! Validez pour obtenir la récompense.";
	public final String super_boss_title = "Super boss disponible";
	/**
	 * Navigation hints come in controller and remote pairs for moving in and moving out. The
	 * remote pair names Select and 0, the controller pair A and B.
	 */
	public final String navigate_guide_move_in_controller = "A pour avancer";
	public final String navigate_guide_move_in_remote = "Select pour avancer";
	public final String navigate_guide_move_out_controller = "B pour reculer";
	public final String navigate_guide_move_out_remote = "0 pour reculer";
	public final String password_is_not_safe = "Password is not safe, please choose a better password";

	public final String party = "Party";
	public final String season_ends_in_colon = "Season ends after";
	public final String heroes_already_selected = "Hero is already selected";
	public final String not_enough_key = "Not enough key";
	public final String not_enough_key_desc = "Not enough key to fight, please buy more or wait for refilling";
	public final String boss_party_reward_point_reached = "You have reached a reward by increasing your party point. Keep going!";
	public final String boss_party_failed_to_get_rank = "Failed to get your rank";
	public final String boss_party_reward_points_desc = "Win more to get more points and receive these rewards, every season. Note that points are reseted on new season.";
	public final String points = "Points";
	public final String suggest_party_to_win = "Suggested party to win";
	public final String boss_party_refund_title = "Refund";
	public final String boss_party_refund_description = "Error while connecting with server, return 1 key back to you and your reward is also retrieved";
	public final String gift_code_for_paid_user_title = "Restricted";
	public final String gift_code_for_paid_user_description = "Sorry, this giftcode is only for user that has purchased at least one in-app product";
	public final String featured = "Featured";
	public final String featured_reward = "Featured Reward";
	public final String featured_reward_desc = "Collect these fragments in multiple seasons. And combine it here for a very big reward";
	public final String your_reward = "Your reward";
	public final String space_boss_party_keys = " Boss Party Keys";
	public final String purchase_boss_party_keys_success_description = "Please check your keys in boss party feature";
	public final String force_logout_title = "Force logout";
	public final String force_logout_description = "You have been forced to logout. Please login again";
	public final String heroes_packages = "Package";
	public final String purchased_heroes_restored_description = "Your purchased heroes have been restored.";
	public final String heroes_packages_already_bought = "You have already bought the package.";
	public final String convert_to_keys = "Convert to keys";
	public final String boss_party_keys = "Boss Party Keys";
	public final String install = "Install";
	public final String cosmetic_shop = "Arcana";
	public final String hero_damage = "Hero's dmg.";
	public final String hero_armor = "Hero's arm.";
	public final String hero_speed = "Hero's atk.spd";
	public final String hero_health = "Hero's health";
	public final String hero_crit = "Hero's crit.";
	public final String get_more = "Get more...";
	public final String logout_game_services_title = "Logout from game services";
	public final String logout_game_services_description = "Do you really want to logout from game services?";
	public final String consumable_will_be_equipped_automatically = "This item will be automatically equiped in battle.";


	/**
	 * Main menu entry labels. home_shop and home_news repeat the values of shop and news, but they
	 * are separate fields.
	 */
	public final String home_campaign = "Campagne";
	public final String home_conquer = "Quétes";
	public final String home_battle = "En ligne";
	public final String home_academy = "Académie";
	public final String home_shop = "Boutique";
	public final String home_gacha = "Convoquer Temple";
	public final String home_craftgems = "Creation Gemmes";
	public final String home_craftfangs = "Création Crocs";
	public final String home_daily_quest = "Quéte du jour";
	public final String home_daily_rewards = "Réconpense du jour";
	public final String home_news = "Actualités";
	public final String home_attack_def = "Domination";
	public final String home_weekly_dungeon = "Donjon Infernal";
	public final String home_super_boss = "Super Boss";
	public final String home_bossparty = "Boss Party";
	public final String home_treasure = "Treasures";

	public final String your_hero = "Your Hero";
	public final String opponent = "Opponent";

	public final String starter_pack = "Pack de Démarrage";
	public final String booster_pack = "Pack de Booster";

	public final String special_offer = "Special Offer";
	public final String cash_shop = "Cash Shop";
	public final String choose_server = "Choose Server";
	public final String fight = "Combat";
	public final String find_match = "Find Match";
	public final String challenge = "Challenge";

	public final String ramadan_checkin_get_free_hero = "Check-in 5 days and get special hero";
	public final String ramadan_checked_in_today = "You have checked-in today, please come back tomorrow to check-in";
	public final String ramadan_or_buy_special_get_free_hero = "Or buy special package to get hero now";

	// Guild
	public final String apply = "Apply";
	/**
	 * Guild screen texts. Several end in a colon and a space, such as members_colon and
	 * requests_list_colon, so a count or list can follow directly.
	 */
	public final String guild_list = "Guild list";
	public final String create_guild = "Create guild";
	public final String type_guild_name = "Type guild name";
	public final String requests = "Requests";

	public final String guild_name = "Guild:";
	public final String guild_icon = "Guild icon:";
	public final String guild_info = "Guild info:";
	public final String guild_about = "About";
	public final String guild_notice = "Notice";
	public final String members_colon = "Members: ";

	public final String donate_hero = "Donate heroes";
	public final String guild_boss = "Guild Boss";
	public final String promote = "Promote";
	public final String kick = "Kick";
	public final String edit = "Edit";
	public final String leave_guild = "Leave";
	public final String edit_guild_about = "Edit Guild Description";
	public final String edit_guild_notice = "Edit Guild Notice";
	public final String requests_list_colon = "Requests list: ";
	public final String guild_request = "Guild requests";
	public final String approve = "Approve";
	public final String guild_members = "Members";
	public final String change_guild_hero = "Change hero";
	public final String apply_guild_description = "You must select a hero for the guild in order to apply.";
	public final String cancel_request_confirm = "Do you want to cancel this request?";


	public final String promote_before_leaving = "You must promote a member to leader before leaving.";
	public final String leave_guild_confirmation = "Do you want to leave this guild?";
	public final String hero_to_donate = "Hero to donate:";

	public final String change_guild_icon = "Change guild icon";
	public final String you_are_not_in_guild = "You are not currently in a guild";
	public final String not_enough_guild_point = "Not enough guild point";

	public final String guild_shop = "Guild Shop";
	public final String guild_shop_description = "Use guild point to buy items";

	/**
	 * Ends with a colon and a space so a countdown value can be appended.
	 */
	public final String guild_boss_escape_time_colon = "Escape in: ";

	public final String your_heroes = "Your Heroes";
	public final String guild_heroes = "Guild Heroes";

	public final String leave_guild_success = "You have left the guild";
	public final String must_promote_before_leave_guild = "You must promote a member to be guild leader before leaving";
	public final String player_is_accepted_to_join_guild = "Player's application has been approved";
	public final String player_is_in_another_guild = "Player is already in another guild";
	public final String player_is_promoted_to_leader = "Player has been promoted to leader";
	public final String player_has_been_kicked = "Player has been kicked";
	public final String player_is_not_accepted_to_join_guild = "Player's application has been denied";
	public final String guild_score = "Score";
	public final String no_request = "No request";
	public final String guild_not_found = "Guild not found";
	public final String ignore_invite = "Ignore invitation";
	public final String guild_ranking = "Ranking";
	public final String new_season_has_started = "New Season has started";
	public final String player_request_not_found = "Player's request has been cancel or player is already in another guild";
	public final String guild_apply_success = "Applied guild successfully";
	public final String guild_apply_failed = "Applied fail or already applied to this guild.";
	public final String already_in_guild = "You are already in a guild";
	public final String max_guild_request_reached = "Max requests reached";
	public final String guild_cant_accept_anymore_member = "The Guild cant accept anymore request";
	public final String searching_dot = "Searching...";
	public final String update_guild_info_successfully = "Update guild info successfully";
	public final String update_guild_info_failed = "Failed to update guild info";
	public final String you_were_kicked_from_the_guild = "You were kicked from the guild";
	public final String guild_has_no_member = "Your guild has no member. Invite others to join your guild.";
	public final String space_guild_boss_keys = " Guild Boss keys";

	/**
	 * Wraps the count in Encore … fois, so 3 gives Encore 3 fois. The int is written as given, so
	 * 0 or a negative number appears unchanged.
	 */
	public String again_multiple_times(int times) {
		return StringFormat.concatShared("Encore ", times, " fois");
	}

	/**
	 * The arguments are strings already formatted by the caller, inserted in the order map, level,
	 * mission. For example, ("2", "5", "1") gives Sur la carte 2 niveau 5, mission 1.
	 */
	public String at_campaign_level_mission_tmp(String mapId, String levelStr,
			String missionStr) {
		return StringFormat.concatShared("Sur la carte ", mapId, " niveau ",
				levelStr, ", mission ", missionStr);
	}

	public CharSequence attack_space_x(String name) {
		return StringFormat.buildShared("Attaque ", name);
	}

	/**
	 * Puts a colon between the phrase and the name, as in Attaqué par : X, while
	 * attacked_by_space_x gives Attaqué par X. Each helper builds its own literal, separate from
	 * the attacked_by_space field.
	 */
	public CharSequence attacked_by_btmp(String name) {
		return StringFormat.buildShared("Attaqué par : ", name);
	}

	public CharSequence attacked_by_space_x(String name) {
		return StringFormat.buildShared("Attaqué par ", name);
	}

	/**
	 * For example, 70 gives Combat auto - Victoire 70 % as a builder; the int is appended raw.
	 */
	public CharSequence auto_fight_win_percent_btmp(int percentWin) {
		return StringFormat.buildShared("Combat auto - Victoire ", percentWin,
				" %");
	}

	/**
	 * Inserts the minutes unchanged into the sentence, and the plural minutes is used even for 1.
	 */
	public String betting_cooldown_description_tmp(int remainMinutes) {
		return StringFormat.concatShared(
				"Désolé, vous devez attendre ", remainMinutes,
				" minutes avant de pouvoir miser de nouveau.");
	}

	public CharSequence boost_percent(int boostPercent) {
		return StringFormat.buildShared("Boost ", boostPercent, " %");
	}

	/**
	 * The count sits between two fixed parts, so 3 gives Vous ne pouvez faire que 3 quêtes
	 * simultanément.
	 */
	public CharSequence can_do_max_quest_btmp(int maxConquer) {
		return StringFormat.buildShared("Vous ne pouvez faire que ",
				maxConquer, " qu\u00eates simultanément");
	}

	/**
	 * These error-code helpers share one shape: a fixed sentence, the numeric result code in
	 * parentheses, then a request to retry later. Only the first returns a builder; the other
	 * three return Strings.
	 */
	public CharSequence can_not_get_island_history_error_code_btmp(int res) {
		return StringFormat
				.buildShared(
						"Impossible d'accéder à l'historique de l'île (error code: ",
						res, "), veuillez réessayer ultérieurement");
	}

	public String can_not_rob_player_error_code_tmp(int res) {
		return StringFormat
				.concatShared(
						"Impossible de défier ce joueur pour le moment (error code: ",
						res, "), veuillez réessayer ultérieurement");
	}

	public String can_not_search_players_to_rob_error_code_tmp(int res) {
		return StringFormat
				.concatShared(
						"Impossible de trouver des joueurs à défier (error code: ",
						res, "), veuillez réessayer ultérieurement");
	}

	public String can_not_start_farm_error_code_tmp(int res) {
		return StringFormat.concatShared(
				"Impossible d'envoyer une patrouille (code erreur : ", res,
				"), veuillez réessayer ultérieurement");
	}

	/**
	 * The \n puts the remaining time on a second line: Terminé dans, then the time string as
	 * passed.
	 */
	public String conquer_in_tmp(String inTimeStr) {
		return StringFormat.concatShared("Terminé dans\n", inTimeStr);
	}

	public CharSequence conquer_level_btmp(int level) {
		return StringFormat.buildShared("Niveau quêtes ", level);
	}

	/**
	 * The controller number string follows Manette with no space, so the caller's string decides
	 * the spacing; " 2" gives Manette 2 connectée. controller_disconnected has the same layout.
	 */
	public String controller_connected(String numberOfControllerStr) {
		return StringFormat.concatShared("Manette", numberOfControllerStr,
				" connectée");
	}

	public String controller_disconnected(String numberOfControllerStr) {
		return StringFormat.concatShared("Manette", numberOfControllerStr,
				" déconnectée");
	}

	/**
	 * Wraps the cosmetic name in single quotes inside a fixed sentence.
	 */
	public String cosmetic_out_of_use(String cosmeticName) {
		return StringFormat.concatShared(
				"Cosmetic '", cosmeticName, "' is out of uses");
	}

	/**
	 * The days count is inserted as given, so 4 gives a sentence ending in 4 récompenses.
	 */
	public String daily_reward_future_message_tmp(int days) {
		return StringFormat.concatShared(
				"Vous obtiendrez cette récompense après avoir reçu ", days,
				" récompenses.");
	}

	/**
	 * The month index selects the month name directly, and the count comes after. For example, (7,
	 * 12) gives Août Récompenses, a line break, then Vous avez reçu 12 récompenses ce mois-ci. The
	 * month must be 0–11 because monthsOfYear is indexed without a clamp.
	 */
	public CharSequence daily_rewards_title_btmp(int currentMonth,
			int currentDate) {
		return StringFormat.buildShared(monthsOfYear[currentMonth],
				" Récompenses\nVous avez reçu ", currentDate,
				" récompenses ce mois-ci.");
	}

	public String device_speed_slow_please_choose_other(int numGoodDualCorePhone,
			int numBadDualCorePhone) {
		return StringFormat
				.concatShared("Les performances de votre appareil sont insuffisantes pour jouer sur ce serveur. Veuillez choisir un autre serveur");
	}

	/**
	 * Each of these three helpers appends a fixed French tail to a caller-supplied phrase. The
	 * phrase must already read correctly before pour débloquer cette carte, à débloquer or à
	 * améliorer.
	 */
	public String do_to_open_campaign_map_tmp(String string) {
		return StringFormat.concatShared(string,
				" pour débloquer cette carte");
	}

	public String do_to_unlock_tmp(String string) {
		return StringFormat.concatShared(string, " à débloquer");
	}

	public String do_to_upgrade_tmp(String string) {
		return StringFormat.concatShared(string, " à améliorer");
	}

	public String done_farm_island_tmp(String island) {
		return StringFormat.concatShared("Patrouille effectuée ", island);
	}

	/**
	 * The float percentage is appended in whatever form StringFormat gives it, followed directly
	 * by speedMBStr with no separator. Any space or unit between them has to come from speedMBStr.
	 */
	public CharSequence download_progress_btmp(float percentDownloaded,
			String speedMBStr) {
		return StringFormat.buildShared("Téléchargé : ", percentDownloaded,
				speedMBStr);
	}

	/**
	 * Map first, then level: ("3", "12") gives Disponible sur la carte 3 au niveau 12.
	 */
	public String drop_at_campaign_level_tmp(String mapId, String levelStr) {
		return StringFormat.concatShared("Disponible sur la carte ", mapId,
				" au niveau ", levelStr);
	}

	/**
	 * Maps an exact drop chance to a coarse band by testing thresholds from the top down, so the
	 * first match wins. For example, 100 or more gives 100 %, 75 gives 60-80 % and 1.5 gives 0-2
	 * %. Lower bounds are inclusive, so exactly 20 falls in 20-40 %. Zero, negative values and
	 * NaN, for which every comparison is false, all reach the last branch.
	 */
	public String drop_percent(float dropPercent) {
		String dropPercentStr;
		if (dropPercent >= 100) {
			dropPercentStr = "100 %";
		} else if (dropPercent >= 80) {
			dropPercentStr = "80-100 %";
		} else if (dropPercent >= 60) {
			dropPercentStr = "60-80 %";
		} else if (dropPercent >= 40) {
			dropPercentStr = "40-60 %";
		} else if (dropPercent >= 20) {
			dropPercentStr = "20-40 %";
		} else if (dropPercent >= 10) {
			dropPercentStr = "10-20 %";
		} else if (dropPercent >= 5) {
			dropPercentStr = "5-10 %";
		} else if (dropPercent >= 2) {
			dropPercentStr = "2-5 %";
		} else if (dropPercent > 0) {
			dropPercentStr = "0-2 %";
		} else {
			dropPercentStr = "Jamais ^^";
		}
		return dropPercentStr;
	}

	/**
	 * The text shows numSeconds before progress, while the parameters take progress first. Both
	 * are int, so swapped arguments at a call site would still compile. The same holds for
	 * end_battle_before_details2_tmp.
	 */
	public String end_battle_after_details2_tmp(int progress,
			int numSeconds) {
		return StringFormat.concatShared(
				"Terminer le combat en plus de ", numSeconds,
				" secondes (En cours : ", progress, " secondes)");
	}

	public String end_battle_after_details_tmp(int numSeconds) {
		return StringFormat
				.concatShared(
						"Terminer le combat en plus de ", numSeconds,
						" secondes");
	}

	public String end_battle_before_details2_tmp(int progress,
			int numSeconds) {
		return StringFormat.concatShared(
				"Terminer le combat en moins de ", numSeconds,
				" secondes (En cours : ", progress, " secondes)");
	}

	public String end_battle_before_details_tmp(int numSeconds) {
		return StringFormat.concatShared(
				"Terminer le combat en moins de ", numSeconds,
				" secondes");
	}

	/**
	 * DailyTimeUtil.formatSqlDayMonth turns endDateStr into the date text placed after the line
	 * break. Which input format it accepts is decided there.
	 */
	public CharSequence feature_reward_desc_with_end_btmp(String endDateStr) {
		return StringFormat.buildShared(
				"Fragment will stop at \n",
				DailyTimeUtil.formatSqlDayMonth(endDateStr));
	}

	/**
	 * Uses StringFormat.concat rather than concatShared, as do the guild, party and cosmetic
	 * helpers further down. The result is the description followed by is locked.
	 */
	public final String featured_locked(String desc) {
		return StringFormat.concat(desc, " is locked");
	}

	public CharSequence final_betting_btmp(int betting) {
		return StringFormat.buildShared("Dernière mise : ", betting);
	}

	public CharSequence friend_reach_level_btmp(String name) {
		return StringFormat.buildShared("Vos amis ont atteint le niveau ", name);
	}

	public CharSequence full_reward_after_battles_btmp(int battleCount,
			int k) {
		return StringFormat.buildShared("Récompense complète après ",
				battleCount, " rounds");
	}

	/**
	 * Same parameter order as the battle details helpers: progress comes first but is written
	 * second. (2, 5) gives a text with 5 as the target and 2 as the current count.
	 */
	public String generate_units_details2_tmp(int progress,
			int numUnits) {
		return StringFormat
				.concatShared(
						"Générer au moins ",
						numUnits,
						" unités (En cours : ",
						progress, " unités)");
	}

	public String generate_units_details_tmp(int numUnits) {
		return StringFormat
				.concatShared(
						"Générer au moins ", numUnits,
						" unités");
	}

	public String guild_boss_level(int level){
		return StringFormat.concat("Level: ", level);
	}

	public String guild_kick_comfirmation(String playerName){
		return StringFormat.concat("Do you want to kick ", playerName, "?");
	}

	public String guild_promo_comfirmation(String playerName){
		return StringFormat.concat("Do you want to promote ", playerName, " to leader?");
	}

	/**
	 * Clamps the level into 1–6 and subtracts one to reach a zero-based index. So level 0 and
	 * below gives Blanc, 3 gives Bleu, and 9 gives Rouge, and no level can index outside the
	 * array.
	 */
	public String hero_border_level(int level) {
		return hereBorderLevels[MathUtils.clamp(level, 1,
				hereBorderLevels.length) - 1];
	}

	/**
	 * Both numbers are percentages of hero health. With (40, 30), the text asks for 30 % remaining
	 * and shows 40 % as current.
	 */
	public String hero_health_remain_details2_tmp(int progress,
			int percentHealthRemain) {
		return StringFormat.concatShared("Reste ", percentHealthRemain,
				" % (En cours : ", progress,
				" %) de la santé du héros après le combat.");
	}

	public String hero_health_remain_details_tmp(int percentHealthRemain) {
		return StringFormat.concatShared("Reste ", percentHealthRemain,
				" % de la santé du héros après le combat.");
	}

	public String heroes_package_num_heroes_selected(int num){
		return StringFormat.concat(num, " heroes selected.");
	}

	public CharSequence information(String title) {
		return StringFormat.buildShared(title, " Information");
	}

	/**
	 * Builds the message with buildShared, then converts it with toString. The caller gets a
	 * String that later builder use cannot alter.
	 */
	public String invalid_token(String token) {
		return StringFormat.buildShared(
				"Authentification client non valide (", token,
				"). Veuillez réessayer.").toString();
	}

	public String kill_units_details2_tmp(int progress,
			int numUnits) {
		return StringFormat.concatShared("Tuer au moins ", numUnits,
				" units (En cours : ", progress, " unités)");
	}

	/**
	 * The kills argument is the target count written after Tuer au moins.
	 */
	public String kill_units_details_tmp(int kills) {
		return StringFormat
				.concatShared(
						"Tuer au moins ", kills,
						" unités");
	}

	public CharSequence level_btmp(int level) {
		return StringFormat.buildShared("Niveau ", level);
	}

	/**
	 * Both parts are strings, so the order text is inserted as given, as in Niveau 3 : followed by
	 * the map name.
	 */
	public CharSequence level_name_title(String order, String mapName) {
		return StringFormat.buildShared("Niveau ", order, " : ", mapName);
	}

	/**
	 * Clamps the day into 0–6 before indexing, so -1 gives Dimanche and 9 gives Samedi instead of
	 * throwing.
	 */
	public String level_only_open_at_day_of_week_tmp(int dayOfWeek) {
		return StringFormat.concatShared(
				"ce niveau est seulement disponible : ", daysOfWeek[MathUtils
						.clamp(dayOfWeek, 0, daysOfWeek.length - 1)]);
	}

	/**
	 * Walks the flags in step with daysOfWeek and appends each open day followed by ", ". With
	 * flags true at positions 1 and 5, the list part becomes Lundi, Vendredi. With no day set,
	 * only the fixed prefix is returned. An array longer than seven entries reaches past
	 * daysOfWeek.
	 */
	public String level_only_open_at_days_of_week(boolean[] openDaysOfWeek) {
		StringBuilder b = new StringBuilder();
		b.append("This ce niveau est seulement disponible : ");
		boolean hasDay = false;
		for (int i = 0, iMax = openDaysOfWeek.length; i < iMax; i++) {
			if (openDaysOfWeek[i]) {
				hasDay = true;
				b.append(daysOfWeek[i]).append(", ");
			}
		}
		// Trims the separator left after the last day. The hasDay check keeps the delete from
		// cutting into the prefix when nothing was appended.
		if (hasDay) {
			// Remove last ", "
			b.delete(b.length() - 2, b.length());
		}
		return b.toString();
	}

	/**
	 * String counterpart of level_btmp, but it takes an already formatted level string instead of
	 * an int.
	 */
	public String level_tmp(String levelStr) {
		return StringFormat.concatShared("Niveau ", levelStr);
	}

	public String like_us_to_receive_tmp(int numGems) {
		return StringFormat.concatShared(
				"Aimez-nous sur Facebook pour obtenir ", numGems, " gemmes");
	}

	/**
	 * Appends the float as given with no percent sign, so any sign or rounding comes from the
	 * caller's value.
	 */
	public CharSequence loading_btmp(float percentLoaded) {
		return StringFormat.buildShared("Chargement ", percentLoaded);
	}

	/**
	 * Lists only the resources the player is short of, each as the shortfall followed by its
	 * label. The order is fixed: gold ("or"), gems ("gemmes"), tickets ("crocs"), then ad points
	 * ("tours"). With gold 500 and playerGold 300 the gold part is "200 or ". When nothing is
	 * short the result is only "Manque ".
	 */
	public String missing_gold_gems_tickets_ad_point(int gold, int gems,
			int tickets, int adPoints, int playerGold, int playerGems,
			int playerTickets, int playerAdPointBar) {
		// Each part compares the amount needed with what the player has, and a tie counts as
		// enough: with gems 50 and playerGems 50, the gems part is empty. String concatenation
		// runs left to right, so the subtraction finishes before its label is added. Every
		// non-empty part ends with a space, so the result does too.
		return StringFormat.concatShared("Manque ",
				playerGold < gold ? gold - playerGold + " or " : "",
				playerGems < gems ? gems - playerGems + " gemmes " : "",
				playerTickets < tickets ? tickets - playerTickets + " crocs "
						: "", playerAdPointBar < adPoints ? adPoints
						- playerAdPointBar + " tours " : "");
	}

	/**
	 * Chooses between (Terminé) and (Non terminé). name_completed_btmp below adds nothing at all
	 * when the flag is false.
	 */
	public CharSequence name_complete_status_btmp(String name,
			boolean isComplete) {
		return StringFormat.buildShared(name,
				isComplete ? " (Terminé)" : " (Non terminé)");
	}

	public CharSequence name_completed_btmp(String name, boolean complete) {
		return StringFormat.buildShared(name, complete ? " (Terminé)" : "");
	}

	public CharSequence name_with_level_btmp(String name, int levelRequire) {
		return StringFormat.buildShared(name, " (Niveau ", levelRequire, ")");
	}

	/**
	 * The caller's text is inserted between a fixed lead-in and a closing question, so it should
	 * be a French list of data names.
	 */
	public String new_data_description(String potentialDataNeedToUpdate) {
		return StringFormat
				.concatShared(
						"Le jeu a de nouvelles données pour : ",
						potentialDataNeedToUpdate,
						". Désirez-vous le mettre à jour ?");
	}

	/**
	 * Uses buildNew instead of buildShared and indexes daysOfWeek with no clamp. dayOfWeek must be
	 * 0–6 with 0 as Sunday; 7 throws ArrayIndexOutOfBoundsException.
	 */
	public CharSequence next_once_reward_on_day_of_week(int dayOfWeek) {
		return StringFormat.buildNew("Prochaine récompense unique le ",
				daysOfWeek[dayOfWeek]);
	}

	/**
	 * Puts the current number of units in parentheses after the fixed rule, as in (En cours : 2
	 * unités).
	 */
	public String not_generate_details_tmp(int aliveUnits) {
		return StringFormat.concatShared("Ne générer aucune unité. (En cours : ",
				aliveUnits, " unités)");
	}

	public CharSequence on_time_x(String timeStr) {
		return StringFormat.buildShared("Dans ", timeStr);
	}

	/**
	 * Describes opening days and time windows in one builder. A null day array or one with every
	 * flag true counts as open every day and gets only the à form. Otherwise the open days are
	 * listed before the hours. For example, flags true only at 1 and 3 with two ranges give
	 * Disponible, le Lundi, Mercredi. À, then start-end, start-end.
	 */
	public CharSequence open_at_days_time_ranges_btmp(boolean[] openDaysOfWeek,
			DynamicData.TimeRange[] timeRanges) {
		boolean openEveryDay = true;
		// A null array leaves openEveryDay true, which also stops the later loop from reading the
		// null array.
		if (openDaysOfWeek != null) {
			for (boolean openDayOfWeek : openDaysOfWeek) {
				if (!openDayOfWeek) {
					openEveryDay = false;
					break;
				}
			}
		}
		// buildShared returns a libGDX StringBuilder, which is why this method can keep appending
		// and finally return the builder itself.
		com.badlogic.gdx.utils.StringBuilder b = StringFormat
				.buildShared("Disponible ");
		if (!openEveryDay) {
			b.append(" le ");
			boolean openSometime = false;
			for (int i = 0, iMax = openDaysOfWeek.length; i < iMax; i++) {
				if (openDaysOfWeek[i]) {
					b.append(daysOfWeek[i]).append(", ");
					openSometime = true;
				}
			}
			// Trims the two characters of the last ", " only when a day was written, so the prefix
			// is never shortened.
			if (openSometime) {
				b.setLength(b.length() - ", ".length()); // Remove last ", "
			}
			b.append(". À ");
		} else {
			b.append("à ");
		}
		// timeRanges must not be null. An empty array leaves nothing after the à form, and each
		// range adds its start and end joined by a hyphen.
		for (int i = 0, iMax = timeRanges.length; i < iMax; i++) {
			DynamicData.TimeRange timeRange = timeRanges[i];
			b.append(timeRange.start).append("-").append(timeRange.end);
			// Adds the separator between ranges but not after the last one, so no trimming is
			// needed here, unlike the day list.
			if (i < iMax - 1) {
				b.append(", ");
			}
		}
		return b;
	}

	public CharSequence open_left(int leftCount) {
		return StringFormat.buildShared("Disponible (", leftCount, " restant)");
	}

	public CharSequence or_buy_btmp(int cost) {
		return StringFormat.buildShared("Ou acheter ", cost);
	}

	public String party_must_have_num_hero_to_fight(int heroesNeed) {
		return StringFormat.concat(
				"Party must has at least ", heroesNeed, " heroes to fight");
	}

	public CharSequence pause_level(String levelName) {
		return StringFormat.buildShared("Pause - Niveau ", levelName);
	}

	/**
	 * The flag chooses between gemmes and or for the middle word.
	 */
	public CharSequence pay_with_mobile_card(boolean withGems) {
		return StringFormat.buildShared("Payer ", withGems ? "gemmes" : "or",
				" avec une carte prépayée");
	}

	/**
	 * Both ping values are longs inserted as given. A ping of 350 against a limit of 200 shows
	 * (350) and (ping requis <= 200).
	 */
	public String ping_high_please_choose_other(long ping, long requiredPing) {
		return StringFormat
				.concatShared(
						"Votre ping (", ping,
						") est trop élevé, vous ne pouvez pas jouer sur ce serveur. (ping requis <= ",
						requiredPing, "). Veuillez choisir un autre serveur");
	}

	public String please_select_num_heroes(int num) {
		return StringFormat.concat("Please select ", num, " heroes");
	}

	/**
	 * Puts spaces around the slash, as in 3 / 10, unlike today_attack_chances and a_splash_b_btmp,
	 * which write 3/10.
	 */
	public CharSequence progress_btmp(int rooks, int upgraded) {
		return StringFormat.buildShared("Progrès : ", rooks, " / ", upgraded);
	}

	public String quick_sell_items_tmp(int unsellableItems) {
		return StringFormat.concatShared("Quick sell ", unsellableItems,
				" items");
	}

	/**
	 * Converts the numeric code with RaceType.getByCode and reuses the enum overload, so both
	 * entry points give the same label. If getByCode returned null, the switch below would throw
	 * NullPointerException, because Java does not allow switching on a null enum.
	 */
	public String race_type(int raceTypeIndex) {
		return race_type(RaceType.getByCode(raceTypeIndex));
	}

	/**
	 * Daily, Weekly and Monthly give the same words as the daily, weekly and monthly fields, but
	 * as their own literals. Any other constant gives Inconnu.
	 */
	public String race_type(RaceType raceType) {
		String result;
		switch (raceType) {
		case Daily:
			result = "Quotidien";
			break;
		case Weekly:
			result = "Hebdomadaire";
			break;
		case Monthly:
			result = "Mensuel";
			break;
		default:
			result = "Inconnu";
			break;
		}
		return result;
	}

	/**
	 * Passes the amount through groupedShared, as a_percent_tmp does, then wraps it in Reçu …
	 * tours.
	 */
	public String receive_ad_point(int adPoint) {
		return StringFormat.concatShared("Reçu ",
				StringFormat.groupedShared(adPoint), " tours");
	}

	public CharSequence receive_gems_from_tapjoy_btmp(int gems) {
		return StringFormat.buildShared("Reçu :", gems,
				" gemmes de la part de Tapjoy");
	}

	/**
	 * Zero and positive amounts take the Reçu prefix, which begins with a non-breaking space;
	 * negative amounts take Perdu. Math.abs then drops the sign, so -250 and 250 show the same
	 * number with different words. Integer.MIN_VALUE has no positive int counterpart, so Math.abs
	 * returns it unchanged.
	 */
	public CharSequence receive_lost_amout(final int a) {
		return StringFormat.concatGrouped(a >= 0 ? "\u00a0Reçu " : "Perdu ",
				Math.abs(a));
	}

	public CharSequence region_top(String regionName) {
		return StringFormat.buildShared("Champion de ", regionName);
	}

	public CharSequence remain_reward_after_x_roberies_btmp(int roberries) {
		return StringFormat.buildShared("Récompense restante après ", roberries,
				" pillages");
	}

	/**
	 * Inserts both strings verbatim in parentheses and converts the builder to a String. The
	 * player sees the password argument exactly in the form the caller passed.
	 */
	public String remember_username_and_password_btmp(String usernameCode,
			String passwordBase64) {
		return StringFormat
				.buildShared(
						"Veuillez vous souvenir de votre identifiant (",
						usernameCode,
						") et mot de passe (",
						passwordBase64,
						") pour vous connecter ultérieurement à d'autres appareils.")
				.toString();
	}

	public String requested_but_server_return_error_tmp(int res) {
		return StringFormat.concatShared("Erreur du serveur ", res);
	}

	public CharSequence require_hero_level_btmp(int levelRequire) {
		return StringFormat.buildShared("Requiert héros niveau ", levelRequire);
	}

	/**
	 * The combination name comes from Combiner.getCombinationName, so its wording is decided there
	 * and not here.
	 */
	public String result_of_combination_tmp(DynamicData.CombinationItem combinationItem) {
		return StringFormat.concatShared("Résultat de la combinaison ",
				Combiner.getCombinationName(combinationItem));
	}

	public CharSequence result_on_date_btmp(String startTimeStr) {
		return StringFormat.buildShared("Résultats le ", startTimeStr);
	}

	public CharSequence return_gems_btmp(int gemsRet) {
		return StringFormat.buildShared("Rendu :", gemsRet, " gemmes");
	}

	/**
	 * The ratio is written as a plain count, so 3 gives Récompense toutes les 3 victoires.
	 */
	public CharSequence reward_each_x_win(int ratioRobbed) {
		return StringFormat.buildShared("Récompense toutes les ", ratioRobbed,
				" victoires");
	}

	public CharSequence robbed_by_btmp(String robberName) {
		return StringFormat.buildShared("Pillé par ", robberName);
	}

	/**
	 * The user count in parentheses follows excuser. with no space and ends with the English word
	 * users.
	 */
	public String server_full_cant_connect(int maxUserPerServer) {
		return StringFormat
				.concatShared(
						"Impossible de se connecter, serveur plein. Veuillez nous excuser.(",
						maxUserPerServer, " users)");
	}

	public String share_us_to_receive_tmp(int numGems) {
		return StringFormat.concatShared(
				"Partagez sur Facebook pour obtenir ", numGems, " gemmes");
	}

	/**
	 * HashMap.get returns null for an identifier that the constructor did not put, so unknown
	 * stats come back as null, not as the identifier. For example, unit_range gives Portée unité,
	 * while an identifier missing from the map gives null.
	 */
	public String stats_name(String statsName) {
		if (statsNameMap != null) {
			return statsNameMap.get(statsName);
		} else {
			return statsName;
		}
	}

	public CharSequence suggestions_to_win_level_btmp(String name) {
		return StringFormat.buildShared("Suggestions pour gagner le niveau ",
				name);
	}

	/**
	 * Adds the ping in parentheses after the content, so ("Serveur A", 80) gives Serveur A (ping :
	 * 80).
	 */
	public String text_then_ping_tmp(String content, long ping) {
		return StringFormat.concatShared(content, " (ping : ", ping, ")");
	}

	/**
	 * Writes used and total around a slash with no spaces, for example 2/5, after the fixed
	 * lead-in.
	 */
	public CharSequence today_attack_chances(int usedAttackChances, int attackChances) {
		return StringFormat.buildShared("Nombre d'attaques d'aujourd'hui : ",
				usedAttackChances, "/", attackChances);
	}

	public CharSequence top_players_will_receive_btmp(int maxFreePlay) {
		return StringFormat.buildShared("Les ", maxFreePlay,
				" meilleurs joueurs recevront :");
	}

	/**
	 * Same builder-then-toString route as invalid_token, so the returned String stays fixed.
	 */
	public String unknown_return_code(int resCode) {
		return StringFormat
				.buildShared("Erreur inconnue (code : ", resCode,
						"), veuillez réessayer ultérieurement").toString();
	}

	/**
	 * The percentage is written as given, followed by a spaced % and d'or.
	 */
	public CharSequence upgrade_conquer_to_receive_more_gold(int goldPercent) {
		return StringFormat.buildShared(
				"Améliorer pour que les qu\u00eates rapportent ", goldPercent,
				" % d'or.");
	}

	/**
	 * No space follows Niv., so 4 gives Améliore au Niv.4.
	 */
	public CharSequence upgrade_to_level_btmp(int upgradeLevel) {
		return StringFormat.buildShared("Améliore au Niv.", upgradeLevel);
	}

	public String use_hero_details_tmp(String hero) {
		return StringFormat.concatShared("Choisir ", hero,
				" pour ce combat.");
	}

	public String use_hero_tmp(String hero) {
		return "Utiliser";
	}

	/**
	 * The count sits in parentheses, as in Voir mission (3).
	 */
	public CharSequence view_mission_btmp(int missionCount) {
		return StringFormat.buildShared("Voir mission (", missionCount, ")");
	}

	public String vote_us_to_receive_tmp(int numGems) {
		return StringFormat.concatShared("Votez pour nous pour recevoir ",
				numGems, " gemmes");
	}

	/**
	 * The text puts the level before the map, while the parameters take the map first. ("2", "7")
	 * gives Gagner le niveau 7 sur la carte 2. win_level_to_open below keeps map before level.
	 */
	public String win_campaign_level_tmp(String mapId,
			String levelStr) {
		return StringFormat.concatShared(
				"Gagner le niveau ", levelStr,
				" sur la carte ", mapId);
	}

	public String win_campaign_level_to_betting_tmp(String levelStr) {
		return StringFormat.concatShared(
				"Terminer le niveau ", levelStr,
				" de la campagne pour miser des gemmes.");
	}

	public String win_campaign_level_to_join_online_tmp(String levelStr) {
		return StringFormat.concatShared(
				"Terminez le niveau ", levelStr,
				" de la campagne pour rejoindre l'arène");
	}

	/**
	 * Uses concat instead of concatShared, and its text names the map before the level.
	 */
	public final String win_level_to_open(String mapId, String levelId) {
		return StringFormat.concat("Win Campaign ", mapId, " - level ", levelId,
				" to unlock");
	}

	/**
	 * Builder form with Vous devez terminer … de la campagne. win_level_to_unlock_tmp below is a
	 * shorter String sentence, not a copy of this one.
	 */
	public CharSequence win_level_to_unlock(String levelStr) {
		return StringFormat.buildShared(
				"Vous devez terminer le niveau ", levelStr,
				" de la campagne pour débloquer");
	}

	public String win_level_to_unlock_tmp(String levelStr) {
		return StringFormat.concatShared(
				"Terminer le niveau ", levelStr, " pour débloquer");
	}

	public String you_can_use_num_times_cosmetic(int num) {
		return StringFormat.concat("You can use ", num, " times");
	}

	/**
	 * The remaining count is inserted between two fixed parts, so 2 gives Vous pouvez encore
	 * défier des joueurs 2 fois.
	 */
	public CharSequence you_have_x_times_to_rob_btmp(int remainTimeToRob) {
		return StringFormat.buildShared(
				"Vous pouvez encore défier des joueurs ", remainTimeToRob,
				" fois");
	}

	/**
	 * Uses the neutral occasion(s) wording, so the same text fits a count of 1 or more.
	 */
	public CharSequence you_will_have_x_times_to_rob_btmp(int freePlay) {
		return StringFormat.buildShared("Vous aurez ", freePlay,
				" occasion(s) de défier d'autres joueurs.");
	}
}
