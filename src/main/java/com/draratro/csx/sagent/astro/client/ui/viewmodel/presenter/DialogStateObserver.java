/*
 * Coordinates the conversation timeline: callers hand it view models, and it records each one,
 * builds the matching BindableView and passes that view to the TimeLineListener. It also forwards
 * lifecycle, group and refresh requests to the same listener. setTimeLineListener hands the
 * listener to bind, and each method reads it back through getView; when getView yields null, every
 * operation returns without effect, and addViewModel drops the model without recording it. The
 * started flag lets start fire the listener's onStart once per batch of additions, because each
 * addViewModel resets it. Several public methods are aliases that delegate to addViewModel, clear
 * or flush.
 */
package com.draratro.csx.sagent.astro.client.ui.viewmodel.presenter;

import android.content.Context;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.draratro.csx.sagent.astro.client.ui.base.BindableView;
import com.draratro.csx.sagent.astro.client.ui.base.ViewModel;
import com.draratro.csx.sagent.astro.client.ui.view.errors.ErrorView;
import com.draratro.csx.sagent.astro.client.ui.view.menu.HelpView;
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

public class DialogStateObserver extends ViewModel {

    private static final Logger logger = LoggerFactory.getLogger(DialogStateObserver.class);

    /**
     * Every model accepted by addViewModel, in arrival order; nothing here removes entries, so
     * getReportCount and disableChildren see everything added since construction.
     */
    private List<ViewModel>     children = new ArrayList<ViewModel>();

    private Context mContext;

    /**
     * True after start has called the listener's onStart and no model has been added since.
     */
    private boolean started;

    public DialogStateObserver(Context aApplicationContext) {
        mContext = aApplicationContext;
    }

    public final void addViewModel(ViewModel aViewModel) {
        if (aViewModel == null) {
            return;
        }

        // A bound view that is not a TimeLineListener throws ClassCastException here; null means
        // nothing is bound, and the model is then not recorded.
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
            // Only DEFAULT and TUTORIAL help requests get a HelpView.
            HelpType type = ((SessionRequest) aViewModel).type;
            if (HelpType.DEFAULT == type || HelpType.TUTORIAL == type) {
                view = new HelpView(mContext);
            }
        } else if (aViewModel instanceof ErrorItemModel) {
            view = new ErrorView(mContext);
        } else if (aViewModel instanceof NotificationItemModel) {
            view = new NotificationView(mContext);
        }

        // For a TIMELINE help request or a model type not matched above, view stays null and null
        // is still passed to addItemView, although the model was already recorded in children.
        if (view != null) {
            view.setViewModel(aViewModel);
        }

        listener.addItemView(view);

        // Help menus are left where they appear; every other item, including the null case,
        // triggers a delayed scroll to the bottom.
        if (!(view instanceof HelpView)) {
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
            listener.scrollToBottomDelayed();
        }
    }

    public final void disableChildren() {
        // Calls disable on every recorded child, including those for which no view was built.
        for (ViewModel lChild : children) {
            lChild.disable();
        }
    }

    public final void start() {
        TimeLineListener view = (TimeLineListener) getView();
        // Requires a bound listener and at least one child; repeated calls do nothing until
        // addViewModel clears started.
        if (view == null || started || children.isEmpty()) {
            return;
        }

        view.onStart();
        started = true;

    }

    public final int getChildCount() {
        return children.size();
    }

    /**
     * Shows the model on the timeline. Timeline items and restored history entries come here.
     */
    public final void add(ViewModel aViewModel) {
        addViewModel(aViewModel);
    }

    public final void addItem(ViewModel aViewModel) {
        addViewModel(aViewModel);
    }

    /**
     * Error items take the same path as any other model, so they get an ErrorView and count toward
     * getReportCount.
     */
    public final void showError(ErrorItemModel aErrorItem) {
        addViewModel(aErrorItem);
    }

    /**
     * Ends the current group, so the next item starts a new one.
     */
    public final void clear() {
        TimeLineListener listener = (TimeLineListener) getView();
        if (listener != null) {
            listener.clearCurrentGroup();
        }
    }

    public final void reset() {
        clear();
    }

    public final void startNewGroup() {
        TimeLineListener listener = (TimeLineListener) getView();
        if (listener != null) {
            listener.addNewGroup();
        }
    }

    /**
     * Trims and dates the timeline, ends the current group and saves the history.
     */
    public final void flush() {
        TimeLineListener listener = (TimeLineListener) getView();
        if (listener != null) {
            listener.refreshList();
        }
    }

    public final void finishAdding() {
        flush();
    }

    public final void onError() {
        // An error and a finished dialog both end in the same listener refresh as finishAdding.
        flush();
    }

    public final void onDialogDone() {
        flush();
    }

    /**
     * Saves the timeline as it is shown.
     */
    public final void refreshView() {
        TimeLineListener listener = (TimeLineListener) getView();
        if (listener != null) {
            listener.refreshTrackedList();
        }
    }

    /**
     * Number of errors shown on the timeline that can be reported.
     */
    public final int getReportCount() {
        // Counts every ErrorItemModel child; for example, children [user sentence, error,
        // assistant sentence, error] give 2.
        int count = 0;
        for (ViewModel lChild : children) {
            if (lChild instanceof ErrorItemModel) {
                count++;
            }
        }
        return count;
    }

    public final void setTimeLineListener(TimeLineListener aListener) {
        // bind comes from the ViewModel base; every other method here reads the listener back
        // through getView and casts it.
        bind(aListener);
    }


    public final void onDestroy() {
        TimeLineListener view = (TimeLineListener) getView();
        if (view != null) {
            view.onDestroy();
        }
    }
}
