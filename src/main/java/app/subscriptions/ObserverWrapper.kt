package app.subscriptions

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

/** Passes values on to [target] until disposed; lets a screen stop a subscription it handed to a hub. */
class ObserverWrapper<T : Any>(private val target: Consumer<in T>) : Consumer<T>, Disposable {
    @Volatile private var disposed = false

    override fun accept(value: T) {
        if (!disposed) target.accept(value)
    }

    override fun dispose() {
        disposed = true
    }

    override fun isDisposed(): Boolean = disposed
}
