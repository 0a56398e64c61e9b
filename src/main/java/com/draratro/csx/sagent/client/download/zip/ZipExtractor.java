package com.draratro.csx.sagent.client.download.zip;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import com.draratro.csx.sagent.common.util.common.ValueHolder;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Extracts one entry from an archive, setting a password if it is encrypted, and blocks until the
 * entry has been extracted.
 */
public abstract class ZipExtractor
{
  public static void extractFile(String zipPath, String fileName, String destPath, String password)
    throws ZipOperationException, InterruptedException
  {
    try
    {
      ValueHolder holder = new ValueHolder(null);
      ExecutorService executorService = Executors.newSingleThreadExecutor();
      try
      {
        holder.setValue(new ZipFile(zipPath));
        ZipFile zipFile = (ZipFile)holder.getValue();
        // The archive counts as encrypted as soon as one entry is. Reading the headers fails for
        // a file that is not a zip.
        if (zipFile.isEncrypted())
        {
          ZipFile encryptedFile = (ZipFile)holder.getValue();
          // An encrypted archive fails with NullPointerException when the password is null or
          // blank.
          if (password == null || password.trim().isEmpty()) {
            throw new NullPointerException();
          }
          encryptedFile.setPassword(password.toCharArray());
        }
        ((ZipFile)holder.getValue()).setRunInThread(true);
        // get() blocks until the task ends. Task failures arrive wrapped in ExecutionException.
        executorService.submit(new ZipExtractTask(holder, fileName, destPath)).get();
        return;
      }
      catch (ZipException e)
      {
        throw new ZipOperationException(e);
      }
      catch (ExecutionException e)
      {
        Throwable cause = e.getCause();
        if ((cause instanceof ZipOperationException)) {
          // ZipExtractionException is a ZipOperationException, so task failures keep their type.
          // Anything else is wrapped in RuntimeException.
          throw ZipOperationException.class.cast(cause);
        }
        throw new RuntimeException(cause);
      }
      finally
      {
        // This interrupts the task if it is still sleeping in its wait loop.
        executorService.shutdownNow();
        // Ask a still running extraction to stop
        if (holder.getValue() != null) {
          ((ZipFile)holder.getValue()).getProgressMonitor().setCancelAllTasks(true);
        }
      }
    }
    catch (Throwable t)
    {
      // Every Throwable is rethrown unchanged.
      throw sneakyThrow(t);
    }
  }
  
  // Rethrows checked exceptions without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown)
    throws T
  {
    throw (T)thrown;
  }
}
