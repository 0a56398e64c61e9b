package com.draratro.csx.sagent.recipe.common.api.contact;

import java.io.Serializable;

/**
 * One organization of a contact.
 */
public final class OrganizationItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String mCompany;
    private String mTitle;
    private String mDepartment;
    private String mJobDescription;
    private String mSymbol;
    private String mPhoneticName;
    private String mOfficeLocation;

    public OrganizationItem(String company, String title, String department, String jobDescription,
            String symbol, String phoneticName, String officeLocation) {
        mCompany = company;
        mTitle = title;
        mDepartment = department;
        mJobDescription = jobDescription;
        mSymbol = symbol;
        mPhoneticName = phoneticName;
        mOfficeLocation = officeLocation;
    }

    public OrganizationItem(OrganizationItem other) {
        this(other.mCompany, other.mTitle, other.mDepartment, other.mJobDescription, other.mSymbol,
                other.mPhoneticName, other.mOfficeLocation);
    }

    public String getCompany() {
        return mCompany;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDepartment() {
        return mDepartment;
    }
}
