/*
 * Lists the service-info items a client asks for, together with the client app info and client
 * service info. The constructor requires one RequestType and accepts more as varargs, storing each
 * one as its name string. contains() then looks an item up by name.
 */
package com.draratro.csx.sagent.recipe.service;

import com.draratro.csx.sagent.common.util.common.Transportable;
import com.draratro.csx.sagent.fw.base.IdentityObject;
import com.draratro.csx.sagent.common.util.common.Transportable;
import com.draratro.csx.sagent.fw.serialize.SAgentSerializable;
import com.draratro.csx.sagent.util.common.ClientAppInfo;
import com.draratro.csx.sagent.util.common.ClientServiceInfo;

import java.util.ArrayList;
import java.util.List;

public class RecipeServiceInfoRequest extends IdentityObject implements
		SAgentSerializable {
	/**
	 * Stores names rather than enum values; order is kept and duplicates are not removed.
	 */
	private final List<String> mRequestSet;
	private final ClientAppInfo mClientAppInfo;
	private final ClientServiceInfo mClientServiceInfo;

	public RecipeServiceInfoRequest(final ClientAppInfo clientAppInfo,
			final ClientServiceInfo clientServiceInfo,
			final RequestType requestType,
			final RequestType... otherRequests) {
		mRequestSet = new ArrayList<String>();
		mClientAppInfo = clientAppInfo;
		mClientServiceInfo = clientServiceInfo;
		// A null requestType throws NullPointerException here. For example, passing REQUEST_NOTICE
		// and REQUEST_CURRENT_TIME stores ["REQUEST_NOTICE", "REQUEST_CURRENT_TIME"], so
		// contains(REQUEST_NOTICE) returns true.
		mRequestSet.add(requestType.name());
		for (final RequestType eachRequest : otherRequests) {
			mRequestSet.add(eachRequest.name());
		}
	}

	public boolean contains(final RequestType request) {
		return mRequestSet.contains(request.name());
	}

	public ClientAppInfo getClientAppInfo() {
		return mClientAppInfo;
	}

	public ClientServiceInfo getClientServiceInfo() {
		return mClientServiceInfo;
	}

	/**
	 * The item kinds a request can name; the type implements Transportable like the request
	 * payloads.
	 */
	public enum RequestType implements Transportable {
		REQUEST_CLIENT_VERSION, REQUEST_RECOGNIZER_SELECT, REQUEST_LANGUAGE_SUPPORT, REQUEST_NOTICE, REQUEST_CLIENT_APP_CONFIG, REQUEST_CURRENT_TIME, REQUEST_KYODO_WEATHER_JAPAN, REQUEST_KYODO_WEATHER_WORLD
	}
}
