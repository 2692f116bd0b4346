// Stand-in for an internal object of the Braze SDK (bo.app.t1 in its shrunk build), which the
// served SDK does not expose under this name. The app's callbacks only hand it on to l1_2.
package bo.app;

public class t1_2 {
}
