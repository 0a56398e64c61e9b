/*
 * Holds one mutable dialog input: the recognized sentence or sentences, a sentence UID, a control
 * command, event data, a UI document and a reverse-invoker container. Callers fill it through the
 * setters, and consumers read it through the DialogInput getters. Event data is kept in two forms,
 * a single legacy string and a key/value map, and getEvent merges them. clone gives the copy its
 * own array, event map and cloned containers, so the copy can be edited without touching this
 * object.
 */
package com.draratro.csx.sagent.recipe.core.dialog.internal;

import com.draratro.csx.sagent.common.util.common.TextUtils2;
import com.draratro.csx.sagent.recipe.common.api.ActionCode;
import com.draratro.csx.sagent.recipe.common.api.event.Event;
import com.draratro.csx.sagent.recipe.common.uidoc.UiDoc;
import com.draratro.csx.sagent.recipe.container.ReverseInvokerContainer;
import com.draratro.csx.sagent.recipe.container.UiDocContainer;
import com.draratro.csx.sagent.recipe.core.dialog.DialogInput;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class DialogInputObject implements DialogInput {
    /**
     * Returned by getSentence in place of a null sentence, so callers of that getter never receive
     * null.
     */
    private static final String NULLSTR = "";

    private ActionCode mControlCommand;

    private String mSentenceUID;

    private String[] mSentences;

    private String mSentence;

    /**
     * Legacy single event type. getEvent folds it into mEvents under the EVENT_TYPE key, and
     * setEvent and clearEvent reset it.
     */
    @Deprecated
    private String mEvent;

    /**
     * Event key/value map handed to Event. Once it is non-null, getEvent ignores mEvent.
     */
    private Map<String, String> mEvents;

    private UiDocContainer mUiDocContainer;

    private ReverseInvokerContainer mReverseInvokerContainer;

    private String mRecognizerEngineName;

    /**
     * Drops both event forms, so hasEvent returns false afterwards.
     */
    public void clearEvent() {
        mEvents = null;
        mEvent = null;
    }

    /**
     * 逆インボークのコンテナをクリアする
     */
    public void clearReverseInvoker() {
        mReverseInvokerContainer = null;
    }

    @Override
    public DialogInputObject clone() {
        try {
            // super.clone() copies every field shallowly, including mSentenceUID and
            // mRecognizerEngineName. The following lines replace the mutable fields with copies,
            // so changing the clone's array or event map leaves this object untouched.
            DialogInputObject input = getClass().cast(super.clone());
            input.mSentences = (mSentences == null ? null : Arrays.copyOf(mSentences, mSentences.length));
            input.mSentence = (mSentence == null ? null : new String(mSentence));
            input.mEvent = (mEvent == null ? null : new String(mEvent));
            input.mEvents = (mEvents == null ? null : new HashMap<String, String>(mEvents));
            // The control command reference is shared, just as it already was after super.clone().
            input.mControlCommand = mControlCommand;
            // Containers are replaced by their own clones, and a null container stays null.
            input.mUiDocContainer = (mUiDocContainer == null ? null : mUiDocContainer.clone());
            input.mReverseInvokerContainer = (mReverseInvokerContainer == null ? null : mReverseInvokerContainer
                            .clone());
            return input;
        }
        catch (CloneNotSupportedException e) {
            // DialogInput extends Cloneable, so this is not expected to happen. It is wrapped
            // unchecked so that clone declares no checked exception.
            throw new RuntimeException(e);
        }
    }

    /**
     * @return Control Command
     */
    @Override
    public ActionCode getControlCommand() {
        return mControlCommand;
    }

    @Override
    public Event getEvent() {
        // Lazily migrates the legacy value: with mEvents null and mEvent "X", the map becomes
        // {EVENT_TYPE=X} and is kept for later calls. A new Event wrapper is built on every call,
        // and when both fields are null it receives a null map.
        if (mEvents == null && mEvent != null) {
            mEvents = new HashMap<String, String>();
            mEvents.put("EVENT_TYPE", mEvent);
        }
        return new Event(mEvents);
    }

    public String getRecognizerEngineName() {
        return mRecognizerEngineName;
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
    public Object getReverseInvokerOutput() {
        return (mReverseInvokerContainer == null ? null : mReverseInvokerContainer.getObject());
    }

    /**
     * @return 対話インスタンスに渡す文字列
     */
    @Override
    public String getSentence() {
        return mSentence != null ? mSentence : NULLSTR;
    }

    @Override
    public String getSentenceUID() {
        return mSentenceUID;
    }

    @Override
    public String[] getSentences() {
        return mSentences;
    }

    @Override
    public UiDoc getUiDoc() {
        // Null when no UI document was set, or when it was cleared by a null document or a blank
        // key/value.
        return (mUiDocContainer == null ? null : mUiDocContainer.getUiDoc());
    }

    public boolean hasEvent() {
        // True when either the map or the legacy value is set, without building the map.
        return (mEvents != null || mEvent != null);
    }

    public void setControlCommand(ActionCode controlCommand) {
        this.mControlCommand = controlCommand;
    }

    public void setEvent(Event event) {
        // Takes the event's map and discards the legacy value so getEvent cannot bring it back. A
        // null event clears both forms.
        if (event != null) {
            mEvents = event.getEvents();
        }
        else {
            mEvents = null;
        }
        mEvent = null;
    }

    public void setRecognizerEngineName(String recognizerEngineName) {
        this.mRecognizerEngineName = recognizerEngineName;
    }

    /**
     * 逆インボーカーのコンテナを設定
     * 
     * @param container 逆インボーカーの出力を格納するコンテナ
     */
    public void setReverseInvokerContainer(ReverseInvokerContainer container) {
        mReverseInvokerContainer = container;
    }

    /**
     * 逆インボーカーの出力を設定
     * 
     * @param object 逆インボーカーの出力
     */
    public void setReverseInvokerOutput(Object object) {
        // Creates the container on first use, so this works whether or not
        // setReverseInvokerContainer was called.
        if (mReverseInvokerContainer == null) {
            mReverseInvokerContainer = new ReverseInvokerContainer();
        }
        mReverseInvokerContainer.setObject(object);
    }

    public void setSentence(String sentence) {
        this.mSentence = sentence;
    }

    public void setSentenceUID(String sentenceUID) {
        this.mSentenceUID = sentenceUID;
    }

    public void setSentences(String[] sentences) {
        this.mSentences = sentences;
    }

    public void setUiDoc(UiDoc uiDoc) {
        // Each call replaces the container instead of adding to it, and null removes the UI
        // document.
        if (uiDoc == null) {
            this.mUiDocContainer = null;
        }
        else {
            this.mUiDocContainer = new UiDocContainer();
            this.mUiDocContainer.setUiDoc(uiDoc);
        }
    }

    public void setUiDoc(String key, String value) {
        // If TextUtils2.isBlank reports either argument blank, any earlier UI document is
        // discarded rather than kept.
        if (TextUtils2.isBlank(key) || TextUtils2.isBlank(value)) {
            this.mUiDocContainer = null;
        }
        else {
            this.mUiDocContainer = new UiDocContainer();
            this.mUiDocContainer.setUiDoc(key, value);
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("");
        builder.append("{uid:").append(mSentenceUID);
        builder.append(",sentence:").append(mSentence != null ? mSentence : "null");
        builder.append(",sentences:");
        // Elements are joined by commas without spaces, e.g. {"yes","no"} prints as [yes,no]. A
        // null array prints null.
        if (mSentences != null) {
            builder.append("[");
            for (int i = 0; i < mSentences.length; i++) {
                if (i != 0) {
                    builder.append(",");
                }
                builder.append(mSentences[i]);
            }
            builder.append("]");
        }
        else {
            builder.append("null");
        }
        builder.append(",event:").append(mEvent);
        builder.append(",events:").append(mEvents);
        builder.append(",controlCommand:").append(mControlCommand);
        builder.append(",recognizerName:").append(mRecognizerEngineName);
        builder.append(",uiDoc:").append(mUiDocContainer);
        builder.append(",reverseInvokerContainer:").append(mReverseInvokerContainer);
        builder.append("}");
        return builder.toString();
    }
}
