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

    List<ContactItem> getContactItemsById(Long id);

    /**
     * 名前から電話帳を探し出します。
     *
     * @param searchString 名前
     * @param option "last" returns only the most recently called contact
     * @param onlyRegisteredNumbers search the cached contacts only
     * @return 該当する電話帳のエントリのリスト
     */
    List<ContactItem> searchContacts(String searchString, String option, boolean onlyRegisteredNumbers);

    /**
     * 電話番号から電話帳のエントリを返すmethodです。
     * 
     * @param phoneNumber 電話番号
     * @return 該当する電話帳のエントリのリスト
     */
    List<ContactItem> getContactsByPhoneNumber(String phoneNumber);

    /**
     * ラベル（グループ）での検索を行い、電話帳のエントリのリストを返します。
     * 
     * @param label ラベル
     * @return 該当する電話帳のエントリのリスト
     */
    List<ContactItem> getContactsByLabel(String label);

    /**
     * Returns a plain count, not a list like the finders above.
     */
    int getContactItemCount();

    /**
     * Calls per phone number. Keys are strings and values are integer counts, and a Map promises
     * no key order.
     */
    Map<String, Integer> getCallCountsByNumber();

    /**
     * 通話履歴にあるエントリを返します。
     * 
     * @return 電話帳一覧
     */

    List<ContactItem> getAllCallContacts();

    /**
     * 不在着信のエントリを返します。
     * 
     * @return 電話帳結果
     */
    List<ContactItem> getMissedCallContacts();

    /**
     * 着信と不在着信のエントリを返します。
     * 
     * @return 電話帳一覧
     */

    List<ContactItem> getIncomingOrMissedCallContacts();

}
