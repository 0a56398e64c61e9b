/*
 * Bundles a ClientAppInfoParcelable and an AvailableSpeechRecognizerEngineParcelable into one
 * Parcelable for service initialisation. The public constructor requires both parts. The Parcel
 * constructor, reached through CREATOR, reads them back in the order writeToParcel wrote them:
 * client info first, engine second.
 */
package com.draratro.csx.sagent.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Preconditions;

/**
 * Parcelable object that contains information to init the Service
 */
public class ServiceInitParmParcelable implements Parcelable {
    private ClientAppInfoParcelable clientAppInfo;

    private AvailableSpeechRecognizerEngineParcelable recognizerEngine;

    /**
     * Constructor from parameters.
     *
     * @param clientAppInfo wrapped ClientAppInfo.
     * @param recognizerEngine wrapped AvailableSpeechRecognizerEngine.
     */
    public ServiceInitParmParcelable(final ClientAppInfoParcelable clientAppInfo,
            final AvailableSpeechRecognizerEngineParcelable recognizerEngine) {
        // Guava's checkNotNull throws NullPointerException on a null argument, so an instance
        // built by this constructor holds both parts.
        this.clientAppInfo = Preconditions.checkNotNull(clientAppInfo);
        this.recognizerEngine = Preconditions.checkNotNull(recognizerEngine);
    }

    private ServiceInitParmParcelable(final Parcel in) {
        // Each nested object is read with its own class's loader so that its CREATOR can be found.
        // Swapping these two reads would break the match with the write order in writeToParcel.
        this.clientAppInfo = in.readParcelable(ClientAppInfoParcelable.class.getClassLoader());
        this.recognizerEngine = in
                .readParcelable(AvailableSpeechRecognizerEngineParcelable.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Get the wrapped {@link ClientAppInfoParcelable}.
     *
     * @return {@link ClientAppInfoParcelable}.
     */
    public final ClientAppInfoParcelable getClientAppInfo() {
        return clientAppInfo;
    }

    /**
     * Get the wrapped {@link AvailableSpeechRecognizerEngineParcelable}.
     *
     * @return {@link AvailableSpeechRecognizerEngineParcelable}.
     */
    public final AvailableSpeechRecognizerEngineParcelable getRecognizerEngine() {
        return recognizerEngine;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        // Writes the nested objects in the order the Parcel constructor reads them. A new field
        // must be added at the same position in both places.
        out.writeParcelable(this.clientAppInfo, flags);
        out.writeParcelable(this.recognizerEngine, flags);
    }

    public static final Parcelable.Creator<ServiceInitParmParcelable> CREATOR = new Parcelable.Creator<ServiceInitParmParcelable>() {
        @Override
        public ServiceInitParmParcelable createFromParcel(final Parcel in) {
            return new ServiceInitParmParcelable(in);
        }

        @Override
        public ServiceInitParmParcelable[] newArray(final int size) {
            return new ServiceInitParmParcelable[size];
        }
    };
}
