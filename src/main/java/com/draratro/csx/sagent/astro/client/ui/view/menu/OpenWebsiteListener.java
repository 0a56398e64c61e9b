/*
 * Click handler that builds an ACTION_VIEW intent for a fixed web address and starts it from the
 * item view's context.
 */
package com.draratro.csx.sagent.astro.client.ui.view.menu;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class OpenWebsiteListener implements View.OnClickListener {
  final HelpItemView itemView;

  OpenWebsiteListener(final HelpItemView itemView) {
    this.itemView = itemView;
  }

  @Override
  public final void onClick(final View v) {
    final String website = "http://accuweather.com";
    if (!website.isEmpty()) {
      // get the URL
      Uri uri = Uri.parse(website);
      // HelpItemView's context is the application object, and starting an activity from a
      // non-activity context requires FLAG_ACTIVITY_NEW_TASK, which is set below.
      Intent intent = new Intent(Intent.ACTION_VIEW, uri);
      // add flag Intent.FLAG_ACTIVITY_NEW_TASK
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      // If no installed activity handles the intent, startActivity throws
      // ActivityNotFoundException.
      itemView.getContext().startActivity(intent);
    }

  }
}
