/*
 * Builds battle entities in an Artemis world: heroes, towers, lane units, skills, skill shooters,
 * ammo, attached effects and cosmetics. Every builder except createEffectEntity starts from
 * createFromPrototype, then adds gameplay components whose values are sums of a level-table entry,
 * the side's own equipment, often the opposite side's opponent_ equipment, and a base value from
 * the data entry. The per-side upgrade, equipment and cosmetic arrays are fixed at construction
 * and shared by all builders; getLevelIndex picks the level row for a side. Delayed effects are
 * queued as commands on a ChaseComponent rather than attached at once: delayed hit boxes, delayed
 * attacks, shake, tint, and spawned skill entities.
 */
package com.talvovex.slark.ingame;

import com.artemis.Component;
import com.artemis.Entity;
import com.artemis.World;
import com.badlogic.gdx.math.MathUtils;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.crypto.SimpleEncryptedFloat;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.math.MathUtils2;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.command.AddEntityCommand;
import com.talvovex.slark.command.ComponentCommand;
import com.talvovex.slark.command.ScaleCommand;
import com.talvovex.slark.command.TintCommand;
import com.talvovex.slark.component.AccelerationComponent;
import com.talvovex.slark.component.AmmoController;
import com.talvovex.slark.component.Armor;
import com.talvovex.slark.component.AnchorComponent;
import com.talvovex.slark.component.AttackComponent;
import com.talvovex.slark.component.ChaseComponent;
import com.talvovex.slark.component.DamageTextComponent;
import com.talvovex.slark.component.Damage;
import com.talvovex.slark.component.DeadFactory;
import com.talvovex.slark.component.Direction2D;
import com.talvovex.slark.component.EmptyModel;
import com.talvovex.slark.component.EntityGroup;
import com.talvovex.slark.component.EntityRef;
import com.talvovex.slark.component.EntityRef2;
import com.talvovex.slark.component.ExpireFactory;
import com.talvovex.slark.component.FlaggedPosition;
import com.talvovex.slark.component.HealthComponent;
import com.talvovex.slark.component.HeroSkill;
import com.talvovex.slark.component.HitBox;
import com.talvovex.slark.component.ActionList;
import com.talvovex.slark.component.ActionQueue;
import com.talvovex.slark.component.OpacityRatio;
import com.talvovex.slark.component.PendingAttack;
import com.talvovex.slark.component.Point2D;
import com.talvovex.slark.component.ScaleRatio;
import com.talvovex.slark.component.SectorShape;
import com.talvovex.slark.component.SkillCast;
import com.talvovex.slark.component.SpriteState;
import com.talvovex.slark.component.StepTimer;
import com.talvovex.slark.component.Bounds;
import com.talvovex.slark.component.MoveSpec;
import com.talvovex.slark.component.TimedState;
import com.talvovex.slark.component.Unit;
import com.talvovex.slark.component.UidComponent;
import com.talvovex.slark.component.VisualAnimator;
import com.talvovex.slark.component.Velocity2D;
import com.talvovex.slark.dynamic.DynamicData.CosmeticDetails;
import com.talvovex.slark.dynamic.DynamicData.AcademyEntry;
import com.talvovex.slark.dynamic.DynamicData.AttackDefendData;
import com.talvovex.slark.dynamic.DynamicData.AttackDefendEntry;
import com.talvovex.slark.dynamic.DynamicData.BossLevelEntry;
import com.talvovex.slark.dynamic.DynamicData.CampaignEntry;
import com.talvovex.slark.dynamic.DynamicData.CollideModifier;
import com.talvovex.slark.dynamic.DynamicData.Equipment;
import com.talvovex.slark.dynamic.DynamicData.HeroStats;
import com.talvovex.slark.dynamic.DynamicData.PortableSkillData;
import com.talvovex.slark.dynamic.DynamicData.ShooterDetails;
import com.talvovex.slark.dynamic.DynamicData.SkillDetails;
import com.talvovex.slark.dynamic.DynamicData.TowerDetails;
import com.talvovex.slark.dynamic.DynamicData.UnitDetails;
import com.talvovex.slark.prototypes.ComponentPrototype;
import com.talvovex.slark.prototypes.ReflectiveEntityPrototype;
import com.talvovex.slark.ingame.model.ArmorKind;
import com.talvovex.slark.ingame.model.HitBoxType;
import com.talvovex.slark.ingame.model.Side;
import com.talvovex.slark.ingame.model.SkillType;
import com.talvovex.slark.ingame.model.UpgradeData;

import java.util.ArrayList;
import java.util.HashMap;

public class EntityFactory {

	/**
	 * Supplies registerEntity, which gives heroes and cosmetics their uid; the random source that
	 * spreads unit ranges; and playerSide, which decides which hero gets a TimedState.
	 */
	protected final BattleController game;

	/**
	 * Every entity built here is created in this world, either through createFromPrototype or
	 * directly in createEffectEntity.
	 */
	protected final World world;

	/**
	 * Resolves the resource names in data entries to ReflectiveEntityPrototype objects, which
	 * createFromPrototype then expands.
	 */
	protected final ResourceBag prototypeFactory;

	/**
	 * Indexed by side.index. An entry may be null, and getLevelIndex then falls back to level
	 * index 0 for that side.
	 */
	protected final UpgradeData[] sideUpgrades;

	/**
	 * Row side.index holds that side's equipment. The formulas read their own row for bonuses and
	 * the opposite row, through side.getOpposite(), for the opponent_ keys.
	 */
	protected final Equipment[][] sideEquipments;

	/**
	 * Indexed by side.index; it may be null as a whole or per side. A present entry adds percent
	 * bonuses to that side's hero stats, and to non-chain skill damage and critical chance.
	 */
	protected final AcademyEntry[] sideCosmetics;

	public EntityFactory(BattleController game, World world, ResourceBag prototypeFactory, UpgradeData upgrade0, UpgradeData upgrade1, Equipment[] equipments0, Equipment[] equipments1) {
		// Delegates with null cosmetics, so neither side gets cosmetic percent bonuses.
		this(game, world, prototypeFactory, upgrade0, upgrade1, equipments0, equipments1, null);
	}

	/**
	 * equipments0 and upgrade0 belong to side index 0, and equipments1 and upgrade1 to index 1.
	 * cosmetics may be null, in which case no skin bonuses apply.
	 */
	public EntityFactory(BattleController game, World world, ResourceBag prototypeFactory, UpgradeData upgrade0, UpgradeData upgrade1, Equipment[] equipments0, Equipment[] equipments1,
			AcademyEntry[] cosmetics) {
		this.game = game;
		this.world = world;
		this.prototypeFactory = prototypeFactory;
		// Packing the two per-side arguments into arrays lets every builder pick its values with
		// side.index instead of branching on the side.
		this.sideUpgrades = new UpgradeData[] { upgrade0, upgrade1 };
		this.sideEquipments = new Equipment[][] { equipments0, equipments1 };
		this.sideCosmetics = cosmetics;
	}

	// Spreads the damage over the cycles of the life time; a non-zero damage never drops to zero.
	private int scaleByRatio(int damageSource, float totalTime, float bulletTime) {
		// Example: 30 damage, totalTime 2 and bulletTime 0.5 give 4 cycles, so 30 / 4 = 7.5,
		// truncated to 7. Damage 3 over 4 cycles truncates to 0 and becomes 1, and -3 becomes -1.
		// A totalTime or bulletTime of 0 or less leaves the damage unchanged.
		if (totalTime > 0f && bulletTime > 0f) {
			// Multiplying by 1f keeps the cycle count fractional. Only the final quotient is
			// truncated toward zero by the int cast.
			int newDamage = (int) ((damageSource * 1f) / (totalTime / bulletTime));

			if (newDamage == 0) {
				newDamage = MathUtils2.sign(damageSource);
			}

			return newDamage;
		} else {
			return damageSource;
		}
	}

	/**
	 * Builds a shooter entity for a skill entry that carries shooterDetails; createSkill routes
	 * such entries here. Health, armor and speed each sum the level value at the side's level
	 * index, the side's own hero_ equipment and the base detail value.
	 */
	private Entity createShooterFromSkillData(BossLevelEntry data, Side side, Entity owner, SpriteState ownerSprite, Armor ownerArmor) {
		ShooterDetails details = data.shooterDetails;
		int levelIdx = getLevelIndex(side, data.lid);
		Equipment[] equipData = sideEquipments[side.index];

		// Starts at the owner's sprite, shifted by startX and startY, with no z change.
		SpriteState sprite = SpriteState.obtainTranslated(ownerSprite, details.startX, details.startY, 0f);

		Entity entity = createFromPrototype(prototypeFactory.getResourceAs(data.shooterEntity, ReflectiveEntityPrototype.class), sprite);

		// Without a positive base lifeTime the shooter gets no ExpireFactory, so level and
		// equipment life_time bonuses are also ignored.
		if (details.lifeTime > 0f) {
			entity.addComponent(ExpireFactory.obtain(
					+ UpgradeCalculator.getLevelValue(details.incLevels, levelIdx, "life_time")
					+ UpgradeCalculator.sumAbilityValue(equipData, "skill_life_time")
					+ details.lifeTime));
		}

		entity.addComponent(HealthComponent.obtain(
				UpgradeCalculator.getLevelValueIntChecked(details.incLevels, levelIdx, "health", false)
						+ UpgradeCalculator.sumAbilityValueInt(equipData, "hero_health")
						+ details.health.get()));

		int armorValue = UpgradeCalculator.getLevelValueIntChecked(details.incLevels, levelIdx, "armor", false)
				+ UpgradeCalculator.sumAbilityValueInt(equipData, "hero_armor");
		entity.addComponent(Armor.obtain(ArmorKind.Hero, armorValue + details.armor.get()));

		float speedBonus = UpgradeCalculator.getLevelValueChecked(details.incLevels, levelIdx, "speed", false)
				+ UpgradeCalculator.sumAbilityValue(equipData, "hero_speed");
		entity.addComponent(Direction2D.ofLength(UpgradeCalculator.secondsToRate(speedBonus + details.speed.get())));

		// A HeroSkill with zero mana and zero regen that holds this same entry as its only skill.
		HeroSkill heroSkillComponent = new HeroSkill(0, 0f, new BossLevelEntry[] { data });
		entity.addComponent(heroSkillComponent);

		PendingAttack pendingAttack = PendingAttack.create(side, speedBonus);
		entity.addComponent(pendingAttack);

		// Only the level bonus is read here. The base attackDelay is added inside the
		// percentToRatio call below.
		float attackDelayValue = UpgradeCalculator.getLevelValueChecked(details.incLevels, levelIdx, "attack_delay", false);

		float propertyRange = details.range;
		// Range is the base range plus the level range bonus. No equipment range applies to
		// shooters.
		MoveSpec moveSpec = MoveSpec.create(
				0,
				propertyRange + UpgradeCalculator.getLevelValue(details.incLevels, levelIdx, "range"),
				UpgradeCalculator.percentToRatio(attackDelayValue + details.attackDelay),
				details.targetEnemy);
		entity.addComponent(moveSpec);

		Unit unit = Unit.obtain(side, Unit.UnitKind.SkillShooter);
		entity.addComponent(unit);

		ChaseComponent chaseComponent = ChaseComponent.obtain();
		entity.addComponent(chaseComponent);

		ActionQueue actionQueue = ActionQueue.obtain();
		entity.addComponent(actionQueue);

		// The anchor sits at the hitbox's x and 10 units past its y + halfHeight edge. Without a
		// HitBox both fall back to 0, which gives (0, 10).
		HitBox hitboxComponent = entity.getComponent(HitBox.class);
		float hitboxBottom;
		if (hitboxComponent != null) {
			hitboxBottom = hitboxComponent.y + hitboxComponent.halfHeight;
		} else {
			hitboxBottom = 0;
		}
		AnchorComponent anchorComponent = AnchorComponent.obtain(
				AnchorComponent.AnchorType.Hero,
				hitboxComponent != null ? hitboxComponent.x : 0f,
				10f + hitboxBottom
				);
		entity.addComponent(anchorComponent);

		Bounds boundsComp = Bounds.createDefault();
		entity.addComponent(boundsComp);

		ActionList actionList = ActionList.create();
		entity.addComponent(actionList);

		return entity;
	}

	/**
	 * Maps a level id to the side's upgrade level index. A side with no UpgradeData always gets
	 * index 0. The result indexes the incLevels tables in the UpgradeCalculator calls.
	 */
	public int getLevelIndex(Side side, String lid) {
		UpgradeData upgradeData = sideUpgrades[side.index];
		return upgradeData != null ? upgradeData.getLevelIndexOf(lid) : 0;
	}

	/**
	 * Unlike the other builders, this one takes level as a 1-based number and uses levelIdx =
	 * level - 1 instead of calling getLevelIndex. The passed sprite becomes the tower's own
	 * SpriteState.
	 */
	public Entity createTower(int level, int boostTime, Side side, SpriteState ownerSprite) {

		Entity entity = createFromPrototype(prototypeFactory.getResourceAs(
				GameContext.dynamicResources.attackDefend.tower.getEntity(level),
				ReflectiveEntityPrototype.class),
				ownerSprite);

		AttackDefendData attackDefendData = GameContext.dynamicResources.attackDefend;
		TowerDetails details = attackDefendData.tower.getDetails();
		HashMap<String, SimpleEncryptedFloat>[] incLevels = details.incLevels;
		int levelIdx = level - 1;

		// Multiplying by 1f makes this a float division. Example: boostTime 30 and
		// maxBoostDuration 60 give 0.5, which scales both the boost armor and the boost damage
		// below.
		float boostTimeRatio = boostTime * 1f / attackDefendData.maxBoostDuration.get();

		// The tower reads only the opposite side's equipment, through its opponent_ keys. Its own
		// side's equipment adds nothing.
		Equipment[] oppEquipData = sideEquipments[side.getOpposite().index];
		// Health never drops below 100, whatever the level and opponent modifiers sum to.
		entity.addComponent(HealthComponent.obtain(
				Math.max(100L,
						UpgradeCalculator.getLevelValueInt(incLevels, levelIdx, "health")
						+ UpgradeCalculator.sumAbilityValueInt(oppEquipData, "opponent_hero_health") +
						details.health.get())));

		int baseArmor =
				UpgradeCalculator.getLevelValueInt(incLevels, levelIdx, "armor") +
				UpgradeCalculator.sumAbilityValueInt(oppEquipData, "opponent_hero_armor");

		// Rounded up. Example: boostArmor 10 plus a level boost_armor of 3 at ratio 0.5 gives
		// ceil(6.5) = 7 extra armor.
		int boostArmorValue = (int)
				Math.ceil(boostTimeRatio *
				(details.boostArmor.get() + UpgradeCalculator.getLevelValueInt(incLevels, levelIdx, "boost_armor")));

		entity.addComponent(
				Armor.obtain(ArmorKind.Tower,
						boostArmorValue +
								baseArmor +
								details.armor.get()));

		int baseMana =
				UpgradeCalculator.getLevelValueInt(incLevels, levelIdx, "mana");

		float baseManaRegenSpeed =
				UpgradeCalculator.getLevelValue(incLevels, levelIdx, "mana_regen_speed");

		float baseAttackSpeed =
				UpgradeCalculator.getLevelValue(incLevels, levelIdx, "attack_speed");

		// Mana is floored at 10 and regen speed at 1. The skill list comes from the 1-based level.
		HeroSkill heroSkillComponent = new HeroSkill(
				Math.max(10, baseMana + details.mana.get()),
				Math.max(1f, baseManaRegenSpeed + details.manaRegenSpeed.get()),
				details.getSkills(level));
		entity.addComponent(heroSkillComponent);

		// The tower's attack starts inactive. targetId holds levelIdx, and hits holds the boost
		// damage, rounded up with the same ratio as the boost armor.
		PendingAttack pendingAttack = PendingAttack.create(side, baseAttackSpeed);
		pendingAttack.active = false;
		pendingAttack.targetId = levelIdx;
		pendingAttack.hits.set(MathUtils.ceil(
				boostTimeRatio * (
				details.boostDamage.get() +
				UpgradeCalculator.getLevelValueInt(incLevels, levelIdx, "boost_damage"))));
		entity.addComponent(pendingAttack);

		Direction2D directionComponent = Direction2D.ofLength(0f);
		entity.addComponent(directionComponent);

		Unit unit = Unit.obtain(side, Unit.UnitKind.Tower);
		entity.addComponent(unit);

		ChaseComponent chaseComponent = ChaseComponent.obtain();
		entity.addComponent(chaseComponent);

		ActionQueue actionQueue = ActionQueue.obtain();
		entity.addComponent(actionQueue);

		HitBox hitboxComponent = entity.getComponent(HitBox.class);
		float hitboxBottom;
		if (hitboxComponent != null) {
			hitboxBottom = hitboxComponent.y + hitboxComponent.halfHeight;
		} else {
			hitboxBottom = 0;
		}
		AnchorComponent anchorComponent = AnchorComponent.obtain(
				AnchorComponent.AnchorType.Tower,
				hitboxComponent != null ? hitboxComponent.x : 0f,
				10f + hitboxBottom
				);
		entity.addComponent(anchorComponent);

		// The text origin is the hitbox's x and 20 units below hitboxBottom. This reads
		// hitboxComponent.x directly, so the tower prototype must include a HitBox.
		DamageTextComponent damageTextComp = DamageTextComponent.obtain(
				0.2f, 60f, 1f,
				hitboxComponent.x, hitboxBottom - 20f);

		entity.addComponent(damageTextComp);

		return entity;

	}

	/**
	 * Builds an attached visual effect for a collide modifier. It is tied to owner through
	 * EntityRef and lives for the modifier's duration plus minimumDuration.
	 */
	public Entity createEffect(
			CollideModifier.AttachedModifier attach,
			Entity owner,
			SpriteState ownerSprite,
			HitBox ownerHitbox, float minimumDuration) {
		// Raises z by 2 over the owner's sprite, with no x or y shift.
		SpriteState sprite = SpriteState.obtainTranslated(ownerSprite, 0f, 0f, 2f);

		Entity entity = createFromPrototype(prototypeFactory.getResourceAs(attach.entity, ReflectiveEntityPrototype.class), sprite);

		EntityRef entityRefComponent = EntityRef.create(owner);
		entity.addComponent(entityRefComponent);

		// A rotateRadius of zero or less pins the effect at a fixed offset (relativeX, relativeY)
		// held in Velocity2D. A positive radius instead adds a SectorShape with that radius, and a
		// Direction2D whose length is the angular speed from computeAngularSpeed.
		if (attach.rotateRadius <= 0f) {
			Velocity2D velocityComp = Velocity2D.of(attach.relativeX, attach.relativeY);
			entity.addComponent(velocityComp);
		} else {
			SectorShape sectorShapeComponent = SectorShape.create(
					1,
					attach.rotateRadius,
					attach.relativeX,
					attach.relativeY
					);
			entity.addComponent(sectorShapeComponent);

			float speed = UpgradeCalculator.computeAngularSpeed(attach.rotateRadius, attach.rotateSpeed);
			Direction2D directionComp = Direction2D.ofLength(speed);
			entity.addComponent(directionComp);
		}

		// Stretches the sprite to cover the owner's hitbox. Example: halfWidth 30 gives a width of
		// 60, and with attach.width 120 scaleX is multiplied by 0.5. A width or height of 0 or
		// less leaves that axis unscaled.
		if (ownerHitbox != null) {
			sprite.scaleX *= attach.width > 0f ? ((ownerHitbox.halfWidth * 2f) / attach.width) : 1f;
			sprite.scaleY *= attach.height > 0f ? ((ownerHitbox.halfHeight * 2f) / attach.height) : 1f;
		}

		// The animation loops only when the prototype gave a VisualAnimator that has attach.play.
		// Otherwise the animator keeps its current state.
		VisualAnimator visualAnimator = entity.getComponent(VisualAnimator.class);
		if (visualAnimator != null
				&& attach.play != null
				&& visualAnimator.hasAnimation(attach.play)) {
			visualAnimator.play(
					attach.play, attach.playTime, VisualAnimator.VisualPlayMode.Loop);
		}

		ExpireFactory expireFactory = ExpireFactory.obtain(attach.duration + minimumDuration);
		entity.addComponent(expireFactory);

		return entity;
	}

	/**
	 * Builds a cosmetic companion for owner from the sprite it is given. It gets an attack speed
	 * of 1, a speed of 0 and an EmptyModel. It is registered with game to get its uid before it is
	 * returned.
	 */
	public Entity createCosmetic(AcademyEntry cosmeticData, Entity owner, SpriteState sprite, Side side) {
		Entity entity = createFromPrototype(prototypeFactory.getResourceAs(cosmeticData.entity, ReflectiveEntityPrototype.class), sprite);

		EntityRef entityRefComponent = EntityRef.create(owner);
		entity.addComponent(entityRefComponent);

		PendingAttack pendingAttack = PendingAttack.create(side, 1f);
		entity.addComponent(pendingAttack);

		Direction2D directionComponent = Direction2D.ofLength(0f);
		entity.addComponent(directionComponent);

		Unit unit = Unit.obtain(side, Unit.UnitKind.Cosmetic);
		entity.addComponent(unit);

		ChaseComponent chaseComponent = ChaseComponent.obtain();
		entity.addComponent(chaseComponent);

		ActionQueue actionQueue = ActionQueue.obtain();
		entity.addComponent(actionQueue);

		entity.addComponent(EmptyModel.create());

		UidComponent uidComponent = new UidComponent(game.registerEntity(entity));
		entity.addComponent(uidComponent);

		// Requires owner to have a HitBox and a SpriteState. The offset runs from the owner's
		// sprite to a point at the given fractions of the hitbox. Example: sprite x 100, hitbox x
		// 0 and halfWidth 20 give a left edge of 80; xRatio 0.5 gives fetchX 100, so the x offset
		// is 0.
		if (cosmeticData.getDetails().stickToOwner) {
			HitBox ownerHitbox = owner.getComponent(HitBox.class);
			SpriteState ownerSprite = owner.getComponent(SpriteState.class);
			float ownerBottomLeftX = ownerSprite.x + ownerHitbox.x - ownerHitbox.halfWidth;
			float ownerBottomLeftY = ownerSprite.y + ownerHitbox.y - ownerHitbox.halfHeight;
			float fetchX = ownerBottomLeftX + 2f * ownerHitbox.halfWidth * cosmeticData.getDetails().xRatioOnOwnerHitbox;
			float fetchY = ownerBottomLeftY + 2f * ownerHitbox.halfHeight * cosmeticData.getDetails().yRatioOnOwnerHitbox;
			Velocity2D velocity = Velocity2D.of(fetchX - ownerSprite.x, fetchY - ownerSprite.y);
			entity.addComponent(velocity);
		}

		// A cosmetic with a skill gets a zero-mana HeroSkill holding just that entry.
		if (cosmeticData.getDetails().skill != null) {
			HeroSkill heroSkillComponent = new HeroSkill(0, 0f, new BossLevelEntry[] { cosmeticData.getDetails().skill });
			entity.addComponent(heroSkillComponent);
		}

		return entity;
	}

	public Entity createPlayerHero(
			CampaignEntry data,
			Side side,
			SpriteState sprite) {
		// A fresh hero: the 0L arguments select the carried-health overload with no carried
		// health, and there are no speed bonuses.
		return createPlayerHero(data, side, sprite, 0L, 0L);
	}

	public Entity createPlayerHero(
			CampaignEntry data,
			Side side,
			SpriteState sprite,
			int bonusSpeed,
			int bonusAttackSpeed
	) {
		// A fresh hero with speed bonuses. The int bonusSpeed widens to the float parameter of the
		// full overload.
		return createPlayerHero(data, side, sprite, 0L, 0L, bonusSpeed, bonusAttackSpeed);
	}

	public Entity createPlayerHero(
			CampaignEntry data,
			Side side,
			SpriteState sprite,
			long previousMaxHp,
			long totalDamage
	) {
		// A hero carrying health from an earlier fight. A previousMaxHp of 0 or less means fresh
		// health.
		return createPlayerHero(data, side, sprite, previousMaxHp, totalDamage, 0f, 0);
	}

	public Entity createPlayerHero(
			CampaignEntry data,
			Side side,
			SpriteState sprite,
			long previousMaxHp,
			long totalDamage,
			float bonusSpeed,
			int bonusAttackSpeed
	) {
		// Set before createFromPrototype, which passes each AccelerationComponent x through this
		// sprite's applyFlip.
		sprite.flipX = side == Side.Right;
		// Most stats sum the level value, the side's own hero_ equipment, the opposite side's
		// opponent_ equipment and the base stat. A side cosmetic then raises health, armor and
		// skill attack speed by its percentages.
		HeroStats stats = data.getStats();
		HashMap<String, SimpleEncryptedFloat>[] incLevels = stats.incLevels;

		Entity entity;

		int levelIdx = getLevelIndex(side, data.lid);
		Equipment[] equipData = sideEquipments[side.index];
		Equipment[] oppEquipData = sideEquipments[side.getOpposite().index];

		CosmeticDetails cosmeticDetails;

		entity = createFromPrototype(
				prototypeFactory.getResourceAs(data.entity, ReflectiveEntityPrototype.class),
				sprite);

		if (sideCosmetics != null && sideCosmetics[side.index] != null) {
			cosmeticDetails = sideCosmetics[side.index].getDetails();
		} else {
			cosmeticDetails = null;
		}

		// Fresh health. Example: 900 with a 10 percent cosmetic gives 990. A rounded total under
		// 100 is raised to 100.
		if (previousMaxHp <= 0L) {
			float health =
					UpgradeCalculator.getLevelValueIntChecked(incLevels, levelIdx, "health", false)
							+ UpgradeCalculator.sumAbilityValueInt(equipData, "hero_health")
							+ UpgradeCalculator.sumAbilityValueInt(oppEquipData, "opponent_hero_health")
							+ stats.health.get();

			if (cosmeticDetails != null) {
				health = health + health * cosmeticDetails.increaseOwnerStatsByPercent.health.get() / 100f;
			}

			int healthInt = MathUtils.round(health);

			entity.addComponent(HealthComponent.obtain(Math.max(100, healthInt)));

		} else {
			// Carried health: the maximum stays previousMaxHp, and current health is what remains
			// after totalDamage, never below 1. Example: a 1000 max with 1200 damage leaves 1.
			entity.addComponent(
					HealthComponent.obtain(
							previousMaxHp,
							Math.max(1L, previousMaxHp - totalDamage)));
		}

		float armor =
				UpgradeCalculator.getLevelValueIntChecked(incLevels, levelIdx, "armor", false)
						+ UpgradeCalculator.sumAbilityValueInt(equipData, "hero_armor")
						+ UpgradeCalculator.sumAbilityValueInt(oppEquipData, "opponent_hero_armor")
						+ stats.armor.get();

		// Example: armor 40 with a 25 percent cosmetic gives 50 before rounding.
		if (cosmeticDetails != null) {
			armor = armor + armor * cosmeticDetails.increaseOwnerStatsByPercent.armor.get() / 100f;
		}

		entity.addComponent(Armor.obtain(ArmorKind.Hero, MathUtils.round(armor)));

		float speed =
				UpgradeCalculator.getLevelValueChecked(incLevels, levelIdx, "speed", false)
						+ UpgradeCalculator.sumAbilityValue(equipData, "hero_speed")
						+ UpgradeCalculator.sumAbilityValue(oppEquipData, "opponent_hero_speed")
						+ bonusSpeed
						+ stats.speed.get();
		// The converted speed rate is floored at 10.
		entity.addComponent(
				Direction2D.ofLength(Math.max(10f, UpgradeCalculator.secondsToRate(speed))));

		int baseMana =
				UpgradeCalculator.getLevelValueInt(incLevels, levelIdx, "mana") +
				UpgradeCalculator.sumAbilityValueInt(equipData, "hero_mana");

		int mana = UpgradeCalculator.sumAbilityValueInt(oppEquipData, "opponent_hero_mana") +
				baseMana;

		float baseManaRegenSpeed =
				UpgradeCalculator.getLevelValue(incLevels, levelIdx, "mana_regen_speed")
						+ UpgradeCalculator.sumAbilityValue(equipData, "hero_mana_regen_speed");

		float manaRegenSpeed =
				UpgradeCalculator.sumAbilityValue(oppEquipData, "opponent_hero_mana_regen_speed") +
						baseManaRegenSpeed;

		float baseSkillAttackSpeed =
				UpgradeCalculator.getLevelValue(incLevels, levelIdx, "attack_speed")
						+ UpgradeCalculator.sumAbilityValue(equipData, "skill_attack_speed");

		// Truncated to int after summing. Example: 12.7 becomes 12, and a 25 percent cosmetic then
		// gives (int) 15.0 = 15.
		int skillAttackSpeed = (int) (
		bonusAttackSpeed +
		(baseSkillAttackSpeed + UpgradeCalculator.sumAbilityValue(oppEquipData, "opponent_skill_attack_speed")));

		if (cosmeticDetails != null) {
			skillAttackSpeed = (int) (skillAttackSpeed + skillAttackSpeed * cosmeticDetails.increaseOwnerStatsByPercent.attackSpeed.get() / 100f);
		}

		// As for towers, mana is floored at 10 and regen speed at 1.
		HeroSkill heroSkillComponent = new HeroSkill(
				Math.max(10, mana + stats.mana.get()),
				Math.max(1f, manaRegenSpeed + stats.manaRegenSpeed.get()),
				stats.skills);
		entity.addComponent(heroSkillComponent);

		PendingAttack pendingAttack = PendingAttack.create(side, skillAttackSpeed);
		entity.addComponent(pendingAttack);

		float reflectDamageRatio =
				stats.reflectDamageRatio.get() +
						UpgradeCalculator.getLevelValue(incLevels, levelIdx, "reflect_damage_ratio") +
						UpgradeCalculator.sumAbilityValue(equipData, "hero_reflect_damage_ratio");

		// Only a positive ratio adds the component. A ratio of 1 or more is logged as a warning
		// but still applied.
		if (reflectDamageRatio > 0) {
			if (reflectDamageRatio >= 1f) {
				Log2.warning("Hero has reflect damage = ", reflectDamageRatio);
			}
			entity.addComponent(OpacityRatio.withRatio(reflectDamageRatio));
		}

		// Flying heroes use the middle layer and pass false as the last flag. Walking heroes use
		// the bottom layer and pass true.
		Unit unitComponent = Unit.obtainWithLayer(
				side, Unit.UnitKind.Hero, stats.flying ? Unit.LAYER_MIDDLE : Unit.LAYER_BOTTOM, !stats.flying);
		entity.addComponent(unitComponent);

		// registerEntity returns the uid, so registration has to come before the UidComponent is
		// built.
		UidComponent uidComponent = new UidComponent(game.registerEntity(entity));
		entity.addComponent(uidComponent);

		ChaseComponent chaseComponent = ChaseComponent.obtain();
		entity.addComponent(chaseComponent);

		ActionQueue actionQueue = ActionQueue.obtain();
		entity.addComponent(actionQueue);

		HitBox hitboxComponent = entity.getComponent(HitBox.class);
		float hitboxBottom;
		if (hitboxComponent != null) {
			hitboxBottom = hitboxComponent.y + hitboxComponent.halfHeight;
		} else {
			hitboxBottom = 0;
		}
		AnchorComponent anchorComponent = AnchorComponent.obtain(
				AnchorComponent.AnchorType.Hero,
				hitboxComponent != null ? hitboxComponent.x : 0f,
				10f + hitboxBottom
				);
		entity.addComponent(anchorComponent);

		// Flying heroes get no default Bounds.
		if (!stats.flying) {
			entity.addComponent(Bounds.createDefault());
		}

		DamageTextComponent damageTextComp = DamageTextComponent.obtain(
				0.2f, 60f, 1f,
				0f, hitboxBottom);

		entity.addComponent(damageTextComp);

		ActionList actionList = ActionList.create();
		entity.addComponent(actionList);

		entity.addComponent(FlaggedPosition.create());

		// Only the hero on the player's side gets a TimedState of 10.
		if (side == game.playerSide) {
			TimedState timedState = new TimedState(10f);
			entity.addComponent(timedState);
		}

		return entity;
	}

	/**
	 * With shooter data, returns a new shooter entity. Without it, the skill entity is built but
	 * not returned: it is wrapped in an AddEntityCommand on the owner's ChaseComponent and the
	 * method returns null, so callers must handle null.
	 */
	public Entity createSkillOrUnitEntity(PortableSkillData data, Side side, Entity owner, SpriteState ownerSprite, Armor ownerArmor) {
		Entity e;
		if (data.shooter != null) {
			PortableSkillData.ShooterData shooter = data.shooter;

			// Offsets the owner's sprite by start_x and start_y, and z by inc_z.
			SpriteState sprite = SpriteState.obtainTranslated(ownerSprite, shooter.start_x, shooter.start_y, shooter.inc_z);

			e = createFromPrototype(
					prototypeFactory.getResourceAs(shooter.entity, ReflectiveEntityPrototype.class),
					sprite);

			{
				ActionList actionList = ActionList.create();
				e.addComponent(actionList);

				ActionQueue actionQueue = ActionQueue.obtain();
				e.addComponent(actionQueue);

				ChaseComponent chaseComponent = ChaseComponent.obtain();
				e.addComponent(chaseComponent);
			}

			// Shooters drop the DeadFactory that their prototype supplied.
			e.removeComponent(DeadFactory.class);

			StepTimer stepTimer = StepTimer.create(data.shooter, data.skill);
			e.addComponent(stepTimer);

			{
				// The shooter's PendingAttack has an attack speed of 0.
				PendingAttack pendingAttack = PendingAttack.create(side, 0);
				e.addComponent(pendingAttack);
			}

			{
				Bounds boundsComp = Bounds.createDefault();
				e.addComponent(boundsComp);
			}
		} else {
			// Equipment modifiers are off, the entry's skill_level serves as the level index, and
			// there is no bonus damage.
			Entity originEntity = createSkillEntity(data.skill, side, owner, ownerSprite, ownerArmor, false, data.skill_level, 0);

			ChaseComponent chaseComponent = owner.getComponent(ChaseComponent.class);
			// If the owner has no ChaseComponent, one is added, and changedInWorld tells the world
			// the owner's components changed.
			if (chaseComponent == null) {
				chaseComponent = ChaseComponent.obtain();
				owner.addComponent(chaseComponent);
				owner.changedInWorld();
			}

			AddEntityCommand cmd = AddEntityCommand.obtainForEntity(originEntity);
			chaseComponent.add(cmd);

			e = null;
		}

		return e;
	}

	public Entity createSkill(BossLevelEntry skillData, Side side, Entity owner, SpriteState ownerSprite, Armor ownerArmor) {
		// Goes straight to createSkillEntity with equipment modifiers on, no level override and no
		// bonus damage, so shooterDetails is not checked on this path.
		return createSkillEntity(skillData, side, owner, ownerSprite, ownerArmor, true, null, 0);
	}

	public Entity createSkill(BossLevelEntry skillData, Side side, Entity owner, SpriteState ownerSprite, Armor ownerArmor, boolean applyEquipmentModifier,
			Integer levelIdxOverride, int bonusDamage) {
		return createSkill(skillData, side, owner, ownerSprite, ownerArmor, applyEquipmentModifier, levelIdxOverride, bonusDamage, false);
	}

	public Entity createSkill(BossLevelEntry skillData, Side side, Entity owner, SpriteState ownerSprite, Armor ownerArmor, boolean applyEquipmentModifier,
			Integer levelIdxOverride, int bonusDamage, boolean isChainDamage) {
		// Entries with shooterDetails become shooter entities and ignore the remaining options.
		// All other entries become skill entities built with those options.
		if (skillData.shooterDetails != null) {
			return createShooterFromSkillData(skillData, side, owner, ownerSprite, ownerArmor);
		} else {
			return createSkillEntity(skillData, side, owner, ownerSprite, ownerArmor, applyEquipmentModifier, levelIdxOverride, bonusDamage, isChainDamage);
		}
	}

	/**
	 * Builds a lane unit from the sprite it is given. Stats sum the level value, the side's own
	 * unit_ equipment and the base value. Only damage also reads the opposite side's
	 * opponent_unit_damage.
	 */
	public Entity createUnit(AttackDefendEntry unitData, Side side, SpriteState ownerSprite) {
		ownerSprite.flipX = side == Side.Right;

		Entity entity;

		UnitDetails unitDetails = unitData.getUnitDetails();
		int levelIdx = getLevelIndex(side, unitData.lid);
		Equipment[] equipData = sideEquipments[side.index];
		Equipment[] oppEquipData = sideEquipments[side.getOpposite().index];

		entity = createFromPrototype(
				prototypeFactory.getResourceAs(unitData.entity, ReflectiveEntityPrototype.class),
				ownerSprite);

		entity.addComponent(
				HealthComponent.obtain(
						UpgradeCalculator.getLevelValueInt(unitDetails.incLevels, levelIdx, "health")
								+ UpgradeCalculator.sumAbilityValueInt(equipData, "unit_health")
								+ unitDetails.health.get()));

		{
			int armorValue = UpgradeCalculator.getLevelValueInt(unitDetails.incLevels, levelIdx, "armor")
					+ UpgradeCalculator.sumAbilityValueInt(equipData, "unit_armor");
			entity.addComponent(Armor.obtain(unitDetails.armorKind, armorValue + unitDetails.armor.get()));
		}

		{
			float speedValue = UpgradeCalculator.getLevelValue(unitDetails.incLevels, levelIdx, "speed")
					+ UpgradeCalculator.sumAbilityValueInt(equipData, "unit_speed");
			entity.addComponent(Direction2D.ofLength(
					UpgradeCalculator.secondsToRate(speedValue + unitDetails.speed.get())));
		}

		{
			int damageValue = UpgradeCalculator.getLevelValueInt(unitDetails.incLevels, levelIdx, "damage");
			int equipDamageValue = UpgradeCalculator.sumAbilityValueInt(equipData, "unit_damage");
			int oppDamageValue = UpgradeCalculator.sumAbilityValueInt(oppEquipData, "opponent_unit_damage");
			// Equipment damage follows the sign of the base damage; the magnitude is then floored
			// at 1 and the base sign restored. Example: level 5, own 2, opponent 1 and base -20
			// give 5 - 3 - 20 = -18, which is kept as -18. A base damage of 0 has sign 0, so the
			// result is 0.
			int modifiedDamage = damageValue + (oppDamageValue + equipDamageValue) * MathUtils2.sign(unitDetails.damage.get());

			modifiedDamage += unitDetails.damage.get();

			modifiedDamage = Math.max(1, Math.abs(modifiedDamage));
			modifiedDamage *= MathUtils2.sign(unitDetails.damage.get());

			float criticalValue = UpgradeCalculator.getLevelValue(unitDetails.incLevels, levelIdx, "critical_chance");
			criticalValue += UpgradeCalculator.sumAbilityValue(equipData, "unit_critical_chance");

			float attackDelayValue = UpgradeCalculator.getLevelValue(unitDetails.incLevels, levelIdx, "attack_delay");
			attackDelayValue += UpgradeCalculator.sumAbilityValue(equipData, "unit_attack_delay");

			float attackSpeedValue = UpgradeCalculator.getLevelValue(unitDetails.incLevels, levelIdx, "attack_speed");
			attackSpeedValue += UpgradeCalculator.sumAbilityValue(equipData, "unit_attack_speed");

			float propertyRange = unitDetails.range.get();
			float rangeValue = UpgradeCalculator.getLevelValue(unitDetails.incLevels, levelIdx, "range")
					+ propertyRange
					+ UpgradeCalculator.sumAbilityValue(equipData, "unit_range");

			// Each unit's range gets a random extra from game.random. The extra is up to
			// rangeRandom when that is set, otherwise up to 80 for units with ammo and up to 10
			// for units without. A negative total is clamped to 0.
			if (unitDetails.rangeRandom == null) {
				if (unitDetails.ammo != null) {
					rangeValue = rangeValue + 80f * game.random.nextFloat();
				} else {
					rangeValue = rangeValue + 10f * game.random.nextFloat();
				}
			} else {
				rangeValue = rangeValue + unitDetails.rangeRandom * game.random.nextFloat();
			}

			if (rangeValue < 0) {
				rangeValue = 0;
			}

			// createAmmo reads value, damageType, critical, damageCycle, pierceCount and
			// collideModifier from a Damage component like this one.
			Damage damageComponent = Damage.obtain(
					modifiedDamage,
					unitDetails.damageType,
					unitDetails.damageCycle,
					unitDetails.damageMaxHitCount,
					criticalValue + unitDetails.criticalChance.get(),
					unitDetails.collideModifier,
					UpgradeCalculator.percentToRatio(attackDelayValue + unitDetails.attackDelay),
					UpgradeCalculator.secondsToRate(attackSpeedValue + unitDetails.attackSpeed),
					unitDetails.attackPendingRatio,
					rangeValue,
					unitDetails.ammo);

			entity.addComponent(damageComponent);
		}

		{
			Unit unitComp = Unit.obtain(
					side,
					Unit.UnitKind.Unit);
			entity.addComponent(unitComp);
		}

		{
			ChaseComponent chaseComponent = ChaseComponent.obtain();
			entity.addComponent(chaseComponent);
		}

		{
			ActionQueue q = ActionQueue.obtain();
			entity.addComponent(q);
		}

		{
			Bounds boundsComp = Bounds.createDefault();
			entity.addComponent(boundsComp);
		}

		{
			HitBox hitboxComponent = entity.getComponent(HitBox.class);
			float hitboxBottom;
			if (hitboxComponent != null) {
				hitboxBottom = hitboxComponent.y + hitboxComponent.halfHeight;
			} else {
				hitboxBottom = 0;
			}
			AnchorComponent anchorComponent = AnchorComponent.obtain(
					AnchorComponent.AnchorType.Hero,
					hitboxComponent != null ? hitboxComponent.x : 0f,
					10f + hitboxBottom
					);
			entity.addComponent(anchorComponent);
		}
		{
			ActionList actionList = ActionList.create();
			entity.addComponent(actionList);
		}

		return entity;
	}

	/**
	 * Builds a projectile fired by owner. Its target (relativeX, relativeY) is stored in Point2D,
	 * and its attack values come from the given Damage component.
	 */
	public Entity createAmmo(
			UnitDetails.UnitAmmo ammo,
			Side side,
			Entity owner,
			SpriteState ownerSprite,
			Armor ownerArmor,
			Damage damageComp,
			float relativeX, float relativeY
	) {

		Entity entity;

		{
			// Raises z by 1 over the owner's sprite.
			SpriteState sprite = SpriteState.obtainTranslated(
					ownerSprite,
					ammo.startX,
					ammo.startY,
					1f);

			entity = createFromPrototype(
					prototypeFactory.getResourceAs(
							ammo.entity,
							ReflectiveEntityPrototype.class),
					sprite);
		}

		{
			Direction2D dirComp = Direction2D.ofLength(
					UpgradeCalculator.secondsToRate( ammo.speed));
			entity.addComponent(dirComp);
		}

		// A lifeTime of 0 or less means no ExpireFactory. In that case scaleByRatio also leaves
		// cycled damage unchanged.
		if (ammo.lifeTime > 0f) {
			ExpireFactory expireFactory = ExpireFactory.obtain(
					ammo.lifeTime,
					ammo.fade);
			entity.addComponent(expireFactory);
		}

		{
			EntityRef2 entityRef = EntityRef2.obtain(owner);
			entity.addComponent(entityRef);
		}

		{
			Unit unitComp = Unit.obtain(side, Unit.UnitKind.Ammo);
			entity.addComponent(unitComp);
		}

		if (ownerArmor != null) {
			// Reads the owner's current armor value into a new Armor for the ammo.
			entity.addComponent(Armor.obtain(ownerArmor.kind, ownerArmor.value.get()));
		}

		{
			Point2D point2D = Point2D.of(relativeX, relativeY);
			entity.addComponent(point2D);
		}

		{
			int damageValue = damageComp.value;
			if (damageComp.damageType.useDamageCycle) {
				// With a cycled damage type, damageValue is spread over the ammo lifetime, using
				// damageCycle as the cycle length.
				damageValue = scaleByRatio(damageComp.value, ammo.lifeTime, damageComp.damageCycle);
			}

			AttackComponent attack = AttackComponent.obtain(
					damageValue,
					damageComp.damageType,
					damageComp.critical,
					damageComp.damageCycle,
					damageComp.pierceCount);

			entity.addComponent(attack);
		}

		if (damageComp.collideModifier != null) {
			EntityGroup entityGroup = EntityGroup.obtain(damageComp.collideModifier, 0f, 0f);
			entity.addComponent(entityGroup);
		}

		// If the prototype has an AmmoController, it records the owner's position as its origin.
		AmmoController ammoController = entity.getComponent(AmmoController.class);
		if (ammoController != null) {
			ammoController.originX = ownerSprite.x;
			ammoController.originY = ownerSprite.y;
		}

		return entity;
	}

	/**
	 * Builds a bare entity, not from a prototype, that applies a collide modifier to owner. It
	 * copies the owner's sprite, adds a 1 by 1 Normal hitbox, and adds an EntityGroup that already
	 * holds owner and is marked deleteAfterDone.
	 */
	public Entity createEffectEntity(SpriteState ownerSprite, CollideModifier collideModifier, Entity owner) {
		Entity effectEntity = world.createEntity();

		{
			SpriteState sprite = SpriteState.obtainCopy(ownerSprite);
			effectEntity.addComponent(sprite);
		}

		{
			HitBox hitbox = HitBox.createHitBox(HitBoxType.Normal,
					0f, 0f, 1f, 1f);
			effectEntity.addComponent(hitbox);
		}

		{
			EntityGroup entityGroup = EntityGroup.obtain(collideModifier, 0f, 0f);
			entityGroup.deleteAfterDone = true;
			entityGroup.addEntity(owner);
			effectEntity.addComponent(entityGroup);
		}

		return effectEntity;
	}

	/**
	 * The given sprite becomes the entity's own SpriteState. Most callers pass a new or translated
	 * sprite; createTower, createPlayerHero, createUnit and createCosmetic attach the sprite they
	 * receive.
	 */
	public Entity createFromPrototype(ReflectiveEntityPrototype prototype, SpriteState sprite) {
		Entity entity;

		entity = world.createEntity();

		{
			entity.addComponent(sprite);
		}

		{
			ArrayList<ComponentPrototype> components = prototype.getChildPrototypes();
			int len = components.size();
			// Walks the prototype's child list in order. A child that creates null is skipped.
			for (int i = 0; i < len; ++i) {
				Component com = components.get(i).createComponent();
				if (com != null) {
					entity.addComponent(com);
				}

				// Acceleration x is mirrored through the sprite's applyFlip, so a caller must set
				// flipX before calling this method.
				if (com instanceof AccelerationComponent) {
					AccelerationComponent acceleration = (AccelerationComponent) com;
					acceleration.x = sprite.applyFlip(acceleration.x);
				}
			}
		}

		{
			// The VisualAnimator is obtained with the entity only after the sprite and all
			// prototype components are attached.
			VisualAnimator visualAnimator = VisualAnimator.obtain(entity);
			entity.addComponent(visualAnimator);
		}

		return entity;
	}

	public Entity createSkillEntity(BossLevelEntry skillData, Side side, Entity owner, SpriteState ownerSprite,
			Armor armor, boolean applyEquipmentModifier, Integer levelIdxOverride, int bonusDamage) {
		// The overload without chain damage.
		return createSkillEntity(skillData, side, owner, ownerSprite, armor, applyEquipmentModifier, levelIdxOverride,
				bonusDamage, false);
	}

	/**
	 * Builds a skill entity from its prototype, offset from the owner. It sets speed, lifetime,
	 * damage and the type-specific components. Equipment bonuses come from the side's
	 * sideEquipments row.
	 */
	public Entity createSkillEntity(BossLevelEntry data, Side side, Entity owner, SpriteState ownerSprite,
			Armor ownerArmor, boolean applyEquipmentModifier, Integer levelIdxOverride, int bonusDamage,
			boolean isChainDamage) {
		// Chain damage never takes equipment modifiers, whatever the caller passed.
		if (isChainDamage) {
			applyEquipmentModifier = false;
		}

		// A chain hit requires owner to carry an EntityRef. The referenced entity's first
		// HeroSkill entry supplies the damage base.
		Entity linkedEntity = isChainDamage ? owner.getComponent(EntityRef.class).entity : null;

		SkillDetails details = data.details;
		HashMap<String, SimpleEncryptedFloat>[] incLevels = details.incLevels;
		int levelIdx = levelIdxOverride != null ? levelIdxOverride : getLevelIndex(side, data.lid);
		Equipment[] equipData = sideEquipments[side.index];
		Equipment[] oppEquipData = sideEquipments[side.getOpposite().index];

		CosmeticDetails cosmeticDetails;

		Entity entity;

		{
			SpriteState sprite = SpriteState.obtainTranslated(
					ownerSprite,
					details.startX,
					details.startY,
					details.incZ);

			entity = createFromPrototype(
					prototypeFactory.getResourceAs(
							data.entity,
							ReflectiveEntityPrototype.class),
					sprite);
		}

		if (sideCosmetics != null && sideCosmetics[side.index] != null) {
			cosmeticDetails = sideCosmetics[side.index].getDetails();
		} else {
			cosmeticDetails = null;
		}

		{
			float baseSpeed = UpgradeCalculator.getLevelValue(incLevels, levelIdx, "speed");
			baseSpeed += applyEquipmentModifier ? UpgradeCalculator.sumAbilityValue(equipData, "skill_speed") : 0f;

			// Speed sums the level value, the optional skill_speed equipment and the base speed
			// before conversion to a rate.
			Direction2D dirComp = Direction2D.ofLength(UpgradeCalculator.secondsToRate( baseSpeed + details.speed.get()));
			entity.addComponent(dirComp);
		}

		// Stays 0 unless details.lifeTime is positive. The Swap and ExpireWall checks and the
		// scaleByRatio calls below read it.
		float baseLifeTime = 0f;
		if (details.lifeTime > 0f) {
			float baseLifeTimeBonus = UpgradeCalculator.getLevelValue(incLevels, levelIdx, "life_time");
			baseLifeTimeBonus += applyEquipmentModifier ? UpgradeCalculator.sumAbilityValue(equipData, "skill_life_time") : 0f;
			baseLifeTime += details.lifeTime;

			// The entity lives the lifetime plus the level and equipment bonus, as long as its
			// stretched animation below.
			ExpireFactory expireFactory = ExpireFactory.obtain(
					baseLifeTime + baseLifeTimeBonus,
					details.fade);
			entity.addComponent(expireFactory);

			if (details.play != null) {
				VisualAnimator visualAnimator = entity.getComponent(VisualAnimator.class);
				visualAnimator.playOnce(details.play, baseLifeTimeBonus + details.lifeTime);
			}
		} else {
			// Without a positive lifetime the entity gets no expiry here, and the animation loops
			// with playLoopTime.
			if (details.play != null) {
				VisualAnimator visualAnimator = entity.getComponent(VisualAnimator.class);
				visualAnimator.play(details.play, details.playLoopTime, VisualAnimator.VisualPlayMode.Loop);
			}
		}

		{
			// Sums the base ratio, the level ratio and the optional equipment ratio. Only a
			// positive ratio adds ScaleRatio; a ratio of 1 or more is warned about but kept.
			float baseRatio = details.lifeStealRatio.get();
			float lifeStealRatio = UpgradeCalculator.getLevelValue(incLevels, levelIdx, "life_steal_ratio") + baseRatio;
			lifeStealRatio += applyEquipmentModifier ? UpgradeCalculator.sumAbilityValue(equipData, "skill_life_steal_ratio") : 0f;

			if (lifeStealRatio > 0f) {
				if (lifeStealRatio >= 1f) {
					Log2.warning("Skill has life steal ratio = ", lifeStealRatio);
				}
				ScaleRatio scaleComp = ScaleRatio.withRatio(lifeStealRatio);
				entity.addComponent(scaleComp);
			}
		}

		{
			// Normal skills get no SkillCast.
			if (details.skillType != SkillType.Normal) {
				SkillCast castComp = SkillCast.create(details.skillType);
				entity.addComponent(castComp);
			}
		}

		int damage;
		{
			int propertyDamageValue = 0;

			// For chain damage, the property damage is rebuilt from the linked entity's original
			// skill. It takes that skill's base damage and its level damage at this side's index,
			// then adds equipment skill damage with the sign of that sum.
			if (isChainDamage) {
				BossLevelEntry originalEntry = linkedEntity.getComponent(HeroSkill.class).skills[0];
				SkillDetails originDetails = originalEntry.details;
				propertyDamageValue = originDetails.damage.get();
				int originLevelIdx = getLevelIndex(side, originalEntry.lid);
				propertyDamageValue += UpgradeCalculator.getLevelValueInt(originDetails.incLevels, originLevelIdx, "damage");

				propertyDamageValue +=
						(UpgradeCalculator.sumAbilityValueInt(equipData, "skill_damage")
								+ UpgradeCalculator.sumAbilityValueInt(oppEquipData, "opponent_skill_damage"))
								* MathUtils2.sign(propertyDamageValue);
			} else {
				propertyDamageValue = details.damage.get();
			}

			// Level damage is always added, but equipment and bonusDamage only when the property
			// damage is non-zero. Example: level 5, equipment 3 and property -20 give baseDamage 5
			// - 3 = 2, so damage is max(1, |2 - 20|) * -1 = -18.
			int baseDamage = UpgradeCalculator.getLevelValueInt(incLevels, levelIdx, "damage");
			if (propertyDamageValue != 0) {
				if (applyEquipmentModifier) {
					int equipmentDamage = UpgradeCalculator.sumAbilityValueInt(equipData, "skill_damage");
					baseDamage += (UpgradeCalculator.sumAbilityValueInt(oppEquipData, "opponent_skill_damage") + equipmentDamage)
							* MathUtils2.sign(propertyDamageValue);
				}
				baseDamage += bonusDamage;
			}

			if (propertyDamageValue != 0) {
				damage = Math.max(1, Math.abs(baseDamage + propertyDamageValue)) * MathUtils2.sign(propertyDamageValue);
			} else {
				// A zero property damage makes the whole damage 0, whatever the level value.
				damage = 0;
			}

			if (cosmeticDetails != null && !isChainDamage) {
				// Example: damage 20 with a 15 percent cosmetic adds round(3.0) = 3, giving 23.
				damage = damage + MathUtils.round(damage * cosmeticDetails.increaseOwnerStatsByPercent.damage.get() / 100f);
			}

			// An available owner with a Unit scales the damage by damageMultiplier. It then adds
			// damageBonus to the damage, keeping the damage's sign. For example, 10 with a
			// damageBonus of 3 gives 13. A damage of 0 stays 0.
			if (owner != null && owner.isAvailable()) {
				Unit unit = owner.getComponent(Unit.class);
				if (unit != null) {
					damage *= unit.damageMultiplier;

					if (unit.damageBonus != 0) {
						damage = Math.abs(unit.damageBonus + damage) * MathUtils2.sign(damage);
					}
				}
			}
		}

		float critical;
		{
			// Critical chance sums the optional equipment value, the level value and the base
			// value.
			float levelCritical = UpgradeCalculator.getLevelValue(incLevels, levelIdx, "critical_chance");
			critical = (applyEquipmentModifier ? UpgradeCalculator.sumAbilityValue(equipData, "skill_critical_chance") : 0f)
					+ levelCritical + details.criticalChance.get();

			if (cosmeticDetails != null && !isChainDamage) {
				// The cosmetic raises critical by a percentage of itself. Example: 20 with 10
				// percent gives 22.
				critical += cosmeticDetails.increaseOwnerStatsByPercent.criticalChance.get() * critical / 100f;
			}
		}

		if (isChainDamage) {
			// For chain damage, this skill's own details.damage acts as a percentage of the
			// rebuilt damage. Example: 50 with details.damage 40 gives round(20.0) = 20.
			damage = MathUtils.round((float) damage * details.damage.get() / 100f);
		}

		{
			// Each skill type adds a different set of components. Only DamageAfterDelay and Normal
			// get an attack, and an unrecognised type is logged and gets none.
			if (details.skillType == SkillType.Invisible) {
				// Invisible skills need no extra component here.
			} else if (details.skillType == SkillType.Swap) {

				// This kind of skill must live in
				// certain lifetime
				if (baseLifeTime < 0f) {
					throw new RuntimeException("Swap skill require life time must be >= 0");
				}

			} else if (details.skillType == SkillType.HealthWall) {
				// A HealthWall gets health, an Other-type anchor and, when the Skill unit kind is
				// attackable, a ChaseComponent.
				int health = UpgradeCalculator.getTotalLevelValueInt(incLevels, levelIdx, "health", true);
				entity.addComponent(HealthComponent.obtain(health));

				HitBox hitboxComponent = entity.getComponent(HitBox.class);
				float hitboxBottom;
				if (hitboxComponent != null) {
					hitboxBottom = hitboxComponent.y + hitboxComponent.halfHeight;
				} else {
					hitboxBottom = 0;
				}
				AnchorComponent anchorComponent = AnchorComponent.obtain(
						AnchorComponent.AnchorType.Other,
						hitboxComponent != null ? hitboxComponent.x : 0f,
						10f + hitboxBottom
						);
				entity.addComponent(anchorComponent);

				if (Unit.UnitKind.Skill.attackable) {
					entity.addComponent(ChaseComponent.obtain());
				}

			} else if (details.skillType == SkillType.DamageAfterDelay) {
				AttackComponent attack = AttackComponent.obtain(
						details.damageType.useDamageCycle ? scaleByRatio(damage, baseLifeTime, details.damageCycle) : damage,
						details.damageType,
						critical,
						details.damageCycle,
						details.damageMaxHitCount);

				if (details.damageToHeroOnly) {
					// The attack then only hits Hero units.
					attack.targetKind = Unit.UnitKind.Hero;
				}

				float delayTime = UpgradeCalculator.getTotalLevelValue(incLevels, levelIdx, "delay", true);

				ChaseComponent chase = entity.getComponent(ChaseComponent.class);
				if (chase == null) {
					chase = ChaseComponent.obtain();
					entity.addComponent(chase);
				}

				// The attack is queued as a ComponentCommand delayed by delayTime on the
				// ChaseComponent, instead of being added to the entity here.
				chase.add(ComponentCommand.obtain(attack).setDelay(delayTime));
			} else if (details.skillType == SkillType.ExpireWall) {
				// ExpireWall needs a positive lifetime and throws otherwise.
				if (baseLifeTime <= 0f) {
					throw new RuntimeException("Expire wall skill require life time must be > 0");
				}
			} else if (details.skillType == SkillType.Normal) {
				AttackComponent attack = AttackComponent.obtain(
						details.damageType.useDamageCycle ? scaleByRatio(damage, baseLifeTime, details.damageCycle) : damage,
						details.damageType,
						critical,
						details.damageCycle,
						details.damageMaxHitCount);

				if (details.damageToHeroOnly) {
					attack.targetKind = Unit.UnitKind.Hero;
				}

				entity.addComponent(attack);
			} else {
				Log2.warning("Skill type is not reconize when create skill entity");
			}
		}

		{
			EntityRef2 entityRef2 = EntityRef2.obtain(owner);
			// EntityRef2 records the owner. When ownerArmor is given, its kind and current value
			// are copied onto the skill.
			entity.addComponent(entityRef2);
		}

		{
			Unit unit = Unit.obtain(side, Unit.UnitKind.Skill);
			entity.addComponent(unit);
		}

		if (ownerArmor != null) {
			entity.addComponent(Armor.obtain(ownerArmor.kind, ownerArmor.value.get()));
		}

		{
			float targetEntityX, targetEntityY;

			{
				Float targetX = data.details.targetX;
				Float targetY = data.details.targetY;

				// An explicit targetX or targetY is used as an absolute coordinate. Otherwise X
				// lies 1000 units ahead of the owner, mirrored by applyFlip, and Y is the owner's
				// y.
				if (targetX != null) {
					targetEntityX = targetX;
				} else {
					targetEntityX = ownerSprite.x
							+ ownerSprite.applyFlip(details.targetX != null ? details.targetX : 1000f);
				}

				if (targetY != null) {
					targetEntityY = targetY;
				} else {
					targetEntityY = ownerSprite.y + (details.targetY != null ? details.targetY : 0f);
				}
			}

			entity.addComponent(Point2D.of(targetEntityX, targetEntityY));
		}

		{
			if (details.collideModifier != null) {
				// The modifier's duration and value come only from the level table, with no
				// equipment bonus.
				float duration = UpgradeCalculator.getLevelValue(incLevels, levelIdx, "collide_modifier_duration");
				float value = UpgradeCalculator.getLevelValue(incLevels, levelIdx, "collide_modifier_value");

				EntityGroup entityGroup = EntityGroup.obtain(details.collideModifier, duration, value);
				entity.addComponent(entityGroup);
			}
		}

		{
			AmmoController ammoController = entity.getComponent(AmmoController.class);
			if (ammoController != null) {
				ammoController.originX = ownerSprite.x;
				ammoController.originY = ownerSprite.y;
			}
		}

		{
			// Shake and tint are queued as a ScaleCommand and a TintCommand on a ChaseComponent,
			// which is created if the prototype lacked one.
			if (details.skillShake != null || details.backColor != null) {
				ChaseComponent chaseComp = entity.getComponent(ChaseComponent.class);
				if (chaseComp == null) {
					chaseComp = ChaseComponent.obtain();
					entity.addComponent(chaseComp);
				}

				if (details.skillShake != null) {
					ScaleCommand command = ScaleCommand.obtain(
							details.skillShake.force,
							details.skillShake.duration);
					chaseComp.add(command);
				}

				if (details.backColor != null) {
					SkillDetails.HeroPresenter.BackColorSub backColor = details.backColor;
					TintCommand command = TintCommand.obtain(
							backColor.r, backColor.g, backColor.b,
							backColor.duration,
							backColor.transitionInRatio,
							backColor.transitionOutRatio);
					chaseComp.add(command);
				}
			}
		}

		{
			HitBox hitbox = entity.getComponent(HitBox.class);
			if (hitbox != null && hitbox.delay > 0f) {
				// A hitbox with a positive delay is removed and queued as a ComponentCommand with
				// that same delay, so the entity starts without a HitBox.
				entity.removeComponent(hitbox);

				ChaseComponent chase = entity.getComponent(ChaseComponent.class);
				if (chase == null) {
					chase = ChaseComponent.obtain();
					entity.addComponent(chase);
				}

				chase.add(ComponentCommand.obtain(hitbox).setDelay(hitbox.delay));
			}
		}

		return entity;
	}

	/**
	 * Has an empty body; calling it changes nothing.
	 */
	public void initialize() {
	}
}
