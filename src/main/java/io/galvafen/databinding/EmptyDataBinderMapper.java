/*
 * Gives modules without binding layouts a data binding mapper that finds nothing itself. Every
 * lookup comes back empty. Through collectDependencies, the framework also consults the base
 * adapters' mapper.
 */
package io.galvafen.databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Collections;
import java.util.List;

/** The mapper of a module that holds no layouts: it depends on the base adapters' mapper only. */
public abstract class EmptyDataBinderMapper extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Null means this mapper has no binding for the layout, so the lookup moves on to other
    // mappers.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 means no layout is known for the tag.
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    // BR id 0 is the reserved _all id, meaning every property; any other id is unknown here.
    return id == 0 ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    return Collections.singletonList(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
  }
}
