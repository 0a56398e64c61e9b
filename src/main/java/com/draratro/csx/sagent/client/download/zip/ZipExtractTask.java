package com.draratro.csx.sagent.client.download.zip;

import a.a.a.e.f;
import a.a.a.e.l;

import com.draratro.csx.sagent.common.util.common.ValueHolder;

import java.util.concurrent.Callable;

/**
 * Extracts one named entry into the destination using the archive stored in the holder.
 */
public final class ZipExtractTask
  implements Callable<Void>
{
  final ValueHolder holder;
  final String destPath;
  final String fileName;
  
  public ZipExtractTask(ValueHolder holder, String fileName, String destPath)
  {
    this.holder = holder;
    this.fileName = fileName;
    this.destPath = destPath;
  }
  
  private Void extractEntry()
    throws ZipExtractionException, CloneNotSupportedException, InterruptedException
  {
    try
    {
      a.a.a.a.b_2 zipFile = (a.a.a.a.b_2)this.holder.getValue();
      String entryName = this.fileName;
      String destination = this.destPath;
      if (!a.a.a.h.c.cg(entryName)) {
        throw new a.a.a.c.a_2("file to extract is null or empty, cannot extract file");
      }
      if (!a.a.a.h.c.cg(destination)) {
        throw new a.a.a.c.a_2("destination string path is empty or null, cannot extract file");
      }
      // The archive model is reloaded on every call.
      zipFile.lJ();
      l model = zipFile.aam;
      if (model == null) {
        throw new a.a.a.c.a_2("zip model is null, cannot determine file header for fileName: " + entryName);
      }
      if (!a.a.a.h.c.cg(entryName)) {
        throw new a.a.a.c.a_2("file name is null, cannot determine file header for fileName: " + entryName);
      }
      // Retry the lookup with both path separator styles
      f header = a.a.a.h.c.a(model, entryName);
      if (header == null)
      {
        // Example: "dir\a.txt" is tried as given, then as "dir/a.txt".
        String slashName = entryName.replaceAll("\\\\", "/");
        header = a.a.a.h.c.a(model, slashName);
        if (header == null) {
          // This differs from the first lookup only for mixed separators. For example,
          // "dir/sub\a.txt" becomes "dir\sub\a.txt".
          header = a.a.a.h.c.a(model, slashName.replaceAll("/", "\\\\"));
        }
      }
      if (header == null) {
        throw new a.a.a.c.a_2("file header not found for given file name, cannot extract file");
      }
      // State 1 means busy. A second extraction on the same archive is refused while one runs.
      if (zipFile.aap.state == 1) {
        throw new a.a.a.c.a_2("invalid operation - Zip4j is in busy state");
      }
      l zipModel = zipFile.aam;
      a.a.a.f.a_2 progress = zipFile.aap;
      boolean runInThread = zipFile.aaq;
      if (zipModel == null) {
        throw new a.a.a.c.a_2("input zipModel is null");
      }
      a.a.a.h.c.ch(destination);
      if (header == null) {
        throw new a.a.a.c.a_2("invalid file header");
      }
      a.a.a.g.a_2 unzipEngine = new a.a.a.g.a_2(zipModel);
      if (header == null) {
        throw new a.a.a.c.a_2("fileHeader is null");
      }
      progress.acO = 1;
      progress.acL = header.abU;
      // Setting state 1 before any worker starts makes the wait loop below block until the
      // extraction resets it.
      progress.state = 1;
      progress.acN = 0;
      progress.acb = header.acb;
      if (runInThread)
      {
        new a.a.a.g.b_2(unzipEngine, "Zip4j", header, destination, progress).start();
      }
      else
      {
        unzipEngine.a(header, destination, null, null, progress);
        progress.lZ();
      }
      // Wait until the extraction has left the busy state
      while (1 == ((a.a.a.a.b_2)this.holder.getValue()).aap.state) {
        // Polls every 100 ms. An interrupt, such as one from shutdownNow in ZipExtractor, ends the
        // wait with InterruptedException.
        Thread.sleep(100L);
      }
      return null;
    }
    catch (a.a.a.c.a_2 e)
    {
      // Library errors are wrapped so that ZipExtractor can rethrow them with their type
      // preserved.
      throw new ZipExtractionException(e);
    }
  }
  
  public final Void call()
    throws ZipExtractionException, CloneNotSupportedException, InterruptedException
  {
    return extractEntry();
  }
}
