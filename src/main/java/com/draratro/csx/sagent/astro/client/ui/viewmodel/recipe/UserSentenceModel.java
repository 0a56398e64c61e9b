/*
 * Sentence view model for a user utterance, dated at creation or with a given date; the date is
 * copied both in and out.
 */
package com.draratro.csx.sagent.astro.client.ui.viewmodel.recipe;

import com.draratro.csx.sagent.astro.client.ui.base.SentenceViewModel;

import java.util.Date;

public final class UserSentenceModel extends SentenceViewModel {

    private final Date date;

    public UserSentenceModel() {
        date = new Date();
    }

    public UserSentenceModel(Date aDate) {
        date = (Date) aDate.clone();
    }

    public final Date getDate() {
        return (Date) date.clone();
    }

}
