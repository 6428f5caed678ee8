/*
 * Answers data binding lookups for this module and chains only to the base adapters mapper through
 * collectDependencies. The binding-name table holds just id 0 as "_all" and the layout tables
 * start empty, so getLayoutId yields 0 and both getDataBinder overloads return null after their
 * tag checks.
 */
package io.galvafen.http2;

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
     * Created empty; get yields 0 for any missing layoutId, read below as no match.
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
     * Id 0 returns "_all"; any other id, such as 2, finds nothing and returns null.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String localizedName = InnerBrLookup.sKeys.get(localId);
        return localizedName;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int id = LAYOUT_ID_LOOKUP.get(layoutId);
        // A tag is demanded only for a positive mapped id.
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
            // Unmatched tags, e.g. "list", unbox to 0 instead of a null Integer.
            return tmpVal == null?0:tmpVal.intValue();
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array skips the check, since only views[0] is inspected.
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

    /**
     * Holder class; its static block runs once on first access to sKeys.
     */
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
