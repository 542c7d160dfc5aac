/*
 * Copies an asset file, or a whole asset directory, to a target path on the file system. The
 * listing of the source path decides the case: a non-empty listing is treated as a directory and
 * each child is handed back to AssetCopier; an empty listing is treated as a single file and
 * streamed out.
 */
package app.call.util;

import com.video.light.best.callflash.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

final class AssetCopyTask implements Runnable {

    final String sourcePath;

    final String targetPath;

    AssetCopyTask(String sourcePath, String targetPath) {
        this.sourcePath = sourcePath;
        this.targetPath = targetPath;
    }

    @Override
    public void run() {
        try {
            String[] fileNames = BaseApplication.getAppContext().getAssets().list(sourcePath);
            // An asset file has no children, so an empty array selects the file branch.
            if (fileNames.length > 0) {
                File file = new File(targetPath);
                file.mkdirs();
                for (String fileName : fileNames) {
                    // Each child gets its own new thread, so run returns before the subtree is
                    // copied and sibling copies run in no fixed order.
                    AssetCopier.copyAssets(sourcePath + "/" + fileName, targetPath + "/" + fileName);
                }
            } else {
                // 如果是文件
                File file = new File(targetPath);
                // An existing target is left as it is, so copying again never overwrites it.
                if (!file.exists()) {
                    // The bytes go to the path FormatUtil.getDisplayPath derives from targetPath
                    // with argument 1, while the existence check above uses targetPath itself.
                    try (InputStream is = BaseApplication.getAppContext().getAssets().open(sourcePath);
                         FileOutputStream fos = new FileOutputStream(new File(FormatUtil.getDisplayPath(targetPath, 1)))) {
                        byte[] buffer = new byte[1024];
                        int byteCount = 0;
                        while ((byteCount = is.read(buffer)) != -1) {// 循环从输入流读取 buffer字节
                            fos.write(buffer, 0, byteCount);// 将读取的输入流写入到输出流
                        }
                        fos.flush();// 刷新缓冲区
                        is.close();
                        fos.close();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as an I/O error, is only printed, and the thread that started the
            // copy gets no signal.
            e.printStackTrace();
        }
    }
}
