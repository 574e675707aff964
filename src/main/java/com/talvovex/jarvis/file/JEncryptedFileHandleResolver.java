/*
 * Decides for each file name whether the handle from a wrapped resolver is returned plain or
 * wrapped in JEncryptedFileHandle, leaving plain any name that ends with one of the configured
 * suffixes.
 */
package com.talvovex.jarvis.file;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;

public class JEncryptedFileHandleResolver implements FileHandleResolver {
    protected final byte[] key;

    /**
     * Suffixes of names left plain; null means every resolved file is wrapped.
     */
    protected final String[] excludePostfixes;

    protected final FileHandleResolver realFileHandleResolver;

    public JEncryptedFileHandleResolver(byte[] key, String[] excludePostfixes,
            FileHandleResolver realFileHandleResolver) {
        this.key = key;
        this.excludePostfixes = excludePostfixes;
        this.realFileHandleResolver = realFileHandleResolver;
    }

    @Override
    public FileHandle resolve(String fileName) {
        // Suffixes are checked in order and the loop stops at the first match; e.g. with {".png"},
        // "ui/a.png" comes back plain while "data.json" is wrapped with the key.
        boolean shouldEncrypt = true;

        if (excludePostfixes != null) {
            for (String postfix : excludePostfixes) {
                if (fileName.endsWith(postfix)) {
                    shouldEncrypt = false;
                    break;
                }
            }
        }

        return shouldEncrypt ? new JEncryptedFileHandle(key,
                realFileHandleResolver.resolve(fileName)) : realFileHandleResolver.resolve(fileName);
    }
}
