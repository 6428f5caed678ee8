/*
 * Creates the binding class for each of the app's nine layouts after checking the tag carried by
 * the bound view. getDataBinder maps a resource layout id to a small internal number through
 * INTERNAL_LAYOUT_ID_LOOKUP and then switches on it. getLayoutId goes the other way, from tag to
 * resource id, and convertBrIdToString names binding variable ids. Layouts not listed here give
 * null or 0, which lets the data binding framework try the other registered mappers.
 */
package com.ww.jiaoyu;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding2.ActivityPactBinding;
import app.databinding2.ActivityRegisterBinding;
import app.databinding2.ActivityScannerBinding;
import app.databinding2.DialogBinding;
import app.databinding2.DialogPromptBindingImpl;
import app.databinding2.DialogUserPactBindingImpl;
import app.databinding2.HomeActivityBinding;
import app.databinding2.IdCarUploadBindingImpl;
import app.databinding2.LoginActivityBinding;

/**
 * Maps the app's own layouts to their binding classes and brings in the framework's mappers
 * through collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as a layout that is not listed here.
   */
  private static final int LAYOUT_ACTIVITYHOME = 1;

  private static final int LAYOUT_ACTIVITYIDCARDUPLOAD = 2;

  private static final int LAYOUT_ACTIVITYLOGIN = 3;

  private static final int LAYOUT_ACTIVITYPACT = 4;

  private static final int LAYOUT_ACTIVITYREGISTER = 5;

  private static final int LAYOUT_ACTIVITYSCANNER = 6;

  private static final int LAYOUT_DIALOGCHOOSEPHOTO = 7;

  private static final int LAYOUT_DIALOGCONFIRM = 8;

  private static final int LAYOUT_DIALOGUSERPACT = 9;

  /**
   * Capacity 9 matches the nine layouts registered in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    // Keyed by R.layout id. A new layout needs an entry here, a constant above, a case in
    // getDataBinder and a tag in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_id_card_upload, LAYOUT_ACTIVITYIDCARDUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pact, LAYOUT_ACTIVITYPACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scanner, LAYOUT_ACTIVITYSCANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_choose_photo, LAYOUT_DIALOGCHOOSEPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_confirm, LAYOUT_DIALOGCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_user_pact, LAYOUT_DIALOGUSERPACT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_scanner gives 6, and the view must carry the tag
    // layout/activity_scanner_0 to get an ActivityScannerBinding.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag says which layout the view was inflated from; without it no binding class can be
      // chosen, so the call fails at once.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, the layout name followed by _0. Any other tag throws
      // IllegalArgumentException naming the layout and the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            // Binding class names do not always follow the layout names; for example,
            // activity_home gives HomeActivityBinding and dialog_choose_photo gives DialogBinding.
            return new HomeActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIDCARDUPLOAD: {
          if ("layout/activity_id_card_upload_0".equals(tag)) {
            return new IdCarUploadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_id_card_upload is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new LoginActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPACT: {
          if ("layout/activity_pact_0".equals(tag)) {
            return new ActivityPactBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pact is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCANNER: {
          if ("layout/activity_scanner_0".equals(tag)) {
            return new ActivityScannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scanner is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHOOSEPHOTO: {
          if ("layout/dialog_choose_photo_0".equals(tag)) {
            return new DialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_choose_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONFIRM: {
          if ("layout/dialog_confirm_0".equals(tag)) {
            return new DialogPromptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUSERPACT: {
          if ("layout/dialog_user_pact_0".equals(tag)) {
            return new DialogUserPactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_user_pact is invalid. Received: " + tag);
        }
      }
    }
    // Unknown layout ids fall through to null, so the other registered mappers get a chance to
    // handle them.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the value read as an unknown layout.
    if (tag == null) {
      return 0;
    }
    // Example: layout/dialog_confirm_0 gives R.layout.dialog_confirm, and an unknown tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids not registered in InnerBrLookup, such as 1.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each returned mapper is registered alongside this one, so layouts and variables from those
    // libraries resolve through them; capacity 3 matches the three added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new io.galvafen.core.DataBinderMapperImpl());
    result.add(new io.galvafen.http.gg.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps BR ids to variable names: 0 is _all, the id that stands for every variable, and 2 is
   * viewModel.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * Maps tags to layout ids, the reverse of INTERNAL_LAYOUT_ID_LOOKUP. As a nested class its map
   * is built only on the first getLayoutId call.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_home_0", R.layout.activity_home);
      sKeys.put("layout/activity_id_card_upload_0", R.layout.activity_id_card_upload);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_pact_0", R.layout.activity_pact);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_scanner_0", R.layout.activity_scanner);
      sKeys.put("layout/dialog_choose_photo_0", R.layout.dialog_choose_photo);
      sKeys.put("layout/dialog_confirm_0", R.layout.dialog_confirm);
      sKeys.put("layout/dialog_user_pact_0", R.layout.dialog_user_pact);
    }
  }
}
