package com.draratro.csx.sagent.recipe.core.dialog;

import com.draratro.csx.sagent.fw.serialize.SAgentSerializable;
import com.draratro.csx.sagent.recipe.common.api.ActionCode;
import com.draratro.csx.sagent.recipe.common.api.event.Event;
import com.draratro.csx.sagent.recipe.common.uidoc.UiDoc;

/**
 * 対話入力インターフェース
 */
public interface DialogInput extends SAgentSerializable,Cloneable{ 
	/**
	 * @return Control Command
	 */
	public ActionCode getControlCommand();
	
	/**
	 * @return 対話インスタンスに渡すイベント
	 */
	public Event getEvent();
	
	/**
	 * @return 対話インスタンスに渡す文
	 */
	public String getSentence();
	
	/**
	 * 音声認識を行った場合は、借り取り音声の一意のIDを返却する
	 * 音声認識を行っていない場合はnullを返却すること
	 * デフォルトはnull
	 * @return 音声文章UID
	 */
	public String getSentenceUID();
	
	/**
	 * 複文認識の場合、それぞれの文章を配列にして返却する
	 * 音声認識ではない場合はnullを返却すること
	 * デフォルトはnull
	 * @return 文章配列
	 */
	public String[] getSentences();
	
	/**
	 * @return データ受け渡し用UIDOC
	 */
	public UiDoc getUiDoc();
	
	/**
	 * Redeclares clone as public, returning DialogInput and throwing no checked exception, so
	 * callers can copy an input without a cast.
	 */
	public DialogInput clone();
}
