// Stand-in for the AndroidVideoCache library (not served here): only the members this app calls.
package com.danikula.videocache;

import android.content.Context;

import com.danikula.videocache.file.FileNameGenerator;

import java.io.File;

/** Video cache settings: where files go, how much may be kept, and how each file is named. */
public class HttpProxyCacheServer {

    private final File mCacheRoot;
    private final long mMaxCacheSize;
    private final FileNameGenerator mFileNameGenerator;

    private HttpProxyCacheServer(Builder builder) {
        mCacheRoot = builder.mCacheRoot;
        mMaxCacheSize = builder.mMaxCacheSize;
        mFileNameGenerator = builder.mFileNameGenerator;
    }

    public static final class Builder {

        private final File mCacheRoot;
        private long mMaxCacheSize = 512 * 1024 * 1024;
        private FileNameGenerator mFileNameGenerator;

        public Builder(Context context) {
            mCacheRoot = new File(context.getCacheDir(), "video-cache");
        }

        public Builder maxCacheSize(long maxSize) {
            mMaxCacheSize = maxSize;
            return this;
        }

        public Builder fileNameGenerator(FileNameGenerator fileNameGenerator) {
            mFileNameGenerator = fileNameGenerator;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
