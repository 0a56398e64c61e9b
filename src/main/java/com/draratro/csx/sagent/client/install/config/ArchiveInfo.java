package com.draratro.csx.sagent.client.install.config;

import java.util.List;

/// Information about an archive.
public final class ArchiveInfo
{
    /// The identifier of the archive.
    final String id;

    /// The version of the archive.
    public final long version;

    /// The compatible version of the archive.
    public final long compatibleVersion;

    /// The URL of the archive.
    public final String mUri;

    /// The size of the archive.
    public final long length;

    /// The hash of the archive.
    private final String hash;

    /// The content of the archive
    public final List<ArchiveContent> contents;
    
    /// The sum of the lengths of all contents.
    public final long totalLength;

    /**
     * Throws NullPointerException if theContents is null; parse always passes a list, possibly
     * empty.
     */
    public ArchiveInfo(String id, long version, long compatible, String uri, long len, String hash, List<ArchiveContent> theContents)
    {
        this.id = id;
        this.version = version;
        this.compatibleVersion = compatible;
        this.mUri = uri;
        this.length = len;
        this.hash = hash;
        this.contents = theContents;
        
        // Sum of content lengths, e.g. contents of 100 and 250 give 350; an empty list gives 0. A
        // long overflow wraps silently.
        long l = 0;
        for (ArchiveContent a : contents){
        	l += a.length;
        }
        this.totalLength = l;
    }
}
