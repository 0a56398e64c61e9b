/*
 * Stand-in for the cloud speech SDK (com.ixnotec.dragon.toolkit), which cannot be had.
 */
package com.ixnotec.dragon.toolkit.b.a;

/** A recognition error. Type 0 is a recognition error with a detail; others are transport errors. */
public class a_2 {
    private final int mType;
    private final Detail mDetail;

    public a_2(int type, Detail detail) {
        mType = type;
        mDetail = detail;
    }

    public int getType() {
        return mType;
    }

    public Detail ez() {
        return mDetail;
    }

    @Override
    public String toString() {
        return "error type " + mType + (mDetail == null ? "" : ", " + mDetail.eu());
    }

    /** Detail of a recognition error: 0 none, 1 network, 2 no match, 3 and up server errors. */
    public static class Detail {
        private final int mType;
        private final String mText;

        public Detail(int type, String text) {
            mType = type;
            mText = text;
        }

        public int getType() {
            return mType;
        }

        /** @return the text of the detail */
        public String eu() {
            return mText;
        }
    }
}
