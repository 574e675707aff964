/*
 * Presents entries of a ZipArchive as read-only libGDX FileHandles of type Internal, turning each
 * query into an archive lookup keyed by the handle's path. Navigation builds new handles over the
 * same archive by combining java.io.File paths, with the empty path standing for the archive root.
 * Reading opens an entry stream from the archive, while writing, modification times and filtered
 * listings throw.
 */
package com.talvovex.jarvis.file;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.talvovex.jarvis.zip.ZipArchive;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class JInZipFileHandle extends FileHandle {
    /**
     * Archive shared by this handle and by every handle derived from it.
     */
    protected final ZipArchive multipleZipReader;

    public JInZipFileHandle(ZipArchive multipleZipReader, File file) {
        this(multipleZipReader, file.getPath());
    }

    public JInZipFileHandle(ZipArchive multipleZipReader, String fileName) {
        // Internal is only the type reported to callers; reads still go through the archive.
        super(fileName, Files.FileType.Internal);
        this.multipleZipReader = multipleZipReader;
    }

    @Override
    public FileHandle child(String name) {
        // Backslashes become forward slashes so separators match the archive's entry names.
        name = name.replace('\\', '/');
        // At the root the name is used alone, because java.io.File resolves a child of an empty
        // parent against a system default directory, which on Unix would add a leading slash.
        if (file.getPath().length() == 0)
            return new JInZipFileHandle(multipleZipReader, new File(name));

        return new JInZipFileHandle(multipleZipReader, new File(file, name));
    }

    @Override
    public boolean exists() {
        // True only for names the archive reports as entries; isDirectory asks the archive
        // separately.
        return multipleZipReader.containsEntry(path());
    }

    public ZipArchive.EntryInfo getInZipEntry() {
        return multipleZipReader.getEntryInfo(path());
    }

    @Override
    public boolean isDirectory() {
        return multipleZipReader.hasDirectory(path());
    }

    @Override
    public long lastModified() {
        throw new UnsupportedOperationException();
    }

    @Override
    public long length() {
        // Size as the archive reports it for this entry.
        return multipleZipReader.getEntrySize(path());
    }

    @Override
    public FileHandle[] list() {
        try {
            // Each entry name returned for this path is joined onto this handle's file; any
            // failure in the lookup is rethrown as GdxRuntimeException naming the file and type.
            ArrayList<String> entries = multipleZipReader.listEntries(path());
            FileHandle[] children = new FileHandle[entries.size()];
            for (int i = 0, n = children.length; i < n; i++) {
                File childFile = new File(file, entries.get(i));
                children[i] = new JInZipFileHandle(multipleZipReader, childFile);
            }
            return children;

        } catch (Exception ex) {
            throw new GdxRuntimeException("Error listing children: " + file + " (" + type + ")", ex);
        }
    }

    @Override
    public FileHandle[] list(FileFilter filter) {
        throw new UnsupportedOperationException();
    }

    @Override
    public FileHandle[] list(FilenameFilter filter) {
        throw new UnsupportedOperationException();
    }

    @Override
    public FileHandle[] list(String suffix) {
        throw new UnsupportedOperationException();
    }

    @Override
    public FileHandle parent() {
        // A top-level entry has no parent file, so the empty path, the root, is used instead.
        File parent = file.getParentFile();
        if (parent == null) {
            parent = new File("");
        }
        return new JInZipFileHandle(multipleZipReader, parent);
    }

    @Override
    public InputStream read() {
        return multipleZipReader.openStream(path());
    }

    @Override
    public FileHandle sibling(String name) {
        name = name.replace('\\', '/');
        if (file.getPath().length() == 0)
            throw new GdxRuntimeException("Cannot get the sibling of the root.");
        // For a top-level file getParent is null and File then treats the name alone as the path,
        // e.g. "a.txt" with "b.txt" gives "b.txt"; deeper down, "img/a.png" with "b.png" gives
        // "img/b.png".
        return new JInZipFileHandle(multipleZipReader, new File(file.getParent(), name));
    }

    @Override
    public OutputStream write(boolean append) {
        throw new RuntimeException("Can not write to a inside zip file");
    }
}
