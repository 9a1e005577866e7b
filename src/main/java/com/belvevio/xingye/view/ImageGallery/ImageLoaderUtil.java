/*
 * Wraps the shared Universal Image Loader singleton: each method first initializes it with a
 * default configuration if that has not happened yet, then hands the URI and target view to
 * displayImage with one of two option sets. The listener overload lets callers react to load
 * start, completion, failure and cancellation.
 */
package com.belvevio.xingye.view.ImageGallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ImageLoaderUtil {
	/**
	 * Standard display, with results cached on disk.
	 */
	private static DisplayImageOptions options =new DisplayImageOptions.Builder().cacheOnDisc(true).build();
	/**
	 * High-quality display: 32-bit ARGB_8888 bitmaps, EXIF orientation applied, scaled exactly to
	 * the view, cached on disk but not in memory.
	 */
	private static DisplayImageOptions optionsHigh =new DisplayImageOptions.Builder().cacheInMemory(false) 
			.cacheOnDisc(true)
			.bitmapConfig(Bitmap.Config.ARGB_8888)
			.considerExifParams(true)
			.imageScaleType(ImageScaleType.EXACTLY)  
			.build();
	public static void loadImage(Context context, String uri, ImageView imageView) {
		// The init check is repeated in every overload so whichever is called first sets up the
		// loader; the context is used only for this setup.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context).build();
			ImageLoader.getInstance().init(configuration);
		}
		ImageLoader.getInstance().displayImage(uri, imageView,options);

	}

	public static void loadImage(Context context, String uri, ImageView imageView,ImageLoadingListener listener)
	{
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context).build();  
			ImageLoader.getInstance().init(configuration);
		}
		ImageLoader.getInstance().displayImage(uri, imageView,options, listener);
	}
	
	public static void loadImageHigh(Context context, String uri, ImageView imageView)
	{
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context).build();
			ImageLoader.getInstance().init(configuration);
		}
		ImageLoader.getInstance().displayImage(uri, imageView, optionsHigh);
	}

}
