/*
 * Maps a file handle to another one, given the parent resolver.
 */
package com.talvovex.jarvis.asset;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;

public interface PathResolver {
    public FileHandle resolvePath(FileHandleResolver parent, FileHandle file);
}
