// Stand-in for the AndroidVideoCache library (not served here): only the members this app calls.
package com.danikula.videocache.file;

/** Names the cache file of a url. */
public interface FileNameGenerator {

    String generate(String url);
}
