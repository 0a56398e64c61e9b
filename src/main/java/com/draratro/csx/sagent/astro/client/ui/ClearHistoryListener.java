/*
 * On click, deletes the history.db database in the given context's database directory, along with
 * the side files that SQLiteDatabase.deleteDatabase removes with it.
 */
package com.draratro.csx.sagent.astro.client.ui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

final class ClearHistoryListener
    implements View.OnClickListener
{
    ClearHistoryListener(DebugSettingActivity paramDebugSettingActivity, Context paramContext)
    {
        activity = paramDebugSettingActivity;
        context = paramContext;
    }

    public final void onClick(View view)
    {
        // getDatabasePath only resolves a path, so the call runs whether or not the database
        // exists. Its boolean result is ignored.
        SQLiteDatabase.deleteDatabase(context.getDatabasePath("history.db"));
    }

    final DebugSettingActivity activity;
    final Context context;
}
