/*
 * Orders File objects by last-modified time with the newest first, by comparing the second file's
 * timestamp to the first's.
 */
package com.draratro.csx.sagent.speech_recognizer_ex;

import java.io.File;
import java.util.Comparator;

final class LastModifiedComparator implements Comparator {

    @Override
    public int compare(final Object oj1, final Object oj2) {

        File file1 = (File) oj1;
        File file2 = (File) oj2;
        Long l1 = file1.lastModified();
        Long l2 = file2.lastModified();
        int r = l2.compareTo(l1);

        return r;
    }

}
