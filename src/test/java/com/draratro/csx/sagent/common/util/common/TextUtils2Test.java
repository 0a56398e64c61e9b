package com.draratro.csx.sagent.common.util.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Text matching used by the contact and music searches. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TextUtils2Test {

    @Test
    public void phoneticMatchToleratesSpellingAndRejectsOtherWords() {
        int[] distance = {-1};
        assertTrue(TextUtils2.isSimilar("Stephen", "Steven", true, distance));
        assertTrue(distance[0] >= 0 && distance[0] <= 1);
        assertFalse(TextUtils2.isSimilar("Stephen", "Margaret", true, new int[1]));
        // Non-ASCII text is never compared phonetically.
        assertFalse(TextUtils2.isSimilar("すずき", "すずき", true, new int[1]));
    }

    @Test
    public void similarityScoreNeedsMoreThanThreshold() {
        assertTrue(TextUtils2.isSimilarEnough("Beatles", "Beatles"));
        assertFalse(TextUtils2.isSimilarEnough("Beatles", "Queen"));
        assertEquals(0f, TextUtils2.similarityScore(null, "x"), 0f);
    }

    @Test
    public void fuzzyContainsFindsASimilarRunOfWords() {
        int[] score = {-1};
        assertTrue(TextUtils2.fuzzyContains("the beatles abbey road", "abey road", false, score));
        assertEquals(0, score[0]);
        assertFalse(TextUtils2.fuzzyContains("queen greatest hits", "abbey road", false, new int[1]));
        // Kana is never compared phonetically, only found as it is.
        assertTrue(TextUtils2.fuzzyContains("ビートルズ アビイ", "アビイ", true, new int[1]));
        assertFalse(TextUtils2.fuzzyContains(null, "x", true, new int[1]));
    }

    @Test
    public void normalizedTextFoldsWidthAndHiragana() {
        // Contact and album searches compare these forms.
        assertEquals("スズキ ABC", TextUtil.normalize("すずき ＡＢＣ"));
        assertEquals("アビイロード", TextUtil.toKey("ｱﾋﾞｲ ろーど"));
    }
}
