/*
 * Maps this module's layout resources to their generated binding classes for Android data binding.
 * A layout resource id is first turned into a local number from 1 to 11 through
 * INTERNAL_LAYOUT_ID_LOOKUP. The view's tag, which must read layout/<name>_0, is then checked
 * before the matching BindingImpl is built. InnerLayoutIdLookup answers the reverse question, from
 * tag to resource id, and InnerBrLookup turns binding variable ids into names. collectDependencies
 * lists the base adapters, base and config mappers.
 */
package com.beans.recommand;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.beans.recommand.databinding.LayoutItemImageBindingImpl;
import com.beans.recommand.databinding.ReBasicInformationBindingImpl;
import com.beans.recommand.databinding.ReFirstPageRecommendBindingImpl;
import com.beans.recommand.databinding.ReFragmentRecommendBindingImpl;
import com.beans.recommand.databinding.ReLayoutEditActivityBindingImpl;
import com.beans.recommand.databinding.ReLayoutJoinTeamIllustrationBindingImpl;
import com.beans.recommand.databinding.ReLayoutPoiKeywordSearchBindingImpl;
import com.beans.recommand.databinding.ReLayoutPoiSearchBindingImpl;
import com.beans.recommand.databinding.ReLayoutScenicEditBindingImpl;
import com.beans.recommand.databinding.ReLayoutTripPriceBindingImpl;
import com.beans.recommand.databinding.RePoiSearchFragmentBindingImpl;

import com.beans.zijia.BR;
import com.beans.zijia.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for an id with no entry, and
   * getDataBinder treats 0 as not one of this module's layouts.
   */
  public static final int LAYOUT_LAYOUTITEMIMAGE = 1;

  public static final int LAYOUT_REBASICINFORMATION = 2;

  public static final int LAYOUT_REFIRSTPAGERECOMMEND = 3;

  public static final int LAYOUT_REFRAGMENTRECOMMEND = 4;

  public static final int LAYOUT_RELAYOUTEDITACTIVITY = 5;

  public static final int LAYOUT_RELAYOUTJOINTEAMILLUSTRATION = 6;

  public static final int LAYOUT_RELAYOUTPOIKEYWORDSEARCH = 7;

  public static final int LAYOUT_RELAYOUTPOISEARCH = 8;

  public static final int LAYOUT_RELAYOUTSCENICEDIT = 9;

  public static final int LAYOUT_RELAYOUTTRIPPRICE = 10;

  public static final int LAYOUT_REPOISEARCHFRAGMENT = 11;

  /**
   * Keyed by R.layout resource id; the static block below fills it once with all eleven local
   * numbers.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_image, LAYOUT_LAYOUTITEMIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.re_basic_information, LAYOUT_REBASICINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.re_first_page_recommend, LAYOUT_REFIRSTPAGERECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.re_fragment_recommend, LAYOUT_REFRAGMENTRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.re_layout_edit_activity, LAYOUT_RELAYOUTEDITACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.re_layout_join_team_illustration, LAYOUT_RELAYOUTJOINTEAMILLUSTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.re_layout_poi_keyword_search, LAYOUT_RELAYOUTPOIKEYWORDSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.re_layout_poi_search, LAYOUT_RELAYOUTPOISEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.re_layout_scenic_edit, LAYOUT_RELAYOUTSCENICEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.re_layout_trip_price, LAYOUT_RELAYOUTTRIPPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.re_poi_search_fragment, LAYOUT_REPOISEARCHFRAGMENT);
  }

  /**
   * Builds new mapper instances on every call; the config mapper listed here has no layouts of its
   * own.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.beans.base.DataBinderMapperImpl());
    result.add(new com.beans.config.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an id from another module the lookup gives 0, the if is skipped and null is returned at
    // the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A view inflated for one of these layouts must carry its layout tag; a missing tag throws a
      // RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: layoutId R.layout.re_layout_trip_price maps to 10, selects
      // LAYOUT_RELAYOUTTRIPPRICE, and succeeds only if the tag equals
      // layout/re_layout_trip_price_0, which yields a ReLayoutTripPriceBindingImpl.
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTITEMIMAGE: {
          // Each case accepts exactly one tag, the _0 variant; any other tag throws
          // IllegalArgumentException with the received tag in the message.
          if ("layout/layout_item_image_0".equals(tag)) {
            return new LayoutItemImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_image is invalid. Received: " + tag);
        }
        case  LAYOUT_REBASICINFORMATION: {
          if ("layout/re_basic_information_0".equals(tag)) {
            return new ReBasicInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for re_basic_information is invalid. Received: " + tag);
        }
        case  LAYOUT_REFIRSTPAGERECOMMEND: {
          if ("layout/re_first_page_recommend_0".equals(tag)) {
            return new ReFirstPageRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for re_first_page_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_REFRAGMENTRECOMMEND: {
          if ("layout/re_fragment_recommend_0".equals(tag)) {
            return new ReFragmentRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for re_fragment_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_RELAYOUTEDITACTIVITY: {
          if ("layout/re_layout_edit_activity_0".equals(tag)) {
            return new ReLayoutEditActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for re_layout_edit_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_RELAYOUTJOINTEAMILLUSTRATION: {
          if ("layout/re_layout_join_team_illustration_0".equals(tag)) {
            return new ReLayoutJoinTeamIllustrationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for re_layout_join_team_illustration is invalid. Received: " + tag);
        }
        case  LAYOUT_RELAYOUTPOIKEYWORDSEARCH: {
          if ("layout/re_layout_poi_keyword_search_0".equals(tag)) {
            return new ReLayoutPoiKeywordSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for re_layout_poi_keyword_search is invalid. Received: " + tag);
        }
        case  LAYOUT_RELAYOUTPOISEARCH: {
          if ("layout/re_layout_poi_search_0".equals(tag)) {
            return new ReLayoutPoiSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for re_layout_poi_search is invalid. Received: " + tag);
        }
        case  LAYOUT_RELAYOUTSCENICEDIT: {
          if ("layout/re_layout_scenic_edit_0".equals(tag)) {
            return new ReLayoutScenicEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for re_layout_scenic_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_RELAYOUTTRIPPRICE: {
          if ("layout/re_layout_trip_price_0".equals(tag)) {
            return new ReLayoutTripPriceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for re_layout_trip_price is invalid. Received: " + tag);
        }
        case  LAYOUT_REPOISEARCHFRAGMENT: {
          if ("layout/re_poi_search_fragment_0".equals(tag)) {
            return new RePoiSearchFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for re_poi_search_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the id is not one of the eleven layouts, since every case either returns
    // or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch is empty, so after the tag check this overload returns null even for this
      // module's layouts; an untagged first view still throws.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0 without touching the map, and an unknown tag gives 0 as well.
    if (tag == null) {
      return 0;
    }
    // Example: layout/re_poi_search_fragment_0 returns R.layout.re_poi_search_fragment, the same
    // id that INTERNAL_LAYOUT_ID_LOOKUP maps to 11.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids with no entry give null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Names of binding variables, keyed by their BR id; four are registered.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.activityInfo, "activityInfo");
      sKeys.put(BR.clickListener, "clickListener");
      sKeys.put(BR.onClickListener, "onClickListener");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      // Keys must match the tag strings tested in getDataBinder exactly, so adding or renaming a
      // layout means updating its tag in both places and in the constants above.
      sKeys.put("layout/layout_item_image_0", R.layout.layout_item_image);
      sKeys.put("layout/re_basic_information_0", R.layout.re_basic_information);
      sKeys.put("layout/re_first_page_recommend_0", R.layout.re_first_page_recommend);
      sKeys.put("layout/re_fragment_recommend_0", R.layout.re_fragment_recommend);
      sKeys.put("layout/re_layout_edit_activity_0", R.layout.re_layout_edit_activity);
      sKeys.put("layout/re_layout_join_team_illustration_0", R.layout.re_layout_join_team_illustration);
      sKeys.put("layout/re_layout_poi_keyword_search_0", R.layout.re_layout_poi_keyword_search);
      sKeys.put("layout/re_layout_poi_search_0", R.layout.re_layout_poi_search);
      sKeys.put("layout/re_layout_scenic_edit_0", R.layout.re_layout_scenic_edit);
      sKeys.put("layout/re_layout_trip_price_0", R.layout.re_layout_trip_price);
      sKeys.put("layout/re_poi_search_fragment_0", R.layout.re_poi_search_fragment);
    }
  }
}
