/*
 * Helpers for picking and saving profile photos. decodeSampledBitmap reads an image's size and
 * takes its rotation from EXIF or the media store. It downsamples when the upright image exceeds
 * 512 pixels on a side, then rotates the result upright. createImageFile and getOutputUri name a
 * timestamped JPEG in the public Pictures folder.
 */
package com.beltavik.ytslite.image;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageUtils
{
	/**
	 * Maps the three rotated EXIF orientations to degrees. Every other value, including the
	 * mirrored ones, gives 0.
	 */
	private static int exifToDegrees(int exifOrientation)
	{
		if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
			return 90;
		}
		else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
			return 180;
		}
		else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
			return 270;
		}
		return 0;
	}
	
	public static int getExifRotation(Context context, Uri imageUri)
	{
		// Returned unchanged when reading EXIF throws IOException.
		int rotate = 90;
		try {
			// Reads the file at the Uri's path, so only Uris with a file system path can supply
			// EXIF data here.
			ExifInterface exif = new ExifInterface(imageUri.getPath());
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			rotate = exifToDegrees(orientation);
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		return rotate;
	}

	// picSource 11 reads the rotation from EXIF, 12 from the media store
	public static Bitmap decodeSampledBitmap(Context context, Uri selectedImage, int picSource)
			throws IOException
	{
		
		InputStream imageStream = context.getContentResolver().openInputStream(selectedImage);
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// The first pass decodes only the dimensions into outWidth and outHeight, without
		// allocating pixels.
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(imageStream, null, opts);
		imageStream.close();
		
		int orientation = 0;
		if (picSource == 11) {
		    orientation = getExifRotation(context, selectedImage);
		}
		else if (picSource == 12) {
			orientation = getMediaOrientation(context, selectedImage);
		}
		
		int imageHeight, imageWidth;
		// At 90 or 270 degrees the stored width and height swap, so the 512 limit applies to the
		// upright image.
		if (orientation == 90 || orientation == 270) {
			imageHeight = opts.outWidth;
			imageWidth = opts.outHeight;
		}
		else {
			imageHeight = opts.outHeight;
			imageWidth = opts.outWidth;
		}

		// A second stream is opened because the bounds pass consumed the first.
		InputStream stream = context.getContentResolver().openInputStream(selectedImage);
		Bitmap bitmap = null;
		
		if (imageWidth > 512 || imageHeight > 512) {
			final float widthRatio = imageWidth / 512f;
			final float heightRatio = imageHeight / 512f;
			float ratio = Math.max(widthRatio, heightRatio);
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Truncated to an int, and the decoder rounds this down to a power of two. Example:
			// 3000x2000 gives ratios 5.86 and 3.91, so the sample size is 5, which decodes at 4,
			// about 750x500.
			options.inSampleSize = (int) ratio;
			bitmap = BitmapFactory.decodeStream(stream, null, options);
		}
		else {
			bitmap = BitmapFactory.decodeStream(stream);
		}

		stream.close();
		
		// A result of 0, or -1 from getMediaOrientation, skips the rotation, and so does a file
		// that could not be decoded.
		if (orientation > 0 && bitmap != null) {
			Matrix matrix = new Matrix();
			matrix.postRotate(orientation);
			
			// Makes a filtered, rotated copy using the size of the decoded, sampled bitmap.
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
					matrix, true);
		}
		return bitmap;
	}
	
	/**
	 * Only a path is produced here; no file is created on disk. Null when the storage directory
	 * cannot be created.
	 */
	public static Uri getOutputUri()
	{
		final File file = createImageFile();
		return file == null ? null : Uri.fromFile(file);
	}
	/**
	 * Returns the media store orientation, or -1 unless exactly one row matches. If the query
	 * yields no cursor, the swallowed NullPointerException leaves 0, so nothing is rotated.
	 */
	public static int getMediaOrientation(Context context, Uri photoUri)
	{
		Cursor cursor = context.getContentResolver().query(photoUri,
				new String[] { MediaStore.Images.ImageColumns.ORIENTATION }, null, null, null);
		int orientation = 0;
		try {
			if (cursor.getCount() != 1) {
				orientation = -1;
			}
			else {
				cursor.moveToFirst();
				orientation = cursor.getInt(0);
			}
			cursor.close();
		}
		catch (NullPointerException e) {
		}
		
		return orientation;
	}
	
	// Returns null when the storage directory cannot be created
	public static File createImageFile()
	{
		File mediaStorageDir = new File(
				Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				"YTS-lite");
		File imageFile;
		// mkdirs runs only when the folder is missing. A failure is logged and yields null.
		if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
			Log.d("MyCameraApp",
					"failed to create directory - please check if android.permission.WRITE_EXTERNAL_STORAGE is set at manifest");
			imageFile = null;
		}
		else {
			// The timestamp has one-second resolution, so two calls in the same second give the
			// same name.
			String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
			imageFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
		}
		return imageFile;
	}
}
