/*
 * Lazily created singleton that holds two display option sets. The avatar set crops images to
 * circles and shows a placeholder while loading and for empty or failed URIs. The default set
 * fades images in. Both sets cache in memory and on disk.
 */
package com.beltavik.ytslite.image;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.light.sir.yl.R;

public class ImageOptions
{
	private static ImageOptions	instance;
	private DisplayImageOptions	avatarOptions;
	private DisplayImageOptions	defaultOptions;
	/**
	 * Both displayers animate network and disc cache loads but not memory cache hits, over 700 and
	 * 1050 ms.
	 */
	private CircleBitmapDisplayer circleDisplayer = new CircleBitmapDisplayer(700, true, true, false);
	private FadeInDisplayer	fadeInDisplayer = new FadeInDisplayer(1050, true, true, false);
	private AvatarProcessor avatarProcessor = new AvatarProcessor();
	
	private ImageOptions()
	{
		initOptions();
	}
	
	public static ImageOptions getInstance()
	{
		// Created on the first call and reused afterwards.
		if (instance == null) {
			instance = new ImageOptions();
		}
		
		return instance;
	}
	
	private void initOptions()
	{
		
		avatarOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_avatar)
				.cacheInMemory(true)
				.preProcessor(avatarProcessor)
				.cacheOnDisk(true)
				.showImageForEmptyUri(R.drawable.ic_avatar).imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.showImageOnFail(R.drawable.ic_avatar)
				.displayer(circleDisplayer).build();
		
		defaultOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_loader_img)
				.cacheInMemory(true)
				.displayer(fadeInDisplayer)
				.cacheOnDisk(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.build();
		
	}
	
	public DisplayImageOptions getDefaultOptions()
	{
		return defaultOptions;
	}
	
	public DisplayImageOptions getAvatarOptions()
	{
		return avatarOptions;
	}
	
}
