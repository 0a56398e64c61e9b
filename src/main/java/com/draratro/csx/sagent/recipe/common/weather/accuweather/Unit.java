/*
 * Lists measurement units, each tagged with an id equal to its declaration position, from 0 for
 * FEET to 22 for INTEGER. getDailyForecasts compares against FAHRENHEIT only.
 */
package com.draratro.csx.sagent.recipe.common.weather.accuweather;

public enum Unit {
	FEET(0), INCHES(1), MILES(2), MILLIMETER(3), CENTIMETER(4), METER(5), KILOMETER(
			6), KILOMETERSPERHOUR(7), KNOTS(8), MILESPERHOUR(9), METERSPERSECOND(
			10), HECTOPASCALS(11), INCHESOFMERCURY(12), KILOPASCALS(13), MILLIBARS(
			14), MILLIMETERSOFMERCURY(15), POUNDSPERSQUAREINCH(16), CELSIUS(17), FAHRENHEIT(
			18), KELVIN(19), PERCENT(20), FLOAT(21), INTEGER(22);
	private final int mId;

	Unit(final int inId) {
		mId = inId;
	}
}
