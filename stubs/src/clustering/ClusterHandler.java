// Stand-in for a map library's cluster manager (no map library is served here): the markers it
// draws, which answer a click when the marker is theirs and a listener is set.
package clustering;

import java.util.HashSet;
import java.util.Set;

import id.MapController;
import markers.Marker;

public class ClusterHandler {

    public final MarkerCollection markerCollection = new MarkerCollection();

    public static class MarkerCollection implements MapController.MarkerClickListener {

        public final Set<Marker> markers = new HashSet<>();

        public MapController.MarkerClickListener clickListener;

        @Override
        public boolean onMarkerClick(Marker marker) {
            return markers.contains(marker) && clickListener != null && clickListener.onMarkerClick(marker);
        }
    }
}
