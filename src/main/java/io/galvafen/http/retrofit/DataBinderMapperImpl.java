/*
 * Answers data binding lookups for this module and links three further mappers, base adapters,
 * http2 and utils, through collectDependencies. The binding-name table holds only id 0 as "_all"
 * and the layout tables are empty, so getLayoutId yields 0 for any tag and each getDataBinder
 * overload ends by returning null.
 */
package io.galvafen.http.retrofit;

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
     * The http2 mapper itself lists base adapters, so that mapper is reachable twice in the chain;
     * a fresh list is built per call.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList result = new ArrayList(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new io.galvafen.http2.DataBinderMapperImpl());
        result.add(new io.galvafen.utils.DataBinderMapperImpl());
        return result;
    }

    /**
     * Id 0 maps to "_all"; an unknown id such as 9 yields null.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String localizedName = InnerBrLookup.sKeys.get(localId);
        return localizedName;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An absent key reads as 0, so the tag requirement applies only to positive ids.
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
        // Null returns 0 before the map is consulted.
        if(tag == null) {
            return 0;
        } else {
            Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
            return tmpVal == null?0:tmpVal.intValue();
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array skips the check, as only views[0] carries the tag.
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
