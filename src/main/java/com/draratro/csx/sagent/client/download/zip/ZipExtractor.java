package com.draratro.csx.sagent.client.download.zip;

import a.a.a.e.f;

import com.draratro.csx.sagent.common.util.common.ValueHolder;

import java.util.ArrayList;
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
  {
    try
    {
      ValueHolder holder = new ValueHolder(null);
      ExecutorService executorService = Executors.newSingleThreadExecutor();
      try
      {
        holder.setValue(new a.a.a.a.b_2(zipPath));
        a.a.a.a.b_2 zipFile = (a.a.a.a.b_2)holder.getValue();
        if (zipFile.aam == null)
        {
          // If no model is loaded yet, lJ is called once and the model is checked again.
          zipFile.lJ();
          if (zipFile.aam == null) {
            throw new a.a.a.c.a_2("Zip Model is null");
          }
        }
        if ((zipFile.aam.lR() == null) || (zipFile.aam.lR().abz == null)) {
          throw new a.a.a.c.a_2("invalid zip file");
        }
        // The archive counts as encrypted as soon as one entry is
        ArrayList headers = zipFile.aam.lR().abz;
        for (int i = 0; i < headers.size(); i++)
        {
          f header = (f)headers.get(i);
          if ((header != null) && (header.aao))
          {
            zipFile.aao = true;
            break;
          }
        }
        if (zipFile.aao)
        {
          a.a.a.a.b_2 encryptedFile = (a.a.a.a.b_2)holder.getValue();
          // An encrypted archive fails with NullPointerException when the password does not pass
          // the cg check.
          if (!a.a.a.h.c.cg(password)) {
            throw new NullPointerException();
          }
          encryptedFile.setPassword(password.toCharArray());
        }
        ((a.a.a.a.b_2)holder.getValue()).aaq = true;
        // get() blocks until the task ends. Task failures arrive wrapped in ExecutionException.
        executorService.submit(new ZipExtractTask(holder, fileName, destPath)).get();
        return;
      }
      catch (a.a.a.c.a_2 e)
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
          ((a.a.a.a.b_2)holder.getValue()).aap.acR = true;
        }
      }
    }
    catch (Throwable t)
    {
      // Every Throwable is rethrown unchanged. Checked exceptions therefore escape even though no
      // throws clause declares them.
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
