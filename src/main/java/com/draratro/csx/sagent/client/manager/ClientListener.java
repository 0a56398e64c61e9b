/*
 * Callbacks through which a session's owner learns of service and session events. The manager's
 * notify tasks call these methods, one per event. Each task first checks that the session listener
 * is non-null, so a manager without a listener drops the event.
 */
package com.draratro.csx.sagent.client.manager;

import com.draratro.csx.sagent.client.display.ScreenDensityHolder;
import com.draratro.csx.sagent.client.core.state.ClientState;
import com.draratro.csx.sagent.recipe.common.presentation.Presentation;
import com.draratro.csx.sagent.util.common.ClientAppConfig;
import com.draratro.csx.sagent.util.common.DialogType;
import com.draratro.csx.sagent.util.common.LanguageSupport;
import com.draratro.csx.sagent.util.common.SAgentClientUpdate;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;
import com.draratro.csx.sagent.util.common.ServiceNotice;
import com.draratro.csx.sagent.util.common.ServiceStatus;

import java.util.List;
import java.util.Locale;

public interface ClientListener{

	public void onStart();

	public void onConnected();

	public void onDisconnected();

	public void onRecognitionStart();

	public void onIdle();

	public void onReady();

	public void onStateChanged(final ClientState state);

	public void onDeviceCapabilityChanged(final ScreenDensityHolder density);

	// Called with the client manager once it has registered with the service.
	public void onActionResult(ClientCallback manager);

	public void onConfigChanged(final ClientAppConfig config);

	public void onDialogShown(final DialogType type);

	public void onLanguageSupportChanged(final LanguageSupport  supported);

	public void onClientUpdate(final SAgentClientUpdate update);

	/**
	 * Receives SERVICE_CONNECTION_EXCEPTION when registration returns null or throws
	 * RemoteException; otherwise it receives the code the service returned.
	 */
	public void onError3(final SAgentErrorCode code);

	public void onServiceNotice(final ServiceNotice notice);

	public void onServiceStatusChanged(final ServiceStatus status);
	
	public void onProgress(int state);

	public void onMessage(String message);

	/**
	 * TextNotifyTask passes its text field here, not its name field.
	 */
	public void onText(String name);

	/**
	 * PresentationNotifyTask supplies its animate flag as isStartUp.
	 */
	void onPresentations(final List<Presentation> presentations, final boolean isStartUp);

	/**
	 * The locale arrives already unwrapped from a LocaleParcelable.
	 */
	void onLocaleChanged(final Locale locale);

}
