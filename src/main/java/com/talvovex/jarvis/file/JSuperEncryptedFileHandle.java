/*
 * Presents a file under its ordinary, readable path while its bytes live in a second file whose
 * path is the digest of that path, placed in a parent folder, with the content transformed by a
 * key. The constructor computes the hashed path, hands it to FileHandle's super constructor and
 * builds realFileHandle from it. Name and path queries then answer from fakeFileHandle, while
 * exists, isDirectory, reads and writes go to realFileHandle. child, sibling and parent wrap the
 * fake handle's relatives in new instances that share the key, builder, folder, resolver and
 * decompress list. Reading decodes with the key and may inflate by extension; writing accepts only
 * whole, non-append byte arrays.
 */
package com.talvovex.jarvis.file;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.StreamUtils;
import com.badlogic.gdx.utils.StringBuilder;
import com.talvovex.jarvis.zip.ZipUtils;
import com.talvovex.jarvis.crypto.CryptoUtils;
import com.talvovex.jarvis.text.StringFormat;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.util.Arrays;

/**
 * File handle whose real file is stored under a hashed name inside a parent folder,
 * with its content encrypted by a key.
 */
public class JSuperEncryptedFileHandle extends FileHandle {
    
    /**
     * Key passed to CryptoUtils in both readBytes and writeBytes; this class keeps the caller's
     * array by reference.
     */
    protected final byte[] key;
    protected final StringBuilder sb;
    /**
     * Handle for the readable path; it supplies name, path and the relatives returned by child,
     * sibling and parent.
     */
    protected final FileHandle fakeFileHandle;
    protected final String parentFolder;
    protected final FileHandleResolver realFileHandleResolver;
    protected final FileHandle realFileHandle;
    /**
     * Entries checked against the real file's extension in readBytes; null turns decompression
     * off.
     */
    protected final String[] needDecompressPostfixes;
    
    public JSuperEncryptedFileHandle(byte[] key, StringBuilder nameBuilder,
            FileHandle fakeFileHandle, String parentFolder, 
            String[] needDecompressPostfixes) {
        this(key, nameBuilder, fakeFileHandle, parentFolder, null, needDecompressPostfixes);
    }
    
    public JSuperEncryptedFileHandle(byte[] key, StringBuilder nameBuilder,
            FileHandle fakeFileHandle, String parentFolder,
            FileHandleResolver realFileHandleResolver, String[] needDecompressPostfixes) {
        
        // The super constructor receives the hashed path, so the inherited file field and
        // super.path() point at the stored file, while the overridden path() reports the readable
        // one.
        super(resolveFakeFilename(nameBuilder, fakeFileHandle.path(), 
                ensureFolderPath(parentFolder)), fakeFileHandle.type());
        
        this.key = key;
        this.sb = nameBuilder;
        this.fakeFileHandle = fakeFileHandle;
        this.parentFolder = ensureFolderPath(parentFolder);
        this.realFileHandleResolver = realFileHandleResolver;
        this.needDecompressPostfixes = needDecompressPostfixes;
        
        if (realFileHandleResolver != null) {
            // super.path() is required here: the overridden path() would return the readable path
            // and resolve the wrong file. Without a resolver, Gdx.files builds the handle with the
            // fake handle's file type.
            this.realFileHandle = realFileHandleResolver.resolve(super.path());
        } else {
            this.realFileHandle = Gdx.files.getFileHandle(super.path(), type());
        }
    }
    
    /**
     * Turns backslashes into slashes and appends a trailing slash, e.g. "data\enc" becomes
     * "data/enc/"; null passes through as null.
     */
    public static final String ensureFolderPath(String path) {
        if (path != null) {
            path = path.replace('\\', '/');
            if (!path.endsWith("/")) {
                path += '/';
            }
        }
        return path;
    }
    
    // Replaces the name (without extension) by its hex digest and prefixes the parent folder if given
    static final String resolveFakeFilename(StringBuilder nameBuilder, 
            String fakeFilename, String parentFolder) {
        String name;
        // Only the last dot splits name from extension, and the whole path before it is hashed,
        // folders included, e.g. "maps/level1.tmx" keeps ".tmx" and hashes "maps/level1", so every
        // file lands flat inside parentFolder.
        if (fakeFilename.lastIndexOf('.') != -1) {
            String nameNoExt = fakeFilename.substring(0, fakeFilename.lastIndexOf('.'));
            String ext = fakeFilename.substring(nameNoExt.length(), fakeFilename.length());
            String hashedNameNoExt = CryptoUtils.md5Hex(nameNoExt);
            name = hashedNameNoExt + ext;
        } else {
            name = CryptoUtils.md5Hex(fakeFilename);
        }
        if (parentFolder != null) {
            name = StringFormat.concatTo(nameBuilder, parentFolder, name);
        }
        return name;
    }
    
    @Override
    public FileHandle child (String name) {
        return new JSuperEncryptedFileHandle(key, sb, fakeFileHandle.child(name), 
                parentFolder, realFileHandleResolver, needDecompressPostfixes);
    }

    @Override
    public boolean exists () {
        return realFileHandle.exists();
    }

    @Override
    public boolean isDirectory () {
        return realFileHandle.isDirectory();
    }

    @Override
    public FileHandle[] list () {
        throw new RuntimeException("List a file handle is not support in super encrypted file handle");
    }

    @Override
    public FileHandle[] list (String suffix) {
        throw new RuntimeException("List a file handle is not support in super encrypted file handle");
    }

    @Override
    public String name () {
        return fakeFileHandle.name();
    }

    @Override
    public String nameWithoutExtension () {
        return fakeFileHandle.nameWithoutExtension();
    }

    @Override
    public FileHandle parent () {
        // The readable path has no parent at its top, so a plain, unencrypted handle to
        // parentFolder is returned instead, or to "" when no folder was given.
        if (fakeFileHandle.file().getParentFile() == null) {
            return Gdx.files.getFileHandle(parentFolder != null ? parentFolder : "", type);
        }
        return new JSuperEncryptedFileHandle(key, sb, fakeFileHandle.parent(),
                parentFolder, realFileHandleResolver, needDecompressPostfixes);
    }

    @Override
    public String path () {
        return fakeFileHandle.path();
    }

    @Override
    public String pathWithoutExtension () {
        return fakeFileHandle.pathWithoutExtension();
    }

    @Override
    public InputStream read () {
        return new ByteArrayInputStream(readBytes());
    }
    
    @Override
    public byte[] readBytes () {
        // Decoding with the key comes first; inflation, if chosen, runs on the decoded bytes.
        byte[] result = CryptoUtils.xorBytes(realFileHandle.readBytes(), key);
        if (needDecompressPostfixes != null) {
            boolean needDecompress = false;
            String fileExt = realFileHandle.extension();
            for (String d : needDecompressPostfixes) {
                // An entry matches when it contains the extension, which FileHandle returns
                // without its dot, e.g. entry ".zip" matches extension "zip".
                if (d.contains(fileExt)) {
                    needDecompress = true;
                    break;
                }
            }
            if (needDecompress) {
                byte[] decompressedData = ZipUtils.inflate(result);
                // When inflate returns null, the decoded bytes are returned uninflated instead of
                // failing.
                if (decompressedData != null) {
                    result = decompressedData;
                }
            }
        }
        return result;
    }
    
    @Override
    public FileHandle sibling (String name) {
        return new JSuperEncryptedFileHandle(key, sb, fakeFileHandle.sibling(name), 
                parentFolder, realFileHandleResolver, needDecompressPostfixes);
    }

    @Override
    public OutputStream write (boolean append) {
        throw new RuntimeException("Can only write bytes (without append) for a super encrypted file handle");
    }

    @Override
    public void write (InputStream input, boolean append) {
        throw new RuntimeException("Can only write bytes (without append) for a super encrypted file handle");
    }

    @Override
    public void writeBytes (byte[] bytes, int offset, int length, boolean append) {
        if (append) {
            throw new RuntimeException("Can only write bytes (without append) for a super encrypted file handle");
        }
        // Opens the real file in overwrite mode; writeBytes never deflates, so it has no
        // counterpart to the inflate step in readBytes.
        OutputStream output = realFileHandle.write(false);
        // Copies just the requested range, so the encoded array starts at index 0 and holds
        // exactly length bytes, which the write below relies on.
        bytes = CryptoUtils.xorBytes(Arrays.copyOfRange(bytes, offset, offset + length), key);
        try {
            output.write(bytes, 0, length);
        } catch (Exception e) {
            throw new GdxRuntimeException("Error stream writing to file: " + file + " (" + type + ")", e);
        } finally {
            // The stream is closed on success and failure alike; errors while closing are
            // swallowed.
            StreamUtils.closeQuietly(output);
        }
    }

    @Override
    public void writeBytes (byte[] bytes, boolean append) {
        writeBytes(bytes, 0, bytes.length, append);
    }

    @Override
    public void writeString (String string, boolean append) {
        throw new RuntimeException("Can only write bytes (without append) for a super encrypted file handle");
    }

    @Override
    public void writeString (String string, boolean append, String charset) {
        throw new RuntimeException("Can only write bytes (without append) for a super encrypted file handle");
    }

    @Override
    public Writer writer (boolean append) {
        throw new RuntimeException("Can only write bytes (without append) for a super encrypted file handle");
    }

    @Override
    public Writer writer (boolean append, String charset) {
        throw new RuntimeException("Can only write bytes (without append) for a super encrypted file handle");
    }
}
