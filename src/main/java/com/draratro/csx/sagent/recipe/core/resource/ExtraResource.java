/*
 * An ArrayList of ExtraResourceLine entries marked Transportable, adding only a serialVersionUID
 * and an empty constructor.
 */
package com.draratro.csx.sagent.recipe.core.resource;

import com.draratro.csx.sagent.common.util.common.Transportable;

import java.util.ArrayList;

public final class ExtraResource extends ArrayList<ExtraResourceLine> implements Transportable {

    private static final long serialVersionUID = 1L;

    public ExtraResource() {
    }
}
