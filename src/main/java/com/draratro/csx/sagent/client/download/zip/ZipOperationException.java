/*
 * Checked base exception for zip failures, optionally wrapping the underlying cause.
 */
package com.draratro.csx.sagent.client.download.zip;

public class ZipOperationException
  extends Exception
{
  public ZipOperationException() {}
  
  public ZipOperationException(Throwable cause)
  {
    super(cause);
  }
}
