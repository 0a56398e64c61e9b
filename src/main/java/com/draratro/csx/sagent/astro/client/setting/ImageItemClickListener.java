package com.draratro.csx.sagent.astro.client.setting;

import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.draratro.csx.sagent.astro.client.smart_connect.util.SmartConnectUtil;

import java.util.HashMap;

/**
 * Sends the image picked in the dialog. The position is the key the picker stored for that title.
 */
final class ImageItemClickListener implements AdapterView.OnItemClickListener {

    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        final String message = "画像選択" + position + "=" + imageUriMap.get(position).toString();

        // The map is raw, so the value needs a cast back to the stored Uri.
        SmartConnectUtil.sendBitmapUri(parentListener.settingActivity.mContext, (Uri) imageUriMap.get(position));
    }

    final HashMap imageUriMap;
    final ImagePickerClickListener parentListener;

    ImageItemClickListener(ImagePickerClickListener parent, HashMap imageUris) {
        parentListener = parent;
        imageUriMap = imageUris;
    }
}
