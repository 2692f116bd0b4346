/*
 * Adapts a ComponentActivity into a function that returns its ViewModelStore, read fresh on each
 * invoke.
 */
package com.app.tgtg.activities.orderview

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(val activity: ComponentActivity) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
