/*
 * Shows one agent utterance bound from an AssistantSentenceModel. Binding a new model also sends
 * its sentence through SmartConnectUtil and widens the text's bottom padding for one function
 * code. It also sends a state code when the model's function and state map to one. update then
 * copies the sentence into the text view.
 */
package com.draratro.csx.sagent.astro.client.ui.view.speech;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import org.slf4j.LoggerFactory;

import com.draratro.agt.voicecontrol.R;
import com.draratro.csx.sagent.astro.client.enummap.RecipeFunctionCodes;
import com.draratro.csx.sagent.astro.client.smart_connect.util.SmartConnectUtil;
import com.draratro.csx.sagent.astro.client.ui.base.BindableView;
import com.draratro.csx.sagent.astro.client.ui.base.ViewModel;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.recipe.AssistantSentenceModel;

/**
 * エージェントによる発話を表示するためのビュー。
 */
public class AgentSpeechView extends BindableView {
    private static final org.slf4j.Logger logger = LoggerFactory.getLogger(AgentSpeechView.class);

    private AssistantSentenceModel viewModel;
    private TextView speechText;

    public AgentSpeechView(Context context) {
        super(context);
    }

    @Override
    protected final void initView(final Context c) {
        LayoutInflater.from(c).inflate(R.layout.speech_sagent, this, true);
        speechText = (TextView) findViewById(R.id.textview_speech);
    }

    @Override
    protected ViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void setViewModel(ViewModel model) {
        assert model instanceof AssistantSentenceModel;
        // Everything below runs once for each newly bound model, so setting the same model again
        // sends nothing a second time.
        if (model != viewModel) {
            viewModel = (AssistantSentenceModel) model;
            viewModel.bind(this);

            if (this.viewModel != null) {
                SmartConnectUtil.sendContent(
                        getContext(), viewModel.mSentence, 2);
                int functionCode = RecipeFunctionCodes.getFunctionCode(viewModel.function);
                if (functionCode == 14) {
                    // For function code 14, the left, top and right padding use
                    // agent_speech_padding and the bottom uses agent_speech_schedule; other codes
                    // do not change padding here.
                    speechText.setPadding(
                            getResources().getDimensionPixelSize(R.dimen.agent_speech_padding),
                            getResources().getDimensionPixelSize(R.dimen.agent_speech_padding),
                            getResources().getDimensionPixelSize(R.dimen.agent_speech_padding),
                            getResources().getDimensionPixelSize(R.dimen.agent_speech_schedule));
                }
                int notifyCode =
                        RecipeFunctionCodes.getFunctionStateCode(viewModel.function, viewModel.state);
                // A result of -1 sends nothing; any other code is sent as its decimal text, so 7
                // goes out as "7".
                if (notifyCode != -1) {
                    SmartConnectUtil.sendContent(
                            getContext(), Integer.toString(notifyCode), 5);
                }
            }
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
    }

}
