/*
 * Image loader displayer that crops each bitmap to a circle with an outline, then hands the result
 * to the library's fade-in displayer. createCircleBitmap draws a filled circle, keeps only the
 * bitmap pixels inside that circle, and then strokes a ring over the edge.
 */
package com.beltavik.ytslite.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public class CircleBitmapDisplayer extends FadeInBitmapDisplayer
{
	/**
	 * Passed by display as the border flag, which picks the ring color: green when true, white
	 * otherwise.
	 */
	private boolean	bordered;
	
	public CircleBitmapDisplayer(int fadeDuration, boolean animateOnNetwork,
			boolean animateOnDiscCache, boolean animateOnMemoryCache)
	{
		super(fadeDuration, animateOnNetwork, animateOnDiscCache, animateOnMemoryCache);
	}
	
	public Bitmap createCircleBitmap(Bitmap original, boolean border)
	{
		int width = original.getWidth();
		int height = original.getHeight();
		
		// Half the shorter side, so the circle fits inside the image. Example: a 200x100 bitmap
		// gives radius 50.
		int radius = Math.min(height / 2, width / 2);
		
		// Adds 4 pixels of padding on each side to leave room for the ring, so 200x100 becomes
		// 208x108.
		Bitmap output = Bitmap.createBitmap(width + 8, height + 8, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		//Create a canvas
		Canvas canvas = new Canvas(output);
		
		canvas.drawARGB(0, 0, 0, 0);
		
		paint.setStyle(Paint.Style.FILL);
		
		canvas.drawCircle(width / 2 + 4, height / 2 + 4, radius, paint);
		
		// SRC_IN keeps the bitmap only where the circle was drawn, so the corners stay
		// transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		
		// Offset by the same 4 pixels so the image lines up with the circle's centre.
		canvas.drawBitmap(original, 4, 4, paint);
		
		paint.setXfermode(null);
		
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(border ? Color.GREEN : Color.WHITE);
		paint.setStrokeWidth(3);
		// A 3 pixel ring centred on the circle's edge. The outer half falls into the padding.
		canvas.drawCircle(width / 2 + 4, height / 2 + 4, radius, paint);
		
		return output;
	}

	@Override
	public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom)
	{
		super.display(createCircleBitmap(bitmap, bordered), imageAware, loadedFrom);
	}

	@Override
	protected void finalize() throws Throwable
	{
		super.finalize();
	}
	
}
