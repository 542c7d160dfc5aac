/*
 * Finds and prepares the attribution database file at a fixed path under the app's private data
 * directory. prepareDb copies the bundled zip asset into the cache directory and starts a thread
 * that unzips it into that directory. Readiness is judged only by whether the database file
 * exists, so isDbReady turns true once extraction has written it.
 */
package app.attribution;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DbFileUtil
{
    private static final String dbDirectory;
    private static final String dbFilePath;
    
    public static boolean isDbReady() {
        return dbFileExists();
    }
    
    public static String getDbPath() {
        return getDbDirPath(true) + File.separator + "addr.db";
    }
    
    private static String getDbDir() {
        return getDbDirPath(false);
    }
    
    private static boolean dbFileExists() {
        return fileExists(DbFileUtil.dbFilePath);
    }
    
    private static boolean fileExists(final String pathname) {
        try {
            return new File(pathname).exists();
        }
        catch (Exception ex) {
            return false;
        }
    }
    
    /**
     * Copies in 1 KB chunks. An IOException is printed and the cache path is still returned, so
     * the unzip step can receive a missing or partial file.
     */
    private static String copyAssetToCache(final Context context, final String name) {
        final File file = new File(context.getCacheDir(), name);
        InputStream open;
        FileOutputStream fileOutputStream;
        try {
            open = context.getAssets().open(name);
            try {
                fileOutputStream = new FileOutputStream(file);
                try {
                    final byte[] b = new byte[1024];
                    int read;
                    while ((read = open.read(b)) > 0) {
                        fileOutputStream.write(b, 0, read);
                    }
                }
                finally {
                    fileOutputStream.close();
                }
            }
            finally {
                open.close();
            }
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
        return file.getAbsolutePath();
    }
    
    /**
     * Logs an error when the directory is absent, but returns the same fixed path either way.
     */
    private static String getDbDirPath(final boolean b) {
        if (DbFileUtil.dbDirectory.equals(DbFileUtil.dbDirectory) && !fileExists(DbFileUtil.dbDirectory)) {
            Log.e("DbOpenHelper", "No db file in this device !!, copy one to #DB_INNER_DIR");
        }
        Log.i("available db path", DbFileUtil.dbDirectory);
        return DbFileUtil.dbDirectory;
    }
    
    /**
     * Returns before extraction finishes; nothing here waits for the thread or reports its
     * outcome.
     */
    public static void prepareDb(final Context context) {
        if (!isDbReady()) {
            final String zipFilePath = copyAssetToCache(context, "addr.db.zip");
            final StringBuilder sbuffer = new StringBuilder().append(getDbDir()).append(File.separator);
            new Thread(new DbCopyTask(sbuffer, zipFilePath)).start();
        }
    }
    
    static {
        dbDirectory = "/data/data/" + "com.video.light.best.callflash" + File.separator + "databases";
        dbFilePath = DbFileUtil.dbDirectory + File.separator + "addr.db";
    }
}
