/*
 * Displays one notification row: a message, an optional URL line and an optional date line, all
 * filled from a bound NotificationItemModel. setViewModel binds a new model and calls update,
 * which picks the URL label and its styling from the model's type and action. setDateFormat
 * formats the model's date with localized patterns from the application's view model. The
 * package-private viewModel and uiController fields are shared with NotificationClickListener,
 * which reads them when the row is tapped. So the underline drawn here for DO_NOT matches the one
 * case in which a tap opens the link.
 */
package com.draratro.csx.sagent.astro.client.ui.view.notification;

import android.content.Context;
import android.text.Spannable;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draratro.agt.voicecontrol.R;
import com.draratro.csx.sagent.astro.client.setting.SAgentClientSettingActivity;
import com.draratro.csx.sagent.astro.client.ui.SAgentClientApplication;
import com.draratro.csx.sagent.astro.client.ui.base.BindableView;
import com.draratro.csx.sagent.astro.client.ui.base.DateMode;
import com.draratro.csx.sagent.astro.client.ui.base.ViewModel;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.SAgentClientViewModel;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.notice.NotificationAction;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.notice.NotificationItemModel;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.notice.NotificationType;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class NotificationView extends BindableView {

    private LinearLayout notificationLayout;
    private TextView messageText;
    private TextView urlText;
    private LinearLayout dateLayout;
    private TextView dateText;

    NotificationItemModel viewModel;

    /**
     * Application-wide view model; this view uses it for localized strings, and the click listener
     * uses it to get the current Activity.
     */
    SAgentClientViewModel uiController;

    public NotificationView(Context context) {
        super(context);
        // Because of this cast, the view must be built with the application object as its context;
        // any other context throws ClassCastException here.
        uiController = ((SAgentClientApplication) context).getViewModel();
    }

    @Override
    protected final void initView(final Context c) {
        LayoutInflater.from(c).inflate(R.layout.notification, this, true);

        notificationLayout = (LinearLayout) findViewById(R.id.notification_linearlayout);

        messageText = (TextView) findViewById(R.id.notification_text_message);
        urlText = (TextView) findViewById(R.id.notification_url);
        dateText = (TextView) findViewById(R.id.notification_date);
        dateLayout = (LinearLayout) findViewById(R.id.notification_date_line);

        // ローカルなリスナーをセット
        notificationLayout.setOnClickListener(new NotificationClickListener(this ,c));
    }

    @Override
    protected ViewModel getViewModel() {
        return viewModel;
    }


    /**
     * モデルは更新しないので、Viewの表示だけを変える。
     * @param dm フォーマット
     */
    @Override
    public void setDateFormat(DateMode dm) {
        String datePattern = uiController.getLocalizedString(R.string.main_date_format);
        String timePattern = uiController.getLocalizedString(R.string.main_time_format);
        String lang = SAgentClientSettingActivity.getLanguageType(
                getContext());

        // The language type needs at least five characters, with the language code at 0–2 and the
        // country at 3–5. For example, ja_JP gives Locale("ja", "JP"); a shorter value throws
        // StringIndexOutOfBoundsException.
        Locale userLocale = new Locale(
                lang.substring(0, 2),
                lang.substring(3, 5),
                "");

        // Date mode joins the two patterns with a single space, so a date pattern d and a time
        // pattern t together format as "d t".
        SimpleDateFormat sdf = new SimpleDateFormat(
                datePattern + " " + timePattern, userLocale);
        SimpleDateFormat timesdf = new SimpleDateFormat(timePattern, userLocale);

        if(viewModel == null) {
            return;
        }

        if (viewModel.getDate() == null) {
            return;
        }

        if(dm == DateMode.DATE_FORMAT) {
            dateText.setText(sdf.format(viewModel.getDate()));
            dateLayout.setVisibility(View.VISIBLE);
        } else if(dm == DateMode.TIME_FORMAT) {
            dateText.setText(timesdf.format(viewModel.getDate()));
            dateLayout.setVisibility(View.VISIBLE);
        } else {
            // Any mode other than date or time hides the whole date line; those two show it again.
            dateLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setViewModel(ViewModel model) {
        assert model instanceof NotificationItemModel;
        // Setting the same model again is skipped, so bind and update run once for each distinct
        // model.
        if (model != viewModel) {
            viewModel = (NotificationItemModel) model;
            viewModel.bind(this);
            update();
        }
    }

    @Override
    public final void update() {
        super.update();

        if (viewModel == null) {
            return;
        }

        String url = viewModel.getURL();
        if (url == null || url.isEmpty()) {
            urlText.setVisibility(View.GONE);
        } else {
            NotificationType ntype = viewModel.getType();
            if (ntype == NotificationType.APP_UPDATE) {
                // For app updates and errors, the displayed text is a localized label instead of
                // the raw URL; the URL itself stays in the model for the click handler.
                url = uiController.getLocalizedString(R.string.main_history_open_googleplay);
            } else if (ntype == NotificationType.ERROR) {
                url = uiController.getLocalizedString(R.string.main_history_open_officialhp);
            }
            if (viewModel.getAction() != NotificationAction.DO_NOT) {
                urlText.setText(url);
            } else {
                // リンクとして下線を付けて表示する
                Spannable content = Spannable.Factory.getInstance().newSpannable(url);
                UnderlineSpan us = new UnderlineSpan();
                // The flags argument comes out as 0 because us is not yet attached to content; the
                // span covers the whole label.
                content.setSpan(us, 0, url.length(), content.getSpanFlags(us));
                urlText.setText(content, TextView.BufferType.SPANNABLE);
            }
        }

        if (viewModel.getSentence() == null) {
            messageText.setVisibility(View.GONE);
        } else {
            messageText.setText(viewModel.getSentence());
        }
        messageText.setTag(viewModel.record);
    }

}
