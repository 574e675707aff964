/*
 * Writes part of an eight-byte array through two encrypting file handles over a file in a
 * temporary folder. Each test then reads the file back through the same handle and expects exactly
 * the five written bytes. This shows that offset and length are kept on write and that no extra
 * bytes come back.
 */
package com.talvovex.jarvis.file;

import static org.junit.Assert.assertArrayEquals;

import java.io.File;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.StringBuilder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A slice of an array written through an encrypted handle reads back as that slice.
 */
public class EncryptedFileHandleTest {

	/** Absolute files without Gdx.files. */
	static class PlainResolver implements FileHandleResolver {
		@Override
		public FileHandle resolve(String fileName) {
			return new FileHandle(fileName);
		}
	}

	private static final byte[] KEY = { 3, 17, 42 };
	private static final byte[] DATA = { 10, 20, 30, 40, 50, 60, 70, 80 };
	/**
	 * Offset 2 and length 5 of DATA give the values at indexes 2 to 6.
	 */
	private static final byte[] SLICE = { 30, 40, 50, 60, 70 };

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void writtenSliceReadsBack() throws Exception {
		FileHandle handle = new JEncryptedFileHandle(KEY, new FileHandle(new File(tmp.getRoot(), "data.bin")));
		// The false flag replaces earlier content instead of appending, so the read sees only
		// these five bytes.
		handle.writeBytes(DATA, 2, 5, false);
		assertArrayEquals(SLICE, handle.readBytes());
	}

	@Test
	public void superEncryptedWrittenSliceReadsBack() throws Exception {
		FileHandle fake = new FileHandle(new File(tmp.getRoot(), "data.bin"));
		// Runs the same check with the super-encrypted handle over a plain file in the temporary
		// folder, with the folder root given as its path.
		FileHandle handle = new JSuperEncryptedFileHandle(KEY, new StringBuilder(), fake,
				tmp.getRoot().getPath(), new PlainResolver(), null);
		handle.writeBytes(DATA, 2, 5, false);
		assertArrayEquals(SLICE, handle.readBytes());
	}
}
