package com.draratro.csx.sagent.recipe.core.dialog;

/**
 * Marker interface with no methods; implementing it adds no contract.
 */
public interface DialogHandler {
}
