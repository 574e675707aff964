/*
 * Loads Spine skeleton data and gives each component a SpineAnimator over a new Skeleton.
 * queueAssets queues a SkeletonData descriptor for the skeleton path, adding the atlas path only
 * when one is set. finishLoading keeps the loaded data, which createComponent and getSkeletonData
 * then use. All components made from one prototype share that SkeletonData.
 */
package com.talvovex.slark.prototypes;

import com.artemis.Component;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.talvovex.slark.d.SkeletonLoader.SkeletonParameters;
import com.talvovex.slark.component.SpineAnimator;
import com.talvovex.slark.prototypes.model.SpineAnimationProtoText;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;

public class SpineAnimationPrototype extends SpineAnimationProtoText
        implements ComponentPrototype {

    private AssetDescriptor<SkeletonData> skeletonAsset;

    private SkeletonData skeletonData;

    public SpineAnimationPrototype() {
    }

    @Override
    public void queueAssets(String filePath, Array<AssetDescriptor> out) {

        // The atlas path starts as null and is replaced only when atlas is given.
        SkeletonParameters spineParam = new SkeletonParameters(null, 1f);
        if (this.atlas != null) {
            spineParam.atlasPath = atlas;
        }

        skeletonAsset = new AssetDescriptor<SkeletonData>(this.skeleton,
                SkeletonData.class, spineParam);
        out.add(skeletonAsset);
    }

    @Override
    public void finishLoading(AssetManager assets, String filePath,
                              FileHandle file) {

        // skeletonData stays null until this runs, so createComponent depends on loading having
        // finished.
        skeletonData = assets.get(skeletonAsset);
    }

    public SkeletonData getSkeletonData() {
        return skeletonData;
    }

    @Override
    public Component createComponent() {

        // A new Skeleton per component keeps each entity's pose separate while the loaded data is
        // shared.
        Skeleton skeleton = new Skeleton(skeletonData);
        SpineAnimator comp = SpineAnimator.create(skeleton, scale, delta_x, delta_y, name_map, loop_time_factor_map, stays, ui_scale);
        // start_play loops from start_play_time only if the skeleton has an animation of that
        // name.
        if ((this.start_play != null) && comp.hasAnimation(this.start_play)) {
            comp.play(this.start_play, this.start_play_time, SpineAnimator.SpinePlayMode.Loop);
        }

        return comp;
    }
}
