/*
 * Turns a Uri into a file-system path. On API 19 and up, document Uris are routed by provider
 * authority: primary external storage maps to the external storage directory plus the path after
 * the colon, downloads map a numeric id to a downloads content Uri, and media map to a MediaStore
 * lookup by _id. File Uris return their path, and any other Uri is queried for its _data column.
 * Null inputs and document Uris that match no branch give an empty string, while a query that
 * finds no row gives null.
 */
package video.best.libstickercamera.image;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class UriPathResolver {

  public static String getPath(Context context, Uri uri) {
    String filePath = "";
    if(context==null || uri==null){
      return filePath;
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
        && DocumentsContract.isDocumentUri(context, uri)) {

      String docId = DocumentsContract.getDocumentId(uri);

      if (isExternalStorageDocument(uri)) {
        // split breaks on every colon, so split[1] holds only the text up to a second colon;
        // primary:DCIM/a.jpg gives DCIM/a.jpg.
        String[] split = docId.split(":");
        if (split.length >= 2) {
          String type = split[0];

          // Other volumes are not mapped and leave the empty string.
          if ("primary".equalsIgnoreCase(type)) {
            filePath = Environment.getExternalStorageDirectory() + "/" + split[1];
          }
        }
      }
      else if (isDownloadsDocument(uri)) {

        try {
          Uri contentUri = ContentUris.withAppendedId(
              Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
          filePath = getDataColumn(context, contentUri, null, null);
        } catch (NumberFormatException e) {
          // Non-numeric downloads ids are not mapped; the result stays "".
        }
      }
      else if (isMediaDocument(uri)) {
        String[] split = docId.split(":");
        if (split.length >= 2) {
          String type = split[0];
          Uri contentUri = null;
          if ("image".equals(type)) {
            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
          } else if ("video".equals(type)) {
            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
          } else if ("audio".equals(type)) {
            contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
          }

          String selection = "_id=?";
          String[] selectionArgs = new String[] {
              split[1]
          };
          // Types other than image, video and audio leave contentUri null and the result empty.
          if (contentUri != null) {
            filePath = getDataColumn(context, contentUri, selection, selectionArgs);
          }
        }
      }
    }
    else if ("file".equalsIgnoreCase(uri.getScheme())) {
      filePath = uri.getPath();
    }
    else {
      filePath = getDataColumn(context, uri, null, null);
    }

    return filePath;
  }

  private static boolean isExternalStorageDocument(Uri uri) {
    return "com.android.externalstorage.documents".equals(uri.getAuthority());
  }

  private static boolean isMediaDocument(Uri uri) {
    return "com.android.providers.media.documents".equals(uri.getAuthority());
  }

  private static boolean isDownloadsDocument(Uri uri) {
    return "com.android.providers.downloads.documents".equals(uri.getAuthority());
  }

  private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {

    Cursor cursor = null;
    final String column = "_data";
    final String[] projection = {
        column
    };

    try {
      cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
      // Only the first row is read.
      if (cursor != null && cursor.moveToFirst()) {
        // Throws if the provider has no _data column; the finally block still closes the cursor.
        int column_index = cursor.getColumnIndexOrThrow(column);
        return cursor.getString(column_index);
      }
    } finally {
      if (cursor != null && !cursor.isClosed()) {
        cursor.close();
      }
    }
    return null;
  }
}
