/*
 * Serves as a data-binding mapper that registers nothing. The empty dataBindingIds table makes
 * both getDataBinder overloads return null without reading a tag. getLayoutId maps any tag to 0
 * through an empty map, and convertBrIdToString has a name only for id 0. collectDependencies
 * names the base-adapters mapper alone.
 */
package io.galvafen.cache;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * No layout ids are put here, so get returns 0 everywhere and no tag is ever required.
   */
  private static final SparseIntArray dataBindingIds = new SparseIntArray(0);



  @Override
  public String convertBrIdToString(int id) {
    return BrNameLookup.brNames.get(id);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    if(dataBindingIds.get(layoutId) > 0) {
      boolean _tempIsViewValid = view.getTag() != null;
      if ( !_tempIsViewValid ) {
        throw new RuntimeException("view must have a tag");
      }
    }

    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0 at once, and any non-null tag also misses the empty map and becomes 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    boolean isViewValid = false;
    if(dataBindingIds.get(layoutId) > 0) {
      isViewValid = views[0].getTag() != null;
      if (!isViewValid) {
        throw new RuntimeException("view must have a tag");
      }
    }

    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 fits the single mapper, and each call makes a new list with a new instance.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class BrNameLookup {
    static final SparseArray<String> brNames = new SparseArray<String>(1);

    static {
      brNames.put(0, "_all");
    }
  }

  private static class LayoutIdLookup {
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }
}
