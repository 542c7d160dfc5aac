/*
 * Small working replacement (org.obvivex.lib): a resource with an image besides its icon, such as
 * a border frame.
 */
package org.obvivex.lib.resource;

public class ImageResource extends BaseResource {

    private String imageFileName;
    private IconType imageType;

    public void setImageFileName(String imageFileName) {
        this.imageFileName = imageFileName;
    }

    public void setImageType(IconType imageType) {
        this.imageType = imageType;
    }
}
