/*
 * Stand-in for AndroidVideoCache 2.7 (com.danikula.videocache, not served): the cache file name
 * for a media URL.
 */
package com.danikula.videocache.file;

public interface FileNameGenerator {
    String generate(String url);
}
