package activityresult

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.atomic.AtomicInteger

/**
 * Starts a screen (or a permission request) through the activity's result registry and emits its one
 * result. The request is made on the main thread, so it may be subscribed to from any thread.
 */
object ActivityResultRequester {
    private val nextKey = AtomicInteger()

    /**
     * [requestCode] names the request in the registry; the result arrives with [ActivityResultInfo].
     */
    @JvmStatic
    @JvmOverloads
    fun startForResult(activity: Activity, intent: Intent, requestCode: Int = 0): Observable<ActivityResultInfo> =
        launch(activity, ActivityResultContracts.StartActivityForResult(), intent, "result_$requestCode")
            .map { ActivityResultInfo(it.resultCode, it.data) }

    /**
     * The activity must be a [ComponentActivity] (every AppCompat and Fragment activity is one).
     */
    internal fun <I, O : Any> launch(
        activity: Activity,
        contract: ActivityResultContract<I, O>,
        input: I,
        name: String,
    ): Observable<O> = Observable.create<O> { emitter ->
        val registry = (activity as ComponentActivity).activityResultRegistry
        val launcher: ActivityResultLauncher<I> =
            registry.register("${name}_${nextKey.incrementAndGet()}", contract) {
                emitter.onNext(it)
                emitter.onComplete()
            }
        emitter.setCancellable { launcher.unregister() }
        launcher.launch(input)
    }.subscribeOn(AndroidSchedulers.mainThread())
}
