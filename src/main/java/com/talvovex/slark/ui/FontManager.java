/*
 * Generates six bitmap font variants on demand from a single TrueType file chosen by language, and
 * caches each one. loadFonts must run before any getter: it picks the file and size table, creates
 * the generator, and empties the cache. Each getter passes a fixed index into createFont, which
 * reads that index's size from the language table and its border settings from the static arrays.
 * dispose releases the fonts and generators, after which loadFonts must run again.
 */
package com.talvovex.slark.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeBitmapFontData;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.talvovex.slark.common.GameContext;

public class FontManager {

    /**
     * Path to .ttf font file.
     */
    private static String[] fontPaths;
    /**
     * Font size.
     */
    private static int[] fontSizes;

    /**
     * Generator used to create bitmap fonts.
     */
    private static FreeTypeFontGenerator[] generators;
    /**
     * The bitmap fonts generated.
     */
    private static BitmapFont[] fonts;

    /**
     * All six variants use generator 0, the only one loadFonts creates.
     */
    private static final int[] generatorIndices = new int[] { // 
        0, 0, 0, 0, 0, 0
    };

    /**
     * Parallel arrays indexed by variant: 0 tiny, 1 small, 2 small bordered, 3 medium, 4 large, 5
     * large bordered. Index 2 with the default language gives size 20 with a black border 2 wide.
     */
    private static final float[] borderWidths = new float[] { //
        0, 0.1f, 2f, 3f, 3f, 3f
    };

    private static final Color[] borderColors = new Color[] { //
        Color.WHITE, Color.WHITE, Color.BLACK, Color.BLACK, Color.WHITE, Color.BLACK
    };

    private static final boolean[] borderStraight = new boolean[] { //
        true, true, false, false, true, false
    };

    private static BitmapFont createFont(int index) {
        // Return as-is if available
        BitmapFont font = fonts[index];

        // Generate if not available
        if (font == null) {
            // Custom font parameters
            FreeTypeFontParameter parameter = new FreeTypeFontParameter();
            // Incremental fonts rasterise glyphs on demand from the generator, so the generator
            // must stay undisposed while the font is in use.
            parameter.incremental = true;
            parameter.size = fontSizes[index];
            parameter.borderWidth = borderWidths[index];
            parameter.borderColor = borderColors[index];
            parameter.borderStraight = borderStraight[index];

            parameter.minFilter = Texture.TextureFilter.Linear;
            parameter.magFilter = Texture.TextureFilter.Linear;

            FreeTypeBitmapFontData cache = new FreeTypeBitmapFontData();
            font = generators[generatorIndices[index]].generateFont(parameter, cache);
            // Cached so later calls for the same index return the same font.
            fonts[index] = font;
        }

        return font;
    }

    /**
     * The language code is matched without regard to case, and any code other than th or zh
     * selects the default font and sizes.
     */
    public static void loadFonts(String lang) {
        fontPaths = new String[1];

        if (lang.equalsIgnoreCase("th")) {
            // Thai
            fontPaths[0] = "font/Kinnari-fixed-line-spacing.ttf";
            fontSizes = new int[] {
                20, 22, 20, 22, 40, 40
            };
        } else if (lang.equalsIgnoreCase("zh")) {
            // Chinese
            fontPaths[0] = "font/benmo-chenhei.ttf";
            fontSizes = new int[] {
                17, 19, 17, 19, 38, 38
            };
        } else {
            // Other languages
            fontPaths[0] = "font/LiberationSerif-Regular-height-extended.ttf";
            fontSizes = new int[] {
                20, 22, 20, 22, 40, 44
            };
        }

        // Create and store new generators.
        generators = new FreeTypeFontGenerator[fontPaths.length];
        // Six slots, matching the length of each size table and the static per-variant arrays.
        fonts = new BitmapFont[fontSizes.length];
        for (int i = 0, n = generators.length; i < n; i++) {
            generators[i] = new FreeTypeFontGenerator(GameContext.assetResolver.getResolver().resolve(fontPaths[i]));
        }
    }

    /**
     * The null checks let this run before loadFonts or more than once. Fonts are released before
     * the generators they were made from.
     */
    public static void dispose() {
        if (fonts != null) {
            for (int i = 0, n = fonts.length; i < n; i++) {
                if (fonts[i] != null) {
                    fonts[i].dispose();
                    fonts[i] = null;
                }
            }
            fonts = null;
        }
        if (generators != null) {
            for (int i = 0, n = generators.length; i < n; i++) {
                if (generators[i] != null) {
                    generators[i].dispose();
                    generators[i] = null;
                }
            }
            generators = null;
        }
    }

    /**
     * Requires loadFonts to have run first, because createFont reads the arrays it sets.
     */
    public static BitmapFont getFontTiny() {
        return createFont(0);
    }

    public static BitmapFont getFontSmall() {
        return createFont(1);
    }

    public static BitmapFont getFontSmallBordered() {
        return createFont(2);
    }

    public static BitmapFont getFontMedium() {
        return createFont(3);
    }

    public static BitmapFont getFontLarge() {
        return createFont(4);
    }

    public static BitmapFont getFontLargeBordered() {
        return createFont(5);
    }

}
