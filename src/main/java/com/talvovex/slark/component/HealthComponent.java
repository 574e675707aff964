/*
 * Pooled health state: max and current HP held in EncryptedLong values set in place, a flash
 * timer, and a queue of pooled Hit records. addHit accepts hits only while HP is above zero;
 * queued hits belong to the component and are freed to their pool when it is cleaned before reuse.
 */
package com.talvovex.slark.component;

import com.artemis.Entity;
import com.badlogic.gdx.utils.Array;
import com.talvovex.jarvis.crypto.EncryptedLong;
import com.talvovex.jarvis.pool.ObjectPool;
import com.talvovex.jarvis.pool.PooledObject;
import com.talvovex.slark.common.PoolManager;
import com.talvovex.slark.ingame.model.ArmorKind;
import com.talvovex.slark.ingame.model.Side;

import java.util.UUID;

public class HealthComponent extends PoolableComponent {

	public static class Hit extends PooledObject {
		public static Hit obtain(int damage, boolean critical, Entity source,
		        Side side, ArmorKind armorKind) {
			return Hit.obtain(damage, critical, source, side, armorKind, 0f);
		}

		/**
		 * The source's UUID is captured now so hasSource can later tell whether the same Entity
		 * object still stands for it; penetration is stored as scale, 0 through the shorter
		 * overload, and reflect starts true.
		 */
		public static Hit obtain(int damage, boolean critical, Entity source,
		        Side side, ArmorKind armorKind, float penetration) {
			Hit hit = pool.obtain();
			hit.source = source;
			hit.sourceId = source != null ? source.getUuid() : null;
			hit.amount = damage;
			hit.critical = critical;
			hit.side = side;
			hit.kind = armorKind;
			hit.scale = penetration;
			hit.reflect = true;
			return hit;
		}

		private static ObjectPool<Hit> pool =
		        PoolManager.register(new ObjectPool<Hit>(2, new HitFactory()));

		public Entity source;
		public UUID sourceId;
		public int amount;
		public boolean critical;
		public Side side;
		public ArmorKind kind;
		public float scale;

		public boolean reflect;

		Hit() {
		}

		@Override
		protected void cleanBeforeFreeToPool() {
			source = null;
			sourceId = null;
		}

		/**
		 * True only when the source is set, still carries the UUID recorded at creation and is
		 * available.
		 */
		public boolean hasSource() {
			return source != null && sourceId.equals(source.getUuid())
			        && source.isAvailable();
		}
	}

	private static ObjectPool<HealthComponent> pool =
	        PoolManager.register(new ObjectPool<HealthComponent>(2,
	                new HealthComponentFactory()));

	public EncryptedLong maxHp = new EncryptedLong(0);
	public EncryptedLong hp = new EncryptedLong(0);
	public float flashTime;
	public Array<Hit> hits;

	public static HealthComponent obtain(long health) {
		return obtain(health, health);
	}

	public static HealthComponent obtain(long maxHealth, long health) {
		HealthComponent h = pool.obtain();
		h.maxHp.set(maxHealth);
		h.hp.set(health);
		if (h.hits == null) h.hits = new Array<Hit>();
		h.flashTime = 0f;
		return h;
	}

	HealthComponent() {
	}

	/**
	 * On false the hit has already been freed, so the caller must not use it; with hp at 0 or
	 * below every hit is rejected.
	 */
	public boolean addHit(Hit hit) {
		if (this.hp.get() > 0) {
			hits.add(hit);
			return true;
		} else {
			hit.freeToPool();
			return false;
		}
	}

	@Override
	protected void cleanBeforeFreeToPool() {
		if (hits != null && hits.size > 0) {
			for (Hit hit : hits) {
				hit.freeToPool();
			}
			hits.clear();
		}
	}
}
