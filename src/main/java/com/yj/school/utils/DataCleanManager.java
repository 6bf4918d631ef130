/*
 * Empties several of the app's storage directories plus an optional caller-given directory, each
 * through deleteFilesIn. That method removes contents recursively but keeps the directory itself.
 */
package com.yj.school.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 清除本应用的数据
 */
public class DataCleanManager {

	/**
	 * 清除内部缓存、外部缓存、数据库、SharedPreferences 和 files 目录下的文件，以及 filePath 目录下的文件
	 */
	public static void cleanApplicationData(Context context, String filePath) {
		deleteFilesIn(context.getCacheDir());
		// getExternalCacheDir may return null; deleteFilesIn returns early on null.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			deleteFilesIn(context.getExternalCacheDir());
		}
		deleteFilesIn(new File(context.getApplicationInfo().dataDir, "databases"));
		deleteFilesIn(new File(context.getApplicationInfo().dataDir, "shared_prefs"));
		deleteFilesIn(context.getFilesDir());
		if (filePath != null) {
			deleteFilesIn(new File(filePath));
		}
	}

	/**
	 * 删除目录下的所有文件和子目录，保留目录本身
	 */
	private static void deleteFilesIn(File directory) {
		if (directory == null || !directory.isDirectory()) {
			return;
		}
		File[] files = directory.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				// Children are emptied first because File.delete fails on a non-empty directory;
				// failed deletes are ignored.
				deleteFilesIn(file);
			}
			file.delete();
		}
	}
}
