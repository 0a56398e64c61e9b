package com.draratro.csx.sagent.astro.client.setting;

import android.view.View;
import android.widget.AdapterView;

final class LayoutItemClickListener implements AdapterView.OnItemClickListener {

    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // The list position is used as the layout index, so the name order must match the layout
        // order.
        owner.settingActivity.layoutSelector.setLayout(position);
    }

    final LayoutPickerClickListener owner;

    LayoutItemClickListener(LayoutPickerClickListener listener) {
        owner = listener;
    }
}
