/*
 * Binds an ordered list of itinerary points to swipeable, draggable rows, with an optional
 * parallel list of leg times and distances. Rows are inflated from re_swap_list_item, and each
 * holder keeps the SwipeRecyclerView so that a touch-down can start dragging that row. setItems
 * and setDistances each replace one list and refresh every row, so the two lists can arrive in
 * either order. Entry i of distances is shown on row i, and rows without such an entry hide the
 * time, distance and vehicle views. The delete icon reports a position to the caller only while
 * editable is true.
 */
package com.beans.recommand.swaplist;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beans.recommand.R;

import com.beans.recommand.bean.DistanceBean;
import com.beans.recommand.bean.SaveItineraryPoiDTO;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;

public class DragTouchAdapter extends BaseAdapter<DragTouchAdapter.DragTouchViewHolder>{

    /**
     * Held by reference, not copied; null means zero rows.
     */
    public ArrayList<SaveItineraryPoiDTO> pois;

    /**
     * May be null or shorter than pois; binding checks the size for each row.
     */
    public ArrayList<DistanceBean> distances;

    /**
     * Gates only the delete callback; it does not affect dragging.
     */
    public boolean editable = true;

    public SwipeRecyclerView recyclerView;

    public OnItemDeleteListener deleteListener;

    public int scrollOffset = 0;

    public interface OnItemDeleteListener {

        void onItemDelete(int pos);
    }

    public DragTouchAdapter(Context context, SwipeRecyclerView recyclerView, OnItemDeleteListener deleteListener) {
        super(context);
        this.recyclerView = recyclerView;
        this.deleteListener = deleteListener;
    }

    @Override
    public int getItemCount() {
        return pois == null ? 0 : pois.size();
    }

    @Override
    public void setItems(ArrayList<SaveItineraryPoiDTO> items) {
        pois = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final DragTouchViewHolder holder, final int position) {
        // Rows are recycled, so any horizontal scroll left over from a previous row is reset to
        // the start before new content is bound.
        holder.scrollView.scrollTo(0,0);
        try {
            holder.sceneText.setText(pois.get(position).getPoiName());
            if (pois.size()>0){
                // Example: with 4 points and 3 distances, rows 0 to 2 show time and distance, and
                // row 3 fails the size check and takes the else branch.
                if (distances != null && distances.size()>position){
                    holder.timeText.setText(distances.get(position).getTime());
                    holder.distanceText.setText("距离下个目的地"+distances.get(position).getDistance()+"km");
                    holder.timeText.setVisibility(View.VISIBLE);
                    holder.distanceText.setVisibility(View.VISIBLE);
                    holder.vehicleImage.setVisibility(View.VISIBLE);
                }else {
                    // Placeholder text is still written while the views are hidden, so a recycled
                    // row never keeps the previous row's values.
                    holder.timeText.setText("未知");
                    holder.distanceText.setText("距离未知");
                    holder.timeText.setVisibility(View.INVISIBLE);
                    holder.distanceText.setVisibility(View.INVISIBLE);
                    holder.vehicleImage.setVisibility(View.INVISIBLE);
                }
            }else {
                holder.timeText.setVisibility(View.INVISIBLE);
                holder.distanceText.setVisibility(View.INVISIBLE);
                holder.vehicleImage.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            // Any exception while binding falls back to bind, which shows the point's remark
            // instead of its name, plus placeholder leg text.
            e.printStackTrace();
            holder.bind(pois.get(position));
        }
        // The listener captures the position given at bind time and is replaced on every bind of
        // this holder.
        holder.deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editable) {
                    deleteListener.onItemDelete(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public DragTouchViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Not attached to the parent here; the RecyclerView adds the row itself, and the parent
        // only supplies layout params.
        DragTouchViewHolder dragTouchViewHolder = new DragTouchViewHolder(getInflater().inflate(R.layout.re_swap_list_item, viewGroup, false));
        // Every holder shares the adapter's SwipeRecyclerView, which onTouch needs in order to
        // start the drag.
        dragTouchViewHolder.recyclerView = recyclerView;
        return dragTouchViewHolder;
    }

    public void setDistances(ArrayList<DistanceBean> newDistances) {
        distances = newDistances;
        notifyDataSetChanged();
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * Row holder that also serves as a touch listener able to start dragging its own row.
     */
    public static class DragTouchViewHolder extends RecyclerView.ViewHolder implements View.OnTouchListener{

        public ImageView vehicleImage, deleteImage;

        public TextView sceneText, timeText, distanceText;

        public SwipeRecyclerView recyclerView;

        public HorizontalScrollView scrollView;

        public DragTouchViewHolder(View itemView) {
            super(itemView);
            vehicleImage = itemView.findViewById(R.id.imageview_vehicle);
            sceneText = itemView.findViewById(R.id.tv_scence);
            timeText = itemView.findViewById(R.id.tv_time);
            distanceText = itemView.findViewById(R.id.tv_distance);
            deleteImage = itemView.findViewById(R.id.imageview_swap_item_delete);
            scrollView = itemView.findViewById(R.id.layout_horizontalscrollview);
        }

        /**
         * Fallback binding used from the catch block in onBindViewHolder; it leaves view
         * visibility unchanged.
         */
        public void bind(SaveItineraryPoiDTO poiRecommendDTO) {
            sceneText.setText(poiRecommendDTO.getRemark());
            timeText.setText("未知");
            distanceText.setText("距离未知");
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // On touch down the holder passes itself to recyclerView.startDrag. Returning false leaves the
            // event to other handlers.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    recyclerView.startDrag(this);
                default:
                    break;
            }
            return false;
        }
    }
}
