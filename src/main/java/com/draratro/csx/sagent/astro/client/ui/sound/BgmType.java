/*
 * Background music choices, each with an id and a name. BGM_TYPE_NONE, with id -1, marks that
 * nothing is playing.
 */
package com.draratro.csx.sagent.astro.client.ui.sound;

/**
 * Names of background music.
 */
public enum BgmType {
    BGM_TYPE_NONE(-1, "bgm_none"),
    BGM_TYPE_1(1, "bgm_1"),
    BGM_TYPE_2(2, "bgm_2");

    private int mId;
    private String mName;

    private BgmType(final int id, final String name) {
        mId = id;
        mName = name;
    }

}
