/*
 * Logs the Firebase instance ID token each time Firebase reports it refreshed; the token is
 * neither stored nor sent here.
 */
package net.quanono.birtbl;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class FireIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        String token = FirebaseInstanceId.getInstance().getToken();
        Log.d("Not", "Token ["+token+"]");
    }
}
