package com.talvovex.slark.component;

import com.talvovex.jarvis.crypto.EncryptedInt;
import com.talvovex.jarvis.pool.ObjectPool;
import com.talvovex.slark.common.PoolManager;
import com.talvovex.slark.ingame.model.ArmorKind;

/**
 * Pooled component holding an armor kind and its flag bits, kept in an EncryptedInt.
 */
public class Armor extends PoolableComponent {

    private static ObjectPool<Armor> pool = PoolManager.register(new ObjectPool<Armor>(2, new ArmorFactory()));

	public ArmorKind kind;
	/**
	 * Created once per instance; obtain overwrites its value on reuse.
	 */
	public EncryptedInt flags = new EncryptedInt();

    Armor() {}

    public static Armor obtain(ArmorKind kind, int flags) {
        Armor armor = pool.obtain();
        armor.kind = kind;
        armor.flags.set(flags);
        return armor;
    }

}
