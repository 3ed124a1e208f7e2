/*
 * Simpler adapter over the same point type that shows one title per row, taken from each point's
 * remark, using the item_menu_main layout. The list is held by reference through setItems, which
 * refreshes every row; a null list gives zero rows.
 */
package com.beans.recommand.swaplist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beans.recommand.R;

import com.beans.recommand.bean.SaveItineraryPoiDTO;

import java.util.ArrayList;
import java.util.List;

public class MainAdapter extends BaseAdapter<MainAdapter.MainViewHolder> {

    public List<SaveItineraryPoiDTO> pois;

    public MainAdapter(Context context) {
        super(context);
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
    public void onBindViewHolder(@NonNull MainViewHolder mainViewHolder, int position) {
        // position lies between 0 and getItemCount() minus 1, so pois is non-null whenever a row
        // is bound.
        mainViewHolder.bind(pois.get(position));
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflated without attaching; the RecyclerView adds the view when it places the row.
        return new MainViewHolder(getInflater().inflate(R.layout.item_menu_main, viewGroup, false));
    }

    public static class MainViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;

        public MainViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_title);
        }

        public void bind(SaveItineraryPoiDTO poiRecommendDTO) {
            titleText.setText(poiRecommendDTO.getRemark());
        }
    }
}
