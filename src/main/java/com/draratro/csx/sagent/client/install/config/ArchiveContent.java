package com.draratro.csx.sagent.client.install.config;

/// Information about a content of an archive.
public final class ArchiveContent
{
    /// The content name.
    public final String mName;

    /// The content length.
    public final long length;

    /// The content hash.
    public final String hash;
    
    /// The content location.
    public final String mLocation;

    /// Constructor
    public ArchiveContent(String name, long len, String hash, String theLocation)
    {
        // When built by InstallConfigParser, the location is already trimmed, slash-stripped and
        // limited to the allowed characters.
        this.mName = name;
        this.length = len;
        this.hash = hash;
        this.mLocation = theLocation;
    }
}
