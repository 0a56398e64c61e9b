package com.draratro.csx.sagent.client.d.fetch;

/**
 * Means the server does not serve byte ranges. It carries no cause.
 */
public final class RangeNotSupportedException
  extends FetchException
{}
