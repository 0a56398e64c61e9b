package com.draratro.csx.sagent.recipe.service;

import com.draratro.csx.sagent.fw.base.IdentityObject;
import com.draratro.csx.sagent.fw.serialize.SAgentSerializable;
import com.draratro.csx.sagent.util.common.ClientAppInfo;
import com.draratro.csx.sagent.util.common.ClientServiceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Request types are kept as their name() strings in insertion order, and duplicates stay.
 * contains() therefore compares by name.
 */
public class RecipeServiceInfoRequest extends IdentityObject implements
		SAgentSerializable {
	private final List<String> mRequestSet;
	private final ClientAppInfo mClientAppInfo;
	private final ClientServiceInfo mClientServiceInfo;

	/**
	 * The first type is a separate parameter, so every request holds at least one type. A null
	 * type, or a null varargs array, throws NullPointerException here.
	 */
	public RecipeServiceInfoRequest(final ClientAppInfo clientAppInfo,
			final ClientServiceInfo clientServiceInfo,
			final RecipeServiceInfoRequest$RequestType requestType,
			final RecipeServiceInfoRequest$RequestType... otherRequests) {
		mRequestSet = new ArrayList<String>();
		mClientAppInfo = clientAppInfo;
		mClientServiceInfo = clientServiceInfo;
		mRequestSet.add(requestType.name());
		for (final RecipeServiceInfoRequest$RequestType eachRequest : otherRequests) {
			mRequestSet.add(eachRequest.name());
		}
	}

	public boolean contains(final RecipeServiceInfoRequest$RequestType request) {
		return mRequestSet.contains(request.name());
	}

	public ClientAppInfo getClientAppInfo() {
		return mClientAppInfo;
	}

	public ClientServiceInfo getClientServiceInfo() {
		return mClientServiceInfo;
	}
}
