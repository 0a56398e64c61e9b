/*
 * A ZipOperationException subtype for a failed single-entry extraction, wrapping its cause.
 */
package com.draratro.csx.sagent.client.download.zip;

public final class ZipExtractionException
  extends ZipOperationException
{
  public ZipExtractionException() {}
  
  public ZipExtractionException(Throwable cause)
  {
    super(cause);
  }
}
