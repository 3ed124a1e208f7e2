// Stand-in for the forked picture-selector library: hands the whole gallery list from the selector
// to its preview without putting it in an Intent.
package com.luck.picture.lib.observable;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class ImagesObservable {
    private static final ImagesObservable INSTANCE = new ImagesObservable();
    private List<LocalMedia> previewMedias = new ArrayList<>();

    public static ImagesObservable getInstance() {
        return INSTANCE;
    }

    public void savePreviewMediaData(List<LocalMedia> list) {
        previewMedias = list != null ? list : new ArrayList<>();
    }

    public List<LocalMedia> readPreviewMediaData() {
        return previewMedias;
    }

    public void clearPreviewMediaData() {
        previewMedias = new ArrayList<>();
    }
}
