/*
 * Maps lifecycle callbacks onto a weakly held Banner: start and resume start looping, pause and
 * stop halt it, destroy tears it down, and create does nothing.
 */
package io.component.banner

import java.lang.ref.WeakReference

class BannerLifecycleHelper(banner: Banner) {

    private val bannerRef: WeakReference<Banner> = WeakReference(banner)

    fun onCreate() {

    }

    fun onDestroy() {
        bannerRef.get()?.destroy()
    }

    fun onPause() {
        bannerRef.get()?.stopLoop()
    }

    fun onResume() {
        bannerRef.get()?.startLoop()
    }

    fun onStart() {
        bannerRef.get()?.startLoop()
    }

    fun onStop() {
        bannerRef.get()?.stopLoop()
    }
}
