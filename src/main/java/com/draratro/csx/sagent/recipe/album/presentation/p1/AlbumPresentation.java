package com.draratro.csx.sagent.recipe.album.presentation.p1;

import com.draratro.csx.sagent.recipe.common.presentation.implement.BasePresentation;

/**
 * Presentation class for p1 of Album recipe.
 */
public abstract class AlbumPresentation extends BasePresentation {

    /**
     * get tag.
     *
     * @return tag
     */
    public abstract String getTag();

}
