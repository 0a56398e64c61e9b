package com.draratro.csx.sagent.astro.client.ui.viewmodel.presenter;

import android.content.Context;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.draratro.csx.sagent.astro.client.ui.base.BindableView;
import com.draratro.csx.sagent.astro.client.ui.base.ViewModel;
import com.draratro.csx.sagent.astro.client.ui.view.errors.ErrorView;
import com.draratro.csx.sagent.astro.client.ui.view.menu.MenuView;
import com.draratro.csx.sagent.astro.client.ui.view.notification.NotificationView;
import com.draratro.csx.sagent.astro.client.ui.view.speech.AgentSpeechView;
import com.draratro.csx.sagent.astro.client.ui.view.speech.UserSpeechView;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.errors.ErrorItemModel;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.menu.HelpType;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.menu.SessionRequest;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.notice.NotificationItemModel;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.recipe.AssistantSentenceModel;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.recipe.UserSentenceModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the timeline's child view models and forwards lifecycle calls to the attached
 * TimeLineListener, when one is attached.
 */
public class DialogStateObserver extends ViewModel {

    private static final Logger logger = LoggerFactory.getLogger(DialogStateObserver.class);

    private List<ViewModel>     children = new ArrayList<ViewModel>();

    private Context mContext;

    private boolean started;

    public DialogStateObserver(Context aApplicationContext) {
        mContext = aApplicationContext;
    }

    public final void addViewModel(ViewModel aViewModel) {
        if (aViewModel == null) {
            return;
        }

        // The attached view must implement TimeLineListener, or this cast throws
        // ClassCastException. If no view is attached, the model is dropped and not stored.
        TimeLineListener listener = (TimeLineListener) getView();
        if (listener == null) {
            return;
        }

        children.add(aViewModel);

        BindableView view = null;

        // 新しいクラスが増えたらここを修正すること
        if (aViewModel instanceof UserSentenceModel) {
            view = new UserSpeechView(mContext);
        } else if (aViewModel instanceof AssistantSentenceModel) {
            view = new AgentSpeechView(mContext);
        } else if (aViewModel instanceof SessionRequest) {
            // Only DEFAULT and TUTORIAL help requests get a MenuView.
            HelpType type = ((SessionRequest) aViewModel).type;
            if (HelpType.DEFAULT == type || HelpType.TUTORIAL == type) {
                view = new MenuView(mContext);
            }
        } else if (aViewModel instanceof ErrorItemModel) {
            view = new ErrorView(mContext);
        } else if (aViewModel instanceof NotificationItemModel) {
            view = new NotificationView(mContext);
        }

        if (view != null) {
            view.setViewModel(aViewModel);
        }

        listener.addView(view);

        // Menu entries keep the current scroll position, while every other entry scrolls the
        // timeline to the end. Afterwards started is cleared, so the next start() call fires
        // onStart again.
        if (!(view instanceof MenuView)) {
            onScrollToBottom();
        }

        // メッセージの表示開始はリセットします。
        started = false;
    }

    public final void onIdle() {
        TimeLineListener listener = (TimeLineListener) getView();
        if (listener == null) {
            return;
        }

        if (!started) {
            // 何もしない
        }
    }

    public final void onPause() {
        TimeLineListener listener = (TimeLineListener) getView();
        if (listener != null) {
            listener.onPause();
        }
    }

    public final void onResume() {
        TimeLineListener listener = (TimeLineListener) getView();
        if (listener != null) {
            listener.onResume();
        }
    }

    public final void onStop() {
        TimeLineListener listener = (TimeLineListener) getView();
        if (listener != null) {
            listener.onStop();
        }
    }

    public final void onScrollToBottom() {
        TimeLineListener listener = (TimeLineListener) getView();
        if (listener != null) {
            listener.onScrollToBottom();
        }
    }

    /**
     * Applies to every model added since construction. The list is never trimmed.
     */
    public final void disableChildren() {
        for (ViewModel lChild : children) {
            lChild.disable();
        }
    }

    public final void start() {
        TimeLineListener view = (TimeLineListener) getView();
        // onStart fires at most once after each addViewModel call. It fires only when a listener
        // is attached and at least one model has been added.
        if (view == null || started || children.isEmpty()) {
            return;
        }

        view.onStart();
        started = true;

    }

    public final int getChildCount() {
        return children.size();
    }


    public final void onDestroy() {
        TimeLineListener view = (TimeLineListener) getView();
        if (view != null) {
            view.onDestroy();
        }
    }
}
