package io.galvafen.rxbus

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/** An app-wide event bus: events are posted under a tag and received by tag and type. */
class RxBus private constructor() {

    private class Event(val tag: String, val value: Any)

    private val subject = PublishSubject.create<Event>().toSerialized()

    fun post(tag: String, event: Any) {
        subject.onNext(Event(tag, event))
    }

    fun <T : Any> receiveEvent(tag: String, type: Class<T>): Observable<T> =
        subject.filter { it.tag == tag && type.isInstance(it.value) }.map { type.cast(it.value)!! }

    companion object {
        @JvmStatic
        val instance = RxBus()
    }
}
