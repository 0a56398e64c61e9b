/*
 * Creates one instance of itself when the class initializes and keeps it in a private field.
 */
package com.draratro.csx.sagent.recipe.common.api.component_config;

public class ComponentConfigHolder {
    private static ComponentConfigHolder instance = new ComponentConfigHolder();
}
