package sge.aladdin.cmms.utils.chrometabs;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Bound by the Custom Tabs browser (CustomTabsHelper.addKeepAliveExtra) so the app is not killed
 * while a tab is in front.
 */
public class KeepAliveService extends Service {

    private static final Binder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
