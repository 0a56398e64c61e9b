/*
 * Renders one help menu entry from a MenuItem: its icon, its title, and its sample phrases, one
 * per line. initView inflates the layout, makes the logo image open a website, hides the logo row
 * and fills the row's caption from a localized string. update shows that row only for items whose
 * icon is the weather drawable. setViewModel binds and refreshes once for each new item, and
 * onDestroy drops the model and the main view references.
 */
package com.draratro.csx.sagent.astro.client.ui.view.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draratro.agt.voicecontrol.R;
import com.draratro.csx.sagent.astro.client.ui.SAgentClientApplication;
import com.draratro.csx.sagent.astro.client.ui.base.BindableView;
import com.draratro.csx.sagent.astro.client.ui.base.ViewModel;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.SAgentClientViewModel;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.menu.MenuItem;

public class HelpItemView extends BindableView {

  private MenuItem viewModel;
  private TextView descriptionText;
  private TextView nameText;
  private ImageView categoryIcon;
  private LinearLayout accuweatherLogoLayout;
  private ImageView accuweatherLogo;

  public HelpItemView(final Context context) {
    super(context);
  }

  @Override
  protected final void initView(final Context context) {
    LayoutInflater.from(context).inflate(R.layout.help_item, this);
    categoryIcon = (ImageView) findViewById(R.id.imageview_category_icon);
    nameText = (TextView) findViewById(R.id.textview_menu_item_name);
    descriptionText = (TextView) findViewById(R.id.textview_menu_item_description);
    accuweatherLogoLayout = (LinearLayout) findViewById(R.id.item_accuweather_logo);
    accuweatherLogo = (ImageView) findViewById(R.id.imageview_accuweather_logo);
    // A click on the logo starts an external viewer for a fixed web address; see
    // OpenWebsiteListener.
    accuweatherLogo.setOnClickListener(new OpenWebsiteListener(this));
    // Hidden at first; only update makes it visible, and only for the weather icon.
    accuweatherLogoLayout.setVisibility(View.GONE);

    TextView accuLogoTextLine = (TextView) findViewById(R.id.textview_accuweather_logo);
    // The cast requires the context to be the application object, and the same context later
    // starts the website activity.
    SAgentClientViewModel vm = ((SAgentClientApplication) context).getViewModel();
    String accuTxt = vm
        .getLocalizedString(R.string.main_tuto_help_weather_powerd_by);
    accuLogoTextLine.setText(accuTxt);

  }

  @Override
  protected ViewModel getViewModel() {
    return viewModel;
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();

    // With viewModel null, a later update skips everything after super.update.
    viewModel = null;
    categoryIcon = null;
    nameText = null;
    descriptionText = null;

  }

  @Override
  public void setViewModel(final ViewModel viewModel) {
    assert viewModel instanceof MenuItem;
    if (viewModel != this.viewModel) {
      this.viewModel = (MenuItem) viewModel;
      this.viewModel.bind(this);
      update();
    }
  }

  @Override
  public final void update() {
    super.update();

    if (viewModel != null) {
      categoryIcon.setImageResource(viewModel.icon);
      nameText.setText(viewModel.title);
      String descriptionLine;
      // A null samples array clears the description. Otherwise the samples are joined with
      // newlines and no trailing newline, e.g. {"a","b","c"} gives "a\nb\nc". An empty array gives
      // an empty string.
      if (viewModel.samples == null) {
        descriptionLine = null;
      } else {
        StringBuilder builder = new StringBuilder();
        String[] desLine = viewModel.samples;
        int size = desLine.length;
        for (int i = 0; i < size; i++) {
          builder.append(desLine[i]);
          if (i != size - 1) {
            builder.append("\n");
          }
        }
        descriptionLine = builder.toString();
      }
      descriptionText.setText(descriptionLine);
      if (viewModel.icon == R.drawable.weather) {
        accuweatherLogoLayout.setVisibility(View.VISIBLE);
      }
    }
  }
}
