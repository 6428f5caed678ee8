/*
 * Answers data binding lookups for this module and, through collectDependencies, hands the runtime
 * four further mappers: base adapters, http.use, http2 and rxjava. Only binding id 0 has a name,
 * "_all", and both layout tables are empty, so getLayoutId yields 0 and each getDataBinder
 * overload returns null after its tag check.
 */
package io.galvafen.http.gg;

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
     * The http.use mapper lists http2 and rxjava itself, so those two are reached both directly
     * and through it; each call builds a new list.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList result = new ArrayList(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new io.galvafen.http.use.DataBinderMapperImpl());
        result.add(new io.galvafen.http2.DataBinderMapperImpl());
        result.add(new io.galvafen.rxjava.DataBinderMapperImpl());
        return result;
    }

    /**
     * Id 0 gives "_all"; any other id, e.g. 3, yields null.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String localizedName = InnerBrLookup.sKeys.get(localId);
        return localizedName;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an absent layoutId, so no tag is demanded.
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
            // An unmatched tag gives null here, which the next line turns into 0.
            Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
            return tmpVal == null?0:tmpVal.intValue();
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Only views[0] is checked, so a null or empty array skips the tag test.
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
