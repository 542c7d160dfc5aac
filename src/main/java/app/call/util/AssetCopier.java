/*
 * Starts a new background thread for each call, which copies one asset path to a file-system path.
 */
package app.call.util;

/**
 * 在后台线程中复制assets中的文件或目录
 */
public final class AssetCopier {

    public static void copyAssets(final String sourcePath, final String targetPath) {
        AssetCopyTask task = new AssetCopyTask(sourcePath, targetPath);
        new Thread(task).start();
    }
}
