// Stand-in for the forked picture-selector library (not served by any registry): the callback that
// receives the picked media. Written from the app's callers.
package com.luck.picture.lib.listener;

import java.util.List;

public interface OnResultCallbackListener<T> {
    /** The confirmed selection, in the order it was picked. */
    void onResult(List<T> result);

    /** The picker was left without confirming. */
    default void onCancel() {
    }
}
