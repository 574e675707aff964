/*
 * Pixel helpers for RGBA8888 pixmaps. readPixels copies a rectangle of the current GL framebuffer
 * into a pixmap. OpenGL returns those rows starting from the bottom, and flipVertically can put
 * them in top-down order. makeOpaque sets every alpha byte to 255.
 */
package com.talvovex.jarvis.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class PixmapUtils {

	public static Pixmap readPixels(Pixmap snapshot, int x, int y, int w, int h) {
		// Asks GL to pack rows with no padding, so each row is exactly 4 * w bytes in the buffer.
		Gdx.gl.glPixelStorei(GL20.GL_PACK_ALIGNMENT, 1);
		// The given pixmap is reused only if it is RGBA8888 and exactly w by h. Otherwise it is
		// disposed and replaced, so callers must keep the returned pixmap and not the one they
		// passed in.
		if (snapshot == null
				|| (snapshot != null && (snapshot.getFormat() != Format.RGBA8888
						|| snapshot.getWidth() != w
						|| snapshot.getHeight() != h))) {
			if (snapshot != null) {
				snapshot.dispose();
			}
			snapshot = new Pixmap(w, h, Format.RGBA8888);
		}
		final ByteBuffer pixels = snapshot.getPixels();
		Gdx.gl.glReadPixels(x, y, w, h, GL20.GL_RGBA, GL20.GL_UNSIGNED_BYTE,
				pixels);
		return snapshot;
	}
	
	public static void flipVertically(Pixmap pixmap) {
	    ByteBuffer pixels = pixmap.getPixels();
	    int w = pixmap.getWidth();
	    int h = pixmap.getHeight();
	    // 4 bytes per pixel, matching the RGBA8888 format readPixels allocates.
	    int stride = 4*w; // assuming RGBA pixmap
	    byte[] row1 = new byte[stride];
	    byte[] row2 = new byte[stride];
	    // Swaps row i with row h-1-i for the top half. With h = 5, rows 0 and 4 and rows 1 and 3
	    // are swapped, and the middle row 2 stays put.
	    for (int row=0, nRows=h/2; row<nRows; ++row) {
	        int rowOfs1 = row*stride;
	        int rowOfs2 = (h-row-1)*stride;

	        ((Buffer) pixels).position(rowOfs2);
	        pixels.get(row1);

	        ((Buffer) pixels).position(rowOfs1);
	        pixels.get(row2);

	        ((Buffer) pixels).position(rowOfs2);
	        pixels.put(row2);

	        ((Buffer) pixels).position(rowOfs1);
	        pixels.put(row1);
	    }
	}
	
	public static void makeOpaque(Pixmap img) {
	    ByteBuffer pixels = img.getPixels();
	    int w = img.getWidth();
	    int h = img.getHeight();
	    for (int i=0, len=w*h; i<len; ++i) {
	        // Byte 3 of each 4-byte pixel is alpha in RGBA order, so 100 pixels mean 100 one-byte
	        // writes.
	        int offset = 4*i;
	        ((Buffer) pixels).position(offset+3);
	        pixels.put((byte)255);
	    }
	}
}
