// Stand-in for the forked picture-selector library: the album list that drops down from the
// selector's title bar.
package com.luck.picture.lib.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.luck.picture.lib.R;
import com.luck.picture.lib.entity.LocalMediaFolder;

import java.util.ArrayList;
import java.util.List;

public class FolderPopWindow extends PopupWindow {

    public interface OnFolderSelectedListener {
        void onFolderSelected(LocalMediaFolder folder);
    }

    private final ArrayAdapter<String> adapter;
    private final List<LocalMediaFolder> folders = new ArrayList<>();
    private OnFolderSelectedListener listener;

    public FolderPopWindow(Context context) {
        super(context);
        ListView listView = new ListView(context);
        listView.setBackgroundColor(ContextCompat.getColor(context, R.color.picture_color_white));
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            if (listener != null && position < folders.size()) {
                listener.onFolderSelected(folders.get(position));
            }
        });
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight((int) (context.getResources().getDisplayMetrics().heightPixels * 0.6f));
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public void setOnFolderSelectedListener(OnFolderSelectedListener listener) {
        this.listener = listener;
    }

    /** Each row reads "name (count)". */
    public void bindFolder(List<LocalMediaFolder> list) {
        folders.clear();
        folders.addAll(list);
        List<String> rows = new ArrayList<>();
        for (LocalMediaFolder folder : folders) {
            // Rows show text only in this stub; the library's album list also draws each album's
            // cover through the image engine.
            rows.add(folder.getName() + " (" + folder.getImages().size() + ")");
        }
        adapter.clear();
        adapter.addAll(rows);
        adapter.notifyDataSetChanged();
    }
}
