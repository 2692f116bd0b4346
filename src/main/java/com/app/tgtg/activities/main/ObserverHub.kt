package com.app.tgtg.activities.main

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import insets.InsetsObserver

/**
 * Hands the main screen's window insets to the tabs that register: each registered observer gets
 * the latest margins at once, when there are some, then every change, until [clear].
 */
class ObserverHub(private val margins: Observable<InsetsObserver.Margins>) {
    private val subscriptions = CompositeDisposable()

    fun register(observer: Consumer<in InsetsObserver.Margins>) {
        subscriptions.add(margins.subscribe(observer))
    }

    fun clear() = subscriptions.clear()
}
