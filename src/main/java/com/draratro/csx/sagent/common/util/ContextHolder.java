package com.draratro.csx.sagent.common.util;

import android.content.Context;

import com.draratro.csx.sagent.common.util.common.CommonBase;

/**
 * Object to hold Android Context object.
 */
public class ContextHolder extends CommonBase {
    private final Context context;

    /**
     * Create ContextHolder object.
     * 
     * @param context Android Context object.
     */
    public ContextHolder(Context context) {
        // Checked only when assertions are enabled; otherwise a null context is stored silently.
        assert context != null;
        this.context = context;
    }

    /**
     * Get Android Context object
     * 
     * @param object ContextHolder instance
     * @return Android Context object
     */
    public static Context getContext(CommonBase object) {
        assert object instanceof ContextHolder;
        // With assertions off, a non-holder argument throws ClassCastException here and a null one
        // throws NullPointerException.
        return ((ContextHolder) object).context;
    }
}
