/*
 * Small working replacement (org.obvivex.lib) for the library's resource item: a name and an icon
 * file, loaded from the assets (ASSERT) or from a file path.
 */
package org.obvivex.lib.resource;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class BaseResource {

    public enum IconType {
        RES, ASSERT, ONLINE, CACHE
    }

    private Context context;
    private String name;
    private String iconFileName;
    private IconType iconType;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setIconFileName(String iconFileName) {
        this.iconFileName = iconFileName;
    }

    public String getIconFileName() {
        return iconFileName;
    }

    public void setIconType(IconType iconType) {
        this.iconType = iconType;
    }

    public IconType getIconType() {
        return iconType;
    }

    /** Returns null when there is no icon or it cannot be read. */
    public Bitmap getIconBitmap() {
        if (iconFileName == null) {
            return null;
        }
        if (iconType == IconType.ASSERT) {
            if (context == null) {
                return null;
            }
            try (InputStream in = context.getAssets().open(iconFileName)) {
                return BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                return null;
            }
        }
        return BitmapFactory.decodeFile(iconFileName);
    }
}
