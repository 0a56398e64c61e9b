/*
 * Holds a message's header: an id, a type string, one class per data element, string attributes
 * and feature flags. A null field stands for empty, and the getters map a null map, array or set
 * to an empty result. The public getters return read-only views or copies. Only the
 * package-private getMutableAttributes and setMutableAttributes pair lets
 * SAgentMessage.setAttribute edit the attribute map in place. Method message metadata subclasses
 * override getDataTypes and getMessageType instead of filling these fields.
 */
package com.draratro.csx.sagent.fw.messaging;

import com.draratro.csx.sagent.fw.base.IdentityObject;
import com.draratro.csx.sagent.fw.util.Checks;
import com.draratro.csx.sagent.fw.serialize.SAgentSerializable;
import com.draratro.csx.sagent.fw.serialize.FieldName;
import com.draratro.csx.sagent.fw.serialize.Version;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * メッセージのMetaData.
 */
@Version(1)
public class SAgentMessage$MetaData extends IdentityObject implements SAgentSerializable, Serializable {

    /**
     * <code>serialVersionUID</code>
     */
    private static final long serialVersionUID = -3119861493744818580L;

    /**
     * メッセージID。
     */
    @FieldName(name = "mid")
    private String mMessageId;

    /**
     * メッセージの種類を示す文字列。
     */
    @FieldName(name = "mt")
    private String mMessageType;

    /**
     * data属性の型.
     */
    @FieldName(name = "types")
    private Class<?>[] mClassArray;

    /**
     * メッセージ属性
     */
    @FieldName(name = "attr")
    private Map<String, String> mAttributes;

    /**
     * 特徴量
     */
    @FieldName(name = "features")
    private EnumSet<SAgentMessageFeature> mFeatures;

    /**
     * 新しいインスタンスを構築する.
     */
    public SAgentMessage$MetaData() {}

    /**
     * メタデータのインスタンスを構築する.
     * @param data データ
     */
    SAgentMessage$MetaData(final Object... data) {
        // ClassUtils.toClass maps each element to its class and keeps the order, so index i of the
        // type list describes data element i. No data gives an empty array rather than null.
        mClassArray = org.apache.commons.lang3.ClassUtils.toClass(data);
    }

    /**
     * 属性を取得する.
     *
     * @return 属性値(修正不可)
     */
    public Map<String, String> getAttributes() {

        // A null map means no attributes were set. The non-null result is a read-only view, so
        // later setAttribute calls show through it.
        return (mAttributes == null) ? Collections.<String, String> emptyMap() : Collections
                .unmodifiableMap(mAttributes);
    }

    /**
     * dataTypes属性を取得する.
     *
     * @return dataTypes属性値(修正不可)
     */
    protected List<Type> getDataTypes() {

        // Arrays.asList wraps the array as a fixed-size list in data order, without copying it.
        return (mClassArray == null) ? Collections.<Type> emptyList() : Arrays.<Type> asList(mClassArray);
    }

    /**
     * MessageFeature値を取得する.
     *
     * @return MessageFeature値 不変で返される.
     */
    public Set<SAgentMessageFeature> getFeatures() {
        // Returns a new set on each call, so callers changing it never touch this metadata; null
        // becomes an empty set.
        return (mFeatures == null) ? EnumSet.noneOf(SAgentMessageFeature.class) : EnumSet.copyOf(mFeatures);
    }

    /**
     * message_id属性を取得する.
     *
     * @return メッセージID
     */
    public String getMessageId() {

        return mMessageId;
    }

    /**
     * message_type属性を取得する.
     *
     * @return メッセージの種類
     */
    public String getMessageType() {

        return mMessageType;
    }

    /**
     * MetaDataメン変(MutableAttributes)を取得する.
     * @return MetaData メン変(MutableAttributes)
     */
    Map<String, String> getMutableAttributes() {
        // Returns the field itself, possibly null, so SAgentMessage.setAttribute can edit it
        // directly.
        return mAttributes;
    }

    /**
     * 全属性を設定する.
     *
     * @param attributes 属性値. <code>null</code> か空のマップを指定すると属性値を<code>null</code>にセットする.
     */
    public void setAttributes(final Map<String, String> attributes) {

        // An empty map is stored as null, which keeps a single meaning for "no attributes" in
        // getAttributes and setAttribute.
        if ((attributes == null) || attributes.isEmpty()) {
            mAttributes = null;
        } else {
            // Copying means later changes to the caller's map do not reach this metadata.
            mAttributes = new HashMap<String, String>(attributes);
        }
    }

    /**
     * dataTypes属性に値を設定する.
     *
     * @param dataType dataTypes属性値.
     */
    protected void setDataType(final List<Type> dataType) {

        // An empty list is stored as null, which getDataTypes reports as an empty list.
        if (Checks.requireNonNull(dataType, "dataType").isEmpty()) {
            mClassArray = null;
        } else {
            List<Class<?>> l = new ArrayList<Class<?>>();
            for (Type t : dataType) {
                // Only the raw class is kept; for example, List<String> is stored as List, so
                // generic arguments are lost.
                l.add(org.apache.commons.lang3.reflect.TypeUtils.getRawType(t, null));
            }
            // EMPTY_CLASS_ARRAY only fixes the array's component type; toArray allocates a
            // correctly sized array.
            mClassArray = l.toArray(org.apache.commons.lang3.ArrayUtils.EMPTY_CLASS_ARRAY);
        }
    }

    /**
     * MessageFeature値を設定する.
     *
     * @param features MessageFeature値
     */
    protected void setFeatures(final Collection<SAgentMessageFeature> features) {

        // EnumSet.copyOf on a plain collection throws IllegalArgumentException when the collection
        // is empty, and it throws NullPointerException on null.
        mFeatures = EnumSet.copyOf(features);
    }

    /**
     * message_id属性に値を設定する.
     *
     * @param messageId メッセージID
     */
    protected void setMessageId(final String messageId) {

        mMessageId = messageId;
    }

    /**
     * message_type属性に値を設定する.
     *
     * @param messageType メッセージの種類
     */
    protected void setMessageType(final String messageType) {

        mMessageType = messageType;
    }

    /**
     * MetaDataメン変(MutableAttributes)を設定する.
     * @param attributes MetaDataメン変(MutableAttributes)
     */
    void setMutableAttributes(final Map<String, String> attributes) {
        // Stores the given map without copying, so the caller and this metadata share one map.
        mAttributes = attributes;
    }
}
