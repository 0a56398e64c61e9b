/*
 * Declares the read-only view of a camera request: the camera mode, a list of tags, a countdown, a
 * shoot flag and a photo-search tag.
 */
package com.draratro.csx.sagent.recipe.cameraex.presentation.p1;

import com.draratro.csx.sagent.recipe.common.presentation.implement.BasePresentation;

import java.util.List;

public abstract class CameraExPresentaion extends BasePresentation {
    abstract public CameraExType getCameraExType();

    abstract public List<String> getTag();

    abstract public int getCountDown();

    abstract public boolean getShootFlag();

    abstract public String getPhotoSearchTag();
}
