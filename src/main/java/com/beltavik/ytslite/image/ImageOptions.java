package com.beltavik.ytslite.image;

import android.graphics.Bitmap;

import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.light.sir.yl.R;

public class ImageOptions
{
	/**
	 * Created on the first getInstance call. After that, every caller shares the same built
	 * options.
	 */
	private static ImageOptions	instance;
	private d_2				avatarOptions;
	private d_2				defaultOptions;
	private CircleBitmapDisplayer circleDisplayer = new CircleBitmapDisplayer(700, true, true, false);
	/**
	 * Fades over 1050 ms after network and disc-cache loads, but not after memory-cache hits.
	 */
	private FadeInDisplayer	fadeInDisplayer = new FadeInDisplayer(1050, true, true, false);
	private AvatarProcessor displayer = new AvatarProcessor();
	
	private ImageOptions()
	{
		initOptions();
	}
	
	public static ImageOptions getInstance()
	{
		if (instance == null) {
			instance = new ImageOptions();
		}
		
		return instance;
	}
	
	private void initOptions()
	{
		
		// Avatars are shown through circleDisplayer, which crops each bitmap to a circle before
		// display.
		avatarOptions = new f_2()
				.a(R.drawable.ic_avatar)
				.a(true)
				.a(displayer)
				.b(true)
				.b(R.drawable.ic_avatar).a(com.b.a.b.a.e.EXACTLY)
				.a(Bitmap.Config.ARGB_8888)
				.c(R.drawable.ic_avatar)
				.a(circleDisplayer).a();
		
		// Other images use fadeInDisplayer and default_loader_img and are not cropped.
		defaultOptions = new f_2()
				.a(R.drawable.default_loader_img)
				.a(true)
				.a(fadeInDisplayer)
				.b(true)
				.a(com.b.a.b.a.e.EXACTLY)
				.a();
		
	}
	
	public d_2 getDefaultOptions()
	{
		return defaultOptions;
	}
	
	public d_2 getAvatarOptions()
	{
		return avatarOptions;
	}
	
}
