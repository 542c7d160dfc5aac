/*
 * Supplies the camera filter bar with a fixed list of filter entries, built once by the
 * constructor and shared through a lazily created singleton. Callers read entries by position
 * through getCount and getRes, which both follow the live filters list, while promoteFilter
 * reorders that list by moving a named entry to the front. A shallow copy of the starting order is
 * kept in filtersBackup so names can still be found after the live list has been reordered; both
 * lists hold the same FilterInfo instances.
 */
package video.best.libstickercamera.widget.filterbar;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.instafilter.resource.FilterInfo;
import org.obvivex.lib.filter.gpu.GPUFilterType;
import org.obvivex.lib.resource.BaseResource;
import org.obvivex.lib.resource.BaseResource.IconType;
import org.obvivex.lib.resource.manager.ResourceManager;

public class CameraFilterDataSource implements ResourceManager {
    private Context context;

    /**
     * Field initializers for filters and filtersBackup run before this body, so both lists already
     * exist here; the cloned list made at the end then replaces the empty backup.
     */
    public CameraFilterDataSource(Context context) {
        this.context = context;
        // Clearing leaves the list holding only the entries added below, in this order, with
        // Original at position 0.
        filters.clear();
        // The first entry is built with createBasicFilter, so unlike every other entry it has no
        // manager name pointing at a curve file.
        filters.add(createBasicFilter("Original", "filter/camera_icon/normal.png", GPUFilterType.NOFILTER));
        filters.add(createFilter("Romance", "filter/camera_icon/romance.png", "filter/camera_filter/6romance.acv", GPUFilterType.NOFILTER));
        filters.add(createFilter("Memory", "filter/camera_icon/memory.png", "filter/camera_filter/1memory.acv", GPUFilterType.NOFILTER));
        filters.add(createFilter("Audrey", "filter/camera_icon/audrey.png", "filter/camera_filter/11angel.acv", GPUFilterType.NOFILTER));
        filters.add(createFilter("Pink", "filter/camera_icon/pink.png", "filter/camera_filter/3pink.acv", GPUFilterType.NOFILTER));
        filters.add(createFilter("Chocolate", "filter/camera_icon/chocolate.png", "filter/camera_filter/4chocolate.acv", GPUFilterType.NOFILTER));
        filters.add(createFilter("Princess", "filter/camera_icon/princess.png", "filter/camera_filter/8princess.acv", GPUFilterType.NOFILTER));
        filters.add(createFilter("Ice", "filter/camera_icon/ice.png", "filter/camera_filter/15ice.acv", GPUFilterType.NOFILTER));
        filters.add(createFilter("Sunshine", "filter/camera_icon/sunshine.png", "filter/camera_filter/17sunshine.acv", GPUFilterType.NOFILTER));
        filters.add(createFilter("Baby", "filter/camera_icon/baby.png", "filter/camera_filter/18baby.acv", GPUFilterType.NOFILTER));
        filters.add(createFilter("Love", "filter/camera_icon/love.png", "filter/camera_filter/21love.acv", GPUFilterType.NOFILTER));
        filters.add(createFilter("Angel", "filter/camera_icon/angel.png", "filter/camera_filter/11angel.acv", GPUFilterType.NOFILTER));
        filters.add(createFilter("Grace", "filter/camera_icon/grace.png", "filter/camera_filter/Suri.acv", GPUFilterType.NOFILTER));
        filters.add(createFilter("Judy", "filter/camera_icon/judy.png", "filter/camera_filter/Alsa.acv", GPUFilterType.NOFILTER));
        filters.add(createFilter("Taylor", "filter/camera_icon/taylor.png", "filter/camera_filter/Taylor.acv", GPUFilterType.NOFILTER));
        filters.add(createFilter("Sophia", "filter/camera_icon/sophia.png", "filter/camera_filter/Sophia.acv", GPUFilterType.NOFILTER));
        filters.add(createFilter("Monroe", "filter/camera_icon/monroe.png", "filter/camera_filter/Monroe.acv", GPUFilterType.NOFILTER));
        filters.add(createFilter("Shirley", "filter/camera_icon/shirley.png", "filter/camera_filter/Shirley.acv", GPUFilterType.NOFILTER));
        filters.add(createFilter("Garbo", "filter/camera_icon/garbo.png", "filter/camera_filter/Garbo.acv", GPUFilterType.NOFILTER));
        filters.add(createFilter("Hepburn", "filter/camera_icon/hepburn.png", "filter/camera_filter/Hepburn.acv", GPUFilterType.NOFILTER));
        filters.add(createFilter("Joan", "filter/camera_icon/joan.png", "filter/camera_filter/Miho.acv", GPUFilterType.NOFILTER));
        filters.add(createFilter("Marlene", "filter/camera_icon/marlene.png", "filter/camera_filter/Lily.acv", GPUFilterType.NOFILTER));

        // keep a copy of the initial list to look filters up by name later
        filtersBackup = (List) ((ArrayList) filters).clone();
    }

    private static CameraFilterDataSource instance;

    /**
     * Double-checked locking: the unsynchronized test skips the lock once an instance exists, and
     * the second test inside the lock stops two threads that both saw null from each building an
     * instance.
     */
    public static CameraFilterDataSource getInstance(Context context) {
        if (instance == null) {
            synchronized (CameraFilterDataSource.class) {
                if (instance == null) {
                    // The application context is stored rather than the caller's, so every
                    // FilterInfo built here holds a context that lives as long as the app.
                    instance = new CameraFilterDataSource(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Public and mutable: promoteFilter and any caller holding the result of getFilters change the
     * order that getRes and getCount see.
     */
    public List<FilterInfo> filters = new ArrayList<>();
    private List<FilterInfo> filtersBackup = new ArrayList<>();

    @Override
    public int getCount() {
        // Count follows the live list; promotion does not change it.
        return filters.size();
    }

    /**
     * Builds an entry whose shown text is its name and whose curve file path is stored as the
     * manager name; the type argument is passed through unchanged.
     */
    private FilterInfo createFilter(String name, String iconName, String filterName, GPUFilterType type) {
        FilterInfo filterInfo = new FilterInfo();
        filterInfo.setContext(context);
        filterInfo.setName(name);
        filterInfo.setIconFileName(iconName);
        filterInfo.setIconType(IconType.ASSERT);
        filterInfo.setFilterType(type);
        filterInfo.setIsShowText(true);
        filterInfo.setShowText(name);
        filterInfo.setManagerName(filterName);
        return filterInfo;
    }

    /**
     * Same as createFilter except that no manager name is set.
     */
    protected FilterInfo createBasicFilter(String name, String iconName, GPUFilterType type) {
        FilterInfo filterInfo = new FilterInfo();
        filterInfo.setContext(context);
        filterInfo.setName(name);
        filterInfo.setIconFileName(iconName);
        filterInfo.setIconType(IconType.ASSERT);
        filterInfo.setFilterType(type);
        filterInfo.setIsShowText(true);
        filterInfo.setShowText(name);
        return filterInfo;
    }


    @Override
    public BaseResource getRes(int location) {
        // location must run from 0 to getCount() minus one, or ArrayList.get throws
        // IndexOutOfBoundsException.
        return filters.get(location);
    }

    // inserts the filter with the given name from the initial list at the front
    public void promoteFilter(String name) {
        // Linear search over the initial order for the first entry whose name equals the argument,
        // so it works however the live list has been reordered.
        int i = 0;
        while (i < filtersBackup.size()) {
            if (filtersBackup.get(i).getName().equals(name)) {
                break;
            }
            i++;
        }
        // If no name matches, i equals the backup size and get throws IndexOutOfBoundsException.
        // The old entry is removed before the same instance is added at the front, so a promoted
        // filter appears once.
        filters.remove(filtersBackup.get(i));
        filters.add(0, filtersBackup.get(i));
    }

    public List<FilterInfo> getFilters() {
        return filters;
    }
}
