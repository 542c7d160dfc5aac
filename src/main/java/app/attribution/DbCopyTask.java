/*
 * Runnable that extracts the database archive into a target directory, on whatever thread runs it.
 */
package app.attribution;

import org.obvivex.lib.zip.ZipUtil;

final class DbCopyTask implements Runnable
{
    final StringBuilder builder;
    final String zipFilePath;
    final String destDir;
    
    DbCopyTask(final StringBuilder builder, final String zipFilePath) {
        this.builder = builder;
        this.zipFilePath = zipFilePath;
        // The directory text is read from the builder once, here; later changes to the builder are
        // not seen.
        this.destDir = this.builder.toString();
    }
    
    @Override
    public void run() {
        // Unpacks the copied archive into the database directory
        ZipUtil.unzip(this.zipFilePath, this.destDir);
    }
}
