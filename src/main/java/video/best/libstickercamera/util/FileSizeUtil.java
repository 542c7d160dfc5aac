/*
 * Measures a file, or a directory by summing every file under it recursively, and converts the
 * byte count by sizeType: 1 bytes, 2 kilobytes, 3 megabytes, 4 gigabytes, anything else 0. Any
 * exception while measuring is logged and gives 0, since the size is assigned only on success;
 * 3145728 bytes with type 3 gives 3.0.
 */
package video.best.libstickercamera.util;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FileSizeUtil {

  public static double getFileSize(final String filePath, final int sizeType) {
    long blockSize = 0;
    File file = new File(filePath);
    try {
      if (file.isDirectory()) {
        blockSize = getDirectorySize(file);
      } else {
        blockSize = getFileLength(file);
      }
    } catch (Exception e) {
      e.printStackTrace();
      Log.e("获取文件大小", "获取失败!");
    }
    return convertUnit(blockSize, sizeType);
  }

  private static long getDirectorySize(final File file) throws IOException {
    long blockSize = 0;
    // listFiles returns null when the directory cannot be read, and the resulting exception makes
    // the whole getFileSize call return 0.
    File[] fileList = file.listFiles();
    for (int i = 0; i < fileList.length; i++) {
      if (fileList[i].isDirectory()) {
        blockSize += getDirectorySize(fileList[i]);
      } else {
        blockSize += getFileLength(fileList[i]);
      }
    }
    return blockSize;
  }

  private static long getFileLength(final File file) throws IOException {
    long blockSize;
    // A missing path measures 0 and is left missing.
    if (file.exists()) {
      FileInputStream fis = null;
      // Opening the stream first means an unreadable file throws, which also turns the whole
      // result into 0.
      fis = new FileInputStream(file);
      try {
        // length() is a long, so lengths above Integer.MAX_VALUE are reported exactly.
        blockSize = file.length();
      } finally {
        fis.close();
      }
    } else {
      blockSize = 0;
      Log.e("获取文件大小", "文件不存在!");
    }
    return blockSize;
  }

  private static double convertUnit(long size, final int sizeType) {
    switch (sizeType) {
      case 1:
        return size;
      case 2:
        return (double) size / 1024;
      case 3:
        return (double) size / (1024 * 1024);
      case 4:
        // 1024 cubed is 1073741824, which still fits in an int.
        return (double) size / (1024 * 1024 * 1024);
      default:
        return 0D;
    }
  }
}
