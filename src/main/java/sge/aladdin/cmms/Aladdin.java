package sge.aladdin.cmms;

import android.app.Application;

import io.realm.Realm;

import sge.aladdin.cmms.controller.APIController;

/**
 * The application: starts the local store and the one APIController, whose constructor sets up
 * the shared networking client. Preferences start lazily on first use.
 */
public class Aladdin extends Application {

    private static Aladdin instance;

    private APIController apiController;

    public static Aladdin getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Realm.init(this);
        apiController = new APIController(this);
    }

    public APIController getApiController() {
        return apiController;
    }
}
