/*
 * Lists the date display choices passed to BindableView.setDateFormat.
 */
package com.draratro.csx.sagent.astro.client.ui.base;

public enum DateMode {
    NO_DATE, DATE_FORMAT, TIME_FORMAT
}
