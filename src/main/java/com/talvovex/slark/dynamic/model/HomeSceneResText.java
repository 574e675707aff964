/*
 * Holds integer x/y positions for places on the home scene, one Position per place. Every field,
 * including x and y inside each Position, stays null unless set.
 */
package com.talvovex.slark.dynamic.model;

public class HomeSceneResText {
	public static class Position {
		public Integer x;
		public Integer y;
	};

	public Position hero_altar;
	public Position campaign;
	public Position conquer;
	public Position boss_party;
	public Position treasure;
	public Position battle;
	public Position news;
	public Position daily_reward;
	public Position gacha;
	public Position shop;
	public Position weekly_dungeon;
	public Position super_boss;
	public Position craftgems;
	public Position crafttickets;
	public Position guild;
	public Position daily_quest;
	public Position attack_defent;
	public Position academy;
}
