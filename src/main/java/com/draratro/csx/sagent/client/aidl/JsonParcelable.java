package com.draratro.csx.sagent.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class JsonParcelable extends JsonParcelableBase {

	public static final Parcelable.Creator<JsonParcelable> CREATOR = new JsonParcelable$1();

	public JsonParcelable() {
		super();
	}

	public JsonParcelable(Object obj) {
		super(obj);
	}

	private JsonParcelable(Parcel in) {
		super(in);
	}

	JsonParcelable(Parcel in, byte unused) {
		this(in);
	}
}
