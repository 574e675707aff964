package com.talvovex.jarvis.utils.thirdparty;

import java.nio.ByteBuffer;

/**
 * Box blur of RGBA8888 pixels: a horizontal pass averaging strideX pixels each side, then a
 * vertical pass averaging strideY pixels each side. Edges average only the pixels inside.
 */
public class BlurFilter {

	public static ByteBuffer blur(ByteBuffer pixels, int width, int height, int strideX, int strideY) {
		int size = width * height * 4;
		byte[] src = new byte[size];
		for (int i = 0; i < size; i++) {
			src[i] = pixels.get(i);
		}
		byte[] tmp = new byte[size];
		pass(src, tmp, width, height, strideX, 4, width * 4);
		pass(tmp, src, height, width, strideY, width * 4, 4);
		return ByteBuffer.wrap(src);
	}

	/**
	 * Averages each line of count pixels (step bytes apart) over radius pixels each side; lines
	 * start lineStep bytes apart.
	 */
	private static void pass(byte[] in, byte[] out, int count, int lines, int radius, int step, int lineStep) {
		for (int line = 0; line < lines; line++) {
			int base = line * lineStep;
			for (int c = 0; c < 4; c++) {
				int sum = 0;
				int n = 0;
				// window [i - radius, i + radius], slid along the line
				for (int j = 0; j <= radius && j < count; j++) {
					sum += in[base + j * step + c] & 0xff;
					n++;
				}
				for (int i = 0; i < count; i++) {
					out[base + i * step + c] = (byte) (sum / n);
					int add = i + radius + 1;
					if (add < count) {
						sum += in[base + add * step + c] & 0xff;
						n++;
					}
					int drop = i - radius;
					if (drop >= 0) {
						sum -= in[base + drop * step + c] & 0xff;
						n--;
					}
				}
			}
		}
	}
}
