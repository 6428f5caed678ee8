/*
 * Builds the filter named by a styled attribute and falls back to the default filter.
 */
package app.camera.filter;

import android.content.res.TypedArray;

import androidx.annotation.NonNull;

import com.otaliastudios.cameraview.R;

public class FilterLoader {

    private GlFilter filter = null;

    public FilterLoader(@NonNull TypedArray array) {
        String className = array.getString(R.styleable.CameraView_cameraFilter);
        // Reflection needs a public no-argument constructor; a null or unknown name, a failed
        // construction or a class that isn't a GlFilter all end in the catch.
        try {
            filter = (GlFilter) Class.forName(className).newInstance();
        } catch (Exception e) {
            filter = new DefaultFilter();
        }
    }

    @NonNull
    public GlFilter getFilter() {
        return filter;
    }
}
