/*
 * Concrete JsonParcelableBase with a CREATOR, so the class-name and JSON pair can be rebuilt by
 * presence-flagged reads or by readParcelable. All state and serialization live in the base class.
 */
package com.draratro.csx.sagent.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class JsonParcelable extends JsonParcelableBase {

	public static final Parcelable.Creator<JsonParcelable> CREATOR = new Parcelable.Creator() {
		public final Object createFromParcel(Parcel parcel) {
			return new JsonParcelable(parcel, ((byte)0));
		}

		public final Object[] newArray(int size) {
			return new JsonParcelable[size];
		}
	};

	public JsonParcelable() {
		super();
	}

	public JsonParcelable(Object obj) {
		super(obj);
	}

	protected JsonParcelable(Parcel in) {
		super(in);
	}

	JsonParcelable(Parcel in, byte unused) {
		this(in);
	}
}
