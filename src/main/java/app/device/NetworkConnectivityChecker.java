/*
 * Reports whether the active network uses Wi-Fi or cellular transport, through the
 * ConnectivityManager fetched once in the constructor. requireConnected turns a false result into
 * an EmptyTanException.
 */
package app.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import app.errors.EmptyTanException;

import strings.StringTable;

public class NetworkConnectivityChecker {
    private final ConnectivityManager connectivityManager;

    public NetworkConnectivityChecker(Context context) {
        connectivityManager = (ConnectivityManager) context.
                getSystemService(StringTable.get(3759));
    }

    private boolean hasWifiOrCellularTransport(NetworkCapabilities capabilities) {
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    private boolean hasActiveTransport() {
        Network activeNetwork = connectivityManager.getActiveNetwork();
        NetworkCapabilities networkCapabilities = connectivityManager.
                getNetworkCapabilities(activeNetwork);

        // Null capabilities count as not connected; a network with only other transports, such as
        // Ethernet, also gives false.
        return networkCapabilities != null && hasWifiOrCellularTransport(networkCapabilities);
    }

    public boolean isConnected() {
        // The system service lookup may yield null, and then the check reports disconnected
        // instead of failing.
        if (null != connectivityManager) {
            return hasActiveTransport();
        }

        return false;
    }

    public void requireConnected() {
        if (!this.isConnected()) {
            // requireConnected declares no throws clause, so this exception is unchecked and
            // callers need not catch it.
            throw new EmptyTanException();
        }
    }
}
