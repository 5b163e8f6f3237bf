/*
 * Stand-in for com.igexin.sdk.GTIntentService of the Getui push SDK (not served by any registry
 * here). The app's push service extends it and is registered in the manifest. The stand-in's static
 * send methods take the place of the push server: each starts the registered service with a
 * client id, a pass-through payload or a notification click, and the service hands it to the
 * matching callback on the main thread. The service keeps running between deliveries, so what a
 * payload left in its fields is still there for a later click, as with the SDK.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {
    private static final String ACTION_CLIENT_ID = "com.igexin.sdk.action.CLIENT_ID";
    private static final String ACTION_TRANSMIT = "com.igexin.sdk.action.TRANSMIT";
    private static final String ACTION_NOTIFICATION_CLICKED = "com.igexin.sdk.action.NOTIFICATION_CLICKED";
    private static final String EXTRA_CLIENT_ID = "clientid";
    private static final String EXTRA_TASK_ID = "taskid";
    private static final String EXTRA_MESSAGE_ID = "messageid";
    private static final String EXTRA_PAYLOAD = "payload";
    private static final String EXTRA_CONTENT = "content";

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            if (ACTION_CLIENT_ID.equals(action)) {
                onReceiveClientId(this, intent.getStringExtra(EXTRA_CLIENT_ID));
            } else if (ACTION_TRANSMIT.equals(action)) {
                onReceiveMessageData(this, new GTTransmitMessage(intent.getStringExtra(EXTRA_TASK_ID),
                        intent.getStringExtra(EXTRA_MESSAGE_ID), intent.getByteArrayExtra(EXTRA_PAYLOAD)));
            } else if (ACTION_NOTIFICATION_CLICKED.equals(action)) {
                onNotificationMessageClicked(this, new GTNotificationMessage(intent.getStringExtra(EXTRA_CONTENT)));
            }
        }
        return START_NOT_STICKY;
    }

    /** The push server gave this device its client id. */
    public static void sendClientId(Context context, String clientId) {
        context.startService(intentFor(context, ACTION_CLIENT_ID).putExtra(EXTRA_CLIENT_ID, clientId));
    }

    /** A pass-through (transmission) message: the payload goes to the app untouched. */
    public static void sendTransmitMessage(Context context, String taskId, String messageId, byte[] payload) {
        context.startService(intentFor(context, ACTION_TRANSMIT).putExtra(EXTRA_TASK_ID, taskId)
                .putExtra(EXTRA_MESSAGE_ID, messageId).putExtra(EXTRA_PAYLOAD, payload));
    }

    /** The user tapped a push notification with that text. */
    public static void sendNotificationClick(Context context, String content) {
        context.startService(intentFor(context, ACTION_NOTIFICATION_CLICKED).putExtra(EXTRA_CONTENT, content));
    }

    /** An intent for the GTIntentService subclass the app's manifest registers. */
    private static Intent intentFor(Context context, String action) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (info.services != null) {
            for (ServiceInfo service : info.services) {
                if (isPushService(service.name)) {
                    return new Intent(action).setClassName(context, service.name);
                }
            }
        }
        throw new IllegalStateException("No GTIntentService registered in the manifest");
    }

    private static boolean isPushService(String className) {
        try {
            return GTIntentService.class.isAssignableFrom(Class.forName(className));
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
