/*
 * Renders each TrySelectItem as a row inflated from the sagent_try_select_item layout, setting the
 * icon and label resources stored on the item.
 */
package com.draratro.csx.sagent.astro.client.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draratro.agt.voicecontrol.R;

import java.util.List;

/**
 * SAgentClientOobeTrySelectActivity.javaで使用されるアダプタークラス
 *
 */
final class TrySelectAdapter extends ArrayAdapter<TrySelectItem> {
    /**
     * The same list passed to the superclass; getView reads each row's item from it by position.
     */
    private List<TrySelectItem> items;
    private LayoutInflater inflater;
    private int mId = R.layout.sagent_try_select_item;

    /** コンストラクタ */
    public TrySelectAdapter(Context context, List<TrySelectItem> items) {
        super(context, R.layout.sagent_try_select_item, items);
        this.items = items;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // Reuses a recycled row when the list supplies one, otherwise inflates a new row with no
        // parent. Both paths then set the icon and text again, so a reused row never keeps content
        // from its earlier item.
        if (convertView != null) {
            view = convertView;
        } else {
            view = inflater.inflate(mId, null);
        }
        TrySelectItem item = items.get(position);
        ImageView iv = (ImageView) view.findViewById(R.id.listImageIcon);
        iv.setImageResource(item.iconResId);
        TextView tv = (TextView) view.findViewById(R.id.listViewText);
        tv.setText(item.labelResId);
        return view;
    }
}
