/*
 * Loads an XML data-install configuration from app assets or a fetch source, parses it into a
 * version and a list of archive descriptions, and can write the raw text back to a file. Both
 * loaders read the whole text first and hand it to parse, which walks the element nesting with an
 * XmlPullParser, checks required attributes and throws ConfigException on missing or malformed
 * values. The unparsed source is kept, so writeToFile saves the exact text that was read.
 * findArchive looks archives up by id afterwards.
 */
package com.draratro.csx.sagent.client.install.config;

import android.content.Context;

import com.draratro.csx.sagent.client.install.fetch.asset.TextFileReader;
import com.draratro.csx.sagent.client.install.fetch.asset.TextReadException;
import com.draratro.csx.sagent.client.d.fetch.DownloadTimeoutException;
import com.draratro.csx.sagent.client.d.fetch.FetchException;
import com.draratro.csx.sagent.client.d.fetch.FetchSourceFactory;
import com.draratro.csx.sagent.client.d.fetch.RangeNotSupportedException;
import com.draratro.csx.sagent.client.install.fetch.task.FileWriteException;
import com.draratro.csx.sagent.client.install.fetch.task.WriteFileTask;
import com.draratro.csx.sagent.common.util.common.ValueHolder;

import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/// Represents a data install configuration.
/// The operations for this class.
///   - Load an install configuration from the assets or a fetch source.
///   - Write an install configuration to a file.
///   - Find an archive.
public final class InstallConfigParser {
    private final long mVersion;
    /**
     * Original text as read, not rebuilt from the parsed fields.
     */
    private final String mSource;
    /**
     * Archives in document order; findArchive returns the first match, so with duplicate ids the
     * earlier one wins.
     */
    private final List<ArchiveInfo> mArchives;

    private InstallConfigParser(String source, long version, List<ArchiveInfo> archives) {
        mSource = source;
        mVersion = version;
        mArchives = archives;
    }

    /**
     * Runs WriteFileTask on a fresh single-thread executor and blocks on get, so the caller waits
     * for the write and an interrupt during the wait comes out as InterruptedException.
     */
    public final void writeToFile(String path) throws ConfigException, InterruptedException {
        try {
            String source = mSource;
            // Handed to the task so the finally block below can close any writer left in it, even
            // when the task fails.
            ValueHolder<FileWriter> writerHolder = new ValueHolder<>(null);
            ExecutorService service = Executors.newSingleThreadExecutor();
            try {
                service.submit(new WriteFileTask(path, writerHolder, source)).get();
            } catch (ExecutionException e) {
                // Only FileWriteException becomes ConfigException, through the outer catch; any
                // other task failure is rethrown unchecked with the task's cause.
                Throwable cause = e.getCause();
                if (cause instanceof FileWriteException) {
                    throw FileWriteException.class.cast(cause);
                }
                throw new RuntimeException(cause);
            } finally {
                // Releases the executor's thread on every exit path, including an interrupted get.
                service.shutdownNow();
                if (writerHolder.getValue() != null) {
                    try {
                        writerHolder.getValue().close();
                    } catch (IOException e) {
                    }
                }
            }
        } catch (FileWriteException e) {
            throw new ConfigException(e);
        }
    }

    /**
     * A failed asset read becomes ConfigException carrying the TextReadException.
     */
    public static InstallConfigParser loadFromAssets(Context context, String file) throws ConfigException, InterruptedException {
        String source;
        try {
            source = TextFileReader.readText(context, file);
        } catch (TextReadException e) {
            throw new ConfigException(e);
        }
        return parse(source);
    }

    /**
     * Fetch failures map by type: RangeNotSupportedException to ConfigWrapperException,
     * DownloadTimeoutException to the cause-less InvalidConfigException, any other FetchException
     * to plain ConfigException. The specific catches sit first so they are matched before the
     * general one.
     */
    public static InstallConfigParser loadFromStorage(Context context, String uri) throws ConfigException, InterruptedException {
        String source;
        try {
            source = FetchSourceFactory.create(context, uri).readText();
        } catch (RangeNotSupportedException e) {
            throw new ConfigWrapperException(e);
        } catch (DownloadTimeoutException e) {
            throw new InvalidConfigException();
        } catch (FetchException e) {
            throw new ConfigException(e);

        }
        return parse(source);
    }

    /**
     * Uses one nested loop per element depth; each inner loop consumes events up to its element's
     * end tag, so only root, archives, archive, contents and content are read and other elements
     * are passed over. The root name is matched ignoring case, inner element names exactly,
     * attribute names always ignoring case.
     */
    private static InstallConfigParser parse(String source) throws ConfigException {
        // Boxed so an absent root version can be told apart from a version of 0.
        Long version = null;
        List<ArchiveInfo> archives = new ArrayList<ArchiveInfo>();
        try {
	        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
	        factory.setNamespaceAware(false);
	        XmlPullParser parser = factory.newPullParser();
	        parser.setInput(new StringReader(source));
	
	        for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
	            if (event == XmlPullParser.START_TAG && parser.getDepth() == 1 && parser.getName().equalsIgnoreCase("sagent-client-data-install-config")) {
	                for (int i = 0, size = parser.getAttributeCount(); i < size; ++i) {
	                    String attrName = parser.getAttributeName(i);
	                    if (attrName.equalsIgnoreCase("version")) {
	                        // A non-numeric value makes Long.parseLong throw
	                        // NumberFormatException, which none of the catches below handle; the
	                        // same holds for the other numeric attributes.
	                        version = Long.parseLong(parser.getAttributeValue(i));
	                    }
	                }
	                // Runs until the root's closing tag; the depth checks inside stop a same-named
	                // element nested deeper from being read as archives.
	                for (int event2 = parser.next(); event2 != XmlPullParser.END_TAG || !parser.getName().equalsIgnoreCase("sagent-client-data-install-config"); event2 = parser.next()) {
	                    if (event2 == XmlPullParser.START_TAG && parser.getDepth() == 2 && parser.getName().equals("archives")) {
	                        for (int event3 = parser.next(); event3 != XmlPullParser.END_TAG || !parser.getName().equals("archives"); event3 = parser.next()) {
	                            if (event3 == XmlPullParser.START_TAG && parser.getDepth() == 3 && parser.getName().equals("archive")) {
	                                String id = null;
	                                Long archiveVersion = null;
	                                Long compatibleVersion = null;
	                                String uri = null;
	                                Long length = null;
	                                String hash = null;
	                                // All six archive attributes are required; missing any one
	                                // rejects the whole document.
	                                for (int i = 0, size = parser.getAttributeCount(); i < size; ++i) {
	                                    String attrName = parser.getAttributeName(i);
	                                    if (attrName.equalsIgnoreCase("id")) {
	                                        id = parser.getAttributeValue(i);
	                                    } else if (attrName.equalsIgnoreCase("version")) {
	                                        archiveVersion = Long.parseLong(parser.getAttributeValue(i));
	                                    } else if (attrName.equalsIgnoreCase("compatible-version")) {
	                                        compatibleVersion = Long.parseLong(parser.getAttributeValue(i));
	                                    } else if (attrName.equalsIgnoreCase("url")) {
	                                        uri = parser.getAttributeValue(i);
	                                    } else if (attrName.equalsIgnoreCase("length")) {
	                                        length = Long.parseLong(parser.getAttributeValue(i));
	                                    } else if (attrName.equalsIgnoreCase("hash")) {
	                                        hash = parser.getAttributeValue(i);
	                                    }
	                                }
	                                if (id == null || archiveVersion == null || compatibleVersion == null || uri == null || length == null || hash == null) {
	                                    throw new ConfigException();
	                                }
	                                List<ArchiveContent> contents = new ArrayList<ArchiveContent>();
	                                // Contents belong to this archive until its closing tag; an
	                                // archive with no contents element gets an empty list and a
	                                // totalLength of 0.
	                                for (int event4 = parser.next(); event4 != XmlPullParser.END_TAG || !parser.getName().equals("archive"); event4 = parser.next()) {
	                                    if (event4 == XmlPullParser.START_TAG && parser.getDepth() == 4 && parser.getName().equals("contents")) {
	                                        for (int event5 = parser.next(); event5 != XmlPullParser.END_TAG || !parser.getName().equals("contents"); event5 = parser.next()) {
	                                            if (event5 == XmlPullParser.START_TAG && parser.getDepth() == 5 && parser.getName().equals("content")) {
	                                                String name = null;
	                                                Long contentLength = null;
	                                                String contentHash = null;
	                                                String location = null;
	                                                for (int i = 0, size = parser.getAttributeCount(); i < size; ++i) {
	                                                    String attrName = parser.getAttributeName(i);
	                                                    if (attrName.equalsIgnoreCase("name")) {
	                                                        name = parser.getAttributeValue(i);
	                                                    } else if (attrName.equalsIgnoreCase("length")) {
	                                                        contentLength = Long.parseLong(parser.getAttributeValue(i));
	                                                    } else if (attrName.equalsIgnoreCase("hash")) {
	                                                        contentHash = parser.getAttributeValue(i);
	                                                    } else if (attrName.equalsIgnoreCase("location")) {
	                                                        location = parser.getAttributeValue(i);
	                                                        if (location == null) {
	                                                            throw new ConfigException();
	                                                        }
	                                                        location = location.trim();
	                                                        // Doubled slashes are refused before trimming, so
	                                                        // "//a" fails while "/a/" becomes "a".
	                                                        if (location.contains("//")) {
	                                                            throw new ConfigException();
	                                                        }
	                                                        // trim leading and trailing slash ('/').
	                                                        if (location.length() > 0 && location.charAt(0) == '/') {
	                                                            // At most one slash can lead here because "//" was
	                                                            // already refused; "/" alone becomes the empty
	                                                            // string and the trailing check is then skipped.
	                                                            location = location.substring(1);
	                                                        }
	                                                        if (location.length() > 0 && location.charAt(location.length() - 1) == '/') {
	                                                            location = location.substring(0, location.length() - 1);
	                                                        }
	                                                        // only alphanumerics, '-', '_', '/' and '.' are allowed.
	                                                        if (!location.matches("^[-0-9A-Za-z_/\\.]*$")) {
	                                                            throw new ConfigException();
	                                                        }
	                                                    }
	                                                }
	                                                // location stays null when the attribute is absent,
	                                                // so this test also makes it required.
	                                                if (name == null || contentLength == null || contentHash == null || location == null) {
	                                                    throw new ConfigException();
	                                                }
	                                                contents.add(new ArchiveContent(name, contentLength, contentHash, location));
	                                            }
	                                        }
	                                    }
	                                }
	                                // Added only after the archive's closing tag is reached, with
	                                // its contents in document order.
	                                archives.add(new ArchiveInfo(id, archiveVersion, compatibleVersion, uri, length, hash, contents));
	                            }
	                        }
	                    }
	                }
	            }
	        }
	        // Also thrown when no root element with the expected name exists, since version then
	        // stays null.
	        if (version == null) {
	            throw new ConfigException();
	        }
	    }catch (ConfigException ce){
	    	throw ce;
		} catch (XmlPullParserException e) {
			throw new ConfigException(e);
		} catch (IOException e) {
            throw new ConfigException(e);
        }
        // Unboxing version is safe here because the null case was rejected above.
        return new InstallConfigParser(source, version, archives);
    }

    /**
     * Exact, case-sensitive id match; returns null when no archive has that id, including when the
     * list is empty.
     */
    public final ArchiveInfo findArchive(String id) {
        for (ArchiveInfo i : mArchives) {
            if (i.id.equals(id)) {
                return i;
            }
        }
        return null;
    }

}
