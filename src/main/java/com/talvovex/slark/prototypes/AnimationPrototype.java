/*
 * Turns an animation description into frame textures and named plays. queueAssets parses
 * sprite_sheet into one or more texture-region descriptors and adds them to the caller's list.
 * Once the AssetManager has loaded them, finishLoading cuts each texture into a split[0] by
 * split[1] grid, flattens the cells into frames, and shifts the one-based frame numbers in plays
 * and init_frame down to zero-based. createComponent relies on those results and builds an
 * Animation2 with every play that has frames.
 */
package com.talvovex.slark.prototypes;

import com.artemis.Component;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.talvovex.jarvis.asset.loader.TextureRegionLoader.TextureRegionParameters;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.component.Animation2;
import com.talvovex.slark.prototypes.model.AnimationProtoText;

import java.util.Map;

public class AnimationPrototype extends AnimationProtoText implements ComponentPrototype {

    // Build playModels
    public TextureRegion[] frames;
    public String[] playNames;
    public AnimationPlayModel[] playModels;

    /**
     * Filled by queueAssets, read back in the same order by finishLoading, then set to null.
     */
    private Array<AssetDescriptor<TextureRegion>> frameAssets;

    public AnimationPrototype() {
        frameAssets = new Array<AssetDescriptor<TextureRegion>>();
    }

    @Override
    public void queueAssets(String filePath, Array<AssetDescriptor> out) {

        final TextureRegionParameters p = new TextureRegionParameters();
        p.minFilter = TextureFilter.Linear;
        p.magFilter = TextureFilter.Linear;

        // A name such as walk_<3>.png queues walk_1.png::, walk_2.png:: and walk_3.png::; the
        // number between the brackets is the file count, and numbering starts at 1.
        if (this.sprite_sheet.indexOf('<') != -1) {
            int i = this.sprite_sheet.indexOf('<');
            int j = this.sprite_sheet.indexOf('>');

            String[] arr = new String[2];
            arr[0] = this.sprite_sheet.substring(0, i);
            arr[1] = this.sprite_sheet.substring(j + 1);

            // A non-numeric count makes parseInt throw NumberFormatException.
            int count = Integer.parseInt(this.sprite_sheet.substring(i + 1, j));
            for (int it = 0; it < count; ++it) {
                AssetDescriptor<TextureRegion> desc = new AssetDescriptor<TextureRegion>(
                        StringFormat.concat(arr[0], it + 1, arr[1], "::"), TextureRegion.class,
                        p);
                frameAssets.add(desc);
            }
        } else {
            AssetDescriptor<TextureRegion> desc = new AssetDescriptor<TextureRegion>(
                    StringFormat.concat(this.sprite_sheet, "::"), TextureRegion.class, p);
            frameAssets.add(desc);
        }

        out.addAll(frameAssets);
    }

    @Override
    public void finishLoading(AssetManager assets, String filePath,
                              FileHandle file) {

        // Grab the textures
        frames = new TextureRegion[split[0] * split[1] * frameAssets.size];

        Array<TextureRegion> textures = new Array<TextureRegion>();
        for (int i = 0, n = frameAssets.size; i < n; ++i) {
            textures.add(assets.get(frameAssets.get(i)));
        }

        // k runs across all textures, so frames from later files follow those of earlier files in
        // one flat array.
        int k = 0;
        for (int it = 0, n = textures.size; it < n; ++it) {
            TextureRegion tex = textures.get(it);
            // split[0] is the column count and split[1] the row count, so tmp is indexed
            // [row][column].
            TextureRegion[][] tmp = tex.split(tex.getRegionWidth() / split[0],
                    tex.getRegionHeight() / split[1]);
            for (int i = 0, count = tmp[0].length * tmp.length; i < count; ++i) {

                // Cells are taken row by row: with split {4, 2} on a 256x128 texture, tiles are
                // 64x64 and i = 5 maps to tmp[1][1].
                frames[k++] = tmp[i / split[0]][i % split[0]];
            }
        }

        playNames = new String[plays.size()];
        playModels = new AnimationPlayModel[plays.size()];
        int i = 0;
        // Names and models share an index, so createComponent can pair them; their order follows
        // the map's iteration order.
        for (Map.Entry<String, AnimationPlayModel> entry : plays.entrySet()) {
            String name = entry.getKey();
            AnimationPlayModel play = entry.getValue();
            if ((play != null) && (play.frames != null)) {
                for (int j = 0, count = play.frames.length; j < count; j++) {
                    // The shift changes the play models in place, so finishLoading must run only
                    // once per prototype.
                    play.frames[j] -= 1;
                }
            }
            playNames[i] = name;
            playModels[i] = play;
            i++;
        }
        // A null init_frame becomes 0, or -1 when there are no frames; a given value is shifted down
        // by one.
        if (init_frame == null) {
            init_frame = (frames.length > 0) ? 0 : -1;
        } else {
            init_frame = init_frame - 1;
        }
        // Release resources
        frameAssets = null;
    }

    @Override
    public Component createComponent() {
        Animation2 comp = Animation2.obtain(frames);

        // The origin is a fraction of the frame size: a 64-pixel-wide region with center_x 0.5
        // gives originX 32.
        comp.originX = comp.regionWidth * center_x;
        comp.originY = comp.regionHeight * center_y;
        comp.stopFrame = this.init_frame;
        if (this.plays != null) {
            for (int it = 0, n = playModels.length; it < n; ++it) {
                String name = playNames[it];
                AnimationPlayModel play = playModels[it];
                if ((play != null) && (play.frames != null))
                    comp.addPlay(name, play.frames, play.loop_time_factor);
            }
        }

        // A start_play that names no registered play is ignored, and the component stays at
        // stopFrame.
        if ((this.start_play != null) && comp.hasPlay(this.start_play)) {
            comp.playOnce(this.start_play, this.start_play_time);
        }

        return comp;
    }
}
