/*
 * Forwards reverse-invoke calls from the app to the one ReverseInvokeListener fixed at
 * construction, and returns the listener's result unchanged. The constructor rejects a null
 * listener by logging an error and throwing IllegalArgumentException, so reverseInvoke never runs
 * against a null listener.
 */
package com.draratro.csx.sagent.recipe.core.reverseinvoke;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.draratro.csx.sagent.util.component_config.ComponentConfigItem;

import java.util.Locale;

/**
 * <p>
 * SAgentアプリがReverseInvokeを呼び出すためのクラス
 */
public final class ReverseInvoker {

    private final Logger mLogger = LoggerFactory.getLogger(ReverseInvoker.class);

    private ReverseInvokeListener listener;

    /**
     * インスタンスを生成
     * 
     * @param listener
     */
    public ReverseInvoker(ReverseInvokeListener listener) {
        // Fails at construction rather than on the first reverseInvoke call.
        if (listener == null) {
            this.mLogger.error("listener is null");
            throw new IllegalArgumentException("listener is null");
        }

        this.listener = listener;
    }

    /**
     * ReverseInvokeを呼び出す
     * 
     * @param config 呼び出し先情報
     * @param input 入力値
     * @param locale locale
     * @return listenerのinvoke()の戻り値
     * @throws InterruptedException
     */
    public final Object reverseInvoke(ComponentConfigItem config, Object input, Locale locale)
                    throws InterruptedException {
        // Config, input and locale are passed through as given, and an InterruptedException from
        // the listener propagates to the caller.
        Object obj = this.listener.invoke(config, input, locale);

        // ログ文字列は生成するが、出力はしない
        if (input != null && obj != null) {
            String.format("reverseInvoke input:%s output:%s.", input.getClass().getSimpleName(), obj
                            .getClass().getSimpleName());
        }
        else if (input != null) {
            String.format("reverseInvoke input:%s output:null.", input.getClass().getSimpleName());
        }
        else if (obj != null) {
            String.format("reverseInvoke input:null output:%s.", obj.getClass().getSimpleName());
        }
        // The listener's return value, possibly null, is handed back without conversion.
        return obj;
    }
}
