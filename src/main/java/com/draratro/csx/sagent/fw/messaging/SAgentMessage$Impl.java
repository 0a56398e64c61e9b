/*
 * Default concrete message that SAgentMessage.of builds. It pairs the data list with a plain
 * SAgentMessage$MetaData whose type list comes from the runtime classes of the data elements.
 * Serialization reads and writes that metadata through SAgentMessage's readFrom and writeTo hooks.
 */
package com.draratro.csx.sagent.fw.messaging;

import com.draratro.csx.sagent.fw.serialize.TypeReader;
import com.draratro.csx.sagent.fw.serialize.TypeWriter;

import java.util.List;

/**
 * 実装クラスでMetaDataのみ拡張する場合はメッセージ本体作成クラスも作成
 */
class SAgentMessage$Impl extends SAgentMessage {

    /**
     * <code>serialVersionUID</code>
     */
    private static final long serialVersionUID = 618737161980199744L;

    /**
     * MetaData
     */
    private SAgentMessage$MetaData mMeta;

    /**
     * メンバ変数を初期化する.
     * @param data データ
     */
    SAgentMessage$Impl(final List<Object> data) {
        super(data);
        // data.toArray() spreads the elements into the varargs constructor, so one class is
        // recorded per element in data order; for example, of("a", 1) records String and Integer.
        mMeta = new SAgentMessage$MetaData(data.toArray());
    }

    @Override
    protected SAgentMessage$MetaData getMetaData() {
        return mMeta;
    }

    @Override
    protected void readMetaDataFrom(final TypeReader reader) {
        // readFrom calls this before reading data, so the replaced metadata's types decide which
        // objects are read next.
        mMeta = (SAgentMessage$MetaData) reader.read(SAgentMessage$MetaData.class);
    }

    @Override
    protected void writeMetaDataTo(final TypeWriter writer) {
        // Written before the data by writeTo, which keeps the order readFrom expects.
        writer.write(mMeta, SAgentMessage$MetaData.class);
    }
}
