/*
 * Passes every written byte on to the wrapped stream and feeds the same bytes into an MD5
 * accumulator, so getDigest gives the hash of everything written so far.
 */
package com.talvovex.jarvis.utils.thirdparty.fastmd5;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Md5OutputStream extends FilterOutputStream
{
    private MD5 md5 = new MD5();

    public Md5OutputStream(OutputStream out) {
        super(out);
    }

    public byte[] getDigest() {
        return md5.digest();
    }

    /**
     * Gets the underlying {@link MD5} instance accumulating the digest.
     *
     * @return The underlying {@link MD5} instance.
     */
    public MD5 getMd5() {
        return md5;
    }

    @Override
    public void write(int b) throws IOException {
        out.write(b);
        md5.Update((byte)b);
    }

    @Override
    public void write(byte[] bytes, int off, int len) throws IOException {
        // The stream write comes first, so bytes that fail to write never reach the digest.
        out.write(bytes, off, len);
        md5.Update(bytes, off, len);
    }
}
