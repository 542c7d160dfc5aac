package video.best.libstickercamera.resource.sticker.data;

import java.io.File;

import org.obvivex.lib.resource.BaseResource;

/**
 * A sticker of the sticker bar: its icon (from the assets, or a local copy of the remote icon at
 * iconUriPath) and the folder its material files are unpacked into once downloaded.
 */
public class StickerItem extends BaseResource {

    private String iconUriPath;
    private String contentPath;

    public void setIconUriPath(String iconUriPath) {
        this.iconUriPath = iconUriPath;
    }

    public String getIconUriPath() {
        return iconUriPath;
    }

    public void setContentPath(String contentPath) {
        this.contentPath = contentPath;
    }

    public String getContentPath() {
        return contentPath;
    }

    /** Whether the downloaded material holds the named file. */
    public boolean isContentExist(String fileName) {
        return contentPath != null && new File(contentPath, fileName).exists();
    }
}
