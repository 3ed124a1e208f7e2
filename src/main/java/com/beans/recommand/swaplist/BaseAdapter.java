/*
 * Abstract base for the swap-list RecyclerView adapters: it builds one LayoutInflater from the
 * given Context for subclasses to inflate rows with, and requires each subclass to accept a
 * replacement item list.
 */
package com.beans.recommand.swaplist;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.beans.recommand.bean.SaveItineraryPoiDTO;

import java.util.ArrayList;

public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public LayoutInflater inflater;

    public BaseAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    public abstract void setItems(ArrayList<SaveItineraryPoiDTO> items);
}
