/*
 * Asset resolver that maps each requested file name to a child of the owning loader's base
 * directory.
 */
package com.talvovex.jarvis.resource;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;

class FileResolver implements FileHandleResolver {

	final ResourceLoader owner;
	
	FileResolver(ResourceLoader owner) {
		this.owner = owner;
	}
	
	@Override
	public FileHandle resolve(String fileName) {
		return owner.baseDir.child(fileName);
	}
}
