/*
 * Configures the shared Universal Image Loader once per process. It uses five worker threads,
 * first-in first-out task order, 15 percent of available memory for the memory cache, and an
 * MD5-named disk cache.
 */
package com.beltavik.ytslite.image;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

public class ImageLoaderSetup
{
	public static void initImageLoader(Context context)
	{
		// The shared image loader is configured only once
		if (!ImageLoader.getInstance().isInited()) {
			
			// Disk cache: 20 MiB
			ImageLoaderConfiguration config = new  ImageLoaderConfiguration.Builder(context)
					.threadPoolSize(5)
					.threadPriority(4)
					.tasksProcessingOrder(QueueProcessingType.FIFO)
					.memoryCacheSizePercentage(15)
					.denyCacheImageMultipleSizesInMemory()
					.diskCacheFileNameGenerator(new Md5FileNameGenerator())
					.diskCacheSize(20 * 1024 * 1024)
					.imageDownloader(new BaseImageDownloader(context))
					.writeDebugLogs().build();
			
			// Later calls see isInited as true and skip, so the first configuration stays in
			// force.
			ImageLoader.getInstance().init(config);
		}
	}
	
}
