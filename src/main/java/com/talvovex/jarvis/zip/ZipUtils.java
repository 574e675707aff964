package com.talvovex.jarvis.zip;

import com.badlogic.gdx.files.FileHandle;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.utils.thirdparty.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * <p>
 * Utility methods for compressing and decompressing data using the Deflater
 * compression format.
 */
public class ZipUtils {

	private static final int BUFFER_SIZE = 1024;

	/**
	 * <p>
	 * Compresses the input byte array using the <code>Deflater</code>. The
	 * result array is stored in the output stream. Note that the data stored in
	 * the output stream is not in raw <code>Deflater<code> format as it contains header data for using with methods
	 * from the <code>Inflater</code> class.
	 * 
	 * @param input
	 *            - the data to compress
	 * @param output
	 *            - the output (result) stream
	 * @throws IOException
	 */
	public static void deflate(byte[] input, ByteArrayOutputStream output)
			throws IOException {
		// The default Deflater writes the zlib header that inflate() expects.
		Deflater compressor = new Deflater();
		compressor.setInput(input);
		compressor.finish();

		// Write the compressed bytes to the output stream
		output.reset();
		byte[] buf = new byte[BUFFER_SIZE];
		while (!compressor.finished()) {
			int count = compressor.deflate(buf);
			output.write(buf, 0, count);
		}
		output.close();
		// Releases the Deflater's native memory.
		compressor.end();
	}

	/**
	 * Returns false on any error, but files already written stay on disk. Directory entries are
	 * skipped, because parents are created from file paths.
	 */
	public static boolean unzip(FileHandle zipFile, FileHandle directory) {
		boolean result = false;
		ZipInputStream zin = null;
		try {
			zin = new ZipInputStream(zipFile.read());
			ZipEntry entry;
			entry = zin.getNextEntry();
			byte[] buffer = new byte[BUFFER_SIZE];

			while (entry != null) {
				if (!entry.isDirectory()) {
					FileHandle dstFile = directory.child(entry.getName());
					// Rejects entries such as "../x" whose path resolves outside directory.
					if (!isInside(directory, dstFile)) {
						throw new IOException("Entry outside target directory: "
								+ entry.getName());
					}
					dstFile.parent().mkdirs();
					// Overwrites existing files rather than appending.
					OutputStream files = dstFile.write(false);
					try {
						int len;
						while ((len = zin.read(buffer)) != -1) {
							files.write(buffer, 0, len);
						}
					} finally {
						files.close();
					}
				}
				entry = zin.getNextEntry();
			}
			zin.closeEntry();
			zin.close();
			result = true;
		} catch (IOException e) {
			Log2.error("Unzip io error", e);
		} catch (Exception e) {
			Log2.error("Unzip error", e);
		} finally {
			if (zin != null) {
				try {
					zin.close();
				} catch (IOException e) {
					Log2.error("Unzip io error", e);
				}
			}
		}
		return result;
	}

	private static boolean isInside(FileHandle directory, FileHandle file)
			throws IOException {
		String base = directory.file().getCanonicalPath();
		String path = file.file().getCanonicalPath();
		// The trailing separator stops a sibling such as "/data/out2" from counting as inside
		// "/data/out".
		String prefix = base.endsWith(File.separator) ? base : base
				+ File.separator;
		return path.startsWith(prefix);
	}

	/**
	 * Decompresses the input byte array using the <code>Inflater</code> and
	 * returning the decompressed data. Note that the input array must contain
	 * header data such as would be present in data compressed with the
	 * <code>Deflater</code> and its convience methods.
	 * 
	 * @param input
	 *            - the compressed data and header information
	 * @return the decompressed data
	 */
	public static byte[] inflate(byte[] input) {
		// Returns null when the data is not valid zlib.
		Inflater decompressor;
		ByteArrayOutputStream output;
		byte[] result;

		try {
			decompressor = new Inflater();
			decompressor.setInput(input);
			// The input length is only a starting capacity; the buffer grows as needed.
			output = new ByteArrayOutputStream(input.length);

			byte[] buf = new byte[BUFFER_SIZE];
			while (!decompressor.finished()) {
				int count = decompressor.inflate(buf);
				if (count == 0 && (decompressor.needsInput() || decompressor.needsDictionary())) {
					throw new DataFormatException("Incomplete compressed data");
				}
				output.write(buf, 0, count);
			}

			output.close();
			result = output.toByteArray();
			// Releases the Inflater's native memory.
			decompressor.end();
		} catch (DataFormatException e) {
			result = null;
		} catch (IOException e) {
			result = null;
		}

		return result;
	}

	public static void main(String[] args) {
		String text = "a very long string here a very long string here a very long string here a very long string here ";
		System.out.println(compress(text));
	}

	public static String compress(String text) {
		// Null and empty strings come back unchanged. Errors return null after logging.
		if (text == null || text.length() == 0) {
			return text;
		} else {
			try {
				// option 2 gzips the data
				text = Base64.encodeBytes(text.getBytes("UTF-8"), 2);
			} catch (UnsupportedEncodingException e) {
				Log2.error("error while zip string", e);
				text = null;
			} catch (IOException e) {
				Log2.error("error while zip string", e);
				text = null;
			}
			return text;
		}
	}

	public static String decompress(String text) {
		if (text == null || text.length() == 0) {
			return text;
		} else {
			try {
				// Must use the same option 2 as compress, and UTF-8, so non-ASCII text
				// round-trips.
				text = new String(Base64.decode(text, 2), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				Log2.error("error while zip string", e);
				text = null;
			} catch (IOException e) {
				Log2.error("error while zip string", e);
				text = null;
			}
			return text;
		}
	}
}
