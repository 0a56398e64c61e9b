/* Stand-in for the glasses host SDK's control base: the lifecycle and input callbacks the host drives. */
package com.sonyericsson.extras.liveware.extension.util.control;

import android.content.Context;
import android.os.Bundle;

public abstract class ControlExtension {
    protected final Context mContext;
    protected final String mHostAppPackageName;

    protected ControlExtension(Context context, String hostAppPackageName) {
        mContext = context;
        mHostAppPackageName = hostAppPackageName;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onDoAction(int requestCode, Bundle bundle) {
    }

    public void onKey(int action, int keyCode, long timeStamp) {
    }

    public void onRequestListItem(int layoutReference, int listItemPosition) {
    }
}
