/*
 * Plain stand-in for AndroidVideoCache's FileNameGenerator (not served here): the member the app calls.
 */
package com.danikula.videocache.file;

public interface FileNameGenerator {
    String generate(String url);
}
