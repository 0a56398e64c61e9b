/*
 * Downloads one fixed-size byte range of a remote resource and writes it into a local file at that
 * same offset, so separate tasks with different offsets can fill one file in parts. It opens an
 * HTTP connection from the downloader's URI, through the proxy that HttpContentSource returns when
 * there is one, sends a Range header, requires a partial-content reply and copies the body into
 * the file. Timeouts surface as DownloadTimeoutException, file write failures as
 * FetchWriteException and other I/O errors as FetchException.
 */
package com.draratro.csx.sagent.client.d.fetch;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Locale;
import java.util.concurrent.Callable;

final class RangeDownloadTask
  implements Callable<Void>
{
  final long chunkSize;
  final HttpContentSource downloader;
  final String filePath;
  final long offset;
  
  RangeDownloadTask(HttpContentSource downloader, long offset, String filePath)
  {
    this.downloader = downloader;
    this.offset = offset;
    this.chunkSize = 102400L;
    this.filePath = filePath;
  }
  
  private Void downloadChunk()
    throws FetchException
  {
    RandomAccessFile file = null;
    InputStream stream = null;
    try
    {
      URL url = new URL(this.downloader.mUri);
      Proxy proxy = HttpContentSource.getHttpProxy();
      URLConnection rawConnection = proxy != null ? url.openConnection(proxy) : url.openConnection();
      HttpURLConnection connection = HttpURLConnection.class.cast(rawConnection);
      connection.setConnectTimeout(20000);
      connection.setReadTimeout(20000);
      // The range end is inclusive, hence the -1: offset 204800 with the 102400-byte chunk asks
      // for bytes=204800-307199. Locale.US keeps the digits plain ASCII.
      connection.setRequestProperty("Range", String.format(Locale.US, "bytes=%d-%d", new Object[] { Long.valueOf(this.offset), Long.valueOf(-1 + (this.offset + this.chunkSize)) }));
      stream = connection.getInputStream();
      // The server must answer the ranged request with partial content
      if (HttpURLConnection.HTTP_PARTIAL != connection.getResponseCode()) {
        throw new FetchException();
      }
      file = new RandomAccessFile(this.filePath, "rw");
      // Writing after a seek past the current end extends the file, so chunks can arrive in any
      // order.
      file.seek(this.offset);
      byte[] buffer = new byte[1024];
      while (true)
      {
        int read = stream.read(buffer);
        // The status is checked before the body is read, so nothing is written to the file when
        // the check fails.
        if (read <= 0)
        {
          return null;
        }
        try
        {
          file.write(buffer, 0, read);
        }
        catch (IOException e)
        {
          // Kept apart from the outer handler so a local file failure can be told from a network
          // one.
          throw new FetchWriteException(e);
        }
      }
    }
    catch (SocketTimeoutException e)
    {
      throw new DownloadTimeoutException(e);
    }
    catch (IOException e)
    {
      throw new FetchException(e);
    }
    finally
    {
      // Close failures are ignored so they cannot replace the result or an exception already being
      // thrown.
      if (file != null) {
        try
        {
          file.close();
        }
        catch (IOException ignored) {}
      }
      if (stream != null) {
        try
        {
          stream.close();
        }
        catch (IOException ignored) {}
      }
    }
  }
  
  public final Void call()
    throws FetchException
  {
    return downloadChunk();
  }
}
