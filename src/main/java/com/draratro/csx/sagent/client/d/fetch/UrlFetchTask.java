/*
 * Fetches the whole body at the downloader's URI as a UTF-8 string, through the proxy
 * HttpContentSource returns when there is one, with 20-second connect and read timeouts. Line
 * terminators are lost, because readLine strips them and lines are appended with nothing between:
 * a body of a, newline, b yields "ab". Timeouts become DownloadTimeoutException and other I/O
 * failures FetchException.
 */
package com.draratro.csx.sagent.client.d.fetch;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.Callable;

final class UrlFetchTask
  implements Callable<String>
{
  final HttpContentSource downloader;
  
  UrlFetchTask(HttpContentSource downloader)
  {
    this.downloader = downloader;
  }
  
  private String fetchContent()
    throws FetchException
  {
    BufferedReader bufferedReader = null;
    InputStreamReader streamReader = null;
    InputStream stream = null;
    try
    {
      StringBuilder builder = new StringBuilder();
      URL url = new URL(this.downloader.mUri);
      Proxy proxy = HttpContentSource.getHttpProxy();
      URLConnection connection;
      if (proxy != null) {
        connection = url.openConnection(proxy);
      } else {
        connection = url.openConnection();
      }
      // Both timeouts are in milliseconds; a server that stops answering fails the call after 20
      // seconds instead of blocking it.
      connection.setConnectTimeout(20000);
      connection.setReadTimeout(20000);
      stream = connection.getInputStream();
      streamReader = new InputStreamReader(stream, "utf-8");
      bufferedReader = new BufferedReader(streamReader);
      while (true)
      {
        String line = bufferedReader.readLine();
        if (line == null) {
          break;
        }
        builder.append(line);
      }
      return builder.toString();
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
      // Close errors are ignored so they cannot hide the returned string or an exception already
      // thrown.
      if (bufferedReader != null) {
        try
        {
          bufferedReader.close();
        }
        catch (IOException ignored) {}
      }
      if (streamReader != null) {
        try
        {
          streamReader.close();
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
  
  public final String call()
    throws FetchException
  {
    return fetchContent();
  }
}
