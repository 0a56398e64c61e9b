/*
 * Process-wide registry keyed by session id: create builds and stores a manager, get looks it up,
 * and dispose removes and detaches it.
 */
package com.draratro.csx.sagent.client.manager;

import android.content.Context;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.draratro.csx.sagent.util.component_config.ComponentConfigList;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ClientManagerRegistry{

	private static final Logger LOGGER = LoggerFactory.getLogger(ClientManagerRegistry.class.getSimpleName());
	/**
	 * ConcurrentHashMap rejects null keys, so a null session id throws NullPointerException in
	 * create, get and dispose.
	 */
	private static final Map<String, ClientCallback> clientManagers = new ConcurrentHashMap<String, ClientCallback>();

	public static ClientCallback create(Context context, String sessionId, ComponentConfigList componentConfig, ClientListener listener){
		String message = "createClientManager(" + sessionId + ")";
		ClientCallback clientManager = new SAgentClientManager(context);
		// The manager is stored before initialize runs, so get returns it while it initializes; a
		// repeated id replaces the earlier mapping.
		clientManagers.put(sessionId, clientManager);
		clientManager.initialize(sessionId, componentConfig, listener);
		return clientManager;
	}

	public static void dispose(String sessionId){
		String message = "disposeClientManager(" + sessionId + ")";
		ClientCallback clientManager = clientManagers.remove(sessionId);
		// An unknown id is ignored.
		if (clientManager != null) {
			clientManager.detach();
		}
	}

	public static ClientCallback get(String sessionId){
		ClientCallback clientManager = clientManagers.get(sessionId);
		return clientManager;
	}
}
