/*
 * Makes a smaller, upright JPEG copy of a user's picture on external storage and returns its path,
 * or an empty string when nothing is saved. Gallery picks go through getAlbumPhotoPath: it loads
 * the full image, zoomBitmap shrinks the short side to SCALE, and saveBitmap writes the result.
 * Camera files go through getCamarePhotopath: getBitMap decodes a subsampled copy,
 * readPictureDegree reads the EXIF turn, rotaingImageView rotates it, and it is saved the same
 * way. saveBitmap writes into the folder named by the public, changeable imgFolder and recycles
 * the bitmap it receives, so callers must not use that bitmap afterwards.
 */
package com.yj.school.utils.imageUtil;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩处理工具类 相机和相册选择图片
 * 
 *
 */
public class ImageUtils {
	// 默认图片地址
	public static String imgFolder = "kofscs2";
	// 缩放后短边的最大值
	private static final int SCALE = 800;

	/**
	 * 获取到选择图片得到全路径
	 * 
	 * @param context
	 * @param data
	 *            返回值
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static String getAlbumPhotoPath(Context context, Intent data) {
		// Stays empty when storage is not mounted, no data or URI came back, or decoding fails, so
		// callers must treat an empty result as nothing saved.
		String userSelectPath = "";
		if (!Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			Toast.makeText(context, "SD card 不可用！", Toast.LENGTH_SHORT).show();
		} else if (data == null) {
			Toast.makeText(context, "没有选择照片！", Toast.LENGTH_SHORT).show();
		} else {
			Uri uri = data.getData();
			if (uri == null) {
				return userSelectPath;
			}
			try {
				ContentResolver cr = context.getContentResolver();
				Bitmap bitmap = MediaStore.Images.Media.getBitmap(cr, uri);
				if (bitmap != null) {
					// 用于在性能较弱设备直接进行压缩
					Bitmap smallBitmap = zoomBitmap(bitmap, SCALE);
					// 保存节约空间
					userSelectPath = saveBitmap(smallBitmap);
					// 释放内存
					bitmap.recycle();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return userSelectPath;
	}

	/**
	 * 图片缩放
	 * 
	 * @param bitmap
	 * @return
	 */
	public static Bitmap zoomBitmap(Bitmap bitmap, final int scaleValue) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		Matrix matrix = new Matrix();
		// maxValue holds the shorter side. For 3000x4000 with a limit of 800 the scale is 800/3000
		// ≈ 0.267, giving about 800x1067; a 600x900 image keeps scale 1, so images are never
		// enlarged.
		int maxValue = w < h ? w : h;
		float scale = maxValue > scaleValue ? (float) scaleValue / maxValue
				: 1f;
		matrix.postScale(scale, scale); // 长和宽放大缩小的比例
		return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
	}

	/**
	 * 保存图片到指定目录下
	 * 
	 * @param smallBitmap
	 * @return
	 */
	private static String saveBitmap(Bitmap smallBitmap) {
		// 拍照保存路径
		String userSelectPath = "";
		try {
			String filePath = Environment.getExternalStorageDirectory() + "/"
					+ imgFolder;
			File myFilePath = new File(filePath);
			if (!myFilePath.exists()) {
				// mkdir creates only the last level, which is enough because the storage root
				// already exists.
				myFilePath.mkdir();
			}
			// The name comes from the current time in milliseconds, so two saves in the same
			// millisecond share a name and the later write replaces the earlier file.
			userSelectPath = filePath + "/" + System.currentTimeMillis()
					+ ".jpg"; // 在指定的文件夹中创建文件
			File file = new File(userSelectPath);
			BufferedOutputStream bos = new BufferedOutputStream(
					new FileOutputStream(file));
			// 将压缩过的图片写入新创建的文件中
			smallBitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);// 把位图的压缩信息写入到一个指定的输出流中
			bos.flush();
			bos.close();
			// Releasing the bitmap here is why both callers must drop their reference to what they
			// passed in.
			smallBitmap.recycle();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return userSelectPath;
	}

	/**
	 * 图片矫正
	 * 
	 * @param userPicPath
	 * @return
	 */
	public static String getCamarePhotopath(String userPicPath) {
		Bitmap bitmap = ImageUtils.getBitMap(userPicPath);
		int degree = readPictureDegree(userPicPath);
		// 矫正
		bitmap = rotaingImageView(degree, bitmap);
		return saveBitmap(bitmap);
	}

	/**
	 * 根据照片被旋转的角度判断是否能回到 正确的图片位置
	 **/
	public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
		Matrix matrix = new Matrix();
		// createBitmap shifts the rotated content back into view, so a 90 or 270 degree turn swaps
		// width and height, while 0 keeps the same dimensions.
		matrix.postRotate(angle);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
	}

	/**
	 * 将需要的得照片读取出来 用于矫正
	 * 
	 * @param path
	 * @return
	 */
	public static int readPictureDegree(String path) {
		// Stays 0 when the tag is missing, the file cannot be read, or the tag holds something
		// other than the three rotations, such as a mirrored orientation.
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	/**
	 * 读取不会造成内存溢出图片
	 * 
	 * @param url
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static Bitmap getBitMap(String url) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// The first pass reads only the stored width and height, without allocating pixels.
		opt.inJustDecodeBounds = true;
		// 会返回一个null的bitmap
		BitmapFactory.decodeFile(url, opt);
		final int picWidth = opt.outWidth;
		final int picHeight = opt.outHeight;
		Log.d("picWidth", "picWidth" + picWidth);
		Log.d("picHeight", "picHeight" + picHeight);
		// 缩放的比例
		int inSampleSize = 1;

		// Integer division counts whole multiples of 1024 on each side, and the chain below sets
		// the sample to the larger count plus one, capped at 5. For 3000x4000, w is 2 and h is 3,
		// so maxIn is 3 and the sample is 4; the decoder may round values such as 3 or 5 down to a
		// power of two. If the size cannot be read, both divisions give 0, the sample stays 1 and
		// the second decode returns null.
		int w = picWidth / 1024;
		int h = picHeight / 1024;
		int maxIn = (w > h) ? w : h;

		// 按图片长边相对1024的倍数决定采样率
		if (maxIn < 1) {
			inSampleSize = 1;
		} else if (maxIn >= 1 && maxIn < 2) {
			inSampleSize = 2;
		} else if (maxIn >= 2 && maxIn < 3) {
			inSampleSize = 3;
		} else if (maxIn >= 3 && maxIn < 4) {
			inSampleSize = 4;
		} else if (maxIn >= 4) {
			inSampleSize = 5;
		}
		opt.inSampleSize = inSampleSize;
		// 这里一定要将其设置回false，因为之前我们将其设置成了true
		opt.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(url, opt);

	}
}
