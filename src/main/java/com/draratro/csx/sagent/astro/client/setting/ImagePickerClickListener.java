package com.draratro.csx.sagent.astro.client.setting;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.preference.Preference;
import android.provider.MediaStore;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lists every image in external media storage in a dialog and sends the one tapped. The dialog's
 * list position is the key into the URI map.
 */
final class ImagePickerClickListener implements Preference.OnPreferenceClickListener {

    @Override
    @SuppressLint("UseSparseArrays")
    public boolean onPreferenceClick(Preference preference) {
        final Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        final Cursor cursor =
                settingActivity.mContext.getContentResolver().query(contentUri, null, null, null, null);

        cursor.moveToFirst();
        // Keys are list positions, so the map and the title list must be filled in the same order.
        // Then title N matches the URI under key N.
        final HashMap<Integer, Uri> imageUriMap = new HashMap<>();
        final List<String> imageTitleList = new ArrayList<>();
        int index = 0;
        do {
            final long contentId = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
            imageTitleList.add(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.TITLE)));
            final Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentId);
            imageUriMap.put(index, uri);
            index++;
        } while (cursor.moveToNext());
        cursor.close();

        // Cursor row order becomes the item order in the dialog.
        final String[] imageTitles = imageTitleList.toArray(new String[0]);

        final AlertDialog.Builder builder = new AlertDialog.Builder(settingActivity);
        builder.setTitle("画像選択").setItems(imageTitles, null);
        final AlertDialog dialog = builder.show();
        final ListView listView = dialog.getListView();
        // setItems got a null listener, so only this ListView listener handles taps. Both
        // listeners share the same map instance.
        listView.setOnItemClickListener(new ImageItemClickListener(this, imageUriMap));
        dialog.setOnCancelListener(new ImageDialogCancelListener(this, imageUriMap));
        return false;
    }

    final SAgentClientSettingActivity settingActivity;

    ImagePickerClickListener(SAgentClientSettingActivity activity) {
        settingActivity = activity;
    }
}
