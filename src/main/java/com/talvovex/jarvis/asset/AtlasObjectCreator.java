/*
 * Builds user data for an atlas pointer by calling the public constructor of a given class that
 * takes one TextureAtlas.
 */
package com.talvovex.jarvis.asset;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.lang.reflect.Constructor;

class AtlasObjectCreator implements ResourcePointer.UserDataFactory {
	final AssetFactory owner;
	private final Class type;

	AtlasObjectCreator(AssetFactory owner, Class type) {
		this.owner = owner;
		this.type = type;
	}

	/**
	 * Any reflection failure, such as no matching public constructor or a constructor that throws,
	 * is printed and null is returned.
	 */
	@Override
	public Object create(Object asset) {
		Object ret = null;
		try {
			Constructor constructor = type.getConstructor(new Class[] { TextureAtlas.class });
			ret = constructor.newInstance((TextureAtlas) asset);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ret;
	}
}
