package com.talvovex.slark.component;

import com.talvovex.jarvis.crypto.EncryptedInt;
import com.talvovex.jarvis.pool.ObjectPool;
import com.talvovex.slark.common.PoolManager;
import com.talvovex.slark.ingame.model.ArmorKind;

/**
 * Pooled component holding an armor kind and its armor value, kept in an EncryptedInt.
 */
public class Armor extends PoolableComponent {

    private static ObjectPool<Armor> pool = PoolManager.register(new ObjectPool<Armor>(2, new ArmorFactory()));

	public ArmorKind kind;
	/**
	 * Created once per instance; obtain overwrites its value on reuse.
	 */
	public EncryptedInt value = new EncryptedInt();

    Armor() {}

    public static Armor obtain(ArmorKind kind, int value) {
        Armor armor = pool.obtain();
        armor.kind = kind;
        armor.value.set(value);
        return armor;
    }

}
