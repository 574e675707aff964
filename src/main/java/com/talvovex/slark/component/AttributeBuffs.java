/*
 * Collects timed attribute buffs and a map of attribute values for one entity, and reuses
 * instances through a pool. addBuff queues an AttributeBuff, records which attribute it touched
 * and sets dirty. The values map is handled separately through setIfAbsent, getAttribute and
 * removeAttribute. All three collections are created on first use and are cleared, not dropped,
 * when the instance returns to the pool.
 */
package com.talvovex.slark.component;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectSet;
import com.talvovex.jarvis.pool.ObjectPool;
import com.talvovex.jarvis.pool.PooledObject;
import com.talvovex.slark.common.PoolManager;
import com.talvovex.slark.ingame.model.AttributeName;

import java.util.HashMap;

public class AttributeBuffs extends PoolableComponent {

    private static ObjectPool<AttributeBuffs> pool = PoolManager.register(new ObjectPool<AttributeBuffs>(2, new AttributeBuffsFactory()));
	public Array<AttributeBuff> buffs;
	public HashMap<AttributeName, Float> values;
	/**
	 * Attributes named by any addBuff call since the last cleanup; duplicates collapse into one
	 * entry.
	 */
	public ObjectSet<AttributeName> touchedAttributes;
	/**
	 * Set by addBuff and cleared by obtain; nothing else in this class resets it.
	 */
	public boolean dirty;

    AttributeBuffs() {}

    /**
     * Only dirty is reset here; the collections rely on cleanBeforeFreeToPool having emptied them.
     */
    public static AttributeBuffs obtain() {
        AttributeBuffs attributeBuffs = pool.obtain();
        attributeBuffs.dirty = false;
        return attributeBuffs;
    }

    public void addBuff(AttributeName attribute, boolean multiple, float amount, float duration, int count) {
    	if (this.buffs == null) {
    		this.buffs = new Array<AttributeBuff>();
    	}
    	if (this.touchedAttributes == null) {
    		this.touchedAttributes = new ObjectSet<AttributeName>();
    	}
		AttributeBuff ab = AttributeBuff.obtain(attribute, multiple, amount, duration, count);
		// Multiple buffs with a zero count are placed at the front
		if (multiple && (count == 0)) {
			// insert shifts the ordered Array, so the newest such buff comes first, while other
			// buffs append in call order.
			this.buffs.insert(0, ab);
		} else {
			this.buffs.add(ab);
		}
		this.touchedAttributes.add(attribute);
		this.dirty = true;
    }

	public boolean removeAttribute(AttributeName attribute) {
        // Returns false both when no map exists yet and when the attribute has no entry.
        return (this.values != null) && (this.values.remove(attribute) != null);
	}

	/**
	 * Returns true only when it stored the value, and an existing entry is kept unchanged:
	 * setIfAbsent(x, 2) and then setIfAbsent(x, 5) leaves 2 and returns false.
	 */
	public boolean setIfAbsent(AttributeName attribute, float value) {
		if (this.values == null) {
            this.values = new HashMap<AttributeName, Float>();
		}
		if (!this.values.containsKey(attribute)) {
            this.values.put(attribute, value);
			return true;
		}
		return false;
	}

	public Float getAttribute(AttributeName attribute) {
        // Null means no map or no entry; a stored value is never null, because setIfAbsent only
        // boxes primitives.
        return (this.values != null) ? this.values.get(attribute) : null;
	}

    @Override
    protected void cleanBeforeFreeToPool() {
        // Clears the contents but keeps the collection objects for the next cycle.
        if (this.buffs != null) this.buffs.clear();
        if (this.touchedAttributes != null) this.touchedAttributes.clear();
        if (this.values != null) this.values.clear();
    }

    public static class AttributeBuff extends PooledObject {

        private static ObjectPool<AttributeBuff> pool = PoolManager.register(new ObjectPool<AttributeBuff>(2, new AttributeBuffFactory()));

        public AttributeName attribute;
        public boolean multiple;
        public float amount;
        public float duration;
        public float delay;
        public int count;
        public boolean started;

        AttributeBuff() {}

        /**
         * Private, so buffs are built only through addBuff; started and delay always begin as
         * false and 0.
         */
        private static AttributeBuff obtain(AttributeName attribute, boolean multiple, float amount, float duration, int count) {
            AttributeBuff ab = pool.obtain();
            ab.attribute = attribute;
            ab.multiple = multiple;
            ab.amount = amount;
            ab.duration = duration;
            ab.count = count;
            ab.started = false;
            ab.delay = 0f;
            return ab;
        }

    }

}
