/*
 * Builds a dialog's output: an ordered list of presentation containers, a dialog state, a flag
 * that inhibits recognition, and a reverse-invoker container. Each add helper builds one
 * Presentation (simple or error) from a string or a DialogMessage, and addPresentation wraps it in
 * a new container appended at the end. The getMessages methods then flatten the stored
 * presentations into copies of their spoken messages, either default or for one locale, holding
 * only sentence and display text. clone copies the state, the flag and each container, so the
 * copy's list can be edited independently.
 */
package com.draratro.csx.sagent.recipe.core.dialog.internal;

import com.google.common.base.Preconditions;
import com.draratro.csx.sagent.recipe.common.presentation.Presentation;
import com.draratro.csx.sagent.recipe.common.presentation.implement.BasePresentation;
import com.draratro.csx.sagent.recipe.common.presentation.implement.ErrorPresentation;
import com.draratro.csx.sagent.recipe.common.presentation.implement.ErrorPresentation.ErrorType;
import com.draratro.csx.sagent.recipe.common.presentation.implement.SimplePresentation;
import com.draratro.csx.sagent.recipe.common.presentation.implement.SpeechPresentationMessage;
import com.draratro.csx.sagent.recipe.container.PresentationContainer;
import com.draratro.csx.sagent.recipe.container.ReverseInvokerContainer;
import com.draratro.csx.sagent.recipe.core.DialogState;
import com.draratro.csx.sagent.recipe.core.dialog.DialogMessage;
import com.draratro.csx.sagent.recipe.core.dialog.DialogOutput;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class DialogOutputObject implements DialogOutput {
    /**
     * Starts as DONE and changes only through setState.
     */
    private DialogState mState = DialogState.DONE;

    /**
     * Created in the constructor and never reassigned, only cleared, so it is never null. Entries
     * stay in the order they were added.
     */
    private List<PresentationContainer> mPresentationContainers;

    private ReverseInvokerContainer mReverseInvokerContainer;

    /**
     * False until setRecognitionInhibited is called.
     */
    private boolean mIsRecognitionInhibited;

    public DialogOutputObject() {
        this.mPresentationContainers = new ArrayList<PresentationContainer>();
    }

    // MARK: Helper methods for adding the common patterns of Presentation to
    // this object.

    /**
     * SimplePresentation作成ヘルパメソッド
     * 
     * @param message メッセージ
     * @param silenceDuration 無音時間
     * @param isRemarks 音声読み上げを伴わないテキストの場合 true
     * @return SimplePresentation
     */
    private SimplePresentation createSimplePresentation(String message, Long silenceDuration, Boolean isRemarks) {
        // Builds a presentation holding exactly one message without readings. The list is a
        // growable ArrayList rather than the fixed-size Arrays.asList view.
        SimplePresentation presentation = new SimplePresentation();
        SpeechPresentationMessage m = new SpeechPresentationMessage(message, silenceDuration, isRemarks, null);
        ArrayList<SpeechPresentationMessage> ms = new ArrayList<SpeechPresentationMessage>(Arrays.asList(m));
        presentation.setSpeechMessages(ms);
        return presentation;
    }

    /**
     * SpeechPresentationMessage作成ヘルパメソッド
     * 
     * @param message 対話メッセージ
     * @return SpeechPresentationMessage
     */
    private SpeechPresentationMessage createSpeechPresentationMessage(DialogMessage message) {
        // Carries every DialogMessage field over, including sentence readings and display text
        // with its readings. Only the translated addDialogMessage overload uses it.
        SpeechPresentationMessage m = new SpeechPresentationMessage(message.mSentence, message.readings,
                        message.mSilenceDuration, message.mIsRemarks, null);
        m.setDispText(message.mDispText, message.dispReadings);
        return m;
    }

    /**
     * BasePresentationにセリフを追加する
     */
    public void addDialogMessage(Presentation presentation, DialogMessage message) {
        // Guava throws IllegalArgumentException for any other type, including null, since
        // instanceof is false for null.
        Preconditions.checkArgument(presentation instanceof BasePresentation);
        BasePresentation p = (BasePresentation) presentation;

        SpeechPresentationMessage m = new SpeechPresentationMessage(message.mSentence, message.readings,
                        message.mSilenceDuration, message.mIsRemarks, null);
        m.setDispText(message.mDispText, message.dispReadings);

        // Appends to the caller's presentation and then registers it. Each call creates a new
        // container, so passing the same presentation twice adds two entries.
        p.addMessage(m);
        this.addPresentation(p);
    }

    /**
     * SimplePresentationセリフを追加する
     */
    public void addDialogMessage(DialogMessage message) {
        SimplePresentation presentation = new SimplePresentation();

        SpeechPresentationMessage m = new SpeechPresentationMessage(message.mSentence, message.readings,
                        message.mSilenceDuration, message.mIsRemarks, null);
        m.setDispText(message.mDispText, message.dispReadings);
        presentation.setSpeechMessages(new ArrayList<SpeechPresentationMessage>(Arrays.asList(m)));

        this.addPresentation(presentation);
    }

    /**
     * 翻訳された文章を追加する
     */
    public void addDialogMessage(DialogMessage message, Map<Locale, DialogMessage> dialogMessages) {
        SimplePresentation presentation = new SimplePresentation();

        // The primary message is added without a locale, then each translation is added under its
        // Locale key in the map's iteration order. A null map yields only the primary message.
        presentation.addMessage(createSpeechPresentationMessage(message));

        if (dialogMessages != null) {
            for (Map.Entry<Locale, DialogMessage> entry : dialogMessages.entrySet()) {
                SpeechPresentationMessage m = createSpeechPresentationMessage(entry.getValue());
                presentation.addMessage(entry.getKey(), m);
            }
        }

        this.addPresentation(presentation);
    }

    /**
     * ErrorPresentationセリフを追加する
     */
    public void addErrorMessage(ErrorType errorType) {
        // An error presentation carrying no message, only its type.
        ErrorPresentation presentation = new ErrorPresentation(errorType);
        this.addPresentation(presentation);
    }

    /**
     * ErrorPresentationセリフを追加する
     */
    public void addErrorMessage(ErrorType errorType, DialogMessage message) {
        ErrorPresentation presentation = new ErrorPresentation(errorType);

        SpeechPresentationMessage m = new SpeechPresentationMessage(message.mSentence, message.readings,
                        message.mSilenceDuration, message.mIsRemarks, null);
        m.setDispText(message.mDispText, message.dispReadings);

        presentation.addMessage(m);
        this.addPresentation(presentation);
    }

    /**
     * ErrorPresentation作成ヘルパメソッド
     * 
     * @param errorType エラータイプ
     * @param message メッセージ
     * @param silenceDuration 無音時間
     * @param isRemarks 音声読み上げを伴わないテキストの場合 true
     * @param readings 読み
     */
    public void addErrorMessage(ErrorType errorType, String message, Long silenceDuration, Boolean isRemarks,
                    String... readings) {
        // Copies the varargs array so later changes by the caller do not reach the message.
        // Passing no readings gives an empty array, and an explicit null array stays null.
        String[] rs = readings != null ? Arrays.copyOf(readings, readings.length) : null;
        SpeechPresentationMessage m = new SpeechPresentationMessage(message, rs, silenceDuration, isRemarks, null);
        ErrorPresentation presentation = new ErrorPresentation(errorType);
        presentation.addMessage(m);
        this.addPresentation(presentation);
    }

    /**
     * Presentationを追加する <br>
     * addDialogMessageなどのメッセージ追加をヘルパーメソッド用
     */
    public void addPresentation(Presentation presentation) {
        // A new container per call, always appended to the end of the list.
        PresentationContainer container = new PresentationContainer();
        container.setPresentation(presentation);
        mPresentationContainers.add(container);
    }

    /**
     * SimplePresentationセリフを追加する
     */
    public void addSimpleMessage(String message) {
        // Silence 0 and isRemarks false, so the message is treated as spoken and getMessages
        // returns it. A call like addSimpleMessage("hi") resolves here rather than to the varargs
        // overload, because Java prefers non-varargs matches.
        SimplePresentation presentation = createSimplePresentation(message, 0L, false);
        this.addPresentation(presentation);
    }

    /**
     * SimplePresentation作成ヘルパメソッド
     * 
     * @param message メッセージ
     * @param silenceDuration 無音時間
     * @param isRemarks 音声読み上げを伴わないテキストの場合 true
     */
    public void addSimpleMessage(String message, Long silenceDuration, Boolean isRemarks) {
        SimplePresentation presentation = createSimplePresentation(message, silenceDuration, isRemarks);
        this.addPresentation(presentation);
    }

    /**
     * SimplePresentation作成ヘルパメソッド
     * 
     * @param message メッセージ
     * @param silenceDuration 無音時間
     * @param isRemarks 音声読み上げを伴わないテキストの場合 true
     * @param readings 読み
     */
    public void addSimpleMessage(String message, Long silenceDuration, Boolean isRemarks, String... readings) {
        // Same defensive copy as the error variant above.
        String[] rs = readings != null ? Arrays.copyOf(readings, readings.length) : null;

        // presentationの該当のmessageを設定
        SpeechPresentationMessage m = new SpeechPresentationMessage(message, rs, silenceDuration, isRemarks, null);
        SimplePresentation presentation = new SimplePresentation();
        ArrayList<SpeechPresentationMessage> ms = new ArrayList<SpeechPresentationMessage>(Arrays.asList(m));
        presentation.setSpeechMessages(ms);

        this.addPresentation(presentation);
    }

    /**
     * SimplePresentation作成ヘルパメソッド（よみ（音声）と表記（文字列）を指定）
     */
    public void addSimpleMessage(String message, String... readings) {
        // Fixed to silence 0 and not a remark. The readings array is passed on as given.
        SpeechPresentationMessage m = new SpeechPresentationMessage(message, readings, 0L, false, null);
        SimplePresentation presentation = new SimplePresentation();
        ArrayList<SpeechPresentationMessage> ms = new ArrayList<SpeechPresentationMessage>(Arrays.asList(m));
        presentation.setSpeechMessages(ms);
        this.addPresentation(presentation);
    }

    /**
     * Empties the presentation list only. State, the recognition flag and the reverse-invoker
     * container are kept.
     */
    public void clearMessages() {
        mPresentationContainers.clear();
    }

    /**
     * Same effect as clearMessages.
     */
    public void clearPresentation() {
        mPresentationContainers.clear();
    }

    /**
     * 逆インボーカーのコンテナをクリアする
     */
    public void clearReverseInvoker() {
        mReverseInvokerContainer = null;
    }

    /**
     * クローンを生成する
     * 
     * @return クローン
     */
    @Override
    public DialogOutputObject clone() {
        // Starts from the constructor so the clone owns a fresh list. Null entries are kept as
        // null, so size and order match the original.
        DialogOutputObject clone = new DialogOutputObject();
        clone.mState = mState;
        clone.mIsRecognitionInhibited = mIsRecognitionInhibited;
        // Each container is cloned rather than shared, so edits to the clone's list entries do not
        // touch this object's list.
        for (PresentationContainer presentationContainer : mPresentationContainers) {
            clone.mPresentationContainers.add(presentationContainer == null ? null : presentationContainer.clone());
        }
        clone.mReverseInvokerContainer = (mReverseInvokerContainer != null ? mReverseInvokerContainer.clone() : null);
        return clone;
    }

    public List<SpeechPresentationMessage> getMessages() {
        // Example: containers holding [spoken A, remark B] and [spoken C] produce copies of A and
        // C, in that order.
        List<SpeechPresentationMessage> messages = new ArrayList<SpeechPresentationMessage>();
        for (PresentationContainer container : mPresentationContainers) {
            List<SpeechPresentationMessage> list = container.getPresentation().getMessages();

            // An empty list contributes nothing. The early continue skips straight to the next
            // container.
            if (list.isEmpty()) {
                continue;
            }

            for (SpeechPresentationMessage m : list) {
                // 発話を伴わないものは返却しない
                if (!m.isRemarks()) {
                    // 表示文字送信の際に、音声読みを含めない
                    SpeechPresentationMessage copy = new SpeechPresentationMessage(m.getSentence());
                    // The copy keeps sentence and display text but passes null display readings,
                    // and it uses the one-argument constructor, so sentence readings are not
                    // carried over.
                    copy.setDispText(m.getDispText(), null);
                    messages.add(copy);
                }
            }
        }
        return messages;
    }

    public List<SpeechPresentationMessage> getMessages(Locale locale) {
        List<SpeechPresentationMessage> messages = new ArrayList<SpeechPresentationMessage>();
        for (PresentationContainer container : mPresentationContainers) {
            // Containers without messages for this locale are skipped. The filtering and copying
            // below match the default getMessages.
            if (container.getPresentation().hasMessages(locale)) {
                for (SpeechPresentationMessage m : container.getPresentation().getMessages(locale)) {
                    // 発話を伴わないものは返却しない
                    if (!m.isRemarks()) {
                        // 表示文字送信の際に、音声読みを含めない
                        SpeechPresentationMessage copy = new SpeechPresentationMessage(m.getSentence());
                        copy.setDispText(m.getDispText(), null);
                        messages.add(copy);
                    }
                }
            }
        }
        return messages;
    }

    /**
     * @return PresentationContainer 
     */
    public List<PresentationContainer> getPresentationContainers() {
        // Returns the live list, so additions or removals by the caller change this object's
        // output.
        return mPresentationContainers;
    }

    /**
     * 逆インボーカーのコンテナを返す
     * 
     * @return 逆インボーカーのコンテナ（nullを返すこともある）
     */
    public ReverseInvokerContainer getReverseInvokerContainer() {
        return mReverseInvokerContainer;
    }

    /**
     * 逆インボーカーのコンテナに格納された値を取得する
     * 
     * @return 逆インボーカーのコンテナに格納された値（nullを返すこともある）
     */
    public Object getReverseInvokerInput() {
        return (mReverseInvokerContainer == null ? null : mReverseInvokerContainer.getObject());
    }

    /** 
     * @return state
     */
    public DialogState getState() {
        return mState;
    }

    public boolean hasMessages(Locale locale) {
        // Stops at the first container whose presentation has messages for the locale, and is
        // false for an empty list.
        for (PresentationContainer container : mPresentationContainers) {
            if (container.getPresentation().hasMessages(locale)) {
                return true;
            }
        }
        return false;
    }

    public boolean isRecognitionInhibited() {
        return mIsRecognitionInhibited;
    }

    public void setRecognitionInhibited(boolean inhibited) {
        this.mIsRecognitionInhibited = inhibited;
    }

    /**
     * 逆インボーカーのコンテナを設定する
     * 
     * @param container 逆インボーカーに渡す値を格納するコンテナ
     */
    public void setReverseInvokerContainer(ReverseInvokerContainer container) {
        mReverseInvokerContainer = container;
    }

    /**
     * 逆インボーカーに渡す値を設定する
     * 
     * @param object 逆インボーカーに渡す値
     */
    public void setReverseInvokerInput(Object object) {
        // Creates the container on first use, so this works without an earlier
        // setReverseInvokerContainer call.
        if (mReverseInvokerContainer == null) {
            mReverseInvokerContainer = new ReverseInvokerContainer();
        }
        mReverseInvokerContainer.setObject(object);
    }

    public void setState(DialogState state) {
        this.mState = state;
    }

    /** 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Lists print through each container's own toString.
        StringBuilder builder = new StringBuilder();
        builder.append("{state:").append(mState);
        builder.append(",isRecognitionInhibited:").append(mIsRecognitionInhibited);
        builder.append(",presentationContainers:").append(mPresentationContainers);
        builder.append(",reverseInvokerContainer:").append(mReverseInvokerContainer);
        builder.append("}");
        return builder.toString();
    }
}
