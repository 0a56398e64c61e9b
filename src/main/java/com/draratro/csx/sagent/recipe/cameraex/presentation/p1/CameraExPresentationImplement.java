/*
 * Mutable holder behind that camera view, with one setter per getter. Each setter stores the value
 * as given and the matching getter returns it unchanged. Unset fields read as null, 0 or false.
 */
package com.draratro.csx.sagent.recipe.cameraex.presentation.p1;

import java.util.List;

public final class CameraExPresentationImplement extends CameraExPresentaion {
    private CameraExType type;

    /**
     * Holds the caller's list by reference, so later changes made through that list show up in
     * getTag().
     */
    private List<String> tag;

    private int countDown;

    private boolean shootFlag;

    private String photoSearchTag;

    public final void setCameraExType(CameraExType type) {
        this.type = type;
    }

    @Override
    public final CameraExType getCameraExType() {
        return type;
    }

    public final void setTag(List<String> tag) {
        this.tag = tag;
    }

    @Override
    public final List<String> getTag() {
        return tag;
    }

    public final void setCountDown(int countDown) {
        this.countDown = countDown;
    }

    @Override
    public final int getCountDown() {
        return countDown;
    }

    public final void setShootFlag(boolean shootFlag) {
        this.shootFlag = shootFlag;
    }

    @Override
    public final boolean getShootFlag() {
        return shootFlag;
    }

    public final void setPhotoSearchTag(String photoSearchTag) {
        this.photoSearchTag = photoSearchTag;
    }

    @Override
    public final String getPhotoSearchTag() {
        return photoSearchTag;
    }

}
