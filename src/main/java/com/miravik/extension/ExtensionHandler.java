/*
 * Handles messages that arrive through the service's Messenger on a background looper. Type 2
 * carries connection status and goes only to the listener. Every other message needs a Bundle with
 * a non-empty control instance id, and reply types also need a control name and a replyTo
 * messenger. A valid message goes to the cached ControlInstance when its id matches, or else to a
 * new instance for reply types. Types 3 and 4 clear or set that cache.
 */
package com.miravik.extension;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

final class ExtensionHandler extends Handler {
    /**
     * While this is null, type 2 status messages are dropped, as after clearListener during
     * service destruction.
     */
    ConnectionStatusListener listener;
    /**
     * The one control reused across messages whose instance id matches; it is replaced on type 4
     * and cleared on type 3 or by stopCurrentControl.
     */
    ControlInstance currentControl;
    final Context mContext;

    ExtensionHandler(Context context, Looper looper) {
        super(looper);
        // Holds the application context, which outlives the service, and passes it to new
        // controls.
        this.mContext = context.getApplicationContext();
    }

    /**
     * Returns null instead of throwing when obj is not a Bundle; a null obj also gives null, since
     * casting null succeeds.
     */
    private static Bundle extractBundle(Message message) {
        Bundle bundle;
        try {
            bundle = (Bundle) message.obj;
        } catch (ClassCastException e) {
            ExtensionLogger.logException();
            bundle = null;
        }
        return bundle;
    }

    // Message types that must carry a control name and a reply messenger
    private static boolean expectsReply(int i) {
        switch (i) {
            case 2:
            case 4:
            case 12:
            case 13:
            case 19:
            case 21:
                return true;
            default:
                return false;
        }
    }

    final void setListener(ConnectionStatusListener connectionStatusListener) {
        this.listener = connectionStatusListener;
    }

    @Override
    public final void handleMessage(Message message) {
        boolean isValid = false;
        if (message.what == 2) {
            Bundle extractBundle = extractBundle(message);
            if (!(extractBundle == null || this.listener == null)) {
                this.listener.onConnectionStatus(extractBundle.getInt("accessory_connection_status"), extractBundle.getString("accessory_bluetooth_address"));
            }
        } else {
            if (message == null) {
                ExtensionLogger.logError();
            } else {
                Bundle extractBundle = extractBundle(message);
                if (extractBundle == null) {
                    ExtensionLogger.logError();
                } else if (TextUtils.isEmpty(extractBundle.getString("control_instance_id"))) {
                    ExtensionLogger.logError();
                } else if (expectsReply(message.what)) {
                    if (TextUtils.isEmpty(extractBundle.getString("control_name"))) {
                        ExtensionLogger.logError();
                    } else if (message.replyTo == null) {
                        ExtensionLogger.logError();
                    } else {
                        isValid = true;
                    }
                } else {
                    isValid = true;
                }
            }
            ControlInstance controlInstance;
            if (isValid) {
                // Extracting again is safe here, because isValid means the Bundle is non-null and
                // the id is non-empty.
                String string = extractBundle(message).getString("control_instance_id");
                if (this.currentControl != null && this.currentControl.getControlInstanceId().equals(string)) {
                    controlInstance = this.currentControl;
                } else if (expectsReply(message.what)) {
                    String string2 = extractBundle(message).getString("control_name");
                    // The new instance is cached only when the message type is 4; otherwise it
                    // serves this one message.
                    controlInstance = ControlInstance.instantiateControlFromClassName(this.mContext, string2, string, message.replyTo);
                } else {
                    String msg = "invalid instanceId received: " + string;
                    ExtensionLogger.logError();
                    controlInstance = null;
                }
            } else {
                controlInstance = null;
            }
            if (controlInstance != null) {
                controlInstance.onMessage(message.what, extractBundle(message));
                // The cache is updated after onMessage, so a type 3 message still reaches the
                // instance before it is forgotten.
                if (message.what == 3) {
                    this.currentControl = null;
                } else if (message.what == 4) {
                    this.currentControl = controlInstance;
                }
            }
        }
    }

    final void clearListener() {
        this.listener = null;
    }

    /**
     * ShutdownTask runs this on the handler thread, so stopping cannot overlap handleMessage.
     */
    final void stopCurrentControl() {
        if (this.currentControl != null) {
            this.currentControl.stop();
            this.currentControl = null;
        }
    }
}
