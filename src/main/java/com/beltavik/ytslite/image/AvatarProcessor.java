package com.beltavik.ytslite.image;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.process.BitmapProcessor;

/**
 * Crops an avatar to its centred square, so the circle displayer draws a round picture.
 */
public class AvatarProcessor implements BitmapProcessor
{
	@Override
	public Bitmap process(Bitmap bitmap)
	{
		int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
		return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
				(bitmap.getHeight() - side) / 2, side, side);
	}
}
