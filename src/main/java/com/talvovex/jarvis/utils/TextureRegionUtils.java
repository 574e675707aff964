/*
 * Cuts a texture or region into a rows by cols grid of equal cells and returns the cells in
 * row-major order, up to numFrames of them. The three-argument forms ask for every cell.
 */
package com.talvovex.jarvis.utils;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TextureRegionUtils {

	private TextureRegionUtils() {
	}

	public static TextureRegion[] split(Texture texture, int rows, int cols) {
		return split(new TextureRegion(texture), rows, cols, rows * cols);
	}

	public static TextureRegion[] split(Texture texture, int rows, int cols, int numFrames) {
		return split(new TextureRegion(texture), rows, cols, numFrames);
	}

	public static TextureRegion[] split(TextureRegion textureRegion, int rows, int cols) {
		return split(textureRegion, rows, cols, rows * cols);
	}

	/**
	 * Cell size uses integer division, so a 100-pixel width with 3 columns gives 33-pixel cells
	 * and drops the last pixel. With 2 rows, 3 columns and 5 frames, the result holds (0,0),
	 * (0,1), (0,2), (1,0) and (1,1), and the method returns early. If numFrames exceeds the cell
	 * count, the remaining slots stay null.
	 */
	public static TextureRegion[] split(TextureRegion textureRegion, int rows, int cols, int numFrames) {
		TextureRegion[][] tmp = textureRegion.split(
				textureRegion.getRegionWidth() / cols,
				textureRegion.getRegionHeight() / rows);
		final int numRows = tmp.length;
		final int numCols = tmp[0].length;
		int index = 0;
		TextureRegion[] result = new TextureRegion[numFrames];
		for (int row = 0; row < numRows; row++) {
			for (int col = 0; col < numCols; col++) {
				result[index++] = tmp[row][col];
				if (index == numFrames) {
					return result;
				}
			}
		}
		return result;
	}
}
