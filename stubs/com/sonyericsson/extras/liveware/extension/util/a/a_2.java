/*
 * Stand-in for the glasses host SDK's display control base (obfuscated name kept as the app calls it).
 * What the control shows is sent to the host as broadcasts to its package, as the host would receive it.
 */
package com.sonyericsson.extras.liveware.extension.util.a;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.sonyericsson.extras.liveware.extension.util.control.ControlExtension;

import java.io.ByteArrayOutputStream;

public abstract class a_2 extends ControlExtension {
    public static final String ACTION_DISPLAY = "com.sonyericsson.extras.aef.control.DISPLAY_DATA";
    public static final String ACTION_LAYOUT = "com.sonyericsson.extras.aef.control.PROCESS_LAYOUT";
    public static final String ACTION_LIST_COUNT = "com.sonyericsson.extras.aef.control.LIST_COUNT";
    public static final String ACTION_LIST_MOVE = "com.sonyericsson.extras.aef.control.LIST_MOVE";
    public static final String ACTION_LIST_ITEM = "com.sonyericsson.extras.aef.control.LIST_ITEM";
    public static final String ACTION_CLEAR = "com.sonyericsson.extras.aef.control.CLEAR_DISPLAY";

    protected a_2(Context context, String hostAppPackageName) {
        super(context, hostAppPackageName);
    }

    protected void showBitmap(Bitmap bitmap) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        send(new Intent(ACTION_DISPLAY).putExtra("data", png.toByteArray())
                .putExtra("width", bitmap.getWidth()).putExtra("height", bitmap.getHeight()));
    }

    protected void showLayout(int layoutId, Bundle[] layoutData) {
        send(new Intent(ACTION_LAYOUT).putExtra("data_xml_layout", layoutId).putExtra("layout_data", layoutData));
    }

    protected void sendListCount(int layoutReference, int count) {
        send(new Intent(ACTION_LIST_COUNT).putExtra("layout_reference", layoutReference).putExtra("list_count", count));
    }

    protected void sendListPosition(int layoutReference, int position) {
        send(new Intent(ACTION_LIST_MOVE).putExtra("layout_reference", layoutReference).putExtra("list_item_position", position));
    }

    protected void sendListItem(b_2 item) {
        send(new Intent(ACTION_LIST_ITEM).putExtra("layout_reference", item.Zf).putExtra("data_xml_layout", item.Zg)
                .putExtra("list_item_id", item.Zh).putExtra("list_item_position", item.Zi).putExtra("layout_data", item.Zj));
    }

    protected void clearDisplay() {
        send(new Intent(ACTION_CLEAR));
    }

    private void send(Intent intent) {
        intent.putExtra("aea_package_name", mContext.getPackageName());
        intent.setPackage(mHostAppPackageName);
        mContext.sendBroadcast(intent);
    }
}
