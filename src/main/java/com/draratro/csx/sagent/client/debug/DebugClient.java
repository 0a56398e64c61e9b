/*
 * Contract for a debug client that attaches to a named session, reads the user id, and reads or
 * writes string, int and boolean preferences grouped by a Preference class.
 */
package com.draratro.csx.sagent.client.debug;

import com.draratro.csx.sagent.util.preference.Preference;

public interface DebugClient {
    /**
     * Must come first; in ClientDebugImpl the other calls throw until the service has connected.
     */
    public void attach(String sessionName, ConnectionListener connectionListener);
    public void detach();
    public String getUserId();
    public String getStringPreference(Class<? extends Preference> clazz, String key);
    public int getIntPreference(Class<? extends Preference> clazz, String key);
    public boolean getBooleanPreference(Class<? extends Preference> clazz, String key);
    public void setStringPreference(Class<? extends Preference> clazz, String key, String value);
    public void setIntPreference(Class<? extends Preference> clazz, String key, int value);
    public void setBooleanPreference(Class<? extends Preference> clazz, String key, boolean value);
}
