/*
 * RecyclerView that can show one header view and one footer view around its adapter's items by
 * wrapping that adapter in RecyclerWrapAdapter. setAdapter checks the header and footer lists at
 * the moment it is called, so headers and footers should be added before it for them to be part of
 * the adapter passed to the base class.
 */
package com.beans.recommand.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beans.recommand.adapter.RecyclerWrapAdapter;

import java.util.ArrayList;

/**
 * 自定义RecyclerView
 *
 */
public class WrapRecyclerView extends RecyclerView {

    public ArrayList<View> headerViews = new ArrayList<>();
    public ArrayList<View> footerViews = new ArrayList<>();
    public Adapter wrappedAdapter; // 当前适配器，有头尾视图时为包装后的适配器

    public WrapRecyclerView(Context context) {
        super(context);
    }

    public WrapRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addFooterView(View view) {
        // Clearing first means each call replaces the previous footer, so at most one footer is
        // kept.
        footerViews.clear();
        footerViews.add(view);
        if (wrappedAdapter != null && !(wrappedAdapter instanceof RecyclerWrapAdapter)) {
            wrappedAdapter = new RecyclerWrapAdapter(headerViews, footerViews, wrappedAdapter);
        }
    }

    public void addHeaderView(View view) {
        // Clearing first means each call replaces the previous header, so at most one header is
        // kept.
        headerViews.clear();
        headerViews.add(view);
        // The instanceof check keeps an adapter that is already wrapped from being wrapped a
        // second time.
        if (wrappedAdapter != null && !(wrappedAdapter instanceof RecyclerWrapAdapter)) {
            wrappedAdapter = new RecyclerWrapAdapter(headerViews, footerViews, wrappedAdapter);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // With no header or footer the adapter is used as given; otherwise the current lists are
        // wrapped around it.
        if (headerViews.isEmpty() && footerViews.isEmpty()) {
            wrappedAdapter = adapter;
        } else {
            wrappedAdapter = new RecyclerWrapAdapter(headerViews, footerViews, adapter);
        }
        super.setAdapter(wrappedAdapter);
    }
}
