/*
 * Answers data binding lookups for this module and passes the runtime on to the base adapters
 * mapper through collectDependencies. Only binding id 0 has a name, "_all", and both layout tables
 * are empty, so getLayoutId yields 0 and each getDataBinder overload returns null once its tag
 * check passes.
 */
package io.galvafen.databinding;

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
     * SparseIntArray.get gives 0 for an absent key, which the binder methods treat as no match.
     */
    private static final SparseIntArray LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    public DataBinderMapperImpl() {
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList result = new ArrayList(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Id 0 resolves to "_all"; any other id, say 7, finds no SparseArray entry and yields null.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String localizedName = InnerBrLookup.sKeys.get(localId);
        return localizedName;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int id = LAYOUT_ID_LOOKUP.get(layoutId);
        // Only a positive id demands a tagged view; with this empty table the check is skipped.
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
            // A tag with no entry, such as "main", unboxes to 0 instead of a null Integer.
            return tmpVal == null?0:tmpVal.intValue();
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Null or empty arrays skip the check, since only views[0] is read.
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
