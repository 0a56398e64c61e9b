/*
 * Holds a recognizer selection setting, language support, client update, service notice, client
 * app configuration, current time and two Kyodo weather strings. Each value has a plain getter and
 * setter with no checks, and any value never set stays null. Identity behaviour comes from
 * IdentityObject, and SAgentSerializable marks the class for the framework's serialization.
 */
package com.draratro.csx.sagent.recipe.service;

import com.draratro.csx.sagent.fw.base.IdentityObject;
import com.draratro.csx.sagent.fw.serialize.SAgentSerializable;
import com.draratro.csx.sagent.util.common.ClientAppConfig;
import com.draratro.csx.sagent.util.common.CurrentTime;
import com.draratro.csx.sagent.util.common.LanguageSupport;
import com.draratro.csx.sagent.util.common.RecognizerSelectSetting;
import com.draratro.csx.sagent.util.common.SAgentClientUpdate;
import com.draratro.csx.sagent.util.common.ServiceNotice;

public class RecipeServiceInfo extends IdentityObject implements
		SAgentSerializable {
	/**
	 * The misspelling "Recoginizer" is repeated in the getter and setter names, so renaming the
	 * field alone would leave the accessors unchanged.
	 */
	private RecognizerSelectSetting mRecoginizerSelect;
	private LanguageSupport mLanguageSupport;
	private SAgentClientUpdate mClientUpdate;
	private ServiceNotice mServiceNotice;
	private ClientAppConfig mClientAppConfig;
	private CurrentTime mCurrentTime;
	/**
	 * The two Kyodo weather values are held as plain strings rather than typed objects, so this
	 * class does no parsing or checking of them.
	 */
	private String mKyodoWeatherJapan;
	private String mKyodoWeatherWorld;

	public ClientAppConfig getClientAppConfig() {
		return mClientAppConfig;
	}

	public SAgentClientUpdate getClientUpdate() {
		return mClientUpdate;
	}

	public CurrentTime getCurrentTime() {
		return mCurrentTime;
	}

	public String getKyodoWeatherJapan() {
		return mKyodoWeatherJapan;
	}

	public String getKyodoWeatherWorld() {
		return mKyodoWeatherWorld;
	}

	public LanguageSupport getLanguageSupport() {
		return mLanguageSupport;
	}

	public RecognizerSelectSetting getRecoginizerSelect() {
		return mRecoginizerSelect;
	}

	public ServiceNotice getServiceNotice() {
		return mServiceNotice;
	}

	/**
	 * Each setter stores the reference it is given; later changes to that object show through the
	 * getter.
	 */
	public void setClientAppConfig(ClientAppConfig clientAppConfig) {
		mClientAppConfig = clientAppConfig;
	}

	public void setClientUpdate(SAgentClientUpdate clientUpdate) {
		mClientUpdate = clientUpdate;
	}

	public void setCurrentTime(CurrentTime currentTime) {
		mCurrentTime = currentTime;
	}

	public void setKyodoWeatherJapan(String kyodoWeatherJapan) {
		mKyodoWeatherJapan = kyodoWeatherJapan;
	}

	public void setKyodoWeatherWorld(String kyodoWeatherWorld) {
		mKyodoWeatherWorld = kyodoWeatherWorld;
	}

	public void setLanguageSupport(LanguageSupport languageSupport) {
		mLanguageSupport = languageSupport;
	}

	public void setRecoginizerSelect(RecognizerSelectSetting recoginizerSelect) {
		mRecoginizerSelect = recoginizerSelect;
	}

	public void setServiceNotice(ServiceNotice serviceNotice) {
		mServiceNotice = serviceNotice;
	}

}
