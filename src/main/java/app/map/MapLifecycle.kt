/*
 * Declares the lifecycle calls a host forwards to a map view, plus a callback that receives a
 * MapController.
 */
package app.map

import android.os.Bundle

interface MapLifecycle {
    fun onCreate(savedInstanceState: Bundle?)
    fun setOnMapReadyCallback(callback: (mapController: MapController) -> Unit)
    fun onStartLifecycle()
    fun onResumeLifecycle()
    fun onPauseLifecycle()
    fun onStopLifecycle()
    fun onSaveState(outState: Bundle)
    fun onLowMemory()
    fun onExit()
}
