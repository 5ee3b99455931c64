/*
 * Reports connectivity from the system ConnectivityManager; getActiveNetworkInfo returns null when
 * no network is active, and that counts as offline here.
 */
package com.zenveza.games.mathway.library;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ValidateInput {

    /**
     * True when the device has a connected network.
     */
    public boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
