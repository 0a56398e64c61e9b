/*
 * Callable that reads a file-backed source as UTF-8 text on a worker thread and returns it as one
 * String, turning any IOException into FetchException.
 */
package com.draratro.csx.sagent.client.d.fetch;

import com.draratro.csx.sagent.client.install.fetch.stream.StreamOpener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.Callable;

final class ReadTextTask implements Callable<Object> {
    ReadTextTask(FileContentSource source) {
        mContentSource = source;
    }

    @Override
    public final Object call() throws FetchException{
        return readText();
    }
    
    /**
     * @return Text file contents
     * 
     * @throws FetchException if the content cannot be read
     */
    private String readText() throws FetchException {
        BufferedReader reader = null;
        InputStreamReader inputReader = null;
        InputStream stream = null;
        try {
            StringBuilder text = new StringBuilder();
            stream = StreamOpener.openStream(mContentSource.mContext, mContentSource.mUri);
            inputReader = new InputStreamReader(stream, "utf-8");
            reader = new BufferedReader(inputReader);
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line terminators and nothing is inserted between lines, so
                // "a\nb\n" becomes "ab"; an empty source gives an empty string.
                text.append(line);
            }
            return text.toString();
        } catch (IOException e) {
            throw new FetchException(e);
        } finally {
            // Closing the BufferedReader also closes the reader and stream beneath it. The
            // separate closes matter when a wrapper was never built, for example when the stream
            // opened but the InputStreamReader constructor threw. Close errors are ignored.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    // Do nothing
                }
            }
            if (inputReader != null) {
                try {
                    inputReader.close();
                } catch (IOException e) {
                    // Do nothing
                }
            }
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    // Do nothing
                }
            }
        }
    }

    private final FileContentSource mContentSource;
}
