/*
 * Abstract message that holds the data list, while each subclass owns its metadata through
 * getMetaData, readMetaDataFrom and writeMetaDataTo. writeTo writes the metadata and then each
 * data element with the type at the same index. readFrom mirrors that order: it reads the metadata
 * first, then one object per recorded type. As a result, the type list, not the old data, decides
 * how many elements a read message holds. Attributes live in the metadata and are edited through
 * setAttribute.
 */
package com.draratro.csx.sagent.fw.messaging;

import com.draratro.csx.sagent.fw.base.IdentityObject;
import com.draratro.csx.sagent.fw.util.Checks;
import com.draratro.csx.sagent.fw.serialize.SAgentExternalizable;
import com.draratro.csx.sagent.fw.serialize.TypeReader;
import com.draratro.csx.sagent.fw.serialize.TypeWriter;
import com.draratro.csx.sagent.fw.serialize.Version;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * メッセージ.
 * <p>
 * 送り先へ渡す情報(req)、もしくは送り先から戻ってきた情報(res)保持する.
 */
@Version(1)
public abstract class SAgentMessage extends IdentityObject implements SAgentExternalizable, Serializable {

    /**
     * <code>serialVersionUID</code>
     */
    private static final long serialVersionUID = 8712892992041269121L;

    /**
     * data
     */
    private List<Object> mData;

    /**
     * 新しいインスタンスを構築する.
     *
     * @param data 送り先へ渡す情報、もしくは送り先から戻ってきた情報.
     * <code>null</code>ポインタ例外(NPE)を避けるため, <code>Collections.EMPTY_LIST</code>が推奨される.
     */
    public SAgentMessage(final List<Object> data) {
        // Rejects null and stores the list as given, without copying it.
        mData = Checks.requireNonNull(data, "data");
    }

    /**
     * メッセージのインスタンスを構築する.
     * @param data 送り先へ渡す情報、もしくは送り先から戻ってきた情報. 可変長引数.
     * @return 新しく構築されたインスタンス
     */
    public static SAgentMessage of(final Object... data) {

        // Arrays.asList gives a fixed-size list backed by the varargs array; calling of() with no
        // arguments gives an empty message.
        return new SAgentMessage$Impl(Arrays.asList(data));
    }

    /**
     * 属性を取得する.
     *
     * @param name 属性名.
     * @return 属性値.
     */
    public String getAttribute(final String name) {

        // A null name is rejected; an unknown name returns null.
        return getMetaData().getAttributes().get(Checks.requireNonNull(name, "name"));
    }

    /**
     * data属性の、指定したインデックスのオブジェクトを取得する.
     *
     * @param index インデックスを指定する
     * @return 指定したindexのオブジェクト.
     */
    public Object getData(final int index) {

        // Goes through the read-only view; an out-of-range index throws IndexOutOfBoundsException.
        return getData().get(index);
    }

    /**
     * data属性を取得する.
     *
     * @return data属性値.
     */
    public List<Object> getData() {

        // A view over the stored list, not a copy, so setData or readFrom replace what later calls
        // see.
        return Collections.unmodifiableList(mData);
    }

    /**
     * data属性の、指定したインデックスの型を取得する.
     *
     * @param index インデックスを指定する
     * @return 指定したindexの型.
     */
    public Type getDataType(final int index) {

        // Indexes the type list, which comes from the metadata and not from the data list.
        return getDataType().get(index);
    }

    /**
     * data属性の型を返す.
     *
     * @return dataTypes属性値.
     */
    public final List<Type> getDataType() {

        // Subclass metadata may compute this list from a method instead of from the data.
        return getMetaData().getDataTypes();
    }

    /**
     * MetaDataを取得する.
     * @return MetaData
     */
    protected abstract SAgentMessage$MetaData getMetaData();

    /**
     * このメッセージがdataの無いEmptyメッセージかどうか調べる.
     *
     * @return 長さ0のdataを持つなら <code>true</code>, そうでないなら <code>false</code>
     */
    public boolean isEmpty() {

        // Method return messages use this to mean a void result.
        return getData().isEmpty();
    }

    @Override
    public void readFrom(final TypeReader reader) {

        // Must run first, because the loop below takes its types from the newly read metadata.
        readMetaDataFrom(reader);

        // data読み込み
        mData = new ArrayList<Object>();
        // For example, types [String, Integer] cause two reads in that order, so the element count
        // always equals the type count.
        for (Type dt : getMetaData().getDataTypes()) {
            Object obj = reader.read(dt);
            mData.add(obj);
        }
    }

    /**
     * MetaDataを読み込む.
     * @param reader TypeReader
     */
    protected abstract void readMetaDataFrom(final TypeReader reader);

    /**
     * 属性を設定する.
     *
     * @param name 属性名.
     * @param value 属性値.
     */
    public void setAttribute(final String name, final String value) {
        // The name is checked before anything else, including on the removal path.
        Checks.requireNonNull(name, "name");

        Map<String, String> attr = getMetaData().getMutableAttributes();
        if (value == null) {
            // With no map yet, there is nothing to remove.
            if (attr != null) {
                attr.remove(name);
            }
            // A null value removes the entry and never stores a null.
            return;
        }

        if (attr == null) {
            // The map is created only on the first non-null value, so messages without attributes
            // keep a null map; LinkedHashMap keeps insertion order.
            attr = new LinkedHashMap<String, String>();
        }
        attr.put(name, value);

        // Needed when a new map was just created; for an existing map it stores the same object
        // again.
        getMetaData().setMutableAttributes(attr);
    }

    /**
     * data属性を設定する.
     *
     * @param data 設定するdata
     */
    protected void setData(final List<Object> data) {

        // Replaces the list without copying it; null is rejected.
        mData = Checks.requireNonNull(data, "data");
    }

    /**
     * MetaDataを書き込む.
     * @param writer typeWriter
     */
    protected abstract void writeMetaDataTo(final TypeWriter writer);

    @Override
    public void writeTo(final TypeWriter writer) {

        // Metadata goes first so that a reader learns the types before it reads the data.
        writeMetaDataTo(writer);

        int i = 0;
        // Walks the types, not the data: element i is written with type i. A data list shorter
        // than the type list makes getData(i) throw, and elements beyond the type count are not
        // written.
        for (Type dt : getDataType()) {
            Object obj = getData(i);
            writer.write(obj, dt);
            i++;
        }
    }
}
