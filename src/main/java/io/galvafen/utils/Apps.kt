package io.galvafen.utils

import android.app.Activity

/** App-wide helpers. */
object Apps {
    /** How long a first back press waits for the second one. */
    private const val EXIT_INTERVAL = 2000L

    private var exitPending = false

    /**
     * Press twice to exit. The first press calls [onFirstPress] and, through [postDelayed], waits
     * [EXIT_INTERVAL] for a second one; a second press within that time finishes [activity]
     * ([exitMode] 0) or its whole task (any other [exitMode]).
     */
    @JvmStatic
    fun pressTwiceToExit(exitMode: Int, activity: Activity?, onFirstPress: () -> Unit, postDelayed: (Long, () -> Unit) -> Unit) {
        if (exitPending) {
            exitPending = false
            if (exitMode == 0) activity?.finish() else activity?.finishAffinity()
            return
        }
        exitPending = true
        onFirstPress()
        postDelayed(EXIT_INTERVAL) { exitPending = false }
    }
}
