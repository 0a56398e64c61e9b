/*
 * Shows one user utterance with an optional date line, bound from a UserSentenceModel. Binding a
 * new model sends its sentence through SmartConnectUtil and calls update. update sets the text,
 * then calls setDateFormat with the date mode or the no-date mode, depending on whether the model
 * has a date. The date and time patterns come from resource strings that hold one value per
 * language, separated by "|". selectLocalizedValue picks the segment that matches the configured
 * language's position in the languageValues array.
 */
package com.draratro.csx.sagent.astro.client.ui.view.speech;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.draratro.agt.voicecontrol.R;
import com.draratro.csx.sagent.astro.client.setting.SAgentClientSettingActivity;
import com.draratro.csx.sagent.astro.client.smart_connect.util.SmartConnectUtil;
import com.draratro.csx.sagent.astro.client.ui.base.BindableView;
import com.draratro.csx.sagent.astro.client.ui.base.DateMode;
import com.draratro.csx.sagent.astro.client.ui.base.ViewModel;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.recipe.UserSentenceModel;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * ユーザによる発話を表示するためのビュー。
 *
 */
public class UserSpeechView extends BindableView {
    private UserSentenceModel viewModel;
    private TextView speechText;
    private ImageView dateSeparator;
    private TextView dateText;

    public UserSpeechView(Context context) {
        super(context);
    }
    

    // "|"区切りの文字列から、設定言語に対応する値を取り出す
    private String selectLocalizedValue(final String localizedString) {
        // 文字列を"|"で区切った配列を用意
        final String[] localizedStrings = localizedString.split("\\|", -1);
        
        // 設定されている言語を取得
        final String currentLanguage =
                SAgentClientSettingActivity.getLanguageType(getContext());
        
        // 配列から設定言語のインデクスを取得
        final String[] languageValues =
                this.getContext().getResources().getStringArray(R.array.languageValues);
        // languageIndex ends as the position of the current language in languageValues; for
        // languageValues {x, y} and language y, it is 1, which selects the second segment.
        int languageIndex = 0;
        for (final String aLanguageValue : languageValues) {
            if (currentLanguage.equals(aLanguageValue)) {
                break;
            }
            languageIndex++;
        }
        
        return localizedStrings[languageIndex];
    }

    @Override
    protected final void initView(final Context c) {
        LayoutInflater.from(c).inflate(R.layout.speech_user, this, true);
        speechText = (TextView) findViewById(R.id.textview_speech);
        dateSeparator = (ImageView) findViewById(R.id.speech_date_sepalator);
        dateText = (TextView) findViewById(R.id.textview_speech_date);
    }

    @Override
    protected ViewModel getViewModel() {
        return viewModel;
    }

    /**
     * 日付を指定されたフォーマットで表示する。
     * @param dm フォーマット
     */
    @Override
    public void setDateFormat(DateMode dm) {

        // The patterns are read straight from the resources and split per language here, not
        // fetched through the application's view model.
        String datePattern = selectLocalizedValue(getContext()
                .getString(R.string.main_date_format));
        String timePattern = selectLocalizedValue(getContext()
                .getString(R.string.main_time_format));
        String lang = SAgentClientSettingActivity.getLanguageType(
                getContext());

        // As in NotificationView, the language type needs at least five characters, with the
        // language at 0–2 and the country at 3–5.
        Locale userLocale = new Locale(
                lang.substring(0, 2),
                lang.substring(3, 5),
                "");

        SimpleDateFormat sdf = new SimpleDateFormat(datePattern + " " + timePattern, userLocale);
        SimpleDateFormat timesdf = new SimpleDateFormat(timePattern, userLocale);

        if(viewModel == null) {
            return;
        }

        if (viewModel.getDate() == null) {
            return;
        }

        if(dm == DateMode.DATE_FORMAT) {
            dateText.setText(sdf.format(viewModel.getDate()));
            dateText.setVisibility(View.VISIBLE);
            dateSeparator.setVisibility(View.VISIBLE);
        } else if(dm == DateMode.TIME_FORMAT) {
            dateText.setText(timesdf.format(viewModel.getDate()));
            dateText.setVisibility(View.VISIBLE);
            dateSeparator.setVisibility(View.VISIBLE);
        } else {
            // Other modes hide both the date and its separator; the date and time modes show them
            // again.
            dateText.setVisibility(View.GONE);
            dateSeparator.setVisibility(View.GONE);
        }
    }

    @Override
    public void setViewModel(ViewModel model) {
        assert model instanceof UserSentenceModel;
        // Setting the same model again is ignored, so the sentence is sent and the view refreshed
        // once for each distinct model.
        if (model != viewModel) {
            viewModel = (UserSentenceModel) model;
            viewModel.bind(this);

            SmartConnectUtil.sendContent(getContext(), viewModel.mSentence, 1);
            update();
        }
    }

    @Override
    public final void update() {
        super.update();

        if (viewModel == null) {
            return;
        }
        speechText.setText(viewModel.mSentence);

        // A dated model shows the full date and time; when the date is null, setDateFormat returns
        // before it touches the date views.
        if (viewModel.getDate() != null) {
            setDateFormat(DateMode.DATE_FORMAT);
        } else {
            setDateFormat(DateMode.NO_DATE);
        }
        // The date, which may be null, is stored as the speech text's tag.
        speechText.setTag(viewModel.getDate());
    }

}
