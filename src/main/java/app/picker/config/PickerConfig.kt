/*
 * Process-wide mutable picker settings, read and written directly through properties. The type
 * checks combine filterEnabled with selectedTypes. The selectionLimit setter keeps multiSelect in
 * step, and reset restores the engine, types and layout defaults.
 */
package app.picker.config

import app.picker.loader.PickerImageLoader
import io.galvafen.picker.MimeType
import io.galvafen.picker.R
import io.galvafen.picker.core.entity.IncapableCause

/**
 * Picker configuration.
 *
 */
object PickerConfig {
    /**
     * getImageEngine
     *
     * @return Image engine of loading image
     */
    var imageEngine: PickerImageLoader? = null

    /**
     * Define the type of image will be loaded
     */
    var selectedTypes: MutableSet<MimeType> = LinkedHashSet()
        private set

    fun isOnlyImageTypes(): Boolean {
        // This is exact set equality, so a subset of image types gives false, whereas the
        // containsAll checks below also give true for an empty selectedTypes.
        return filterEnabled && MimeType.ofImage() == selectedTypes
    }

    fun isOnlyDefaultTypes(): Boolean {
        return filterEnabled && MimeType.ofDefaultImage().containsAll(selectedTypes)
    }

    fun isOnlyVideoTypes(): Boolean {
        return filterEnabled && MimeType.ofVideo().containsAll(selectedTypes)
    }

    fun isSingleSelection(): Boolean {
        // multiSelect only changes through selectionLimit or reset, so a limit of 0 gives false
        // here.
        return !multiSelect && selectionLimit == 1
    }

    fun addDefaultMimeTypes(allowImageGif: Boolean) {
        filterEnabled = true
        selectedTypes.addAll(MimeType.ofDefaultImage())
        // These types are added to any already selected rather than replacing them.
        if (!allowImageGif) selectedTypes.remove(MimeType.GIF)
    }

    fun reset() {
        imageEngine = null
        selectedTypes.clear()
        filterEnabled = true
        thumbnailScale = 0.8
        spanCount = 4
        showCamera = true
        selectionLimit = 1
        multiSelect = false
        theme = R.style.Theme_Picker
    }

    private var filterEnabled = true
    var thumbnailScale = 0.8
        private set
    var spanCount = 4
        private set
    var showCamera = true
    var allowCapture = false
    var incapableCallback: ((cause: IncapableCause) -> Unit)? = null
        private set
    var selectionLimit = 1
        set(value) {
            // For example, 3 makes multiSelect true, while 1 or 0 makes it false.
            multiSelect = value > 1
            field = value
        }
    var multiSelect = false
        private set
    var theme = R.style.Theme_Picker
        private set
    var emptyMessage = ""
}
