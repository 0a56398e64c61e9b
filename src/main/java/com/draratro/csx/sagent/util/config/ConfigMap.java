package com.draratro.csx.sagent.util.config;

import java.util.HashMap;

/**
 * String settings read from a config asset. Subclasses tell which keys a usable config needs.
 */
public abstract class ConfigMap extends HashMap<String, String> {
    private static final long serialVersionUID = 1L;

    /**
     * @return true when every key the config needs is present
     */
    public abstract boolean valid();
}
