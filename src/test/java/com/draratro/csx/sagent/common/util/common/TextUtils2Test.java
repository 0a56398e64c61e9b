package com.draratro.csx.sagent.common.util.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Text matching used by the contact and music searches. */
@RunWith(RobolectricTestRunner.class)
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
}
