/*
 * Holds one tag string; setTag stores it as given and getTag returns it, null until set.
 */
package com.draratro.csx.sagent.recipe.album.presentation.p1;

/**
 * Implement class of AlbumPresentation.
 */
public final class AlbumPresentationImplement extends AlbumPresentation {

    private String tag;

    @Override
    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
