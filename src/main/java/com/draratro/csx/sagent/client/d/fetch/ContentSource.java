package com.draratro.csx.sagent.client.d.fetch;

import android.content.Context;

/**
 * Subclasses carry out transfers. mContext and mUri are package-visible so the fetch tasks can
 * open the stream.
 */
public abstract class ContentSource {

    final Context mContext;

    final String mUri;

    protected ContentSource(Context context, String uri) {
        mContext = context;
        mUri = uri;
    }

    /**
     * Writes the content into targetPath, starting at startOffset.
     */
    public abstract void downloadTo(String targetPath, long startOffset) throws FetchException, InterruptedException;

    /**
     * @return Text file contents
     * 
     * @throws InterruptedException if interrupted while waiting for the content
     * @throws FetchException if the content cannot be read
     */
    public abstract String readText() throws FetchException, InterruptedException;
}
