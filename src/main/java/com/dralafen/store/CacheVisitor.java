package com.dralafen.store;

import java.io.File;

/**
 * Walks the cached files of a FileCache (FileCache.consumeFiles): begin and end get the cache
 * folder, handle gets each file and returns true when the file may be removed.
 */
public interface CacheVisitor {
	void begin(File cacheDir);

	boolean handle(File file);

	void end(File cacheDir);
}
