/*
 * Builds a zip with ZipOutputStream: first a deflated entry with a non-ASCII name, then a stored
 * entry. The test checks that the offset ZipArchive reports for the stored entry lands on that
 * entry's raw bytes in the file.
 */
package com.talvovex.jarvis.zip;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZipArchiveTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * An entry's offset points at its data also after a compressed entry with a data descriptor
	 * and a name of more bytes than characters, as ZipOutputStream writes them.
	 */
	@Test
	public void offsetPointsAtDataAfterDescriptorAndNonAsciiName() throws Exception {
		File file = tmp.newFile("pack.zip");
		byte[] data = "hello".getBytes("UTF-8");
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file));
		// Each é takes two bytes in UTF-8, so this 11-character name takes 13 bytes.
		out.putNextEntry(new ZipEntry("sfx/\u00e9t\u00e9.txt"));
		out.write("summer summer summer".getBytes("UTF-8"));
		// A deflated entry written to a stream gets a data descriptor after its data, because its
		// sizes are unknown when the header is written.
		out.closeEntry();
		ZipEntry stored = new ZipEntry("b.txt");
		// A STORED entry needs its size and CRC set before putNextEntry, or ZipOutputStream
		// throws.
		stored.setMethod(ZipEntry.STORED);
		stored.setSize(data.length);
		CRC32 crc = new CRC32();
		crc.update(data);
		stored.setCrc(crc.getValue());
		out.putNextEntry(stored);
		out.write(data);
		out.closeEntry();
		out.close();

		ZipArchive archive = new ZipArchive(new ZipArchive.ArchiveSource(file));
		try {
			byte[] read = new byte[data.length];
			RandomAccessFile raw = new RandomAccessFile(file, "r");
			try {
				// Because the entry is stored, the raw bytes at the offset spell hello only if the
				// offset points past the local header, at the data.
				raw.seek(archive.getEntryInfo("b.txt").offset);
				raw.readFully(read);
			} finally {
				raw.close();
			}
			Assert.assertEquals("hello", new String(read, "UTF-8"));
		} finally {
			archive.close();
		}
	}
}
