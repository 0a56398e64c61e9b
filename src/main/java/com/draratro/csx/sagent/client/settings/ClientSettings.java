/*
 * Mutable client flags, where voice, dialog and sound start enabled and debug starts disabled.
 */
package com.draratro.csx.sagent.client.settings;

/**
 * クライアントの設定。
 * 
 */
public final class ClientSettings {
    public boolean enableVoice = true;

    public boolean enableDialog = true;

    public boolean enableSound = true;

    public boolean enableDebug = false;
}
