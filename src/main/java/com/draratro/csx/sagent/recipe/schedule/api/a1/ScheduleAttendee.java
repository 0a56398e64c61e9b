/*
 * Holds one attendee's name and email address, with a shallow clone and Java serialization.
 * valid() accepts the attendee when at least one of the two values is not blank, and
 * CalendarScheduleProvider uses it to drop empty attendee rows.
 */
package com.draratro.csx.sagent.recipe.schedule.api.a1;

import com.draratro.csx.sagent.common.util.common.Transportable;
import com.draratro.csx.sagent.common.util.common.TextUtils2;

import java.io.Serializable;
import java.util.Locale;

public class ScheduleAttendee implements Transportable, Serializable, Cloneable {
	private String mEMail;
	private String mName;

	@Override
	public ScheduleAttendee clone() {
		try {
			return (ScheduleAttendee) super.clone();
		} catch (CloneNotSupportedException e) {
			// The class implements Cloneable, so this checked exception is only wrapped in a
			// RuntimeException to satisfy the compiler.
			throw new RuntimeException(e);
		}
	}

	public String getEMail() {
		return mEMail;
	}

	public String getName() {
		return mName;
	}

	public void setEMail(String eMail) {
		mEMail = eMail;
	}

	public void setName(String name) {
		mName = name;
	}

	@Override
	public String toString() {
		return String.format(Locale.getDefault(), "{mName:%s,mEMail:%s}",
				mName, mEMail);
	}

	public boolean valid() {
		return TextUtils2.isNotBlank(mName) || TextUtils2.isNotBlank(mEMail);
	}
}
