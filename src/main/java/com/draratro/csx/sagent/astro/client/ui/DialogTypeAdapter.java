/*
 * Supplies a fixed list of dialog display types to a spinner and shows each type's name. Listeners
 * map a selected position back to its type through the static getDialogType.
 */
package com.draratro.csx.sagent.astro.client.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.draratro.csx.sagent.client.display.DialogDisplayType;

final class DialogTypeAdapter extends ArrayAdapter
{
    public DialogTypeAdapter(Context paramContext)
    {
        // The superclass gets the same static array, so its count matches the positions that
        // getItem and getView index.
        super(paramContext, 17367048, 16908308, dialogTypes);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        inflater = LayoutInflater.class.cast(paramContext.getSystemService("layout_inflater"));
    }

    public static DialogDisplayType getDialogType(int paramInt)
    {
        // Positions follow the array order, so position 2 returns TINY_DISP. A position outside 0
        // to 5 throws ArrayIndexOutOfBoundsException.
        return dialogTypes[paramInt];
    }

    public final Object getItem(int paramInt)
    {
        return dialogTypes[paramInt];
    }

    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
        // A new view is inflated on every call, and its text comes from getName rather than from
        // the item's toString.
        View localView = inflater.inflate(android.R.layout.simple_spinner_item, paramViewGroup, false);
        TextView.class.cast(localView.findViewById(android.R.id.text1)).setText(dialogTypes[paramInt].getName());
        return localView;
    }

    private static final DialogDisplayType dialogTypes[] = { 
DialogDisplayType.AUTO, DialogDisplayType.FULL_DISP, DialogDisplayType.TINY_DISP, DialogDisplayType.NO_DISP, DialogDisplayType.NO_DISP_A3, DialogDisplayType.TINY_DISP_AIZU };
    private LayoutInflater inflater;

}
