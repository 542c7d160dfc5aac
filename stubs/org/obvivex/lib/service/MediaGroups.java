/*
 * Small working replacement for the outside library's scan result (org.obvivex.lib): the pictures
 * grouped by album, albums in the order first met.
 */
package org.obvivex.lib.service;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MediaGroups {

    private final Map<String, List<ImageMediaItem>> groups = new LinkedHashMap<>();

    public void add(ImageMediaItem item) {
        List<ImageMediaItem> group = groups.get(item.getGroupName());
        if (group == null) {
            group = new ArrayList<>();
            groups.put(item.getGroupName(), group);
        }
        group.add(item);
    }

    public List<List<ImageMediaItem>> getGroupList() {
        return new ArrayList<>(groups.values());
    }
}
