/*
 * Implements the video cache's naming rule. The file name is the utilcode MD5 hex string of the
 * full URL plus the extension that MimeTypeMap finds in that URL.
 */
package com.cyrodor.qykd.utils;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.blankj.utilcode.util.EncryptUtils;
import com.danikula.videocache.file.FileNameGenerator;

/**
 * 视频缓存文件名：url的MD5加上url的扩展名，同一url总是同一文件名
 */
public class MyFileNameGenerator implements FileNameGenerator {

    @Override
    public String generate(String url) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        // A URL ending in a.mp4 gives the 32-character hash followed by ".mp4"; a URL with no
        // extension gives the hash alone, with no trailing dot.
        return EncryptUtils.encryptMD5ToString(url) + (TextUtils.isEmpty(extension) ? "" : "." + extension);
    }
}
