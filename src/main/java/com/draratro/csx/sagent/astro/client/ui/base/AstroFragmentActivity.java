/*
 * Base FragmentActivity that, on Lollipop or later, asks its window to draw the system bar
 * backgrounds before the superclass onCreate runs.
 */
package com.draratro.csx.sagent.astro.client.ui.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

import com.draratro.csx.sagent.astro.client.enummap.VersionChecks;

public class AstroFragmentActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle b) {
        // The flag exists only from API 21, so older versions skip it.
        if (VersionChecks.isLollipopOrLater()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        super.onCreate(b);
    }
}
