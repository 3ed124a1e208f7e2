// Stand-in for the forked picture-selector library: one album of the device gallery.
package com.luck.picture.lib.entity;

import java.util.ArrayList;
import java.util.List;

public class LocalMediaFolder {
    private final String name;
    private final List<LocalMedia> images = new ArrayList<>();

    public LocalMediaFolder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<LocalMedia> getImages() {
        return images;
    }

    public String getFirstImagePath() {
        return images.isEmpty() ? null : images.get(0).getPath();
    }
}
