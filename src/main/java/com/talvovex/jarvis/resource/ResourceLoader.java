/*
 * Sets up resource loading under one base directory. It creates a ResourceManager whose file
 * lookups resolve through FileResolver against baseDir, and a map of loaded resources keyed by the
 * MD5 hex of their path. It also holds the executor and scheduler that are handed to downloads.
 * LoadTask is a scheduled task that passes its resource to onLoaded when it runs.
 */
package com.talvovex.jarvis.resource;

import com.badlogic.gdx.files.FileHandle;
import com.talvovex.jarvis.asset.ResourceManager;
import com.talvovex.jarvis.asset.ResourcePointer;
import com.talvovex.jarvis.crypto.CryptoUtils;
import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.jarvis.utils.FileDownloadTask;

import java.util.HashMap;
import java.util.concurrent.Executor;

public class ResourceLoader {
	
	public static abstract class LoadTask extends Task {
		
		public LoadTask(TaskExecutor executor) {
			super(executor);
		}
		
		public LoadTask(TaskExecutor executor, float delay) {
			super(executor, delay);
		}

		@Override
		protected final void run() {
			// setResource must be called before the task runs, otherwise onLoaded receives null.
			onLoaded(this.resource);
		}
		
		private ResourcePointer resource;
		
		public void setResource(ResourcePointer resource) {
			this.resource = resource;
		}
		
		public abstract void onLoaded(ResourcePointer resource);
		
	}
	
	protected final FileHandle baseDir;
	protected final Executor executor;
	protected final TaskExecutor scheduler;
	protected final ResourceManager manager;
	protected final HashMap<String, ResourcePointer> loaded;
	
	public ResourceLoader(FileHandle baseDir, Executor executor, TaskExecutor scheduler) {
		this.baseDir = baseDir;
		this.executor = executor;
		this.scheduler = scheduler;
		// baseDir is assigned above, so the resolver can use it from the first lookup.
		this.manager = new ResourceManager(new FileResolver(this));
		this.loaded = new HashMap<String, ResourcePointer>();
	}
	
	public void load(String path, LoadTask callback) {
		String id = CryptoUtils.md5Hex(path);
		ResourcePointer resource = loaded.get(id);
		new FileDownloadTask(baseDir.type(), null, executor, scheduler, path, "");
	}
	
}
