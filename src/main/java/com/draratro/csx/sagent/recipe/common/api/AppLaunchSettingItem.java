/*
 * One app-launch entry: a display name, package and class names, a list of launch keywords, and
 * server-setting and modified flags. Static helpers turn items and lists to and from SIMPLEJSON_1
 * text, replacing a null result with an empty item or list. clone() gives the copy its own keyword
 * list.
 */
package com.draratro.csx.sagent.recipe.common.api;

import com.draratro.csx.sagent.common.util.common.Transportable;
import com.draratro.csx.sagent.fw.serialize.SerializationFormat;
import com.draratro.csx.sagent.fw.serialize.Serializers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AppLaunchSettingItem implements Transportable, Serializable, Cloneable {

    private String mDispName;

    private String mPackageName;

    private String mClassName;

    private List<String> mLaunchKeywords;

    private boolean mServerSetting;

    private boolean mModified;

    /**
     * Stores the keyword list by reference. The keyword mutators below dereference it, so they
     * throw NullPointerException if it is null.
     */
    public AppLaunchSettingItem(String dispName, String packageName, String className, List<String> launchKeywords,
            boolean serverSetting, boolean modified) {
        mDispName = dispName;
        mPackageName = packageName;
        mClassName = className;
        mLaunchKeywords = launchKeywords;
        mServerSetting = serverSetting;
        mModified = modified;
    }

    public AppLaunchSettingItem(String dispName, String packageName, String className) {
        // Passes a fresh ArrayList so the keyword mutators work on a list this item owns.
        this(dispName, packageName, className, new ArrayList<String>(), false, false);
    }

    public AppLaunchSettingItem() {
        // Empty strings rather than null keep equalsApplication from dereferencing null on a
        // default item.
        this("", "", "", new ArrayList<String>(), false, false);
    }

    public void setDispName(String dispName) {
        mDispName = dispName;
    }

    public void setPackageName(String packageName) {
        mPackageName = packageName;
    }

    public void setClassName(String className) {
        mClassName = className;
    }

    /**
     * Replaces the list reference. Later add, remove and clear calls then change the caller's
     * list.
     */
    public void setLaunchKeywords(List<String> launchKeywords) {
        mLaunchKeywords = launchKeywords;
    }

    public void clearLaunchKeywords() {
        mLaunchKeywords.clear();
    }

    public void addLaunchKeywords(String launchKeywords) {
        mLaunchKeywords.add(launchKeywords);
    }

    public void addAllLaunchKeywords(List<String> launchKeywordsList) {
        mLaunchKeywords.addAll(launchKeywordsList);
    }

    public void setServerSetting(boolean serverSetting) {
        mServerSetting = serverSetting;
    }

    public String getDispName() {
        return mDispName;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public String getClassName() {
        return mClassName;
    }

    public boolean getServerSetting() {
        return mServerSetting;
    }

    public List<String> getLaunchKeywords() {
        return mLaunchKeywords;
    }

    public boolean getModified() {
        return mModified;
    }

    public void setModified(boolean modified) {
        mModified = modified;
    }

    /**
     * List.remove(Object) drops only the first equal keyword and does nothing if the key is
     * absent.
     */
    public void removeLaunchKeywords(String key) {
        mLaunchKeywords.remove(key);
    }

    /**
     * Two entries count as the same application when their package and class names are equal;
     * display name, keywords and flags are ignored. A null item gives false.
     */
    public boolean equalsApplication(AppLaunchSettingItem item) {
        if (item != null && mPackageName.equals(item.mPackageName) && mClassName.equals(item.mClassName)) {
            return true;
        }
        return false;
    }

    /**
     * Accepts any object, so it serves both single items and lists.
     */
    public static String toJsonString(final Object object) {
        return Serializers.newCharacterBasedSerializer(SerializationFormat.SIMPLEJSON_1).serialize(object);
    }

    public static AppLaunchSettingItem fromJsonStringToItem(final String json) {
        AppLaunchSettingItem result = Serializers.newCharacterBasedSerializer(SerializationFormat.SIMPLEJSON_1)
                .deserialize(json, AppLaunchSettingItem.class);
        // When the serializer returns null, a default item (empty strings, empty list, both flags
        // false) is returned instead, so callers never receive null.
        if (result == null) {
            result = new AppLaunchSettingItem();
        }
        return result;
    }

    public static List<AppLaunchSettingItem> fromJsonStringToList(final String json) {
        // The TypeToken subclass carries the full generic type List<AppLaunchSettingItem>, so the
        // serializer can build item objects rather than untyped elements.
        List<AppLaunchSettingItem> result = Serializers.newCharacterBasedSerializer(SerializationFormat.SIMPLEJSON_1)
                .deserializeType(json,
                        new LaunchSettingItemListToken().getType());
        // A null result becomes an empty, modifiable list.
        if (result == null) {
            result = new ArrayList<AppLaunchSettingItem>();
        }
        return result;
    }

    @Override
    public AppLaunchSettingItem clone() {
        try {
            AppLaunchSettingItem cloned = getClass().cast(super.clone());
            cloned.mDispName = mDispName != null ? new String(mDispName) : null;
            cloned.mPackageName = mPackageName != null ? new String(mPackageName) : null;
            cloned.mClassName = mClassName != null ? new String(mClassName) : null;
            if (mLaunchKeywords != null) {
                cloned.mLaunchKeywords = new ArrayList<String>();
                for (String keyword : mLaunchKeywords) {
                    cloned.addLaunchKeywords(new String(keyword));
                }
            }
            cloned.mServerSetting = mServerSetting;
            cloned.mModified = mModified;
            return cloned;
        }
        catch (CloneNotSupportedException e) {
            // Object.clone throws this only for classes that are not Cloneable. This class is
            // Cloneable, and the method declares no checked exception, so it is wrapped.
            throw new RuntimeException(e);
        }
    }

}
