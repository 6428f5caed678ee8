package rx

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.schedulers.Schedulers
import toast.ToastKit

object RxTransformer {

    /** Works on the io scheduler, delivers on the main thread. */
    fun <T : Any> applySchedulers(): ObservableTransformer<T, T> = ObservableTransformer {
        it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /** Toasts an error's message and passes the error on. */
    fun <T : Any> errorToastProcessor(): ObservableTransformer<T, T> = ObservableTransformer { upstream ->
        upstream.doOnError { error -> error.message?.let { ToastKit.show(it) } }
    }
}
