/*
 * Builds a fixed list of three RadioItems. Each item gets this source's context, a name and an
 * icon file path. getItems returns the list held here itself, not a copy.
 */
package video.best.libstickercamera.view.radioview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.lib.resource.IconResource;
import org.obvivex.lib.resource.RadioItem;

public class RadioItemSource {
    List<RadioItem> items = new ArrayList<>();
    private Context context;

    public RadioItemSource(Context context) {
        this.context = context;
        this.items.add(createItem("radio_16_9", "radio/radio_16_9.png"));
        this.items.add(createItem("radio_4_3", "radio/radio_4_3.png"));
        // The order added here is the order in which the horizontal picker lays out the items.
        this.items.add(createItem("radio_1_1", "radio/radio_1_1.png"));
    }

    public List<RadioItem> getItems() {
        return this.items;
    }

    private RadioItem createItem(String name, String path) {
        RadioItem mItem = new RadioItem();
        mItem.setContext(this.context);
        mItem.setName(name);
        mItem.setIconType(IconResource.IconType.ASSERT);
        mItem.setIconFileName(path);
        return mItem;
    }
}
