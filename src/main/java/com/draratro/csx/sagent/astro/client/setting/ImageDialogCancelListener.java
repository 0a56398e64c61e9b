package com.draratro.csx.sagent.astro.client.setting;

import android.content.DialogInterface;

import java.util.HashMap;

/**
 * On cancel, empties the map it shares with the item listener.
 */
final class ImageDialogCancelListener implements DialogInterface.OnCancelListener {

    public void onCancel(DialogInterface dialog) {
        imageUriMap.clear();
    }

    final HashMap imageUriMap;
    final ImagePickerClickListener parentListener;

    ImageDialogCancelListener(ImagePickerClickListener parent, HashMap imageUris) {
        parentListener = parent;
        imageUriMap = imageUris;
    }
}
