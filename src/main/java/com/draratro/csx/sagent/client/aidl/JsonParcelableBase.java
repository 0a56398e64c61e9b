/*
 * Carries an object across the binder as two strings: its class name and its SIMPLEJSON_1 text.
 * The constructor serializes, writeToParcel and the Parcel constructor move both strings in the
 * same order, and getObject or getObjectAs deserializes. A null object is stored as a marker in
 * both fields, so it still counts as valid while getObject gives null.
 */
package com.draratro.csx.sagent.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import com.draratro.csx.sagent.common.util.common.TextUtils2;
import com.draratro.csx.sagent.fw.serialize.SerializeException;
import com.draratro.csx.sagent.fw.serialize.SerializationFormat;
import com.draratro.csx.sagent.fw.serialize.Serializers;
import com.draratro.csx.sagent.fw.serialize.provider.CharacterBasedSerializer;

/**
 * オブジェクトをクラス名とJSON文字列で受け渡すParcelableの基底クラス。
 */
public abstract class JsonParcelableBase implements Parcelable {

	private String mClassName = "";
	private String mData = "";

	public JsonParcelableBase(){
		// empty
	}

	/**
	 * The serializer is created per call, and the runtime class name is recorded so getObject can
	 * resolve the same class later.
	 */
	public JsonParcelableBase(Object obj) {
		if (obj != null) {
			CharacterBasedSerializer cbs = (CharacterBasedSerializer) Serializers.newSerializer(SerializationFormat.SIMPLEJSON_1);
			mClassName = obj.getClass().getName();
			mData = cbs.serialize(obj);
		} else {
			mClassName = NULL_OBJECT;
			mData = NULL_OBJECT;
		}
	}

	public JsonParcelableBase(String className, String data){
		mClassName = className;
		mData = data;
	}

	protected JsonParcelableBase(Parcel in) {
		mClassName = in.readString();
		mData = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * @return 保持しているクラス名
	 */
	public final String getClassName() {
		return this.mClassName;
	}

	/**
	 * <p>
	 * 保持しているJSONからオブジェクトを復元します。
	 * serialization format : SIMPLEJSON_1
	 * </p>
	 * 復元できない場合はnullを返します。
	 */
	@SuppressWarnings("unchecked")
	public final <T> T getObject() {
		T result = null;
		if (valid() && !isNullObject()) {
			CharacterBasedSerializer cbs = (CharacterBasedSerializer) Serializers.newSerializer(SerializationFormat.SIMPLEJSON_1);
			ClassLoader cl = JsonParcelableBase.class.getClassLoader();
			if (cl != null) {
				try {
					// Passing true initializes the class, which runs its static initializers.
					// Example: an unknown name throws ClassNotFoundException, which is swallowed,
					// so null is returned.
					Class<T> clazz = (Class<T>) Class.forName(mClassName, true, cl);
					// The cast to T is erased, so a stored class that does not match the caller's
					// T throws ClassCastException at the caller's assignment, not inside this try.
					result = cbs.deserialize(mData, clazz);
				} catch (ClassNotFoundException e) {
				} catch (ClassCastException e){
				} catch (SerializeException e){
				}
			} else {
				// Without a class loader nothing can be resolved, and this method throws instead
				// of returning null.
				throw new RuntimeException();
			}
		}
		return result;
	}

	/**
	 * @return 保持しているJSON文字列
	 */
	public final String getData() {
		return this.mData;
	}

	public final <T> T getObjectAs(Class<? extends T> clazz) {
		T result = null;
		if (valid() && !isNullObject()) {
			CharacterBasedSerializer cbs = (CharacterBasedSerializer) Serializers.newSerializer(SerializationFormat.SIMPLEJSON_1);
			try {
				// The stored class name is ignored here, and the data is deserialized as the given
				// class.
				result = cbs.deserialize(mData, clazz);
			} catch (ClassCastException e){
			} catch (SerializeException e){
			}

		}
		return result;
	}

	/**
	 * クラス名とデータが共に空でないかを返します。
	 */
	public final boolean valid() {
		return TextUtils2.isNotBlank(mClassName) && TextUtils2.isNotBlank(mData);
	}
    @Override
	public void writeToParcel(Parcel dest, int flags) {
		// The class name must go first, because the Parcel constructor reads it first.
		dest.writeString(mClassName);
		dest.writeString(mData);
	}

	private boolean isNullObject(){
		return NULL_OBJECT.equals(mClassName);
	}

	private static final String NULL_OBJECT = "NULL_OBJECT";
}
