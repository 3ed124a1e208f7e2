/*
 * Maps layout resources and view tags to binding classes for two layouts, base_common_webview and
 * base_fragment_x5. A layout resource id is first turned into a small local id through
 * layoutIdsByView. The root view's tag is then checked against the expected "layout/<name>_0"
 * string before the matching binding Impl is built. LayoutIdMap does the reverse lookup, from tag
 * string to layout resource, and BrIdMap holds the single bindable name. collectDependencies
 * returns the mappers of two further modules alongside this one.
 */
package com.beans.base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.beans.base.databinding.BaseCommonWebviewBindingImpl;
import com.beans.base.databinding.BaseFragmentX5BindingImpl;

import com.beans.zijia.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 always means
   * the layout is not one of these two.
   */
  public static final int LAYOUT_ID_BASE_COMMON_WEBVIEW = 1;

  public static final int LAYOUT_ID_BASE_FRAGMENT_X5 = 2;

  public static final SparseIntArray layoutIdsByView;

  static {
    layoutIdsByView = new SparseIntArray(2);
    layoutIdsByView.put(R.layout.base_common_webview, LAYOUT_ID_BASE_COMMON_WEBVIEW);
    layoutIdsByView.put(R.layout.base_fragment_x5, LAYOUT_ID_BASE_FRAGMENT_X5);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 is only an initial size; two mappers are added.
    ArrayList<DataBinderMapper> dependencies = new ArrayList<DataBinderMapper>(4);
    dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    dependencies.add(new com.beans.config.DataBinderMapperImpl());
    return dependencies;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is mapped, to "_all"; SparseArray.get gives null for every other id.
    return BrIdMap.brNamesById.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = layoutIdsByView.get(layoutId);
    // A layout not in layoutIdsByView yields 0 here and falls through to the null return.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ID_BASE_COMMON_WEBVIEW: {
          // The tag must match exactly: a root tagged "layout/base_common_webview_0" gets a
          // BaseCommonWebviewBindingImpl, and any other non-null tag throws
          // IllegalArgumentException.
          if("layout/base_common_webview_0".equals(tag)) {
            return new BaseCommonWebviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for base_common_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ID_BASE_FRAGMENT_X5: {
          if("layout/base_fragment_x5_0".equals(tag)) {
            return new BaseFragmentX5BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for base_fragment_x5 is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and a tag absent from LayoutIdMap both yield 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIdsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // For a view array, a known layout only has its first view's tag checked for null, and every
    // path then ends in the null return.
    int localizedLayoutId = layoutIdsByView.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  public static class BrIdMap {
    public static final SparseArray<String> brNamesById = new SparseArray<String>(1);

    static {
      brNamesById.put(0, "_all");
    }
  }

  public static class LayoutIdMap {
    public static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(2);

    static {
      layoutIdsByTag.put("layout/base_common_webview_0", R.layout.base_common_webview);
      layoutIdsByTag.put("layout/base_fragment_x5_0", R.layout.base_fragment_x5);
    }
  }
}
