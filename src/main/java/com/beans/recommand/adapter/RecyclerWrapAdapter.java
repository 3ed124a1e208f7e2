/*
 * Wraps another RecyclerView adapter so that a list of fixed header views comes before its items
 * and a list of fixed footer views comes after them, all in one position range. Positions below
 * getHeaderCount are headers. The next wrappedAdapter.getItemCount positions are the wrapped
 * items, shifted down by the header count, and the rest are footers. getItemViewType turns a
 * header or footer position into a negative type, onCreateViewHolder turns that type back into the
 * stored View inside a FixedViewHolder, and onBindViewHolder passes on only wrapped positions.
 */
package com.beans.recommand.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class RecyclerWrapAdapter extends RecyclerView.Adapter {

    /**
     * May be null; counts and lookups then treat the wrapped part as zero items, leaving only
     * headers and footers.
     */
    public RecyclerView.Adapter wrappedAdapter;

    /**
     * The caller's list itself is kept, so views added to it later change getHeaderCount and shift
     * every position after the headers.
     */
    public ArrayList<View> headerViews;

    public ArrayList<View> footerViews;

    /**
     * Shared by every instance given a null list, so it has to stay empty for all of them.
     */
    public static final ArrayList<View> EMPTY_VIEWS = new ArrayList<View>();

    /**
     * Holds the position last passed to getItemViewType, not the type that call returned.
     */
    public int lastViewType;


    public RecyclerWrapAdapter(ArrayList<View> headerViews, ArrayList<View> footerViews, RecyclerView.Adapter adapter) {
        this.wrappedAdapter = adapter;
        if (headerViews == null) {
            this.headerViews = EMPTY_VIEWS;

        } else {
            this.headerViews = headerViews;
        }
        if (footerViews == null) {
            this.footerViews = EMPTY_VIEWS;
        } else {
            this.footerViews = footerViews;
        }
    }

    @Override
    public int getItemCount() {
        int size;
        if (wrappedAdapter != null) {
            // Example: 2 headers, 5 wrapped items and 1 footer give 8 positions.
            size = getHeaderCount() + getFooterCount() + wrappedAdapter.getItemCount();
        } else {
            size = getHeaderCount() + getFooterCount();
        }

        return size;
    }

    @Override
    public long getItemId(int i) {
        int offset = getHeaderCount();
        // Header positions, footer positions and positions past the end all fall through to NO_ID.
        if (wrappedAdapter != null && i >= offset) {
            int adjPosition = i - offset;
            if (adjPosition < wrappedAdapter.getItemCount()) {
                return wrappedAdapter.getItemId(adjPosition);
            }
        }
        return RecyclerView.NO_ID;
    }

    /**
     * Each header and footer has a type of its own: header i is -1 - 2 * i (-1, -3, ...) and footer
     * j is -2 - 2 * j (-2, -4, ...), so the wrapped adapter's own types must not be negative.
     */
    @Override
    public int getItemViewType(int position) {
        this.lastViewType = position;
        int offset = getHeaderCount();
        if (position < offset) {
            return -1 - 2 * position;
        }
        int adjPosition = position - offset;
        if (wrappedAdapter != null && adjPosition < wrappedAdapter.getItemCount()) {
            return wrappedAdapter.getItemViewType(adjPosition);
        }
        // The footer index is what is left after headers and wrapped items: with 2 headers and 3
        // items, position 6 gives 6 - 2 - 3 = 1, so type -4.
        return -2 - 2 * (adjPosition - (wrappedAdapter != null ? wrappedAdapter.getItemCount() : 0));
    }

    public int getFooterCount() {
        return footerViews.size();
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int offset = getHeaderCount();
        // Header views are shown as given, so nothing is bound for them.
        if (position < offset) {
            return;
        }
        int adjPosition = position - offset;
        if (wrappedAdapter != null && adjPosition < wrappedAdapter.getItemCount()) {
            wrappedAdapter.onBindViewHolder(viewHolder, adjPosition);
        }
        //footer is empty viewHolder
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // The type is a header's or footer's whenever the wrapped adapter is null, because
        // getItemViewType only asks the wrapped adapter when it is set.
        if (viewType < 0 && viewType % 2 != 0) {
            viewHolder = new FixedViewHolder(headerViews.get((-1 - viewType) / 2));
        } else if (viewType < 0) {
            viewHolder = new FixedViewHolder(footerViews.get((-2 - viewType) / 2));
        } else {
            // A non-negative type can only come from the wrapped adapter, which builds its own
            // holder.
            viewHolder = wrappedAdapter.onCreateViewHolder(viewGroup, viewType);
        }

        return viewHolder;
    }


    public static class FixedViewHolder extends RecyclerView.ViewHolder {

        public FixedViewHolder(View itemView) {
            super(itemView);
        }
    }


}
