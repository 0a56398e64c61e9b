/*
 * Transportable, serializable data holding a display name, a package name and a class name,
 * convertible to and from a SIMPLEJSON_1 string through the framework serializer.
 */
package com.draratro.csx.sagent.recipe.app_launch.presentation.p1.container;

import com.draratro.csx.sagent.common.util.common.Transportable;
import com.draratro.csx.sagent.fw.serialize.SerializationFormat;
import com.draratro.csx.sagent.fw.serialize.Serializers;

import java.io.Serializable;

/**
 * The Data Class for AppLaunch.
 *
 * WARNING: NEVER RENAME THE MEMBER VARIABLES, BECAUSE THESE ARE TRANSPORT OBJECT!
 */
public final class AppLaunchItem implements Transportable, Serializable {

    private String mDispName;
    private String mPackageName;
    private String mClassName;

    /**
     * Constructor.
     */
    public AppLaunchItem() {
        // Empty strings rather than null, so an item built here, including the fallback in
        // fromJsonString, gives non-null getters.
        mDispName = "";
        mPackageName = "";
        mClassName = "";
    }

    /**
     * Arguments are stored as given, so a null passed here stays null, unlike the no-argument
     * constructor.
     */
    public AppLaunchItem(String dispName, String packageName, String className) {
        this.mDispName = dispName;
        this.mClassName = className;
        this.mPackageName = packageName;
    }

    public static AppLaunchItem fromJsonString(final String jsonString) {
        final AppLaunchItem appLaunchItem = Serializers.newCharacterBasedSerializer(
                SerializationFormat.SIMPLEJSON_1)
                .deserialize(jsonString, AppLaunchItem.class);
        // When deserialize returns null, an empty item is returned instead, so this method never
        // hands back null.
        return (appLaunchItem == null) ? new AppLaunchItem() : appLaunchItem;
    }

    /**
     * Takes any Object, yet passes AppLaunchItem.class as the type to the serializer.
     */
    public static String toJsonString(final Object obj) {
        return Serializers.newCharacterBasedSerializer(SerializationFormat.SIMPLEJSON_1)
                .serialize(obj, AppLaunchItem.class);
    }

    public String getClassName() {
        return mClassName;
    }

    public String getDispName() {
        return mDispName;
    }

    public String getPackageName() {
        return mPackageName;
    }
}
