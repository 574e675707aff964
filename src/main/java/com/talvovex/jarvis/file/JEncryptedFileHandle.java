/*
 * Wraps another libGDX FileHandle so file contents pass through CryptoUtils.xorBytes with a fixed
 * key on every read and write, while the overridden metadata queries (existence, size, timestamps,
 * paths) go straight to the wrapped handle. Navigation calls return new wrappers carrying the same
 * key, so walking a directory keeps the decoding in place. Reading decodes the whole file into
 * memory. Writing works only through writeBytes without append; the stream, string and writer
 * methods throw. Copy and move unwrap an encoding destination so the stored bytes travel
 * unchanged.
 */
package com.talvovex.jarvis.file;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.StreamUtils;
import com.talvovex.jarvis.crypto.CryptoUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.util.Arrays;

public class JEncryptedFileHandle extends FileHandle {
    /**
     * Key applied on every read and write; the same reference is handed to each derived handle.
     */
    protected final byte[] key;

    /**
     * Handle that owns the stored bytes; every override reaches storage through it.
     */
    protected final FileHandle realFileHandle;

    public JEncryptedFileHandle(byte[] key, FileHandle realFileHandle) {
        // Passing the same file and type to the superclass keeps inherited fields in line with the
        // wrapped handle; writeBytes uses these fields in its error message.
        super(realFileHandle.file(), realFileHandle.type());
        this.key = key;
        this.realFileHandle = realFileHandle;
    }

    @Override
    public FileHandle child(String name) {
        // Wrapping the result keeps the key, so content below this directory is decoded too;
        // parent and sibling do the same.
        return new JEncryptedFileHandle(key, realFileHandle.child(name));
    }

    /**
     * The stored bytes are copied without being decoded or encoded again, so a plain destination
     * receives the encoded bytes; moveTo behaves the same way.
     */
    @Override
    public void copyTo(FileHandle dest) {
        // the destination has to be encrypted handle
        realFileHandle.copyTo(dest instanceof JEncryptedFileHandle
                ? ((JEncryptedFileHandle) dest).realFileHandle : dest);
    }

    @Override
    public boolean exists() {
        return realFileHandle.exists();
    }

    @Override
    public boolean isDirectory() {
        return realFileHandle.isDirectory();
    }

    @Override
    public long lastModified() {
        return realFileHandle.lastModified();
    }

    @Override
    public long length() {
        // Size of the stored file as the wrapped handle reports it.
        return realFileHandle.length();
    }

    @Override
    public FileHandle[] list() {
        // Each entry the wrapped handle returns is replaced in place by a wrapper with the same
        // key; an empty directory gives an empty array.
        FileHandle[] children = realFileHandle.list();
        for (int i = 0, n = children.length; i < n; i++) {
            children[i] = new JEncryptedFileHandle(key, children[i]);
        }

        return children;
    }

    @Override
    public FileHandle[] list(String suffix) {
        // The suffix filter is applied by the wrapped handle to the stored names before wrapping.
        FileHandle[] children = realFileHandle.list(suffix);
        for (int i = 0, n = children.length; i < n; i++) {
            children[i] = new JEncryptedFileHandle(key, children[i]);
        }

        return children;
    }

    @Override
    public void moveTo(FileHandle dest) {
        // the destination has to be encrypted handle
        realFileHandle.moveTo(dest instanceof JEncryptedFileHandle
                ? ((JEncryptedFileHandle) dest).realFileHandle : dest);
    }

    @Override
    public FileHandle parent() {
        return new JEncryptedFileHandle(key, realFileHandle.parent());
    }

    @Override
    public String path() {
        return realFileHandle.path();
    }

    @Override
    public String pathWithoutExtension() {
        return realFileHandle.pathWithoutExtension();
    }

    @Override
    public InputStream read() {
        // The whole file is read and decoded before the stream is returned, so memory use grows
        // with file size.
        return new ByteArrayInputStream(readBytes());
    }

    @Override
    public byte[] readBytes() {
        // Raw stored bytes are read in full first, then the key is applied to the whole array in
        // one call.
        byte[] bs = realFileHandle.readBytes();
        return CryptoUtils.xorBytes(bs, key);
    }

    @Override
    public FileHandle sibling(String name) {
        return new JEncryptedFileHandle(key, realFileHandle.sibling(name));
    }

    @Override
    public OutputStream write(boolean append) {
        // Callers must turn text into bytes themselves and use writeBytes with append set to
        // false.
        throw new RuntimeException(
                "Can only write bytes (without append) for a encrypted file handle");
    }

    @Override
    public void write(InputStream input, boolean append) {
        throw new RuntimeException(
                "Can only write bytes (without append) for a encrypted file handle");
    }

    @Override
    public void writeBytes(byte[] bytes, int offset, int length, boolean append) {
        // Appending is refused, so the file is always rewritten from its start.
        if (append) {
            throw new RuntimeException(
                    "Can only write bytes (without append) for a encrypted file handle");
        }

        // The stored file is opened for overwrite, and only the requested slice is copied out;
        // e.g. offset 4 and length 10 encode bytes[4] to bytes[13].
        OutputStream output = realFileHandle.write(false);
        // Only the slice from offset for length bytes is processed, so it is encoded from the
        // start of the key, the same way readBytes decodes the file.
        byte[] newBytes = CryptoUtils.xorBytes(Arrays.copyOfRange(bytes, offset, offset + length), key);

        try {
            // Writes length bytes of the encoded copy; the stream is closed in finally on success
            // and on failure, and any failure is rethrown as GdxRuntimeException naming the file
            // and type.
            output.write(newBytes, 0, length);
        } catch (Exception ex) {
            throw new GdxRuntimeException("Error stream writing to file: " + file + " (" + type
                    + ")", ex);
        } finally {
            StreamUtils.closeQuietly(output);
        }
    }

    @Override
    public void writeBytes(byte[] bytes, boolean append) {
        // Covers the whole array, from index 0 for its full length.
        writeBytes(bytes, 0, bytes.length, append);
    }

    @Override
    public void writeString(String string, boolean append) {
        throw new RuntimeException(
                "Can only write bytes (without append) for a encrypted file handle");
    }

    @Override
    public void writeString(String string, boolean append, String charset) {
        throw new RuntimeException(
                "Can only write bytes (without append) for a encrypted file handle");
    }

    @Override
    public Writer writer(boolean append) {
        throw new RuntimeException(
                "Can only write bytes (without append) for a encrypted file handle");
    }

    @Override
    public Writer writer(boolean append, String charset) {
        throw new RuntimeException(
                "Can only write bytes (without append) for a encrypted file handle");
    }
}
