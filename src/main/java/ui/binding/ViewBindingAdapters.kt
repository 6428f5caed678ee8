package ui.binding

import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.view.ViewOutlineProvider
import androidx.annotation.Dimension
import androidx.core.view.ViewCompat
import androidx.databinding.BindingAdapter
import com.google.android.material.tabs.TabLayout

/**
 * [View] [DataBinding][android.databinding] ビアダプタ.
 *
 */
object ViewBindingAdapters {

    // ===================================================
    // Public static methods
    // ===================================================

    /**
     * [View] にバックグランドカラーをセットします.
     *
     * @param view ビュー.
     * @param color RGB カラー.
     */
    @BindingAdapter("android:bind_background_color_to_view")
    @JvmStatic
    fun setBackgroundColor(
        view: View,
        color: Int?
    ) {
        if (color != null) {
            view.setBackgroundColor(color)
        }
    }

    /**
     * [TabLayout] のタブ列にバックグランドカラーをセットします.
     *
     * @param view タブレイアウト.
     * @param color RGB カラー.
     */
    @BindingAdapter("android:bind_tab_background_color_to_tab_layout")
    @JvmStatic
    fun setTabBackgroundColor(
        view: TabLayout,
        color: Int
    ) {
        view.setBackgroundColor(color)
    }

    /**
     * [View] にバックグランドドローアブルをセットします.
     *
     * @param view ビュー.
     * @param drawable ドローアブル.
     */
    @BindingAdapter("android:bind_background_drawable_to_view")
    @JvmStatic
    fun setBackgroundDrawable(view: View, drawable: Drawable?) {
        if (drawable != null) {
            ViewCompat.setBackground(view, drawable)
        }
    }

    /**
     * [View] にエレベーションを設定します.
     *
     * @param view ビュー.
     * @param isEnabled エレベーションを設定する場合は true.
     * @param value エレベーション.
     */
    @BindingAdapter(
        "android:bind_enable_elevation_to_layout",
        "android:bind_enable_elevation_size"
    )
    @JvmStatic
    fun setElevationEnabled(
        view: View,
        isEnabled: Boolean,
        value: Float
    ) {
        // Below API 26 neither the outline provider nor the elevation is changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // BOUNDS gives a shadow from the view rectangle even without a background; when
            // disabled, BACKGROUND is restored and elevation set to 0.
            view.outlineProvider = (if (isEnabled) ViewOutlineProvider.BOUNDS else ViewOutlineProvider.BACKGROUND)
            view.elevation = if (isEnabled) {
                value
            } else {
                0f
            }
        }
    }

    /**
     * [View] にマージンをセットします.
     *
     * @param view ビュー.
     * @param left 左マージン.
     * @param top 上マージン.
     * @param right 右マージン.
     * @param bottom 下マージン.
     */
    @BindingAdapter(
        "android:bind_margin_left_to_view",
        "android:bind_margin_top_to_view",
        "android:bind_margin_right_to_view",
        "android:bind_margin_bottom_to_view",
        requireAll = false
    )
    @JvmStatic
    fun setMargins(
        view: View,
        left: Int?,
        top: Int?,
        right: Int?,
        bottom: Int?
    ) {
        // A view not yet in a parent has no layout params, so WRAP_CONTENT margin params are
        // created to hold the margins.
        if (view.layoutParams == null) {
            view.layoutParams = MarginLayoutParams(
                MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT
            )
        }
        // Params that do not carry margins are left untouched and no margin is applied.
        if (view.layoutParams !is MarginLayoutParams) {
            return
        }
        val layoutParams = view.layoutParams as MarginLayoutParams
        // A null side keeps its current margin, so bound sides can be set one at a time.
        if (left != null) {
            layoutParams.leftMargin = left
        }
        if (top != null) {
            layoutParams.topMargin = top
        }
        if (right != null) {
            layoutParams.rightMargin = right
        }
        if (bottom != null) {
            layoutParams.bottomMargin = bottom
        }
        // Assigning the params again requests a new layout so the changed margins take effect.
        view.layoutParams = layoutParams
    }

    /**
     * [View] にパディングをセットします.
     *
     * @param view ビュー.
     * @param left 左パディング.
     * @param top 上パディング.
     * @param right 右パディング.
     * @param bottom 下パディング.
     */
    @BindingAdapter(
        "android:bind_padding_left_to_view",
        "android:bind_padding_top_to_view",
        "android:bind_padding_right_to_view",
        "android:bind_padding_bottom_to_view",
        requireAll = false
    )
    @JvmStatic
    fun setPaddings(
        view: View,
        left: Int?,
        top: Int?,
        right: Int?,
        bottom: Int?
    ) {
        // Unbound sides keep the view's current padding instead of dropping to zero.
        view.setPadding(
            left ?: view.paddingLeft,
            top ?: view.paddingTop,
            right ?: view.paddingRight,
            bottom ?: view.paddingBottom
        )
    }

    /**
     * [View] にサイズをセットします.
     *
     * @param view ビュー.
     * @param width 幅.
     * @param height 高さ.
     */
    @BindingAdapter(
        "android:bind_width_to_view",
        "android:bind_height_to_view",
        requireAll = false
    )
    @JvmStatic
    fun setSize(
        view: View,
        @Dimension width: Int?,
        @Dimension height: Int?
    ) {
        // Values are raw pixels or size constants; a null dimension keeps its current size. The
        // new size takes effect in the layout pass this requests.
        if (width != null) {
            view.layoutParams.width = width
        }
        if (height != null) {
            view.layoutParams.height = height
        }
        view.requestLayout()
    }

    /**
     * [View] に可視性をセットします.
     *
     * @param view ビュー.
     * @param visibility VISIBLE (0x00000000), INVISIBLE (0x00000004), or GONE (0x00000008).
     */
    @BindingAdapter("android:bind_visibility_to_view")
    @JvmStatic
    fun setVisibility(view: View, visibility: Int?) {
        // Any value other than the three visibility constants, including null, returns without
        // changing visibility.
        view.visibility = when (visibility) {
            View.VISIBLE -> View.VISIBLE
            View.INVISIBLE -> View.INVISIBLE
            View.GONE -> View.GONE
            else -> {
                return
            }
        }
    }

    /**
     *  [View] に可視性をセットします.
     *
     * @param view ビュー.
     * @param isVisible 可視な場合は true, 不可視な場合は false.
     */
    @BindingAdapter("android:bind_visible_boolean_to_view")
    @JvmStatic
    fun setVisibleFlag(view: View, isVisible: Boolean?) {
        // False gives INVISIBLE, not GONE, so the view keeps its space; null leaves visibility as
        // it is.
        if (isVisible != null) {
            view.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        }
    }
}
