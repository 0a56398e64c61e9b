/*
 * Displays one error record held by an ErrorItemModel: a message looked up from its error code,
 * plus an optional date line. initView inflates the layout and caches the child views.
 * setViewModel binds a new model and refreshes it at once through update. setDateFormat formats
 * the record's date with localized patterns in the configured language. The date line's visibility
 * changes only when a model with a date is bound, so a call made before setViewModel leaves the
 * line as it was.
 */
package com.draratro.csx.sagent.astro.client.ui.view.errors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draratro.agt.voicecontrol.R;
import com.draratro.csx.sagent.astro.client.enummap.ErrorMessages;
import com.draratro.csx.sagent.astro.client.setting.SAgentClientSettingActivity;
import com.draratro.csx.sagent.astro.client.ui.SAgentClientApplication;
import com.draratro.csx.sagent.astro.client.ui.base.BindableView;
import com.draratro.csx.sagent.astro.client.ui.base.DateMode;
import com.draratro.csx.sagent.astro.client.ui.base.ViewModel;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.SAgentClientViewModel;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.errors.ErrorItemModel;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class ErrorView extends BindableView {

  private ErrorItemModel errorViewModel;
  private TextView messageText;
  private LinearLayout dateLine;
  private TextView dateText;
  /**
   * Saved by initView; setDateFormat casts it to SAgentClientApplication, so the view has to be
   * built with the application object as its context.
   */
  private Context mContext;

  public ErrorView(final Context context) {
    super(context);
  }

  @Override
  protected final void initView(final Context context) {
    LayoutInflater.from(context).inflate(R.layout.sagent_error, this, true);
    messageText = (TextView) findViewById(R.id.textView_error_message);
    dateLine = (LinearLayout) findViewById(R.id.sagent_error_date_line);
    dateText = (TextView) findViewById(R.id.sagent_error_date_text);
    mContext = context;
  }

  /**
   * True only when a model is bound and its record's code is one of the five recognizer codes in
   * the switch; with no model it returns false.
   */
  public final boolean isRecognizerError() {
    if(null != errorViewModel) {
      SAgentErrorCode errorCode = errorViewModel.record.getErrorCode();
      switch (errorCode) {
        case RECOGNIZER_ERROR_NETWORK_TIMEOUT:
        case RECOGNIZER_ERROR_SPEECH_TIMEOUT:
        case RECOGNIZER_ERROR_NO_MATCH:
        case RECOGNIZER_ERROR_SERVER:
        case RECOGNIZER_ERROR_CLIENT:
          return true;
        default:
          return false;
      }
    } else {
      return false;
    }
  }

  @Override
  protected ViewModel getViewModel() {
    return errorViewModel;
  }

  @Override
  public void setDateFormat(DateMode dateMode) {

    SAgentClientViewModel vm = ((SAgentClientApplication) mContext).getViewModel();
    String dateFormat = vm.getLocalizedString(R.string.main_date_format);
    String timeFormat = vm.getLocalizedString(R.string.main_time_format);
    // Characters 0-1 become the language and 3-4 the country, e.g. "en_US" gives Locale("en",
    // "US"); a string shorter than five characters makes substring throw.
    String lang = SAgentClientSettingActivity.getLanguageType(this.getContext());
    // language and country codes are taken from the locale setting
    Locale locale = new Locale(lang.substring(0, 2), lang.substring(3, 5), "");
    // The full pattern is the date pattern, a space, and then the time pattern; the time-only
    // formatter uses just the second part.
    SimpleDateFormat all = new SimpleDateFormat(dateFormat + " " + timeFormat, locale);
    SimpleDateFormat time = new SimpleDateFormat(timeFormat, locale);
    ErrorItemModel viewModel = errorViewModel;
    // With no model or no date, nothing is touched and the line keeps its previous visibility.
    if (viewModel != null && viewModel.record.getDate() != null) {
      if (dateMode == DateMode.DATE_FORMAT) {
        dateText.setText(all.format(viewModel.record.getDate()));
        dateLine.setVisibility(View.VISIBLE);
      } else if (dateMode == DateMode.TIME_FORMAT) {
        dateText.setText(time.format(viewModel.record.getDate()));
        dateLine.setVisibility(View.VISIBLE);
      } else {
        // Any other mode hides the date line; the date and time modes show it again.
        dateLine.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public void setViewModel(final ViewModel viewModel) {
    // The assert is checked only when assertions are enabled; otherwise a wrong type fails at the
    // cast below with ClassCastException.
    assert viewModel instanceof ErrorItemModel;
    // Passing the already bound model again is skipped, so bind and update run once for each new
    // model.
    if (viewModel != this.errorViewModel) {
      this.errorViewModel = (ErrorItemModel) viewModel;
      this.errorViewModel.bind(this);
      update();
    }
  }

  @Override
  public final void update() {
    super.update();
    if (errorViewModel != null) {
      SAgentErrorCode errorCode = errorViewModel.record.getErrorCode();
      // The message text comes from ErrorMessages for the record's code. The record itself is
      // stored as the message view's tag, where getTag can read it back.
      messageText.setText(ErrorMessages.getErrorMessage(this.getContext(), errorCode));
      messageText.setTag(errorViewModel.record);
    }

  }
}
