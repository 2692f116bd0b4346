// Stand-in for a map library's marker (no map library is served here): a point on the map with
// a title.
package markers;

public class Marker {

    public final double latitude;

    public final double longitude;

    public final String title;

    public Marker(double latitude, double longitude, String title) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.title = title;
    }
}
