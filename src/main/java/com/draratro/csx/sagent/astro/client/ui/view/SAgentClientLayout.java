/*
 * Builds the main voice-agent screen. It inflates the main layout, wires its buttons, spinners and
 * OOBE controls to small listener classes that call back into its package-visible fields, and
 * mirrors the view model's recognizer state onto those controls and the voice panel. A view model
 * is attached through setViewModel, which registers this view with it, gives the timeline its UI
 * controller, creates the voice panel once and then runs refreshState and resetState. Most
 * callbacks dereference viewModel or voiceController, so they assume setViewModel has already run.
 * The deferred work requested by onStop and requestStart goes through a main-thread handler.
 */
package com.draratro.csx.sagent.astro.client.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.draratro.agt.voicecontrol.R;
import com.draratro.csx.sagent.astro.client.ui.base.ViewModel;
import com.draratro.csx.sagent.astro.client.ui.view.timeline.TimeLineView;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.SAgentClientViewModel;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.StartupStep;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.ViewCallbacks;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.menu.HelpType;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.menu.SessionRequest;
import com.draratro.csx.sagent.client.core.state.ClientState;
import com.draratro.csx.sagent.common.util.MainThreadHandler;
import com.draratro.csx.sagent.common.util.common.TextUtils2;
import com.draratro.sagent.view.AgentPanel;
import com.draratro.sagent.view.StateListener;

import java.util.EnumSet;

/**
 * メイン画面のレイアウトを構成します.
 */
public class SAgentClientLayout extends FrameLayout implements StateListener, ViewCallbacks {

    private static final Logger logger = LoggerFactory.getLogger( SAgentClientLayout.class.getSimpleName() );

    /**
     * Shared by onStop and requestStart for their deferred tasks.
     */
    private MainThreadHandler taskQueue = new MainThreadHandler();

    /**
     * ViewModel.
     */
    SAgentClientViewModel viewModel;
    /**
     * 音声UIを格納するビュー.
     */
    private RelativeLayout sagentView;
    /**
     * 音声処理ロジック＆レイアウトコントロール.
     */
    private AgentPanel voiceController;
    /**
     * 音声処理停止抑制フラグ.
     */
    private boolean suppressStop;

    /**
     * debug用テキスト入力.
     */
    EditText sentenceInput;
    // debug用ボタン
    private Button putSentenceButton;
    /**
     * The confirmation, cancel and repeat buttons and their debug twins; refreshState enables or
     * disables all of them together.
     */
    private Button cancelButton;
    private Button yesButton;
    private Button noButton;
    private Button repeatButton;
    private Button cancelDebugButton;
    private Button yesDebugButton;
    private Button noDebugButton;
    private Button repeatDebugButton;
    
    /**
     * Package-visible so that ReportClickListener can hide it. resetState shows it without
     * auto-restart only when there are unsubmitted reports, and RECOGNIZING always hides it.
     */
    Button reportButton;

    /**
     * ExampleSpinnerListener reads this spinner to detect the Schedule domain, and its own
     * listener replaces the adapter of exampleSpinner.
     */
    Spinner domainSpinner; 
    Spinner exampleSpinner;
    
    /**
     * チュートリアル/OOBE表示時のNext,Backボタン配置領域.
     */
    private LinearLayout buttonArea;
    /**
     * Next→ボタン押下用.
     */
    private LinearLayout oobeNextButton;
    /**
     * Back←ボタン押下用.
     */
    private LinearLayout oobeBackButton;
    /**
     * チュートリアル/OOBEのタイトル、ページなど表示用.
     */
    private LinearLayout tutorialArea;
    /**
     * OOBE時のインストラクションページ番号のテキストフィールド.
     */
    private TextView oobePageText;
    /**
     * 次へフィールド終了フィールド.
     */
    private TextView oobeNextQuitText;
    /**
     * 次へボタンアイコン.
     */
    private ImageView oobeNextIcon;
    /**
     * チュートリアルタイトル.
     */
    private TextView tutorialTitle;
    /**
     * チュートリアル促しテキスト.
     */
    private TextView tutorialUrge;
    /**
     * チュートリアルのページ.
     */
    private LinearLayout tutorialPage;

    /**
     * resetState shows or hides this together with sagentView, but keeps it visible whenever the
     * mic is on.
     */
    private View sagentMainView;
    /**
     * チュートリアル/OOBEのステータスを保持します.
     */
    int startType;
    /**
     * ユーザのチュートリアル選択肢を保持します.
     */
    private int selectType;

    /**
     * The constructor makes this INVISIBLE. It becomes visible through onStart,
     * ShowFrontViewRunnable, or setViewModel when TTS is not ready.
     */
    LinearLayout frontView;
    /**
     * Gets its UI controller from setViewModel, and resetState leaves it VISIBLE whenever it
     * passes its null check.
     */
    TimeLineView timeLineView;

    /**
     * sagent_main is inflated into this FrameLayout, so each findViewById below must name an id in
     * that layout, and the casts fail if the widget types differ.
     */
    public SAgentClientLayout( Context context, AttributeSet attributeSet ) {
        super( context, attributeSet );

        LayoutInflater.from( context ).inflate( R.layout.sagent_main, this );

        sentenceInput = (EditText) findViewById( R.id.edittext_sentence );
        putSentenceButton = (Button) findViewById( R.id.btn_put_sentence );
        cancelButton = (Button) findViewById( R.id.btn_cancel );
        yesButton = (Button) findViewById( R.id.btn_yes );
        noButton = (Button) findViewById( R.id.btn_no );
        repeatButton = (Button) findViewById( R.id.btn_repeat );
        cancelDebugButton = (Button) findViewById( R.id.btn_cancel_debug );
        yesDebugButton = (Button) findViewById( R.id.btn_yes_debug );
        noDebugButton = (Button) findViewById( R.id.btn_no_debug );
        repeatDebugButton = (Button) findViewById( R.id.btn_repeat_debug );
        reportButton = (Button) findViewById( R.id.btn_report );

        domainSpinner = (Spinner) findViewById( R.id.spn_debug_domain_select );
        exampleSpinner = (Spinner) findViewById( R.id.spn_debug_example_select );

        buttonArea = (LinearLayout) findViewById( R.id.button_area );
        oobeNextButton = (LinearLayout) findViewById( R.id.oobe_tuto_next_button );
        oobeBackButton = (LinearLayout) findViewById( R.id.oobe_tuto_back_button );
        tutorialArea = (LinearLayout) findViewById( R.id.tutorial_area );
        oobePageText = (TextView) findViewById( R.id.oobe_tuto_page_text );
        oobeNextQuitText = (TextView) findViewById( R.id.oobe_tuto_next_quit_text );
        oobeNextIcon = (ImageView) findViewById( R.id.oobe_tuto_next_icon );
        tutorialTitle = (TextView) findViewById( R.id.tutorial_title );
        tutorialUrge = (TextView) findViewById( R.id.tutorial_urge );
        tutorialPage = (LinearLayout) findViewById( R.id.tutorial_page );
        sagentMainView = findViewById( R.id.sagent_main_view );

        // Both tutorial values stay at 0 until setStartType or setSelectType changes them.
        startType = 0;
        selectType = 0;

        // Each listener keeps a reference to this layout and reads its package fields, and the
        // listeners that use viewModel assume setViewModel has already run.
        putSentenceButton.setOnClickListener( new SendSentenceClickListener( this ) );
        cancelButton.setOnClickListener( new CancelClickListener( this ) );
        yesButton.setOnClickListener( new ConfirmYesListener( this ) );
        noButton.setOnClickListener( new ConfirmNoListener( this ) );
        repeatButton.setOnClickListener( new ActionListener( this ) );
        cancelDebugButton.setOnClickListener( new CancelListener( this ) );
        yesDebugButton.setOnClickListener( new ConfirmYesTapListener( this ) );
        noDebugButton.setOnClickListener( new ConfirmNoTapListener( this ) );
        repeatDebugButton.setOnClickListener( new ActionTapListener( this ) );
        reportButton.setOnClickListener( new ReportClickListener( this ) );

        domainSpinner.setOnItemSelectedListener( new DomainSpinnerListener( this ));
        exampleSpinner.setOnItemSelectedListener( new ExampleSpinnerListener( this ));

        oobeNextButton.setOnClickListener( new OobeNextClickListener( this ) );
        oobeBackButton.setOnClickListener( new OobeBackClickListener( this ) );

        // The page counter starts in its four-page form, and setSelectType(2) switches it to three
        // pages.
        oobePageText.setText( context.getString( R.string.main_oobe_instruction_number, 4, 4 ) );

        frontView = (LinearLayout) findViewById( R.id.frontview );
        timeLineView = (TimeLineView) findViewById( R.id.timeline );

        sagentView = (RelativeLayout) findViewById( R.id.sagent_view );

        // 一旦表示させない
        frontView.setVisibility( View.INVISIBLE );
    }

    /**
     * デフォルトのセッションを開始します.
     */
    private void beginDefaultSession() {
        // The request is built even with no view model attached; only the hand-off is skipped.
        final SessionRequest request = new SessionRequest( this.getContext(), HelpType.DEFAULT );
        // Copying the view model to a local means the null check and the hand-off see the same
        // reference.
        final SAgentClientViewModel vm = this.viewModel;
        if ( vm != null ) {
            vm.addSessionRequest( request );
        }
    }

    @Override
    public final void updateLevel( int level ) {
        // The level reaches the voice panel only while the state is RECOGNIZING, and other states
        // drop it.
        final ClientState s = viewModel.getRecognizerState();
        if ( s.isAnyOf( EnumSet.of( ClientState.RECOGNIZING ) ) ) {
            voiceController.onSeek( level );
        }
    }

    @Override
    public final void checkHelpVersion( int version ) {
        // The default help session starts only when the bundled help_version resource is newer
        // than the given version. For example, a resource of 3 with version 2 starts it, while
        // equal versions do not.
        if ( this.getResources().getInteger( R.integer.help_version ) > version ) {
            beginDefaultSession();
        }
    }

    @Override
    public final void onStateChanged( int action ) {
        // Unlike updateLevel, this method logs a missing view model and ignores the call.
        if ( viewModel == null ) {
            logger.error( "ViewModel is null" );
            return;
        }
        final ClientState s = viewModel.getRecognizerState();
        // Action 1 is the DOWN touch on the mic icon and action 2 is the UP touch, according to
        // the code's own comments; any other value does nothing.
        if ( action == 1 ) {
            // マイクアイコンタッチアクションDOWN 処理
            final EnumSet<ClientState> should_run_state = EnumSet.of( ClientState.STOPPED, ClientState.SPEAKING );

            // Only STOPPED or SPEAKING leads to a start or a TTS resume; any other state, such as
            // RECOGNIZING or PROCESSING, stops the view model instead.
            if ( s.isAnyOf( should_run_state ) ) {
                // When the session flag is set, SPEAKING with active input resumes TTS, and every
                // other case records the startup step START and starts.
                if ( viewModel.isSessionFlag() ) {
                    if ( s.isAnyOf( EnumSet.of( ClientState.SPEAKING ) ) && viewModel.isInputActive() ) {
                        viewModel.resumeTts();
                    } else {
                        viewModel.getClientManager().setStartupStep( "Unknown", StartupStep.START );
                        viewModel.start();
                    }
                } else {
                    // Without the session flag, SPEAKING resumes TTS, clears the panel's front
                    // look and cancels it, while STOPPED records START and starts.
                    if ( s.isAnyOf( EnumSet.of( ClientState.SPEAKING ) ) ) {
                        viewModel.resumeTts();
                        voiceController.setLookFront( false );
                        voiceController.onCancel();
                    } else if( s.isAnyOf( EnumSet.of( ClientState.STOPPED ) ) ) {
                        viewModel.getClientManager().setStartupStep( "Unknown", StartupStep.START );
                        viewModel.start();
                    }
                }
            } else {
                viewModel.stop();
            }
        } else if ( action == 2 ) {
            // マイクアイコンタッチアクションUP 処理
            if ( !viewModel.isSessionFlag() && s.isAnyOf( EnumSet.of( ClientState.RECOGNIZING ) ) ) {
                viewModel.onResumeRecognition();
            }
        }
    }

    @Override
    public final void refreshState() {
        if ( viewModel == null ) {
            return;
        }

        final ClientState s = viewModel.getRecognizerState();

        // UNINITIALIZED and PROCESSING lock every debug and confirmation control, including both
        // spinners, and all other states unlock them.
        if ( s.isAnyOf( EnumSet.of( ClientState.UNINITIALIZED, ClientState.PROCESSING ) ) ) {
            sentenceInput.setEnabled( false );
            putSentenceButton.setEnabled( false );
            cancelButton.setEnabled( false );
            yesButton.setEnabled( false );
            noButton.setEnabled( false );
            repeatButton.setEnabled( false );
            cancelDebugButton.setEnabled( false );
            yesDebugButton.setEnabled( false );
            noDebugButton.setEnabled( false );
            repeatDebugButton.setEnabled( false );
            domainSpinner.setEnabled( false );
            exampleSpinner.setEnabled( false );
        } else {
            sentenceInput.setEnabled( true );
            putSentenceButton.setEnabled( true );
            cancelButton.setEnabled( true );
            yesButton.setEnabled( true );
            noButton.setEnabled( true );
            repeatButton.setEnabled( true );
            cancelDebugButton.setEnabled( true );
            yesDebugButton.setEnabled( true );
            noDebugButton.setEnabled( true );
            repeatDebugButton.setEnabled( true );
            domainSpinner.setEnabled( true );
            exampleSpinner.setEnabled( true );
        }

        // State-specific work runs after the enable pass, and states not listed here only get that
        // pass.
        switch ( s ) {
            case STOPPED:
                TimeLineView.onAgentIdle();

                voiceController.stopAgent();

                // A true suppressStop is consumed here, so it skips resetState for one STOPPED
                // only and later STOPPED states reset again.
                if ( this.suppressStop ) {
                    this.suppressStop = false;
                } else {
                    resetState();
                }
                break;
            case PROCESSING:
                // PROCESSING clears the help views only when the mic is on.
                if ( viewModel.isMicOn() ) {
                    timeLineView.removeAllHelpViews();
                }
                break;
            case RECOGNIZING:
                // RECOGNIZING resets the layout and then hides the report button, even if
                // resetState has just shown it.
                resetState();
                reportButton.setVisibility( View.GONE );
                break;
        }
    }

    @Override
    public final void resetState() {
        if ( viewModel == null ) {
            return;
        }
        // With auto-restart the timeline and voice UI are shown and the report button is hidden.
        // Otherwise the voice UI is hidden and the report button appears only for unsubmitted
        // reports, so a count of 2 shows it and 0 hides it.
        if ( viewModel.isAutoRestart() ) {
            viewModel.isReady();
            viewModel.isReady();
            timeLineView.setVisibility( View.VISIBLE );
            reportButton.setVisibility( View.GONE );
            voiceController.setInfoVisible( true );
            sagentMainView.setVisibility( View.VISIBLE );
            sagentView.setVisibility( View.VISIBLE );
        } else {
            timeLineView.setVisibility( View.INVISIBLE );

            // 未提出レポート数が0ではない場合のみ表示する
            final int unsubmittedReportCount = viewModel.getUiController().getReportCount();
            reportButton.setVisibility( unsubmittedReportCount > 0 ? View.VISIBLE : View.GONE );
            voiceController.setInfoVisible( false );
            sagentMainView.setVisibility( View.GONE );
            sagentView.setVisibility( View.GONE );

        }
        // A mic that is on overrides the choice just made: the tutorial area is shown, help views
        // are cleared, sagentView is hidden and the main view is shown.
        if ( viewModel.isMicOn() ) {
            tutorialArea.setVisibility( View.VISIBLE );
            timeLineView.removeAllHelpViews();
            
            final SAgentClientViewModel viewmodel = viewModel;
            // While input is active, a tutorial help session is queued and the timeline scrolls to
            // the bottom after a delay.
            if ( viewmodel != null ? viewmodel.isInputActive() : false ) {
                SessionRequest request = new SessionRequest( this.getContext(), HelpType.TUTORIAL );
                if ( viewmodel != null ) {
                    viewmodel.addSessionRequest( request );
                    timeLineView.scrollToBottomDelayed();
                }
            }

            sagentView.setVisibility( View.GONE );
            sagentMainView.setVisibility( View.VISIBLE );
        } else {
            tutorialArea.setVisibility( View.GONE );
            tutorialPage.setVisibility( View.GONE );
        }

        // The timeline always ends up visible here, which overrides the INVISIBLE set in the
        // branch without auto-restart.
        timeLineView.setVisibility( View.VISIBLE );
        {
            // A single visibility value from isReady drives every debug input, and the OOBE button
            // area is always hidden here.
            final int visibility = viewModel.isReady() ? View.VISIBLE : View.GONE;

            //debug mode.
            sentenceInput.setVisibility( visibility );
            putSentenceButton.setVisibility( visibility );
            cancelDebugButton.setVisibility( visibility );
            yesDebugButton.setVisibility( visibility );
            noDebugButton.setVisibility( visibility );
            repeatDebugButton.setVisibility( visibility );
            domainSpinner.setVisibility( visibility );
            exampleSpinner.setVisibility( visibility );
            buttonArea.setVisibility( View.GONE );
        }

        final SAgentClientViewModel vm = viewModel;
        // When input is active, pending UI events are moved into the view queue in order until
        // pollUiEvent returns null.
        if ( ( vm != null ? vm.isInputActive() : false ) && vm != null ) {
            while ( true ) {
                // 出力待ちのViewModelを取り出す.取り出せなくなったら終了.
                final ViewModel output = vm.pollUiEvent();
                if ( output == null ) {
                    break;
                } else {
                    vm.enqueueView( output );
                }
            }
        }
    }

    @Override
    public final boolean isActive() {
        // After clearing the help views, this removes the last child unless that child is
        // sagentView; it returns true when a child was removed and false when sagentView is last.
        timeLineView.removeAllHelpViews();
        View child = getChildAt( getChildCount() - 1 );
        if ( child != sagentView ) {
            removeView( child );
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onProcessingStarted() {
        // Marks the timeline busy before the panel's touch-down, and onProcessingStopped undoes
        // both in the reverse order.
        TimeLineView.onAgentBusy();

        voiceController.onTouchDown();
    }

    @Override
    public final void onProcessingStopped() {
        voiceController.onTouchUp();
        TimeLineView.onAgentIdle();
    }

    @Override
    public final void onReleased() {
        // The panel's look direction follows the view model's secondary flag.
        voiceController.setLookFront( viewModel.isSecondaryFlag() );
        TimeLineView.onAgentIdle();
    }

    @Override
    public final void onReset() {
        voiceController.onStart();
    }

    @Override
    public final void onNotified() {
        // The timeline is marked busy and the panel restarts with true while the state is
        // RECOGNIZING or PROCESSING, or while the last text is not blank; otherwise the panel
        // restarts with false.
        if ( viewModel.getRecognizerState().isAnyOf( EnumSet.of( ClientState.RECOGNIZING, ClientState.PROCESSING ) )
                || TextUtils2.isNotBlank( viewModel.getLastText() ) ) {
            TimeLineView.onAgentBusy();

            voiceController.restart( true );
        } else {
            voiceController.restart( false );
        }
    }

    @Override
    public final void onError() {
        voiceController.onCancel();
        TimeLineView.onAgentIdle();
    }

    @Override
    public final void onDialogDone() {
        voiceController.onStop();
    }

    @Override
    public final void onStart() {
        // Any attached view model is stopped before help and popup handling.
        if ( viewModel != null ) {
            viewModel.stop();
        }
        // removeHelpViewFromLast returns false when it removed no help view, and in that case the
        // default help session begins.
        if ( !timeLineView.removeHelpViewFromLast() ) {
            // ヘルプ表示中以外にStop表示が来た場合は、デフォルトのヘルプ展開を行う.
            beginDefaultSession();
        }
        if ( voiceController.isPopupShown() ) {
            voiceController.closePopup();
        }

        // タイムライン表示領域が未表示なら表示する
        if ( !frontView.isShown() ) {
            frontView.setVisibility( View.VISIBLE );
        }
    }

    @Override
    public final void onStop() {
        // The front view is shown through the handler's postOrRun rather than being set directly.
        taskQueue.postOrRun( new ShowFrontViewRunnable( this ) );
    }

    @Override
    public final void requestStart() {
        // The start goes through the handler, and the task checks the view model again when it
        // runs.
        taskQueue.postOrRun( new StartViewModelRunnable( this ) );
    }

    @Override
    public final void onDestroy() {
        voiceController.finalize();
    }

    @Override
    public final void onPause() {
        voiceController.onPause();
    }

    @Override
    public final void onResume() {
        voiceController.onResume();
    }

    /**
     * ユーザのチュートリアル選択肢を設定し、OOBEのページ表示を切り替えます.
     *
     * @param selectType チュートリアル選択肢
     */
    public void setSelectType( final int selectType ) {
        this.selectType = selectType;
        // Select type 2 switches to a three-page counter and sets the tutorial title and urge
        // texts. Any other value restores four pages but leaves the title and urge as they were.
        if ( this.selectType == 2 ) {
            // ページ数を3枚にする.
            oobePageText.setText( getContext().getString( R.string.main_oobe_instruction_number, 3, 3 ) );
            tutorialTitle.setText( getContext().getString( R.string.main_oobe_tutorial_title ) );
            tutorialUrge.setText( getContext().getString( R.string.main_oobe_try_to_use_desc_urge ) );
        } else {
            oobePageText.setText( getContext().getString( R.string.main_oobe_instruction_number, 4, 4 ) );
        }
    }

    /**
     * チュートリアルのステータスを設定します.
     *
     * @param startType チュートリアルの起動パターン
     */
    public void setStartType( final int startType ) {
        this.startType = startType;
        // Start type 1 hides the quit text and any other value hides the next icon, and neither
        // branch makes a hidden view visible again.
        if ( this.startType == 1 ) {
            oobeNextQuitText.setVisibility( View.GONE );
        } else {
            oobeNextIcon.setVisibility( View.GONE );
        }
    }

    /**
     * 現在のViewModelを設定します.
     */
    public void setViewModel( final SAgentClientViewModel viewModel ) {
        // Passing the instance already held does nothing, so repeated calls do not run the resets
        // again.
        if ( viewModel != this.viewModel ) {
            // The outgoing view model is detached from this view before the new one is attached.
            if ( this.viewModel != null ) {
                this.viewModel.setView( null );
            }
            this.viewModel = viewModel;
            if ( viewModel != null ) {
                viewModel.setView( this );
            }
            if ( this.viewModel != null ) {
                timeLineView.setViewModel( this.viewModel.getUiController() );
            }
            // The voice panel is built only once, sized to the default display, with the TTS
            // readiness and secondary flag of the view model held at that time, and later swaps
            // keep this panel.
            if ( this.voiceController == null ) {
                final Display display = ((WindowManager) this.getContext().getSystemService( Context.WINDOW_SERVICE )).getDefaultDisplay();

                this.voiceController =
                        new AgentPanel( this.getContext(), sagentView, this, display.getWidth(), display.getHeight(), this.viewModel.isTtsReady(),
                                this.viewModel.isSecondaryFlag() );
            }
            // refreshState and then resetState apply the new view model's state, and both return
            // early when it is null.
            refreshState();
            resetState();

            // If TTS is not ready, the front view is shown now instead of waiting for onStart or
            // onStop.
            if ( ( this.viewModel != null ) && ( !this.viewModel.isTtsReady() ) ) {
                if ( !frontView.isShown() ) {
                    frontView.setVisibility( View.VISIBLE );
                }
            }
        }
    }
}
