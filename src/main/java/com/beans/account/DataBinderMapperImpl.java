/*
 * Resolves this module's data-binding layouts: it turns a layout resource id plus an inflated view
 * into the matching generated binding class, and turns a view tag string back into its resource
 * id. LAYOUT_IDS converts resource ids from com.beans.zijia.R into the local constants 1 to 9, and
 * getDataBinder switches on those constants. Each case then checks the root view's tag before it
 * constructs a binding. The two nested lookup tables give the reverse mappings: BR variable ids to
 * names, and tag strings to layout resource ids. collectDependencies supplies three further
 * mappers, for layouts this class does not list.
 */
package com.beans.account;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.beans.account.databinding.AcAccountFragmentLayoutBindingImpl;
import com.beans.account.databinding.AcCommonListItemLayoutBindingImpl;
import com.beans.account.databinding.AcCommonListLayoutBindingImpl;
import com.beans.account.databinding.AcEmptyLayoutBindingImpl;
import com.beans.account.databinding.ActivityCustomWebBindingImpl;
import com.beans.account.databinding.ReLayoutChooseBirthdayBindingImpl;
import com.beans.account.databinding.ReLayoutChooseGenderBindingImpl;
import com.beans.account.databinding.ReLayoutMyFavoriteBindingImpl;
import com.beans.account.databinding.ReLayoutSetHeadImageBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key. getDataBinder
   * relies on that 0 in its "> 0" test to tell listed layouts from unlisted ones, so no constant
   * may be 0.
   */
  public static final int LAYOUT_AC_ACCOUNT_FRAGMENT_LAYOUT = 1;

  public static final int LAYOUT_AC_COMMON_LIST_ITEM_LAYOUT = 2;

  public static final int LAYOUT_AC_COMMON_LIST_LAYOUT = 3;

  public static final int LAYOUT_AC_EMPTY_LAYOUT = 4;

  public static final int LAYOUT_ACTIVITY_CUSTOM_WEB = 5;

  public static final int LAYOUT_RECHOOSEBIRTHDAY = 6;

  public static final int LAYOUT_RECHOOSEGENDER = 7;

  public static final int LAYOUT_REMYFAVORITE = 8;

  public static final int LAYOUT_RESETHEADIMAGE = 9;

  /**
   * Holds nine entries, one per constant. A new layout needs a put here, a constant, a switch case
   * in getDataBinder and a tag entry in InnerLayoutIdLookup, or it falls through to null.
   */
  public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(9);

  static {
    LAYOUT_IDS.put(com.beans.zijia.R.layout.ac_account_fragment_layout, LAYOUT_AC_ACCOUNT_FRAGMENT_LAYOUT);
    LAYOUT_IDS.put(com.beans.zijia.R.layout.ac_common_list_item_layout, LAYOUT_AC_COMMON_LIST_ITEM_LAYOUT);
    LAYOUT_IDS.put(com.beans.zijia.R.layout.ac_common_list_layout, LAYOUT_AC_COMMON_LIST_LAYOUT);
    LAYOUT_IDS.put(com.beans.zijia.R.layout.ac_empty_layout, LAYOUT_AC_EMPTY_LAYOUT);
    LAYOUT_IDS.put(com.beans.zijia.R.layout.activity_custom_web, LAYOUT_ACTIVITY_CUSTOM_WEB);
    LAYOUT_IDS.put(com.beans.zijia.R.layout.re_layout_choose_birthday, LAYOUT_RECHOOSEBIRTHDAY);
    LAYOUT_IDS.put(com.beans.zijia.R.layout.re_layout_choose_gender, LAYOUT_RECHOOSEGENDER);
    LAYOUT_IDS.put(com.beans.zijia.R.layout.re_layout_my_favorite, LAYOUT_REMYFAVORITE);
    LAYOUT_IDS.put(com.beans.zijia.R.layout.re_layout_set_head_image, LAYOUT_RESETHEADIMAGE);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added below. Each of them resolves only its own module's
    // layouts.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.beans.base.DataBinderMapperImpl());
    result.add(new com.beans.config.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unlisted resource id maps to 0. It then skips the whole block and returns null instead of
    // throwing.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // The view must already carry the layout's tag string. A listed layout whose view has no tag
      // is an error, not a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_AC_ACCOUNT_FRAGMENT_LAYOUT: {
          // Only the exact tag with the "_0" suffix is accepted. For example, a view tagged
          // "layout/ac_account_fragment_layout_1" reaches the throw below, even though its layout
          // id matched.
          if("layout/ac_account_fragment_layout_0".equals(tag)) {
            return new AcAccountFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ac_account_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_AC_COMMON_LIST_ITEM_LAYOUT: {
          if("layout/ac_common_list_item_layout_0".equals(tag)) {
            return new AcCommonListItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ac_common_list_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_AC_COMMON_LIST_LAYOUT: {
          if("layout/ac_common_list_layout_0".equals(tag)) {
            return new AcCommonListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ac_common_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_AC_EMPTY_LAYOUT: {
          if("layout/ac_empty_layout_0".equals(tag)) {
            return new AcEmptyLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ac_empty_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_CUSTOM_WEB: {
          if("layout/activity_custom_web_0".equals(tag)) {
            return new ActivityCustomWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_custom_web is invalid. Received: " + tag);
        }
        case  LAYOUT_RECHOOSEBIRTHDAY: {
          if("layout/re_layout_choose_birthday_0".equals(tag)) {
            return new ReLayoutChooseBirthdayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for re_layout_choose_birthday is invalid. Received: " + tag);
        }
        case  LAYOUT_RECHOOSEGENDER: {
          if("layout/re_layout_choose_gender_0".equals(tag)) {
            return new ReLayoutChooseGenderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for re_layout_choose_gender is invalid. Received: " + tag);
        }
        case  LAYOUT_REMYFAVORITE: {
          if("layout/re_layout_my_favorite_0".equals(tag)) {
            return new ReLayoutMyFavoriteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for re_layout_my_favorite is invalid. Received: " + tag);
        }
        case  LAYOUT_RESETHEADIMAGE: {
          if("layout/re_layout_set_head_image_0".equals(tag)) {
            return new ReLayoutSetHeadImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for re_layout_set_head_image is invalid. Received: " + tag);
        }
      }
    }
    // Null means this mapper has no binding for the id.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag, so callers cannot tell the two apart.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/ac_empty_layout_0" returns R.layout.ac_empty_layout, while
    // "layout/ac_empty_layout" with no suffix is absent and gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    // For a listed layout, a missing tag on the first view throws. Otherwise, as for unlisted
    // layouts, the method returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An id not listed returns null, because SparseArray.get has no default here.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Keys are the BR ids used by this module's bindings. Key 0 is named "_all", and an id not put
   * here reads as null in convertBrIdToString.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(com.beans.zijia.BR.clickListener, "clickListener");
      sKeys.put(com.beans.zijia.BR.userInfo, "userInfo");
    }
  }

  /**
   * Keys must be exactly the tag strings that getDataBinder compares, including the "_0" suffix,
   * so that getLayoutId and getDataBinder agree on every layout.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/ac_account_fragment_layout_0", com.beans.zijia.R.layout.ac_account_fragment_layout);
      sKeys.put("layout/ac_common_list_item_layout_0", com.beans.zijia.R.layout.ac_common_list_item_layout);
      sKeys.put("layout/ac_common_list_layout_0", com.beans.zijia.R.layout.ac_common_list_layout);
      sKeys.put("layout/ac_empty_layout_0", com.beans.zijia.R.layout.ac_empty_layout);
      sKeys.put("layout/activity_custom_web_0", com.beans.zijia.R.layout.activity_custom_web);
      sKeys.put("layout/re_layout_choose_birthday_0", com.beans.zijia.R.layout.re_layout_choose_birthday);
      sKeys.put("layout/re_layout_choose_gender_0", com.beans.zijia.R.layout.re_layout_choose_gender);
      sKeys.put("layout/re_layout_my_favorite_0", com.beans.zijia.R.layout.re_layout_my_favorite);
      sKeys.put("layout/re_layout_set_head_image_0", com.beans.zijia.R.layout.re_layout_set_head_image);
    }
  }
}
