package v3

import androidx.databinding.ObservableField
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject

/** The user kept on the device: [data] is the user's record, [token] the session token requests carry. */
abstract class BaseUserRepository<T : Any> {

    abstract var data: T

    /** Each record the repository takes, latest first for new subscribers. */
    val dataSubject: Subject<T> = BehaviorSubject.create<T>().toSerialized()

    /** The session token; null or empty when logged out. */
    val token = ObservableField<String>()

    fun isLogin(): Boolean = !token.get().isNullOrEmpty()

    abstract fun startLoginFlow()

    abstract fun queryUser(): T

    abstract fun initUser()

    abstract fun updateUser(data: T)

    /** Ends the session; subclasses also drop what they store. */
    open fun logout() {
        token.set(null)
    }
}
