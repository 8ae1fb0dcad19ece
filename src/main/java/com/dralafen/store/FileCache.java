/*
 * Keeps a bounded folder of byte blobs in the app's private files directory: saveCache writes each
 * blob to a time-named file and prunes the oldest, and consumeFiles passes the filtered files to a
 * CacheVisitor and deletes them according to the outcome.
 */
package com.dralafen.store;

import android.content.Context;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.Locale;

import org.apache.commons.io.FileUtils;

public class FileCache {

	private FilenameFilter filter = new CacheFilter(this);
	private File cacheDir;
	private final int maxFiles = 10;

	public FileCache(Context context) {
		this(context, ".um");
	}

	/**
	 * The folder sits under getFilesDir(), and mkdir creates only that last level.
	 */
	public FileCache(Context context, String dir) {
		cacheDir = new File(context.getFilesDir(), dir);
		if (!cacheDir.exists() || !cacheDir.isDirectory()) {
			cacheDir.mkdir();
		}
	}

	/**
	 * Unlike consumeFiles, this counts every entry in the folder, not only the ones the filter
	 * accepts.
	 */
	public boolean hasCachedFiles() {
		File[] f = cacheDir.listFiles();
		return f != null && f.length > 0;
	}

	/**
	 * begin and end wrap the loop and are skipped entirely when no file matches; a handle that
	 * returns false keeps its file for a later call.
	 */
	public void consumeFiles(CacheVisitor cb) {
		File[] f = cacheDir.listFiles(filter);
		if (f != null && f.length > 0) {
			cb.begin(cacheDir);
			int len = f.length;
			for (int i = 0; i < len; ++i) {
				try {
					// a file is removed once it was handled or its handling failed
					if (cb.handle(f[i])) {
						f[i].delete();
					}
				} catch (Throwable e) {
					f[i].delete();
				}
			}
			cb.end(cacheDir);
		}
	}

	public void saveCache(byte[] data) {
		if (data == null || data.length == 0) {
			return;
		}
		String name = String.format(Locale.US, "um_cache_%d.env", System.currentTimeMillis());
		File f = new File(cacheDir, name);

		try {
			FileUtils.writeByteArrayToFile(f, data);
		} catch (Exception e) {
		}

		// keep only the newest cache files
		File[] files = cacheDir.listFiles(filter);
		// Saved names carry the save time in milliseconds, so sorting by path puts the oldest
		// first; with 12 matching files the first two are deleted and 10 remain, and at exactly 10
		// len is 0.
		if (files != null && files.length >= maxFiles) {
			Arrays.sort(files);
			int len = files.length - maxFiles;
			for (int i = 0; i < len; i++) {
				files[i].delete();
			}
		}

	}

}
