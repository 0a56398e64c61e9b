/*
 * Holds one schedule attendee as a name and an e-mail address, each set separately, and can clone,
 * serialize and print itself as {mName:...,mEMail:...}.
 */
package com.draratro.csx.sagent.recipe.common.api.schedule;

import com.draratro.csx.sagent.common.util.common.TextUtils2;
import com.draratro.csx.sagent.common.util.common.Transportable;

import java.io.Serializable;
import java.util.Locale;

/**
 * Schedule attendee holding a name and an e-mail address.
 */
public class ScheduleAttendeeCommon implements Transportable, Serializable, Cloneable {
    private String mName;

    private String mEMail;

    @Override
    public ScheduleAttendeeCommon clone() {
        try {
            // Object.clone copies both String references, which is enough because strings are
            // immutable; the catch cannot run since the class implements Cloneable.
            return (ScheduleAttendeeCommon) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    public String getEMail() {
        return mEMail;
    }

    public String getName() {
        return mName;
    }

    public void setEMail(String EMail) {
        mEMail = EMail;
    }

    public void setName(String name) {
        mName = name;
    }

    @Override
    public String toString() {
        return String.format(Locale.getDefault(), "{mName:%s,mEMail:%s}", mName, mEMail);
    }

    public boolean valid() {
        // Blank name with a non-blank e-mail still counts as valid; only both blank returns false.
        return (TextUtils2.isNotBlank(mName) || TextUtils2.isNotBlank(mEMail)) ? true : false;
    }
}
