/*
 * Unwraps an Event from a Parcel, relying on JsonParcelable to read the object. getEvent casts
 * what the base class decoded, and instances only come from a Parcel through CREATOR.
 */
package com.draratro.csx.sagent.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import com.draratro.csx.sagent.recipe.common.api.event.Event;

/**
 * A wrapper for serializing {@link Event}.
 */
public class EventParcelable  extends JsonParcelable {

    /**
     * Only constructor, so each instance is filled by JsonParcelable from the Parcel.
     */
    private EventParcelable(Parcel in) {
        super(in);
    }

    /**
     * Gets {@link Event}.
     * 
     * @return Event.
     */
    public Event getEvent() {
        // If the decoded object is not an Event, the ClassCastException is caught and null is
        // returned instead.
        try {
            return (Event) getObject();
        } catch (ClassCastException e) {
            return null;
        }
    }
    
    public static final Parcelable.Creator<EventParcelable> CREATOR = new Parcelable.Creator<EventParcelable>() {
        @Override
        public EventParcelable createFromParcel(final Parcel source) {
            return new EventParcelable(source);
        }

        @Override
        public EventParcelable[] newArray(final int size) {
            return new EventParcelable[size];
        }
    };
}
