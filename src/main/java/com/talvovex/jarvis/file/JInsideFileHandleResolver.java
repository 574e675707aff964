/*
 * Puts a fixed root directory in front of every name before passing it to another resolver, so
 * assets resolve inside that directory.
 */
package com.talvovex.jarvis.file;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.talvovex.jarvis.text.StringFormat;

public class JInsideFileHandleResolver implements FileHandleResolver {
    private final FileHandleResolver realResolver;

    private final String prefix;

    private final com.badlogic.gdx.utils.StringBuilder sb;

    public JInsideFileHandleResolver(FileHandleResolver realResolver, String rootPath) {
        this.realResolver = realResolver;
        // The root gets forward slashes and a trailing slash, e.g. "mods\\pack" becomes
        // "mods/pack/", so resolving "img/a.png" asks for "mods/pack/img/a.png"; the file name
        // itself is not normalised.
        rootPath = rootPath != null ? rootPath.replace('\\', '/') : null;
        if (rootPath != null && !rootPath.endsWith("/"))
            rootPath += "/";
        this.prefix = rootPath;
        this.sb = new com.badlogic.gdx.utils.StringBuilder();
    }

    @Override
    public FileHandle resolve(String fileName) {
        // With a null root, names pass through unchanged; the one builder is reused on every call.
        if (prefix != null) {
            fileName = StringFormat.concatTo(sb, prefix, fileName);
        }
        return realResolver.resolve(fileName);
    }

}
