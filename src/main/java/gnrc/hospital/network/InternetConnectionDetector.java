/*
 * Reports whether the device has an active network that is connected, by asking the system
 * ConnectivityManager each time it is called.
 */
package gnrc.hospital.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InternetConnectionDetector {
    private Context context;

    public InternetConnectionDetector(Context context) {
        this.context = context;
    }

    public boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when there is no active network, so the null check makes
        // that case read as offline instead of throwing. The tests clear it to simulate no
        // connection.
        return info != null && info.isConnected();
    }
}
