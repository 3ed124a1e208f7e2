/*
 * Feeds a grid of selected scenic-spot images in which the last cell can be an add tile instead of
 * an image. setScenics swaps in the list and refreshes the grid. getView sizes the cells once from
 * the screen width, asks isAddPosition which layout to use, and builds the cell in createItemView.
 * Taps go back to the ItemActionListener with the cell position: onAddClick for the add tile and
 * onRemoveClick for an image.
 */
package app.recommend.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.base.util.DeviceUtils;
import com.beans.recommand.R;

import com.beans.recommand.bean.ScenicSelectBean;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 景点选择适配器
 */

public class ScenicSelectAdapter extends BaseAdapter {

    /**
     * Marks the entry at the MAX_IMAGES position as the add tile; earlier last positions count as
     * the add tile without it.
     */
    public final static String ADD_TAG = "add";

    public final static int MAX_IMAGES = 9;

    public ItemActionListener listener;
    /**
     * This is null until setScenics runs, and getCount, getItem and isAddPosition read it without
     * a check, so setScenics must be called before the adapter is shown.
     */
    public ArrayList<ScenicSelectBean> scenics = null;
    public int screenWidth = 0;
    public int itemWidth = 0;

    public Context context = null;

    public interface ItemActionListener {
        void onAddClick(int position);

        void onRemoveClick(int position);
    }

    public ScenicSelectAdapter(ItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return scenics.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public ScenicSelectBean getItem(int position) {
        return scenics.get(position);
    }

    /**
     * The add tile (1) and image tiles (0) use different layouts, so a view of one kind is never
     * handed back as convertView for the other.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isAddPosition(position) ? 1 : 0;
    }

    public void setScenics(ArrayList<ScenicSelectBean> scenics) {
        this.scenics = scenics;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Kept for LayoutInflater in createItemView and for Glide in loadImage.
        context = parent.getContext();
        if (screenWidth == 0) {
            screenWidth = DeviceUtils.getScreenWidth();
            int dpPadding = DeviceUtils.dpToPx(10);
            // Three square cells per row after 10dp of padding on each side and one 10dp gap. A
            // 1080px screen at 3x density gives (1080 - 60 - 30) / 3 = 330px. This runs only once,
            // while screenWidth is still 0.
            itemWidth = (screenWidth - dpPadding * 2 - dpPadding) / 3;
        }
        View view;
        if (isAddPosition(position)) {
            view = createItemView(position, convertView, parent, R.layout.re_layout_scenic_add_item, true);
        } else {
            view = createItemView(position, convertView, parent, R.layout.re_layout_scenic_item, false);
        }
        return view;
    }

    public class ViewHolder {
        public ImageView imageView = null;
    }


    private View createItemView(final int position, View convertView, ViewGroup parent, int resLayout, boolean isAdd) {
        final ViewHolder viewHolder;
        if (!isAdd) {
            // Image cells reuse convertView and its ViewHolder; getViewTypeCount keeps add-tile
            // views out of this path.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(resLayout, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.imageView = convertView.findViewById(R.id.imageview_item);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            loadImage(scenics.get(position).getData(), viewHolder.imageView);
            // The listener is set again on every bind, so a recycled view reports its current
            // position and not the one it was created for.
            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onRemoveClick(position);
                }
            });
        } else {
            // The add tile ignores convertView and is inflated fresh every time.
            convertView = LayoutInflater.from(context).inflate(resLayout, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.imageView = convertView.findViewById(R.id.imageview_item);
            convertView.setTag(viewHolder);
            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onAddClick(position);
                }
            });
        }
        // Both kinds of cell are forced square at itemWidth.
        viewHolder.imageView.getLayoutParams().width = itemWidth;
        viewHolder.imageView.getLayoutParams().height = itemWidth;

        return convertView;
    }

    /**
     * Glide loads the bean's data string as an image into the cell, using the context taken from
     * the parent in getView.
     */
    private void loadImage(String uri, ImageView imageView) {
        Glide.with(context)
                .load(uri)
                .into(imageView);
    }

    /**
     * An empty list counts as an add position, although getCount then reports no cells. Otherwise
     * only the last position qualifies. With 4 entries, position 3 is the add tile because 3 < 8.
     * With 9 entries, position 8 is the add tile only if its data equals ADD_TAG.
     */
    private boolean isAddPosition(int position) {
        if (scenics.size() == 0) {
            return true;
        } else {
            return position == scenics.size() - 1 && (position < MAX_IMAGES - 1 || ADD_TAG.equals(scenics.get(position).getData()));
        }
    }
}
