package com.talvovex.jarvis.zip;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.junit.Assert;
import org.junit.Test;

public class ZipUtilsTest {

	/**
	 * A stream cut short, as a broken download leaves it, gives null instead of hanging.
	 */
	@Test(timeout = 10000)
	public void truncatedDataGivesNull() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ZipUtils.deflate("a very long string here a very long string here".getBytes("UTF-8"), out);
		byte[] data = out.toByteArray();
		Assert.assertNull(ZipUtils.inflate(Arrays.copyOf(data, data.length / 2)));
	}
}
