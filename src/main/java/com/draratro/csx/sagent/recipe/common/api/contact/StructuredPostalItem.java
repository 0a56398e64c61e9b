package com.draratro.csx.sagent.recipe.common.api.contact;

import java.io.Serializable;

/**
 * One postal address of a contact.
 */
public final class StructuredPostalItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String mStreet;
    private String mCity;
    private String mRegion;
    private String mCountry;

    public StructuredPostalItem(String street, String city, String region, String country) {
        mStreet = street;
        mCity = city;
        mRegion = region;
        mCountry = country;
    }

    public StructuredPostalItem(StructuredPostalItem other) {
        this(other.mStreet, other.mCity, other.mRegion, other.mCountry);
    }

    public String getCity() {
        return mCity;
    }

    public String getRegion() {
        return mRegion;
    }

    public String getCountry() {
        return mCountry;
    }
}
