package com.draratro.csx.sagent.recipe.common.codec;

import com.draratro.csx.sagent.recipe.common.api.contact.ContactItem;

import java.util.List;
import java.util.Map;

/**
 * 電話帳のエントリを参照するためのインタフェースです。
 */
public interface ContactLookup
{
    /**
     * idから電話帳のエントリを返すmethodです。
     * 
     * @param id 電話帳のID
     * @return 該当する電話帳のエントリのリスト
     */

    List<ContactItem> findById(Long id);

    /**
     * 姓と名から電話帳を探し出します。
     *
     * @param sei 姓
     * @param namae 名
     * @param erase
     * @return 該当する電話帳のエントリのリスト
     */
    List<ContactItem> findByName(String sei, String namae, boolean erase);

    /**
     * 表示名から電話帳のエントリを返すmethodです。
     * 
     * @param displayName 表示名
     * @return 該当する電話帳のエントリのリスト
     */
    List<ContactItem> findByDisplayName(String displayName);

    /**
     * ニックネームでの検索を行い、電話帳のエントリのリストを返します。
     * 
     * @param nickName ニックネーム
     * @return 該当する電話帳のエントリのリスト
     */
    List<ContactItem> findByNickName(String nickName);

    /**
     * Returns a plain count, not a list like the finders above.
     */
    int getContactItemCount();

    /**
     * Keys are strings and values are integer counts, and a Map promises no key order.
     */
    Map<String, Integer> getKeywordCounts();

    /**
     * 内部に持っているエントリを返します。
     * 
     * @return 電話帳一覧
     */

    List<ContactItem> getAllItems();

    /**
     * 内部に持っているエントリをソートして返します。
     * 
     * @return ソートした電話帳結果
     */
    List<ContactItem> getSortedItems();

    /**
     * 内部に持っているエントリを重複なく取り出します。
     * 
     * @return 電話帳一覧
     */

    List<ContactItem> getUniqueItems();

}
