/*
 * Resolves asset names to handles, choosing per name between an encrypted handle and a plain one.
 * Names ending with any exclude postfix go straight to realFileHandleResolver under their hashed
 * path, so their stored bytes are read as they are. Every other name gets a
 * JSuperEncryptedFileHandle wrapping the resolver's handle for the readable name, with
 * compressPostfixes as its decompress list.
 */
package com.talvovex.jarvis.file;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.StringBuilder;

public class JSuperEncryptedFileHandleResolver implements FileHandleResolver {
    
    protected final byte[] key;
    protected final String[] excludePostfixes;
    protected final String[] compressPostfixes;
    protected final FileHandleResolver realFileHandleResolver;
    protected final String parentFolder;
    /**
     * When true, created handles resolve their hashed path through realFileHandleResolver; when
     * false, through Gdx.files with the type of the resolver's handle.
     */
    protected final boolean manualCreateRealFileHandleResolver;
    protected final StringBuilder sb;
    
    public JSuperEncryptedFileHandleResolver(byte[] key, 
            String[] excludePostfixes, String[] compressPostfixes,
            FileHandleResolver realFileHandleResolver, 
            String parentFolder) {
        
        this(key, excludePostfixes, compressPostfixes, realFileHandleResolver, parentFolder, false);

    }
    
    public JSuperEncryptedFileHandleResolver(byte[] key, String[] excludePostfixes, String[] compressPostfixes,
            FileHandleResolver realFileHandleResolver, String parentFolder, 
            boolean manualCreateRealFileHandleResolver) {
        
        this.key = key;
        this.excludePostfixes = excludePostfixes;
        this.compressPostfixes = compressPostfixes;
        this.realFileHandleResolver = realFileHandleResolver;
        this.parentFolder = JSuperEncryptedFileHandle.ensureFolderPath(parentFolder);
        this.manualCreateRealFileHandleResolver = manualCreateRealFileHandleResolver;
        // One builder is shared by every resolve call and every handle created from it.
        this.sb = new StringBuilder();
    }
    
    @Override
    public FileHandle resolve(String filename) {
        boolean isEncryptedFile = true;
        if (excludePostfixes != null) {
            for (String excludePostfix : excludePostfixes) {
                // Matched against the full requested name, e.g. postfix ".json" excludes
                // "ui/skin.json"; the first match ends the loop.
                if (filename.endsWith(excludePostfix)) {
                    isEncryptedFile = false;
                    break;
                }
            }
        }
        if (isEncryptedFile) {
            if (manualCreateRealFileHandleResolver) {
                return new JSuperEncryptedFileHandle(key, sb, realFileHandleResolver.resolve(filename), 
                        parentFolder, realFileHandleResolver, compressPostfixes);
            } else {
                return new JSuperEncryptedFileHandle(key, sb, realFileHandleResolver.resolve(filename), 
                        parentFolder, compressPostfixes);
            }
        }
        // Excluded files are resolved directly through their fake file name
        return realFileHandleResolver.resolve(JSuperEncryptedFileHandle.resolveFakeFilename(sb, filename, parentFolder));
    }
}
