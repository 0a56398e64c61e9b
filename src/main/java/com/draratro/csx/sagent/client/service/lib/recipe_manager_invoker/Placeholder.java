/*
 * Declares an empty final class with no fields or methods.
 */
package com.draratro.csx.sagent.client.service.lib.recipe_manager_invoker;

public final class Placeholder {
}
