/*
 * Signals a fetch that failed because a socket timed out, wrapping it.
 */
package com.draratro.csx.sagent.client.d.fetch;

public final class DownloadTimeoutException
  extends FetchException
{
  public DownloadTimeoutException() {}
  
  public DownloadTimeoutException(Throwable cause)
  {
    super(cause);
  }
}
