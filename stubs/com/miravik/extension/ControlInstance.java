/*
 * Stand-in for the watch host SDK's control base (com.miravik.extension.ControlInstance); the rest of that SDK is
 * in the app's source. Host messages reach onMessage through ExtensionHandler; what the control asks of the watch
 * goes back to the host's messenger as messages of the codes below (this stand-in's own numbering).
 */
package com.miravik.extension;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.view.View;

import java.io.ByteArrayOutputStream;

public abstract class ControlInstance {
    /** Host to control (2 = connection status, 3 = stop and 4 = start are ExtensionHandler's). */
    public static final int MSG_STOP = 3;
    public static final int MSG_START = 4;
    public static final int MSG_TAP = 5;
    public static final int MSG_KEY = 6;
    public static final int MSG_BATTERY_STATUS = 7;
    public static final int MSG_SET_ALARM_RESULT = 8;
    public static final int MSG_ERROR = 9;
    public static final int MSG_ADDED = 12;
    public static final int MSG_START_IMAGE = 13;
    public static final int MSG_REMOVED = 19;
    /** Control to host. */
    public static final int MSG_SHOW_IMAGE = 101;
    public static final int MSG_REQUEST_BATTERY = 102;
    public static final int MSG_SET_SMART_ALARM = 103;
    public static final int MSG_MAKE_CALL = 104;
    public static final int MSG_AUTO_STOP_MODE = 105;
    public static final int MSG_VIBRATE = 106;

    /** The watch screen. */
    public static final int WIDTH = 128;
    public static final int HEIGHT = 296;

    private final Context mContext;
    private final String mInstanceId;
    private final Messenger mReplyTo;

    public ControlInstance(Context context, String instanceId, Messenger replyTo) {
        mContext = context;
        mInstanceId = instanceId;
        mReplyTo = replyTo;
    }

    /** Makes the control named by the host through its (Context, String, Messenger) constructor. */
    static ControlInstance instantiateControlFromClassName(Context context, String className, String instanceId,
            Messenger replyTo) {
        try {
            return (ControlInstance) Class.forName(className).getConstructor(Context.class, String.class, Messenger.class)
                    .newInstance(context, instanceId, replyTo);
        } catch (ReflectiveOperationException | ClassCastException e) {
            ExtensionLogger.logException();
            return null;
        }
    }

    public String getControlInstanceId() {
        return mInstanceId;
    }

    void onMessage(int what, Bundle data) {
        switch (what) {
            case MSG_START:
                onStart();
                break;
            case MSG_STOP:
                onStop();
                break;
            case MSG_TAP:
                onTap(data.getLong("action"));
                break;
            case MSG_KEY:
                onKey(data.getInt("action"), data.getLong("key_code"));
                break;
            case MSG_BATTERY_STATUS:
                onBatteryStatus(data.getBoolean("is_charging"), data.getInt("level"));
                break;
            case MSG_SET_ALARM_RESULT:
                onSetAlarmResult(data.getInt("result"));
                break;
            case MSG_ERROR:
                onError(data.getInt("error_code"), data.getString("error_message"));
                break;
            case MSG_ADDED:
                onAdded();
                break;
            case MSG_START_IMAGE:
                send(MSG_SHOW_IMAGE, imageData(getStartImage()));
                break;
            case MSG_REMOVED:
                onRemoved();
                break;
            default:
                break;
        }
    }

    void stop() {
        onStop();
    }

    public abstract Bitmap getStartImage();

    public abstract void onAdded();

    public abstract void onRemoved();

    public abstract void onStart();

    public abstract void onStop();

    public abstract void onTap(long action);

    public abstract void onKey(int action, long keyCode);

    public abstract void onBatteryStatus(boolean isCharging, int level);

    public abstract void onSetAlarmResult(int result);

    public abstract void onError(int errorCode, String errorMessage);

    /** A bitmap of the screen size that keeps what is drawn; the host reduces it for a monochrome screen. */
    protected Bitmap createBitmap(boolean monochrome) {
        return Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
    }

    protected void showImage(Bitmap bitmap) {
        send(MSG_SHOW_IMAGE, imageData(bitmap));
    }

    /** Lays the view out at the screen size and draws it into a new bitmap. */
    protected Bitmap renderView(View view, boolean monochrome) {
        view.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, WIDTH, HEIGHT);
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public void requestBatteryStatus() {
        send(MSG_REQUEST_BATTERY, new Bundle());
    }

    public void setSmartAlarm(long delay) {
        Bundle data = new Bundle();
        data.putLong("delay", delay);
        send(MSG_SET_SMART_ALARM, data);
    }

    protected void makeCall(Uri uri) {
        Bundle data = new Bundle();
        data.putString("uri", uri.toString());
        send(MSG_MAKE_CALL, data);
    }

    protected void setAutoStopMode(int mode) {
        Bundle data = new Bundle();
        data.putInt("mode", mode);
        send(MSG_AUTO_STOP_MODE, data);
    }

    protected void vibrateStart(int duration, int interval, int count) {
        Bundle data = new Bundle();
        data.putIntArray("pattern", new int[] {duration, interval, count});
        send(MSG_VIBRATE, data);
    }

    private static Bundle imageData(Bitmap bitmap) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        Bundle data = new Bundle();
        data.putByteArray("image", png.toByteArray());
        return data;
    }

    private void send(int what, Bundle data) {
        data.putString("control_instance_id", mInstanceId);
        Message message = Message.obtain(null, what);
        message.setData(data);
        try {
            mReplyTo.send(message);
        } catch (RemoteException e) {
            ExtensionLogger.logException();
        }
    }
}
