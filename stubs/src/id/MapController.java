// Stand-in for the listener types of a map library's map object (no map library is served here).
package id;

import markers.Marker;

public interface MapController {

    interface MarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    interface MarkerListener extends MarkerClickListener {
    }
}
