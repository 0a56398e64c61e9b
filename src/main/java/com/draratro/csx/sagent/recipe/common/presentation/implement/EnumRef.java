package com.draratro.csx.sagent.recipe.common.presentation.implement;

/**
 * Turns an enum constant into its class name and constant name and back.
 */
final class EnumRef {

    private EnumRef() {
    }

    static String className(Object value) {
        return (value instanceof Enum) ? ((Enum<?>) value).getDeclaringClass().getName() : null;
    }

    static String name(Object value) {
        return (value instanceof Enum) ? ((Enum<?>) value).name() : null;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static Object resolve(String className, String name) {
        if (className == null || name == null) {
            return null;
        }
        try {
            Class<?> type = Class.forName(className, true, EnumRef.class.getClassLoader());
            return Enum.valueOf((Class<? extends Enum>) type.asSubclass(Enum.class), name);
        } catch (ClassNotFoundException | IllegalArgumentException | ClassCastException e) {
            return null;
        }
    }
}
