/*
 * Carries one mail item as four strings: message id, sender, subject and body, written and read in
 * that order. There are no setters, so an instance built with the default constructor keeps null
 * in every field, and those nulls survive the parcel as nulls.
 */
package com.draratro.csx.sagent.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class MailContentParcelable implements Parcelable {

	private String mMsgId;
	private String mFrom;
	private String mSubject;
	private String mBody;

	public static final Parcelable.Creator<MailContentParcelable> CREATOR = new Parcelable.Creator() {
		public final Object createFromParcel(Parcel parcel) {
			return new MailContentParcelable(parcel, ((byte)0));
		}

		public final Object[] newArray(int size) {
			return new MailContentParcelable[size];
		}
	};

	public MailContentParcelable() {

	}

	/**
	 * The read order must mirror writeToParcel exactly, or the fields shift into one another.
	 */
	private MailContentParcelable(Parcel in) {
		mMsgId = in.readString();
		mFrom = in.readString();
		mSubject = in.readString();
		mBody = in.readString();
	}

	MailContentParcelable(Parcel in, byte unused) {
		this(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 *メールの内容を取得します。
	 * 
	 * @return メールの内容。
	 */
	public final String getBody() {
		return this.mBody;
	}

	public final String getMsgId() {
		return this.mMsgId;
	}

	public final String getSubject() {
		return this.mSubject;
	}

	public final String getFrom() {
		return this.mFrom;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mMsgId);
		dest.writeString(mFrom);
		dest.writeString(mSubject);
		dest.writeString(mBody);
	}
}
