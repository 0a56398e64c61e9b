/*
 * Carries a ComponentConfigList across a Parcel as a typed list of ComponentConfigItemParcelable.
 * setComponentConfig wraps each item, writeToParcel and readFromParcel move the whole list, and
 * getComponentConfig unwraps the items again, dropping any that do not resolve.
 */
package com.draratro.csx.sagent.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import com.draratro.csx.sagent.util.component_config.ComponentConfigItem;
import com.draratro.csx.sagent.util.component_config.ComponentConfigList;

import java.util.ArrayList;
import java.util.List;

public final class ComponentConfigParcelable implements Parcelable {

    /**
     * Starts as an empty list, so getComponentConfig on a new instance returns a list with no
     * items.
     */
    private List<ComponentConfigItemParcelable> items;

    public ComponentConfigParcelable() {
        items = new ArrayList<ComponentConfigItemParcelable>();
    }

    /**
     * Replaces any earlier contents instead of appending to them.
     */
    public void setComponentConfig(final ComponentConfigList componentConfig) {
        items = new ArrayList<ComponentConfigItemParcelable>();
        for (ComponentConfigItem item : componentConfig) {
            ComponentConfigItemParcelable itemParcelable = new ComponentConfigItemParcelable(item);
            items.add(itemParcelable);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Items whose type or id cannot be resolved come back as null from getComponentConfigItem and
     * are skipped, so the result may hold fewer items than were written.
     */
    public ComponentConfigList getComponentConfig() {
        List<ComponentConfigItem> componentConfigItems = new ArrayList<ComponentConfigItem>();
        for (ComponentConfigItemParcelable itemParcelable: items) {
            ComponentConfigItem item = itemParcelable.getComponentConfigItem();
            if (item != null) {
                componentConfigItems.add(item);
            }
        }
        return new ComponentConfigList(null, componentConfigItems);
    }

    /**
     * Replaces the list with the typed list read through the item class's CREATOR.
     */
    protected void readFromParcel(final Parcel in) {
        items = in.createTypedArrayList(ComponentConfigItemParcelable.CREATOR);
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeTypedList(items);
    }

    public static final Parcelable.Creator<ComponentConfigParcelable> CREATOR = new Parcelable.Creator<ComponentConfigParcelable>() {
        @Override
        public ComponentConfigParcelable createFromParcel(final Parcel source) {
            return new ComponentConfigParcelable(source);
        }

        @Override
        public ComponentConfigParcelable[] newArray(final int size) {
            return new ComponentConfigParcelable[size];
        }
    };

    /**
     * Delegates to readFromParcel so that the Creator and any other reader share one way of
     * filling the list.
     */
    private ComponentConfigParcelable(final Parcel in) {
        readFromParcel(in);
    }

}
