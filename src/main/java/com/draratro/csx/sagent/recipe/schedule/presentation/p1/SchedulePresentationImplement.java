/*
 * A SchedulePresentation that keeps a data string and a ScheduleUiDocImplement set through
 * setters; the getters return null until the matching setter is called.
 */
package com.draratro.csx.sagent.recipe.schedule.presentation.p1;

public final class SchedulePresentationImplement extends
		SchedulePresentation {
	private String mData;
	private ScheduleUiDocImplement mScheduleUiDoc;

	@Override
	public final String getData() {
		return mData;
	}

	@Override
	public final ScheduleUiDocImplement getScheduleUiDoc() {
		return mScheduleUiDoc;
	}

	public final void setData(String data) {
		mData = data;
	}

	public final void setScheduleUiDoc(ScheduleUiDocImplement scheduleUiDoc) {
		mScheduleUiDoc = scheduleUiDoc;
	}
}
