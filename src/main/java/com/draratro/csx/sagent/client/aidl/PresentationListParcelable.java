/*
 * Carries a list of presentations together with optional recipe function information and state,
 * all as JSON-backed parcelables. writeToParcel sends the typed list and then the two holders, and
 * the Parcel constructor reads them back in that order. getPresentations deserializes each item
 * and attaches the function and state to those that are BasePresentation, while
 * getBasePresentations only deserializes. Info or state given as null becomes a default
 * JsonParcelable, so the two holder fields are never null after construction.
 */
package com.draratro.csx.sagent.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import com.draratro.csx.sagent.recipe.common.presentation.Presentation;
import com.draratro.csx.sagent.recipe.common.presentation.RecipeFunction;
import com.draratro.csx.sagent.recipe.common.presentation.RecipeFunctionState;
import com.draratro.csx.sagent.recipe.common.presentation.implement.BasePresentation;
import com.draratro.csx.sagent.recipe.common.presentation.implement.RecipeFunctionInfo;
import com.draratro.csx.sagent.recipe.common.presentation.implement.RecipeFunctionStateInfo;

import java.util.ArrayList;
import java.util.List;

public final class PresentationListParcelable implements Parcelable {

    private List<PresentationParcelable> mPresentations;
    /**
     * This default holds no object, and getPresentations checks valid() before reading from it.
     */
    private JsonParcelable mRecipeFunctionInfo = new JsonParcelable();
    private JsonParcelable mRecipeFunctionStateInfo = new JsonParcelable();

    public PresentationListParcelable(
            ArrayList<PresentationParcelable> presentations,
            RecipeFunctionInfo recipeFunctionInfo,
            RecipeFunctionStateInfo recipeFunctionStateInfo) {

        // The list reference is kept as given, so later changes made by the caller show up here.
        this.mPresentations = presentations;
        if (recipeFunctionInfo != null) {
            this.mRecipeFunctionInfo = new JsonParcelable(recipeFunctionInfo);
        }
        if (recipeFunctionStateInfo != null) {
            this.mRecipeFunctionStateInfo = new JsonParcelable(recipeFunctionStateInfo);
        }

    }

    private PresentationListParcelable(Parcel in) {
        this.mPresentations = in.createTypedArrayList(PresentationParcelable.CREATOR);
        // readParcelable expects the class name that writeParcelable wrote, and uses
        // JsonParcelable's loader to find the class.
        this.mRecipeFunctionInfo = in.readParcelable(JsonParcelable.class.getClassLoader());
        this.mRecipeFunctionStateInfo = in.readParcelable(JsonParcelable.class.getClassLoader());
    }

    PresentationListParcelable(Parcel in, byte unused) {
        this(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of the result follows mPresentations, and a null item from deserialization is
     * added as null.
     */
    public List<Presentation> getPresentations() {
        List<Presentation> rst = new ArrayList<Presentation>();
        RecipeFunctionInfo info = null;
        RecipeFunctionStateInfo stateInfo = null;

        if (mRecipeFunctionInfo.valid()) {
            // getObject returns null when the data cannot be restored, and null passes this cast.
            info = (RecipeFunctionInfo) mRecipeFunctionInfo.getObject();
        }
        if (mRecipeFunctionStateInfo.valid()) {
            stateInfo = (RecipeFunctionStateInfo) mRecipeFunctionStateInfo.getObject();
        }

        Presentation tmpPresentation = null;
        RecipeFunction function = null;
        RecipeFunctionState state = null;
        for (PresentationParcelable p : mPresentations) {
            tmpPresentation = p.getPresentation();
            // info.getObject() is called again for every presentation.
            function = info != null ? info.getObject() : null;
            state = stateInfo != null ? stateInfo.getObject() : null;

            // Presentations that are not BasePresentation go into the list without function or
            // state.
            if (tmpPresentation instanceof BasePresentation) {
                ((BasePresentation)tmpPresentation).setRecipeFunction(function);
                ((BasePresentation)tmpPresentation).setRecipeFunctionState(state);
            }

            rst.add(tmpPresentation);
        }
        return rst;
    }

    /**
     * Each item is deserialized as BasePresentation regardless of its stored class name, and no
     * function or state is attached.
     */
    public List<BasePresentation> getBasePresentations() {
        List<BasePresentation> basePresentations = new ArrayList<BasePresentation>();
        for (PresentationParcelable p : mPresentations) {
            basePresentations.add(p.getBasePresentation());
        }
        return basePresentations;
    }

    /**
     * This write order matches the Parcel constructor: list, info, then state.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mPresentations);
        dest.writeParcelable(mRecipeFunctionInfo, flags);
        dest.writeParcelable(mRecipeFunctionStateInfo, flags);
    }

    public static final Parcelable.Creator<PresentationListParcelable> CREATOR = new Parcelable.Creator() {
        public final Object createFromParcel(Parcel parcel) {
            return new PresentationListParcelable(parcel, ((byte)0));
        }

        public final Object[] newArray(int size) {
            return new PresentationListParcelable[size];
        }
    };
}
