/*
 * Static registry that keys debug clients by agent type: create builds a ClientDebugImpl, stores
 * it and attaches it with the agent type as session name, get looks it up, and dispose removes and
 * detaches it.
 */
package com.draratro.csx.sagent.client.debug;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class DebugClientRegistry {
    private static final Logger LOGGER = LoggerFactory.getLogger(DebugClientRegistry.class.getSimpleName());

    /**
     * A ConcurrentHashMap, so lookups and removals from different threads need no outside locking.
     */
    private static final Map<String, DebugClient> clientMap = new ConcurrentHashMap<String, DebugClient>();

    public static DebugClient create(Context context, String agentType, ConnectionListener listener) {
        DebugClient client = new ClientDebugImpl(context);
        // A second create for the same agentType replaces the stored entry; the earlier client is
        // not detached here.
        clientMap.put(agentType, client);
        // The entry is stored before attach, so if attach throws, the entry stays and dispose can
        // still remove it.
        client.attach(agentType, listener);
        return client;
    }

    public static void dispose(String agentType) {
        DebugClient client = clientMap.remove(agentType);
        if (client != null) {
            client.detach();
        }
    }

    public static DebugClient get(String agentType) {
        return clientMap.get(agentType);
    }
}
