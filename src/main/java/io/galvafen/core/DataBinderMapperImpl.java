/*
 * Maps each of seventeen layout resource ids to its binding class and checks that the inflated
 * view carries the matching tag. INTERNAL_LAYOUT_ID_LOOKUP turns an R.layout id into a local
 * number from 1 to 17. getDataBinder switches on that number and compares the view's tag to one
 * exact string before it builds the binding. LayoutIdLookup maps those same strings back to
 * R.layout ids for getLayoutId. convertBrIdToString names binding variables 0 to 4, and
 * collectDependencies returns twenty-nine other mappers that a caller can fall back to for layouts
 * this table does not hold.
 */
package io.galvafen.core;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.BannerBinding;
import app.databinding.FrameContainerBinding;
import app.databinding.FrameLayoutBinding;
import app.databinding.HeaderContentFooterBinding;
import app.databinding.HeaderTitleBindingImpl;
import app.databinding.ImageItemBinding;
import app.databinding.IndicatorLayoutBinding;
import app.databinding.LinearLayoutBinding;
import app.databinding.LoadMoreBindingImpl;
import app.databinding.LoadingDialogBindingImpl;
import app.databinding.ProgressBarLayoutBinding;
import app.databinding.RecyclerListBinding;
import app.databinding.TabModelBinding;
import app.databinding.TextViewDataBinding;
import app.databinding.ViewPagerBindingImpl;
import app.databinding.WebViewBinding;
import app.databinding.WidgetSmartRefreshLayoutBinding;

/**
 * Holds no instance state; every lookup goes through static tables that are filled once when this
 * class and its nested lookup classes are initialized.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * must mean an unregistered layout in the > 0 tests below.
   */
  private static final int LAYOUT_COMPONENTBANNER = 1;

  private static final int LAYOUT_COMPONENTHEADERTITLE = 2;

  private static final int LAYOUT_COMPONENTINDICATOR = 3;

  private static final int LAYOUT_COMPONENTLOADMORELOADING = 4;

  private static final int LAYOUT_COMPONENTLOADINGDIALOG = 5;

  private static final int LAYOUT_COMPONENTPAGELOADING = 6;

  private static final int LAYOUT_COMPONENTWEBVIEW = 7;

  private static final int LAYOUT_CONTAINERFRAMELAYOUT = 8;

  private static final int LAYOUT_CONTAINERLINEARLAYOUT = 9;

  private static final int LAYOUT_CONTAINERSTATEFRAMELAYOUT = 10;

  private static final int LAYOUT_FRAMEHEADERCONTENTFOOTER = 11;

  private static final int LAYOUT_WIDGETIMAGEVIEW = 12;

  private static final int LAYOUT_WIDGETRECYCLERVIEW = 13;

  private static final int LAYOUT_WIDGETSMARTREFRESHLAYOUT = 14;

  private static final int LAYOUT_WIDGETTABLAYOUT = 15;

  private static final int LAYOUT_WIDGETTEXTVIEW = 16;

  private static final int LAYOUT_WIDGETVIEWPAGER = 17;

  /**
   * Sized for the seventeen entries put in the static block; the keys are R.layout ids and the
   * values are the LAYOUT_ constants.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    // Each R.layout id must appear once, because a second put for the same id would overwrite the
    // first; an id left out here makes getDataBinder return null for that layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_banner, LAYOUT_COMPONENTBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_header_title, LAYOUT_COMPONENTHEADERTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_indicator, LAYOUT_COMPONENTINDICATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_load_more_loading, LAYOUT_COMPONENTLOADMORELOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_loading_dialog, LAYOUT_COMPONENTLOADINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_page_loading, LAYOUT_COMPONENTPAGELOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_webview, LAYOUT_COMPONENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.container_frame_layout, LAYOUT_CONTAINERFRAMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.container_linear_layout, LAYOUT_CONTAINERLINEARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.container_state_frame_layout, LAYOUT_CONTAINERSTATEFRAMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frame_header_content_footer, LAYOUT_FRAMEHEADERCONTENTFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_image_view, LAYOUT_WIDGETIMAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_recycler_view, LAYOUT_WIDGETRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_smart_refresh_layout, LAYOUT_WIDGETSMARTREFRESHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_tab_layout, LAYOUT_WIDGETTABLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_text_view, LAYOUT_WIDGETTEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_view_pager, LAYOUT_WIDGETVIEWPAGER);
  }

  @Override
  public String convertBrIdToString(int id) {
    // Only ids 0 through 4 have names; SparseArray.get gives null for any other id.
    return BrNameLookup.brNames.get(id);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For example, R.layout.widget_text_view resolves to 16, and a layout that is not in the table
    // resolves to 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A zero result skips the tag check and falls to the final return null, so unknown layouts
    // never throw here.
    if(localizedLayoutId > 0) {
      // The tag is read once and reused for both the null check and the string comparison in the
      // chosen case.
      final Object tag = view.getTag();
      if(tag == null) {
        // A registered layout inflated without a tag fails here with a RuntimeException, before
        // any case is chosen.
        throw new RuntimeException("view must have a tag");
      }
      // No default branch is needed: every value stored in INTERNAL_LAYOUT_ID_LOOKUP has a case, and each
      // case either returns or throws.
      switch(localizedLayoutId) {
        // Each case returns a new binding object built from the caller's bindingComponent and
        // view; nothing is cached between calls.
        case  LAYOUT_COMPONENTBANNER: {
          // equals is called on the literal, so a tag of any type is compared without a cast;
          // anything other than this exact string, such as "layout/component_banner_1", reaches
          // the throw below.
          if ("layout/component_banner_0".equals(tag)) {
            return new BannerBinding(bindingComponent, view);
          }
          // The message includes the received tag, so a mismatch between layout and tag can be
          // traced from the exception alone.
          throw new IllegalArgumentException("The tag for component_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTHEADERTITLE: {
          if ("layout/component_header_title_0".equals(tag)) {
            // Some cases build a class ending in Impl and others a class without that suffix, so
            // each case must name the exact class to construct.
            return new HeaderTitleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for component_header_title is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTINDICATOR: {
          if ("layout/component_indicator_0".equals(tag)) {
            return new IndicatorLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for component_indicator is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTLOADMORELOADING: {
          if ("layout/component_load_more_loading_0".equals(tag)) {
            return new LoadMoreBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for component_load_more_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTLOADINGDIALOG: {
          if ("layout/component_loading_dialog_0".equals(tag)) {
            return new LoadingDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for component_loading_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTPAGELOADING: {
          if ("layout/component_page_loading_0".equals(tag)) {
            // component_page_loading is bound by ProgressBarLayoutBinding and
            // container_state_frame_layout by FrameContainerBinding, so layouts and binding
            // classes cannot be paired by name alone.
            return new ProgressBarLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for component_page_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTWEBVIEW: {
          if ("layout/component_webview_0".equals(tag)) {
            return new WebViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for component_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTAINERFRAMELAYOUT: {
          if ("layout/container_frame_layout_0".equals(tag)) {
            return new FrameLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for container_frame_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTAINERLINEARLAYOUT: {
          if ("layout/container_linear_layout_0".equals(tag)) {
            return new LinearLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for container_linear_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTAINERSTATEFRAMELAYOUT: {
          if ("layout/container_state_frame_layout_0".equals(tag)) {
            return new FrameContainerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for container_state_frame_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMEHEADERCONTENTFOOTER: {
          if ("layout/frame_header_content_footer_0".equals(tag)) {
            return new HeaderContentFooterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frame_header_content_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETIMAGEVIEW: {
          if ("layout/widget_image_view_0".equals(tag)) {
            return new ImageItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_image_view is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETRECYCLERVIEW: {
          if ("layout/widget_recycler_view_0".equals(tag)) {
            return new RecyclerListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_recycler_view is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETSMARTREFRESHLAYOUT: {
          if ("layout/widget_smart_refresh_layout_0".equals(tag)) {
            return new WidgetSmartRefreshLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_smart_refresh_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETTABLAYOUT: {
          if ("layout/widget_tab_layout_0".equals(tag)) {
            return new TabModelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_tab_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETTEXTVIEW: {
          if ("layout/widget_text_view_0".equals(tag)) {
            return new TextViewDataBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_text_view is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETVIEWPAGER: {
          if ("layout/widget_view_pager_0".equals(tag)) {
            // In the last case, as in every case, a LAYOUT_ constant that has no matching case
            // would leave the switch after its tag check and return null.
            return new ViewPagerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_view_pager is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layout ids that map to 0, which are layouts this mapper does not own.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 straight away; 0 is also the result for any tag that is not in
    // layoutIds.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/widget_tab_layout_0" yields R.layout.widget_tab_layout, while
    // "layout/widget_tab_layout_1" misses and the null check below turns it into 0.
    Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Null or empty arrays return null before views[0] is indexed.
    if(views == null || views.length == 0) {
      return null;
    }
    boolean isViewValid = false;
    // Uses the same table as the single-view overload, but only the first view's tag is checked
    // and no binding is built, so a registered layout with a tagged first view still returns null.
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      isViewValid = views[0].getTag() != null;
      if (!isViewValid) {
        throw new RuntimeException("view must have a tag");
      }
    }

    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 29 equals the number of mappers added below; each call makes a new list and new
    // mapper instances in this order, with the base-adapters mapper first.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(29);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.galvafen.tab.DataBinderMapperImpl());
    result.add(new com.io.galvafen.DataBinderMapperImpl());
    result.add(new io.commponent.indicator.DataBinderMapperImpl());
    result.add(new io.component.banner.DataBinderMapperImpl());
    result.add(new io.galvafen.DataBinderMapperImpl());
    result.add(new io.galvafen.annotation.DataBinderMapperImpl());
    result.add(new io.galvafen.app.DataBinderMapperImpl());
    result.add(new io.galvafen.appcompat.DataBinderMapperImpl());
    result.add(new io.galvafen.cache.DataBinderMapperImpl());
    result.add(new io.galvafen.databinding.DataBinderMapperImpl());
    result.add(new io.galvafen.http.retrofit.DataBinderMapperImpl());
    result.add(new io.galvafen.http2.DataBinderMapperImpl());
    result.add(new io.galvafen.layout.DataBinderMapperImpl());
    result.add(new io.galvafen.lazy.DataBinderMapperImpl());
    result.add(new io.galvafen.lifecycle.DataBinderMapperImpl());
    result.add(new io.galvafen.log.core.DataBinderMapperImpl());
    result.add(new io.galvafen.log.gg.DataBinderMapperImpl());
    result.add(new io.galvafen.mvvm.DataBinderMapperImpl());
    result.add(new io.galvafen.resources.DataBinderMapperImpl());
    result.add(new io.galvafen.rxjava.DataBinderMapperImpl());
    result.add(new io.galvafen.rxresult.DataBinderMapperImpl());
    result.add(new io.galvafen.screen.DataBinderMapperImpl());
    result.add(new io.galvafen.state.DataBinderMapperImpl());
    result.add(new io.galvafen.utils.DataBinderMapperImpl());
    result.add(new io.image.DataBinderMapperImpl());
    result.add(new io.image.coil.DataBinderMapperImpl());
    result.add(new io.image.glide.DataBinderMapperImpl());
    result.add(new io.support.recyclerview.DataBinderMapperImpl());
    return result;
  }

  private static class BrNameLookup {
    /**
     * Initial capacity is 4 although five names are put; SparseArray grows as needed and keeps its
     * keys sorted, so putting 4 before 3 does not change lookups.
     */
    static final SparseArray<String> brNames = new SparseArray<String>(4);

    static {
      brNames.put(0, "_all");
      brNames.put(1, "adapter");
      brNames.put(2, "viewModel");
      brNames.put(4, "data");
      brNames.put(3, "vh");
    }
  }

  /**
   * This nested class is initialized only on first use, so the map is filled on the first
   * getLayoutId call that reaches it.
   */
  private static class LayoutIdLookup {
    /**
     * This is the reverse lookup of INTERNAL_LAYOUT_ID_LOOKUP. Each key is the exact tag that getDataBinder
     * checks, and the value is the R.layout id.
     */
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(17);

    static {
      // Adding a layout means changing three places together: a LAYOUT_ constant with its
      // INTERNAL_LAYOUT_ID_LOOKUP entry, a switch case, and a key here.
      layoutIds.put("layout/component_banner_0", R.layout.component_banner);
      layoutIds.put("layout/component_header_title_0", R.layout.component_header_title);
      layoutIds.put("layout/component_indicator_0", R.layout.component_indicator);
      layoutIds.put("layout/component_load_more_loading_0", R.layout.component_load_more_loading);
      layoutIds.put("layout/component_loading_dialog_0", R.layout.component_loading_dialog);
      layoutIds.put("layout/component_page_loading_0", R.layout.component_page_loading);
      layoutIds.put("layout/component_webview_0", R.layout.component_webview);
      layoutIds.put("layout/container_frame_layout_0", R.layout.container_frame_layout);
      layoutIds.put("layout/container_linear_layout_0", R.layout.container_linear_layout);
      layoutIds.put("layout/container_state_frame_layout_0", R.layout.container_state_frame_layout);
      layoutIds.put("layout/frame_header_content_footer_0", R.layout.frame_header_content_footer);
      layoutIds.put("layout/widget_image_view_0", R.layout.widget_image_view);
      layoutIds.put("layout/widget_recycler_view_0", R.layout.widget_recycler_view);
      layoutIds.put("layout/widget_smart_refresh_layout_0", R.layout.widget_smart_refresh_layout);
      layoutIds.put("layout/widget_tab_layout_0", R.layout.widget_tab_layout);
      layoutIds.put("layout/widget_text_view_0", R.layout.widget_text_view);
      layoutIds.put("layout/widget_view_pager_0", R.layout.widget_view_pager);
    }
  }
}
