/*
 * Carries a locale as its language, country and variant strings, written and read in that order.
 * It has no readFromParcel, so it works only as an input argument, and getLocale rebuilds the
 * locale on the receiving side.
 */
package com.draratro.csx.sagent.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public final class LocaleParcelable implements Parcelable{

    private String mLanguage;
    private String mCountry;
    private String mVariant;

    public LocaleParcelable() {
        Locale locale = Locale.ROOT;
        mLanguage = locale.getLanguage();
        mCountry = locale.getCountry();
        mVariant = locale.getVariant();
    }

    private LocaleParcelable(Parcel in) {
        mLanguage = in.readString();
        mCountry = in.readString();
        mVariant = in.readString();
    }

    LocaleParcelable(Parcel in, byte unused) {
        this(in);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * A new Locale is built on every call from the three stored strings.
     */
    public final Locale getLocale() {
        return new Locale(mLanguage, mCountry, mVariant);
    }

    /**
     * The order language, country, variant must match the Parcel constructor.
     */
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mLanguage);
        dest.writeString(mCountry);
        dest.writeString(mVariant);
    }

    public static final Parcelable.Creator<LocaleParcelable> CREATOR = new Parcelable.Creator() {
        public final Object createFromParcel(Parcel parcel) {
            return new LocaleParcelable(parcel, ((byte)0));
        }

        public final Object[] newArray(int size) {
            return new LocaleParcelable[size];
        }
    };
}
