/*
 * Maps every asset name to a JInZipFileHandle over one shared ZipArchive so an asset loader reads
 * from the archive; names are not checked here, and a missing entry shows only when the handle is
 * queried.
 */
package com.talvovex.jarvis.file;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.talvovex.jarvis.zip.ZipArchive;

public class JInZipFileHandleResolver implements FileHandleResolver {
    protected final ZipArchive multipleZipReader;

    public JInZipFileHandleResolver(ZipArchive multipleZipReader) {
        this.multipleZipReader = multipleZipReader;
    }

    @Override
    public FileHandle resolve(String fileName) {
        return new JInZipFileHandle(multipleZipReader, fileName);
    }
}
