/*
 * ViewModel base that holds a sentence, starting empty rather than null.
 */
package com.draratro.csx.sagent.astro.client.ui.base;

public abstract class SentenceViewModel extends ViewModel {

    public String mSentence;

    public SentenceViewModel() {
        super();
        mSentence = "";
    }

}
