/*
 * Wraps Glide requests on one stored context: plain URL loads, URL loads with a placeholder for
 * loading and error, a circular-cropped URL load, and local file loads. Each call starts an
 * asynchronous Glide request into the given ImageView.
 */
package com.yj.school.utils.imageUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.io.File;

/**
 * 图片加载，交给 Glide
 */
public class ImageManager {

	private Context mContext;

	public ImageManager(Context context) {
		this.mContext = context;
	}

	/**
	 * 加载网络图片
	 */
	public void loadUrlImage(String url, ImageView imageView) {
		Glide.with(mContext).load(url).into(imageView);
	}

	/**
	 * 加载网络图片，加载中和失败时显示 placeholder
	 */
	public void loadUrlImage(String url, int placeholder, ImageView imageView) {
		Glide.with(mContext).load(url).placeholder(placeholder).error(placeholder).into(imageView);
	}

	/**
	 * 加载网络图片并裁成圆形
	 */
	public void loadCircleImage(String url, final ImageView imageView) {
		// asBitmap makes the target receive a Bitmap, and centerCrop fills the view's bounds
		// before setResource swaps in a circular RoundedBitmapDrawable.
		Glide.with(mContext).load(url).asBitmap().centerCrop().into(new BitmapImageViewTarget(imageView) {
			@Override
			protected void setResource(Bitmap resource) {
				RoundedBitmapDrawable circle = RoundedBitmapDrawableFactory.create(
						imageView.getResources(), resource);
				circle.setCircular(true);
				imageView.setImageDrawable(circle);
			}
		});
	}

	/**
	 * 加载本地图片文件
	 */
	public void loadLocalImage(String path, ImageView imageView) {
		// The path is wrapped in a File so that Glide loads it from disk.
		Glide.with(mContext).load(new File(path)).into(imageView);
	}
}
