/*
 * Implements a data-binding mapper with empty layout tables, so it binds nothing itself. Both
 * getDataBinder overloads fall through to null, getLayoutId returns 0 for every tag, and
 * convertBrIdToString knows only id 0. Its useful output is collectDependencies, which lists the
 * base-adapters mapper and io.galvafen.utils for the caller to consult.
 */
package io.galvafen;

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
   * No entries are ever put, so get answers 0 for any key and the tag checks below are never
   * reached.
   */
  private static final SparseIntArray dataBindingIds = new SparseIntArray(0);



  @Override
  public String convertBrIdToString(int id) {
    // Returns "_all" for 0 and null for any other id.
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
    // A null tag returns 0 before the map is touched.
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
    // Each call builds a new list holding new mapper instances, with the base-adapters mapper
    // first and then utils.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new io.galvafen.utils.DataBinderMapperImpl());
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
