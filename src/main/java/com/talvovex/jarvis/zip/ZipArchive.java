/*
 * Indexes the entries of one or more zip files by name, optionally keeping only the names under a
 * prefix and stripping that prefix. For each entry it records the open ZipFile and the byte offset
 * where the entry's data starts, found by walking the local headers with a RandomAccessFile. An
 * entry from a later source replaces a same-named earlier one in the map. Lookups read the map,
 * and close closes the ZipFiles and empties the index.
 */
package com.talvovex.jarvis.zip;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class ZipArchive {

	public static class ArchiveSource {
		public final File file;
		public final String prefix;

		public ArchiveSource(File file, String prefix) {
			this.file = file;
			this.prefix = prefix;
		}

		public ArchiveSource(File file) {
			this(file, null);
		}

		public ArchiveSource(String filename) {
			this(new File(filename), null);
		}

		public ArchiveSource(String filename, String prefix) {
			this(new File(filename), prefix);
		}
	}

	public static class EntryInfo {
		public final File source;
		public final ZipFile zipFile;
		public final ZipEntry zipEntry;
		// offset is the beginning point of data (exclude header)
		public final long offset;
		public final String flatName;

		public EntryInfo(File source, ZipFile zipFile, ZipEntry zipEntry,
				long offset) {
			this.source = source;
			this.zipFile = zipFile;
			this.zipEntry = zipEntry;
			this.offset = offset;
			// Slashes become underscores, so "sfx/hit.ogg" gives "sfx_hit.ogg", a name usable as a
			// single file.
			this.flatName = zipEntry.getName().replace('/', '_');
		}
	}

	private final ArrayList<ZipFile> zipFiles;
	private final HashMap<String, EntryInfo> entries;

	private ZipArchive() {
		super();
		zipFiles = new ArrayList<ZipFile>();
		entries = new HashMap<String, EntryInfo>();
	}

	public ZipArchive(ArrayList<ArchiveSource> sources) {
		this();
		try {
			for (int i = 0, count = sources.size(); i < count; i++) {
				addArchive(sources.get(i));
			}
		} catch (RuntimeException e) {
			closeQuietly();
			throw e;
		}
	}

	public ZipArchive(ArchiveSource... sources) {
		this(new ArrayList<ArchiveSource>(Arrays.asList(sources)));
	}

	private void closeQuietly() {
		try {
			close();
		} catch (RuntimeException ignored) {
		}
	}

	private void addArchive(ArchiveSource source) {
		// A source without a file is skipped.
		if (source.file == null)
			return;
		RandomAccessFile raw = null;
		try {
			ZipFile zFile = new ZipFile(source.file);
			// Added before any header is read, so close can still release it if the parsing below
			// fails.
			zipFiles.add(zFile);
			raw = new RandomAccessFile(source.file, "r");

			Enumeration<? extends ZipEntry> zEntries = zFile.entries();
			// Offsets are summed from the start of the file in enumeration order, counting one
			// local header plus its data for each entry.
			long offset = 0;
			while (zEntries.hasMoreElements()) {
				ZipEntry zEntry = zEntries.nextElement();

				String storedName = zEntry.getName();
				if (source.prefix != null) {
					// With the prefix "assets/", "assets/a.png" is stored as "a.png" and
					// "other/b.png" is skipped.
					if (storedName.startsWith(source.prefix)) {
						storedName = storedName.substring(source.prefix
								.length());
					} else {
						// not a matched item
						storedName = null;
					}
				}
				// Computed for every entry, skipped ones too, because each one takes space that
				// shifts the offsets after it. The lengths are the local header's own (little
				// endian): its extra field can differ from the central one, and names count in bytes.
				byte[] header = new byte[30];
				raw.seek(offset);
				raw.readFully(header);
				int flags = (header[6] & 0xff) | (header[7] & 0xff) << 8;
				int flength = (header[26] & 0xff) | (header[27] & 0xff) << 8;
				int elength = (header[28] & 0xff) | (header[29] & 0xff) << 8;
				// 30 = offset to name
				offset = offset + 30 + flength + elength;

				// Example: a header at 0 with a 7-byte name and no extra field gives a data offset
				// of 37; with 100 compressed bytes, the next header is at 137.
				if (storedName != null) {
					entries.put(storedName, new EntryInfo(source.file, zFile,
							zEntry, offset));
				}
				offset = offset + zEntry.getCompressedSize();
				// Flag bit 3: a data descriptor (crc and sizes, 12 bytes, 16 with its optional
				// signature 0x08074b50) follows the data.
				if ((flags & 8) != 0) {
					raw.seek(offset);
					// readInt reads big-endian, so reverseBytes turns the little-endian signature
					// into an int that can be compared with the constant.
					offset = offset + (Integer.reverseBytes(raw.readInt()) == 0x08074b50 ? 16 : 12);
				}
			}
		} catch (ZipException e) {
			// Zip and I/O failures surface as RuntimeException, and the finally block still closes
			// raw.
			throw new RuntimeException(e);
		} catch (IOException e) {
			throw new RuntimeException(e);
		} finally {
			if (raw != null) {
				try {
					raw.close();
				} catch (IOException ignored) {
				}
			}
		}
	}

	public void close() {
		for (ZipFile file : zipFiles) {
			try {
				file.close();
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
		zipFiles.clear();
		entries.clear();
	}

	public boolean containsEntry(String name) {
		return entries.get(name) != null;
	}

	public boolean hasDirectory(String directory) {
		// A slash is appended, so "sfx" matches "sfx/a.ogg" but not "sfxtra.ogg".
		if (!directory.endsWith("/")) {
			directory = directory + '/';
		}
		for (String name : entries.keySet()) {
			if (name.startsWith(directory)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A plain string prefix match over the stored names; the order follows the HashMap, not the
	 * archive.
	 */
	public ArrayList<String> listEntries(String prefix) {
		ArrayList<String> list = new ArrayList<String>();
		for (String name : entries.keySet()) {
			if (name.startsWith(prefix)) {
				list.add(name);
			}
		}
		return list;
	}

	public long getEntrySize(String name) {
		EntryInfo entry = entries.get(name);
		// An unknown name gives 0; a known entry gives ZipEntry's uncompressed size.
		return entry != null ? entry.zipEntry.getSize() : 0;
	}

	public InputStream openStream(String name) {
		EntryInfo info = entries.get(name);
		if (info != null) {
			try {
				// Unknown names return null; the caller owns the returned stream and closes it.
				return info.zipFile.getInputStream(info.zipEntry);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
		return null;
	}

	public EntryInfo getEntryInfo(String name) {
		return entries.get(name);
	}
}
