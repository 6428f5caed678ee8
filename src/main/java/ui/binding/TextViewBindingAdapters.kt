package ui.binding

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.widget.TextView
import androidx.databinding.BindingAdapter

/**
 * [TextView] [DataBinding][android.databinding] アダプタ.
 *
 */
object TextViewBindingAdapters {

    // ===================================================
    // Public static methods
    // ===================================================

    /**
     * [TextView] にテキスト カラー ステートをセットします.
     *
     * @param view ビュー.
     * @param colors [ColorStateList]
     */
    @BindingAdapter("android:bind_color_state_list_to_text_view")
    @JvmStatic
    fun setTextColorStateList(
        view: TextView,
        colors: ColorStateList?
    ) {
        // A null list leaves the current text colour in place rather than resetting it.
        if (colors != null) {
            view.setTextColor(colors)
        }
    }

    /**
     * [TextView] にドローアブルをセットします.
     *
     * @param view ビュー.
     * @param drawableLeft 左.
     * @param drawableTop 上.
     * @param drawableRight 右.
     * @param drawableBottom 下.
     */
    @BindingAdapter(
        "android:bind_drawable_left_to_text_view",
        "android:bind_drawable_top_to_text_view",
        "android:bind_drawable_right_to_text_view",
        "android:bind_drawable_bottom_to_text_view",
        requireAll = false
    )
    @JvmStatic
    fun setCompoundDrawables(
        view: TextView,
        drawableLeft: Drawable?,
        drawableTop: Drawable?,
        drawableRight: Drawable?,
        drawableBottom: Drawable?
    ) {
        // Any edge left unbound arrives as null and clears that drawable, since all four are
        // always set together.
        view.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, drawableTop, drawableRight, drawableBottom)
    }

    /**
     * [TextView] にテキストサイズをセットします.
     *
     * @param view ビュー.
     * @param unit  単位 `Dimension`
     * @param dimension サイズ.
     */
    @BindingAdapter(
        "android:bind_text_size_unit_to_text_view",
        "android:bind_text_size_to_text_view"
    )
    @JvmStatic
    fun setTextSizeWithUnit(
        view: TextView,
        unit: Int?,
        dimension: Float
    ) {
        // A null or negative unit falls back to SP, so a size given alone is read as scaled
        // pixels, e.g. 14 means 14sp.
        view.setTextSize(if (unit != null && unit >= 0) unit else TypedValue.COMPLEX_UNIT_SP, dimension)
    }

    /**
     * [TextView] にタイプフェイススタイルをセットします.
     *
     * @param view ビュー.
     * @param style タイプ フェイス スタイルをセットします
     */
    @BindingAdapter("android:bind_typeface_to_text_view")
    @JvmStatic
    fun setTypefaceStyle(
        view: TextView,
        style: Int?
    ) {
        // A null or negative style leaves the typeface unchanged.
        if (style != null && style >= 0) {
            // NORMAL is applied to a null base typeface, since deriving it from the current one
            // could keep an existing bold or italic.
            if (style == Typeface.NORMAL) {
                view.setTypeface(null, style)
            } else {
                // Other styles derive from the current typeface so its family is kept while the
                // style changes.
                view.setTypeface(view.typeface, style)
            }
        }
    }
}
