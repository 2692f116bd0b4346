// Stand-in for the DataDome bot-protection SDK, which no registry here serves: it keeps the client
// key and version that the app starts it with, and protects nothing.
package co.datadome.sdk;

import android.app.Application;

public final class DataDomeSDK {
    public final Application application;
    public final String clientKey;
    public final String version;

    private DataDomeSDK(Application application, String clientKey, String version) {
        this.application = application;
        this.clientKey = clientKey;
        this.version = version;
    }

    public static DataDomeSDK with(Application application, String clientKey, String version) {
        return new DataDomeSDK(application, clientKey, version);
    }
}
