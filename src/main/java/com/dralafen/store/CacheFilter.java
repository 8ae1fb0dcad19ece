/*
 * Filters a directory listing by file name alone, case-sensitively; neither the dir argument nor
 * the held FileCache affects the result.
 */
package com.dralafen.store;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Picks the files FileCache.saveCache writes: um_cache_&lt;time&gt;.env.
 */
class CacheFilter implements FilenameFilter {
	final FileCache cache;

	CacheFilter(FileCache cache) {
		this.cache = cache;
	}

	@Override
	public boolean accept(File dir, String name) {
		return name.startsWith("um_cache_") && name.endsWith(".env");
	}
}
