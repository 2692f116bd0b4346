package subscribers

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.observers.DisposableObserver
import logging.Logger

/**
 * An Rx observer that hands each value to [consumer] and can be disposed with the screen (it is
 * both the subscriber and the subscription). Errors are logged; the stream then ends.
 */
class MultiTargetObserver<T : Any>(private val consumer: Consumer<in T>) : DisposableObserver<T>() {
    override fun onNext(value: T) = consumer.accept(value)

    override fun onError(e: Throwable) = Logger.logError(e)

    override fun onComplete() {}
}
