/*
 * Mutable holder of a package-private temperature unit and a public map of string extras.
 */
package com.draratro.csx.sagent.client.manager;

import com.draratro.csx.sagent.util.common.TemperatureUnit;

import java.util.Map;

public final class ClientState{
	
	TemperatureUnit mTemperatureUnit;
	public Map<String, String> extras;
}
