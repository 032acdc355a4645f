/*
 * Sets up app-wide state when the process starts. It keeps the running Application in a static
 * field and configures the shared ImageLoader singleton once. Any screen that later calls
 * ImageLoader.getInstance() then gets a loader with these threads, caches and default display
 * options. The low-memory and terminate callbacks only pass through to the platform.
 */
package com.km.makemetall;

import android.app.Application;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.utils.StorageUtils;

public class ApplicationController extends Application {

	public static final String TAG = ApplicationController.class.getSimpleName();

	private static ApplicationController instance = null;

	@Override
	public void onCreate() {
		super.onCreate();

		instance = this;

		// Create global configuration and initialize ImageLoader with this
		// configuration

		StorageUtils.getOwnCacheDirectory(getApplicationContext(), "UniversalImageLoader/Cache");


        // Defaults for every displayImage call that passes no options of its own: the loader
        // drawable while loading, caching in memory and on disk, and exact scaling to the target
        // size.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loader)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				 .build();

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getApplicationContext())
				.threadPoolSize(5).threadPriority(4)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new WeakMemoryCache())
				.memoryCache(new LruMemoryCache(10 * 1024 * 1024))
				.diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
				.defaultDisplayImageOptions(defaultOptions).build();
		// Has to run before any ImageLoader.getInstance().displayImage call elsewhere in the app,
		// such as the one in ImageDisplayScreen.
		ImageLoader.getInstance().init(config);

	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

}
