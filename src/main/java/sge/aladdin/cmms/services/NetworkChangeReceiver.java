/*
 * Keeps the context of each connectivity broadcast it receives, and its server-response callbacks
 * do nothing.
 */
package sge.aladdin.cmms.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import sge.aladdin.cmms.controller.APIController;

public class NetworkChangeReceiver extends BroadcastReceiver implements APIController.OnServerResponseListener<Void> {
    private Context context;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        this.context = context;
    }

    @Override
    public void onSuccess(Void response) {
    }

    @Override
    public void onError(String message) {
    }
}
