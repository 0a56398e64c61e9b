/*
 * Lets the user pick the assistant language from a single-choice list. The labels come from
 * languageType and the stored codes from languageValues, so both arrays must keep the same order.
 * OK hands a changed code to ReInitDialogManager with a LangSetCallback, and an unchanged one just
 * closes the screen. The controls are disabled first, and while they are disabled, back and up
 * navigation are swallowed. onStart registers this activity in the shared view model and onStop
 * clears it.
 */
package com.draratro.csx.sagent.astro.client.setting;

import android.app.ActionBar;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.draratro.agt.voicecontrol.R;
import com.draratro.csx.sagent.astro.client.ui.SAgentClientApplication;
import com.draratro.csx.sagent.astro.client.ui.base.CallbackActivity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SAgentClientLangSetActivity extends CallbackActivity {

    static final Logger LOGGER = LoggerFactory.getLogger(SAgentClientLangSetActivity.class.getSimpleName());

    private ListView languageList;

    Context mContext;
    /**
     * False from the OK tap until setControlsEnabled passes true again. dispatchKeyEvent and
     * onMenuItemSelected read it to keep the screen open.
     */
    private boolean selectionEnabled;
    /*  package local */
    void setControlsEnabled(View sender, boolean bOn) {
       // sender is the tapped button. A null sender skips that step but still toggles the list,
       // both buttons and the flag.
       if (sender != null) {
            sender.setEnabled(bOn);
        }
        selectionEnabled = bOn;
        languageList.setEnabled(bOn);
        findViewById(R.id.btn_cancel_lang_set).setClickable(bOn);
        findViewById(R.id.btn_ok_lang_set).setClickable(bOn);
    }
   
    /**
     * Maps the saved code back to its list row. For example, a saved code found at index 2 of
     * languageValues makes onCreate check row 2.
     */
    private int getSavedLanguageIndex() {
        String language = SAgentClientSettingActivity.getLanguageType(mContext);
        String[] arrayLangValues = getResources().getStringArray(R.array.languageValues);
        for (int i = 0; i < arrayLangValues.length; i++) {
            if (arrayLangValues[i].equals(language)) {
                return i;
            }
        }
        // falls back to the first entry when the saved language is not listed
        return 0;
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    // ignore back while the controls are disabled
                    if (!selectionEnabled) {
                        return true;
                    }
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public final void onClickCancelButton(View sender) {
        finish();
    }

    public final void onClickOkButton(View sender) {
        setControlsEnabled(sender, false);
        // The checked row indexes languageValues directly, which relies on both arrays sharing one
        // order.
        int selectedIndex = languageList.getCheckedItemPosition();
        final String language = getResources().getStringArray(R.array.languageValues)[selectedIndex];
        // An unchanged language finishes at once. The controls stay disabled because the screen is
        // closing anyway.
        if (!SAgentClientSettingActivity.getLanguageType(mContext).equals(language)) {
            new ReInitDialogManager(this).startConfirm(language, new LangSetCallback(this, language, sender));
        } else {
            finish();
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getApplicationContext();
        selectionEnabled = true;
        setContentView(R.layout.sagent_lang_setting);
        languageList = (ListView) findViewById(R.id.language_select);
        languageList.setAdapter(new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_single_choice,
                this.getResources().getStringArray(R.array.languageType)));
        
        languageList.setItemChecked(getSavedLanguageIndex(), true);

        //  for up navigation
        ActionBar ab = getActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
    }
    
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        // ignore up navigation while the controls are disabled
        if (android.R.id.home == item.getItemId() && !selectionEnabled) {
            return true;
        }
        return super.onMenuItemSelected(featureId, item);
    }
    
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            finish(); // close this activity
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    
    @Override
    protected final void onStart() {
        super.onStart();
        SAgentClientApplication app = (SAgentClientApplication) getApplication();
        // The view model holds this activity only while it is started. onStop sets it back to
        // null.
        app.getViewModel().setActivity(this);
    }
    
    @Override
    protected final void onStop() {
        super.onStop();
        SAgentClientApplication app = (SAgentClientApplication) getApplication();
        app.getViewModel().setActivity(null);
    }


}
