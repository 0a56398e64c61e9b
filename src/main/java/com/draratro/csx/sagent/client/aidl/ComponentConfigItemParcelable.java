/*
 * Carries one ComponentConfigItem across a Parcel as an int type, a string id name and three int
 * versions. The optional Integer versions are flattened to -1 when absent, and
 * getComponentConfigItem turns -1 back into null. Items whose type or name cannot be resolved on
 * the reading side come back as null instead of an item.
 */
package com.draratro.csx.sagent.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import com.draratro.csx.sagent.recipe.common.api.component_config.RecipeComponentConfigItemId;
import com.draratro.csx.sagent.util.component_config.ComponentConfigItem;
import com.draratro.csx.sagent.util.component_config.ComponentConfigItemId;
import com.draratro.csx.sagent.util.component_config.ComponentConfigItemType;

final class ComponentConfigItemParcelable implements Parcelable {

    /**
     * The type's int value and the id's name stand in for the enum-like objects, which are looked
     * up again in getComponentConfigItem.
     */
    private int type;
    private String mName;
    /**
     * Each version field holds -1 when the item's version was null, so -1 means "absent".
     */
    private int supportVersion;
    private int presentationVersion;
    private int reverseInvokerVersion;

    public ComponentConfigItemParcelable(final ComponentConfigItem item) {
        type = item.getType().getValue();
        mName = item.getId().getName();
        Integer i = item.getSupportVersion();
        // Unboxes the version, or stores -1 for null; for example a null support version becomes
        // -1 here and null again after a round trip.
        supportVersion = (i == null) ? -1 : i;
        i = item.getPresentationVersion();
        presentationVersion = (i == null) ? -1 : i;
        i = item.getReverseInvokerVersion();
        reverseInvokerVersion = (i == null) ? -1 : i;
    }

    /**
     * Reads the five fields in the same order as writeToParcel.
     */
    private ComponentConfigItemParcelable(final Parcel in) {
        type = in.readInt();
        mName = in.readString();
        supportVersion = in.readInt();
        presentationVersion = in.readInt();
        reverseInvokerVersion = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns null instead of an item when the type value or id name matches nothing known on this
     * side, so callers must handle a missing item.
     */
    public ComponentConfigItem getComponentConfigItem() {
        ComponentConfigItemType type = ComponentConfigItemType.fromInt(this.type);
        if (type == null) {
            return null;
        }
        // The id name is looked up through RecipeComponentConfigItemId, so only names known to
        // that lookup are accepted.
        ComponentConfigItemId id = RecipeComponentConfigItemId.fromName(mName);
        if (id == null) {
            return null;
        }
        return new ComponentConfigItem(type,
                id,
                (supportVersion == -1) ? null : supportVersion,
                (presentationVersion == -1) ? null : presentationVersion,
                (reverseInvokerVersion == -1) ? null : reverseInvokerVersion);
    }

    /**
     * The write order must stay in step with the Parcel constructor.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(type);
        dest.writeString(mName);
        dest.writeInt(supportVersion);
        dest.writeInt(presentationVersion);
        dest.writeInt(reverseInvokerVersion);
    }

    public static final Parcelable.Creator<ComponentConfigItemParcelable> CREATOR = new Parcelable.Creator<ComponentConfigItemParcelable>() {
        @Override
        public ComponentConfigItemParcelable createFromParcel(final Parcel source) {
            return new ComponentConfigItemParcelable(source);
        }

        @Override
        public ComponentConfigItemParcelable[] newArray(final int size) {
            return new ComponentConfigItemParcelable[size];
        }
    };

}
