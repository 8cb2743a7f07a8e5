/*
 * Sets a loaded bitmap on its target and fades the view in, depending on where the image came
 * from. Each of the three flags enables the fade for one source: network, disc cache or memory
 * cache.
 */
package com.beltavik.ytslite.image;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public class FadeInDisplayer implements BitmapDisplayer
{
	private final int fadeDuration;
	private final boolean	animateOnNetwork;
	private final boolean	animateOnDiscCache;
	private final boolean	animateOnMemoryCache;
	
	public FadeInDisplayer(int fadeDuration, boolean animateOnNetwork, boolean animateOnDiscCache,
			boolean animateOnMemoryCache)
	{
		this.fadeDuration = fadeDuration;
		this.animateOnNetwork = animateOnNetwork;
		this.animateOnDiscCache = animateOnDiscCache;
		this.animateOnMemoryCache = animateOnMemoryCache;
	}
	
	public static void fadeIn(View view, int duration)
	{
		// Null views, which getWrappedView can return, are skipped.
		if (view != null) {
			// Alpha goes from 0 to 1 over the given number of milliseconds, slowing toward the
			// end.
			AlphaAnimation fadeImage = new AlphaAnimation(0, 1);
			fadeImage.setDuration(duration);
			fadeImage.setInterpolator(new DecelerateInterpolator());
			view.startAnimation(fadeImage);
		}
	}

	@Override
	public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom)
	{
		// The bitmap is set in every case. The fade only changes how it appears.
		imageAware.setImageBitmap(bitmap);
		if ((animateOnNetwork && loadedFrom == LoadedFrom.NETWORK)
				|| (animateOnDiscCache && loadedFrom == LoadedFrom.DISC_CACHE)
				|| (animateOnMemoryCache && loadedFrom == LoadedFrom.MEMORY_CACHE)) {
			fadeIn(imageAware.getWrappedView(), fadeDuration);
		}
	}

}
