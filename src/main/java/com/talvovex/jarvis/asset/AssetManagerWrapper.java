package com.talvovex.jarvis.asset;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.Disposable;

import java.util.HashMap;

/**
 * An asset manager with additional support for automatically filling in default parameters for fonts and textures,
 * remapping asset paths at runtime, and an internal cache that prevents the same asset from being loaded more than once.
 */
public class AssetManagerWrapper implements Disposable
{
	/**
	 * Resolves the final path and is also handed to the asset manager, so both see the same file
	 * system.
	 */
	protected final FileHandleResolver resolver;
	/**
	 * Optional; when null, only mapPath is applied.
	 */
	protected final PathResolver remapper;

	protected final AssetManager assetManager;
	/**
	 * Keyed by the resolved path, not the path the caller passed in.
	 */
	protected final HashMap<String, Object> cache;

	protected TextureLoader.TextureParameter textureParams;
	protected BitmapFontLoader.BitmapFontParameter fontParams;
	protected boolean initialized;

	public AssetManagerWrapper(FileHandleResolver resolver)
	{
		this(resolver, null);
	}

	public AssetManagerWrapper(FileHandleResolver resolver, PathResolver remapper)
	{
		this.resolver = resolver;
		this.remapper = remapper;

		// Both this wrapper and the asset manager resolve paths through the same resolver.
		this.assetManager = new AssetManager(this.resolver);
		this.cache = new HashMap<>();

		this.textureParams = new TextureLoader.TextureParameter();
		this.textureParams.minFilter = Texture.TextureFilter.Linear;
		this.textureParams.magFilter = Texture.TextureFilter.Linear;

		this.fontParams = new BitmapFontLoader.BitmapFontParameter();
		this.fontParams.minFilter = Texture.TextureFilter.Linear;
		this.fontParams.magFilter = Texture.TextureFilter.Linear;

		this.initialized = true;
	}

	//------------------------------------------------------------------------
	// asset path remapping
	//------------------------------------------------------------------------

	private String resolvePath(String path)
	{
		// map the asset path (do this regardless of whether we have a path resolver)
		String mappedPath = mapPath(path);

		// remap the asset path (using the path resolver if possible)
		if( this.remapper != null )
		{
			FileHandle mappedHandle = this.resolver.resolve(mappedPath);
			mappedHandle = this.remapper.resolvePath(this.resolver, mappedHandle);

			if( mappedHandle != null && mappedHandle.exists() )
				mappedPath = mappedHandle.path();
		}

		// return the mapped path
		return mappedPath;
	}

	// allow quick override of this if you don't want to use a full path resolver
	protected String mapPath(String path)
	{
		return path;
	}

	//------------------------------------------------------------------------
	// asset management
	//------------------------------------------------------------------------

	public <T> boolean load(String fileName, Class<T> type)
	{
		fileName = resolvePath(fileName);

		boolean queued;
		if( this.cache.containsKey(fileName) || this.assetManager.isLoaded(fileName) )
		{
			queued = false;
		}
		else
		{
			this.assetManager.load(fileName, type, getParameters(fileName, type));
			queued = true;
		}
		return queued;
	}

	public void clear()
	{
		this.assetManager.clear();
		this.cache.clear();
	}

	public void update()
	{
		this.assetManager.update();
	}

	public float getProgress()
	{
		return this.assetManager.getProgress();
	}

	@SuppressWarnings("unchecked")
	protected <T> AssetLoaderParameters<T> getParameters(String fileName, Class<T> type)
	{
		if( type == Texture.class )
			return (AssetLoaderParameters<T>) this.textureParams;
		else if( type == BitmapFont.class )
			return (AssetLoaderParameters<T>) this.fontParams;

		return null;
	}

	@Override
	public void dispose()
	{
		// The cache is cleared only after the manager is disposed, so cached references never
		// outlive the manager.
		this.assetManager.dispose();
		this.cache.clear();
	}

	@SuppressWarnings("unchecked")
	public <T> T get(String fileName, Class<T> type)
	{
		fileName = resolvePath(fileName);

		Object asset = this.cache.get(fileName);
		if( asset == null )
		{
			if( !this.assetManager.isLoaded(fileName) )
			{
				this.assetManager.load(fileName, type, getParameters(fileName, type));
				this.assetManager.finishLoading();
			}
			asset = this.assetManager.get(fileName, type);
			this.cache.put(fileName, asset);
		}
		return (T) asset;
	}

}
