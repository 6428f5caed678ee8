/*
 * Answers data binding lookups for this module and links the base adapters, http2 and rxjava
 * mappers through collectDependencies. Only binding id 0 is named, as "_all", and no layout ids
 * are registered, so getLayoutId yields 0 for any tag and both getDataBinder overloads end by
 * returning null.
 */
package io.galvafen.http.use;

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
    private static final SparseIntArray LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    public DataBinderMapperImpl() {
    }

    /**
     * Fresh list per call; http2 lists base adapters too, so that mapper is reachable both
     * directly and via http2.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList result = new ArrayList(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new io.galvafen.http2.DataBinderMapperImpl());
        result.add(new io.galvafen.rxjava.DataBinderMapperImpl());
        return result;
    }

    /**
     * Id 0 gives "_all"; any other id, e.g. 4, gives null.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String localizedName = InnerBrLookup.sKeys.get(localId);
        return localizedName;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an absent layoutId, which skips the tag check.
        int id = LAYOUT_ID_LOOKUP.get(layoutId);
        if(id > 0) {
            if(view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }

        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if(tag == null) {
            return 0;
        } else {
            Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
            // A tag missing from the map, such as "row", ends as 0 rather than a null Integer.
            return tmpVal == null?0:tmpVal.intValue();
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Only views[0] is read, so null or empty arrays bypass the check.
        if(views != null && views.length != 0) {
            int id = LAYOUT_ID_LOOKUP.get(layoutId);
            if(id > 0) {
                if(views[0].getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
            }
        }

        return null;
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray(1);

        private InnerBrLookup() {
        }

        static {
            sKeys.put(0, "_all");

        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap(0);

        private InnerLayoutIdLookup() {
        }
    }
}
