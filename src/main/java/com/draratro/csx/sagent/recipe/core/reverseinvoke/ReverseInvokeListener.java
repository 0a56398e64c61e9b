package com.draratro.csx.sagent.recipe.core.reverseinvoke;

import com.draratro.csx.sagent.util.component_config.ComponentConfigItem;

import java.util.Locale;

/**
 * <p>
 * SAgentアプリが実装すべきインターフェース
 */
public interface ReverseInvokeListener {

    /**
     * SAgentアプリ内メソッドをインボークするメソッド
     * 
     * @param config インボーク対象の設定情報
     * @param input 入力値。型の実装は自由
     * @param locale 言語設定
     * @return 任意の値
     * @throws InterruptedException
     */
    Object invoke(ComponentConfigItem config, Object input, Locale locale) throws InterruptedException;
}
