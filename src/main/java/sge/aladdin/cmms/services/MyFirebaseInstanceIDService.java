package sge.aladdin.cmms.services;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import io.realm.Realm;

import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.database.entity.realm.User;
import sge.aladdin.cmms.utils.AppUtils;
import sge.aladdin.cmms.utils.Preferences;

/**
 * Class service maintains the FirebaseInstance IID created for this client-app by firebase server and also send this instance
 * to the server to identify for each registered client-app.
 */

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {


    public MyFirebaseInstanceIDService() {
    }

    /**
     * Runs when the token is created or rotated; the new token is forwarded to the server.
     */
    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d("ContentValues", "Refreshed token received");
        // If you want to send messages to this application instance or
        // manage this apps subscriptions on the server side, send the
        // Instance ID token to your app server.
        saveToken(refreshedToken);
    }

    private void saveToken(final String deviceToken) {
        Realm realm = null;
        try {
            // Only the user stored with id 1 is used. Nothing is sent when that user is missing or
            // the token is null or empty. Any exception is only printed, and the token is not
            // resent here.
            realm = Realm.getDefaultInstance();
            User user = realm.where(User.class).equalTo("id", 1).findFirst();
            if (user != null && deviceToken != null && !deviceToken.isEmpty()) {
                // The company id comes from Preferences and is sent with the user id and token.
                Aladdin.getInstance().getApiController().getUserController().saveFirebaseMessagingToken(this, user.getUserId(),
                        Preferences.getInstance(this).getCompanyId(), deviceToken, new APIController.OnServerResponseListener<Boolean>() {
                            @Override
                            public void onSuccess(Boolean message) {
                                AppUtils.showToast(MyFirebaseInstanceIDService.this, "Notification token updated");
                            }

                            @Override
                            public void onError(String message) {
                                AppUtils.showToast(MyFirebaseInstanceIDService.this, message);
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

}
