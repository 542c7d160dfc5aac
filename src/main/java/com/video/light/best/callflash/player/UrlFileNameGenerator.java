package com.video.light.best.callflash.player;

import android.text.TextUtils;

import com.danikula.videocache.ProxyCacheUtils;
import com.danikula.videocache.file.FileNameGenerator;

/**
 * Builds cache file names for proxied videos.
 */
public class  UrlFileNameGenerator implements FileNameGenerator {

    @Override
    public String generate(String url) {
        String fileExtension = getFileExtension(url);
        int lastIndexOf = url.lastIndexOf(46);
        // Short URLs, or those whose last '.' falls within the first 19 characters, are replaced
        // by the MD5 of the whole URL plus any extension.
        if (url.length() <= 18 || lastIndexOf <= 18) {
            String md5 = ProxyCacheUtils.computeMD5(url);
            return !TextUtils.isEmpty(fileExtension) ? md5 + "." + fileExtension : md5;
        }
        // Otherwise keeps the URL from 18 characters before the last '.'. For example, a dot at
        // index 30 gives substring(12).
        return url.substring(lastIndexOf - 18);
    }

    // Extension after the last '.' of the last path segment, at most four characters long
    private String getFileExtension(String url) {
        String substring;
        int lastIndexOf = url.lastIndexOf(46);
        int lastIndexOf2 = url.lastIndexOf(47);
        int i = 2;
        // For "clip.mp4" the dot is at 4, and 4+6=10 > 8, so the result is "mp4". A dot before the
        // last '/' yields "".
        if (lastIndexOf != -1 && lastIndexOf > lastIndexOf2 && lastIndexOf + i + 4 > url.length()) {
            substring = url.substring(lastIndexOf + 1, url.length());
        } else {
            substring = "";
        }
        return substring;
    }

}
