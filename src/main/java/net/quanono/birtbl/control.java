package net.quanono.birtbl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class control {
    // true when the device has an active network that is connected
    public static boolean connection(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
