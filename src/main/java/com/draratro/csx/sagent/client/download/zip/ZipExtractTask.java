package com.draratro.csx.sagent.client.download.zip;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.progress.ProgressMonitor;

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
      ZipFile zipFile = (ZipFile)this.holder.getValue();
      String entryName = this.fileName;
      String destination = this.destPath;
      if (entryName == null || entryName.trim().isEmpty()) {
        throw new ZipException("file to extract is null or empty, cannot extract file");
      }
      if (destination == null || destination.trim().isEmpty()) {
        throw new ZipException("destination string path is empty or null, cannot extract file");
      }
      // Retry the lookup with both path separator styles
      FileHeader header = zipFile.getFileHeader(entryName);
      if (header == null)
      {
        // Example: "dir\a.txt" is tried as given, then as "dir/a.txt".
        String slashName = entryName.replaceAll("\\\\", "/");
        header = zipFile.getFileHeader(slashName);
        if (header == null) {
          // This differs from the first lookup only for mixed separators. For example,
          // "dir/sub\a.txt" becomes "dir\sub\a.txt".
          header = zipFile.getFileHeader(slashName.replaceAll("/", "\\\\"));
        }
      }
      if (header == null) {
        throw new ZipException("file header not found for given file name, cannot extract file");
      }
      // A second extraction on the same archive is refused while one runs.
      ProgressMonitor progress = zipFile.getProgressMonitor();
      if (progress.getState() == ProgressMonitor.State.BUSY) {
        throw new ZipException("invalid operation - Zip4j is in busy state");
      }
      // With runInThread set, the monitor is BUSY from here until the worker ends, so the wait
      // loop below blocks until the extraction is done.
      zipFile.extractFile(header, destination);
      // Wait until the extraction has left the busy state
      while (ProgressMonitor.State.BUSY == ((ZipFile)this.holder.getValue()).getProgressMonitor().getState()) {
        // Polls every 100 ms. An interrupt, such as one from shutdownNow in ZipExtractor, ends the
        // wait with InterruptedException.
        Thread.sleep(100L);
      }
      // The worker thread reports its failure only through the monitor.
      if (progress.getResult() == ProgressMonitor.Result.ERROR) {
        throw new ZipException(String.valueOf(progress.getException()), progress.getException());
      }
      return null;
    }
    catch (ZipException e)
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
