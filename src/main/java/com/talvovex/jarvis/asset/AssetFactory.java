/*
 * Builds ResourcePointer descriptors for textures, texture regions, atlases, skins, fonts,
 * particle effects, particle pools, music and sounds, and passes itself as the load callback for
 * most of them so onLoaded can adjust each loaded object. The constructor calls initParams, which
 * creates the shared loader parameters that texture, region, font and particlePool hand to every
 * pointer they build. onLoaded reads the same textureParams, fontParams and useIntegerPositions,
 * so changing them before pointers load affects both the loaders and the post-load fix-ups. The
 * range and series helpers build arrays of numbered pointers on top of texture and region.
 */
package com.talvovex.jarvis.asset;

import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.talvovex.jarvis.asset.loader.ParticleEffectPoolLoader;
import com.talvovex.jarvis.asset.loader.TextureRegionLoader;
import com.talvovex.jarvis.text.StringFormat;

public class AssetFactory implements ResourcePointer.LoadCallback {
    /**
     * Filters for plain textures, and in onLoaded also for atlas textures and skin atlas textures.
     */
    protected TextureLoader.TextureParameter textureParams;
    protected BitmapFontLoader.BitmapFontParameter fontParams;
    /**
     * Applied to every loaded BitmapFont and every skin font in onLoaded; initParams sets it to
     * true.
     */
    protected boolean useIntegerPositions;
    protected TextureRegionLoader.TextureRegionParameters regionParams;
    protected ParticleEffectPoolLoader.ParticleEffectPoolParameters poolParams;

    /**
     * initParams runs here, before any subclass constructor body, so an override must not rely on
     * fields the subclass sets in its own constructor.
     */
    public AssetFactory() {
        initParams();
    }
    
    /**
     * Atlas pointer with no loader parameters; the factory, when not null, is handed to
     * ResourcePointer to build user data from the loaded asset.
     */
    private ResourcePointer createAtlas(String path, boolean permanent, ResourcePointer.UserDataFactory factory) {
        return new ResourcePointer(TextureAtlas.class, path, null, permanent, this, factory);
    }
    
    protected ResourcePointer loadTexture(String path) {
        return texture(path, false);
    }
    
    protected ResourcePointer loadRegion(String path) {
        return region(path, false);
    }
    
    protected ResourcePointer loadSkin(String path) {
        return new ResourcePointer(Skin.class, path, null, false, this);
    }

    /**
     * A null type gives a plain atlas; otherwise AtlasObjectCreator builds an instance of type
     * from the loaded atlas through that type's TextureAtlas constructor.
     */
    protected ResourcePointer createCustom(String path, boolean permanent, Class<?> type) {
        return createAtlas(path, permanent, type == null ? null : new AtlasObjectCreator(this, type));
    }
    
    /**
     * Builds count texture pointers whose paths join resource, the index begin + i and suffix;
     * with begin 1 and count 3 the indices are 1, 2 and 3. A count of 0 yields an empty array, and
     * a negative count throws NegativeArraySizeException.
     */
    protected ResourcePointer[] loadTextureRange(String resource, int count,
            int begin, String suffix, boolean permanent) {
        ResourcePointer[] refs = new ResourcePointer[count];
        for (int i = 0; i < count; i++) {
            refs[i] = texture(StringFormat.concat(resource, begin + i, suffix), permanent);
        }
        return refs;
    }
    
    /**
     * Same as loadTextureRange with numbering starting at 0.
     */
    protected ResourcePointer[] loadTextureSeries(String resource, int count, 
            String suffix, boolean permanent) {
        return loadTextureRange(resource, count, 0, suffix, permanent);
    }

    /**
     * Region counterpart of loadTextureRange: each numbered path goes through region, so it gets
     * the separator and regionParams.
     */
    protected ResourcePointer[] loadRegionRange(String resource, int count, int begin, 
            String suffix, boolean permanent) {
        ResourcePointer[] refs = new ResourcePointer[count];
        for (int i = 0; i < count; i++) {
            refs[i] = region(StringFormat.concat(resource, begin + i, suffix), permanent);
        }
        return refs;
    }
    
    protected ResourcePointer[] loadRegionSeries(String resource, int count, 
            String suffix, boolean permanent) {
        return loadRegionRange(resource, count, 0, suffix, permanent);
    }

    /**
     * Linear min and mag filtering for textures, regions and fonts; particle pools keep the
     * ParticleEffectPoolParameters defaults, initial capacity 2 and max capacity 8.
     */
    protected void initParams() {
        textureParams = new TextureLoader.TextureParameter();
        textureParams.minFilter = Texture.TextureFilter.Linear;
        textureParams.magFilter = Texture.TextureFilter.Linear;
        
        regionParams = new TextureRegionLoader.TextureRegionParameters();
        regionParams.minFilter = Texture.TextureFilter.Linear;
        regionParams.magFilter = Texture.TextureFilter.Linear;

        fontParams = new BitmapFontLoader.BitmapFontParameter();
        fontParams.minFilter = Texture.TextureFilter.Linear;
        fontParams.magFilter = Texture.TextureFilter.Linear;
        useIntegerPositions = true;
        
        poolParams = new ParticleEffectPoolLoader.ParticleEffectPoolParameters();
    }
    
    protected ResourcePointer texture(String path, boolean permanent) {
        return new ResourcePointer(Texture.class, path, textureParams, permanent, this);
    }
    
    /**
     * Joins the path with TextureRegionLoader.SEPARATOR, giving the key form that
     * TextureRegionLoader splits into a file and an optional region name.
     */
    protected ResourcePointer region(String path, boolean permanent) {
        return new ResourcePointer(TextureRegion.class, StringFormat.concatShared(path, TextureRegionLoader.SEPARATOR), 
                regionParams, permanent, this);
    }
    
    protected ResourcePointer font(String path, boolean permanent) {
        return new ResourcePointer(BitmapFont.class, path, fontParams, permanent, this);
    }
    
    protected ResourcePointer particleEffect(String path, boolean permanent) {
        return new ResourcePointer(ParticleEffect.class, path, null, permanent, this);
    }
            
    /**
     * Runs after a load for pointers built with this callback. Atlases get textureParams filters
     * and fonts get useIntegerPositions. Skins get textureParams filters on their atlas pages,
     * then each skin font's page textures get fontParams filters; because that runs last,
     * fontParams wins for any texture shared with the atlas. Other types are left as loaded.
     */
    @Override
    public void onLoaded(Object obj) {
        if (obj instanceof TextureAtlas) {
            for (Texture t : ((TextureAtlas) obj).getTextures()) {
                t.setFilter(textureParams.minFilter, textureParams.magFilter);
            }
        } else if (obj instanceof BitmapFont) {
            ((BitmapFont) obj).setUseIntegerPositions(useIntegerPositions);
        } else if (obj instanceof Skin) {
            Skin skin = (Skin) obj;
            for (Texture t : skin.getAtlas().getTextures()) {
                t.setFilter(textureParams.minFilter, textureParams.magFilter);
            }
            for (BitmapFont font : skin.getAll(BitmapFont.class).values()) {
                font.setUseIntegerPositions(useIntegerPositions);
                for (TextureRegion r : font.getRegions()) {
                    r.getTexture().setFilter(fontParams.minFilter, fontParams.magFilter);
                }
            }
        }
    }

    /**
     * The pool key is the effect path plus ParticleEffectPoolLoader.SEPARATOR; the loader loads
     * the part before it as the ParticleEffect the pool is built from.
     */
    protected ResourcePointer particlePool(String path, boolean permanent) {
        return new ResourcePointer(ParticleEffectPool.class, StringFormat.concat(path, ParticleEffectPoolLoader.SEPARATOR), poolParams, permanent, this);
    }
    
    /**
     * Audio pointers use the constructor without loader parameters or a load callback.
     */
    protected ResourcePointer music(String path, boolean permanent) {
        return new ResourcePointer(Music.class, path, permanent);
    }
    
    protected ResourcePointer sound(String path, boolean permanent) {
        return new ResourcePointer(Sound.class, path, permanent);
    }
}
