package com.veltavo.fusionr.kids.prototype.utils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;

public class FileUtils {


  /**
   * Close a closeable
   * @param closeable a closeable (can be <code>null</code>)
   */
  public static void close(@Nullable Closeable closeable) {
    // A null closeable is ignored, and any IOException from close is swallowed.
    if (closeable != null) {
      try {
        closeable.close();
      } catch (IOException ignored) { }
    }
  }

  /**
   * Copies data from the input stream to the output stream
   * @return the number of bytes copied
   */
  public static long copyBytes(@NonNull InputStream inputStream, @NonNull OutputStream outputStream, boolean closeStreams) throws IOException {
    try {
      return copyBytes(inputStream, outputStream);
    } finally {
      // Closing happens in finally, so both streams are closed even when the copy throws; output
      // is closed before input.
      if (closeStreams) {
        close(outputStream);
        close(inputStream);
      }
    }
  }

  /**
   * Copies data from the input stream to the output stream
   * @return the number of bytes copied
   */
  public static long copyBytes( @NonNull InputStream inputStream, @NonNull OutputStream outputStream) throws IOException {
    // Reads 8 KB at a time until read returns -1. The count is a long, so totals above
    // Integer.MAX_VALUE bytes do not overflow.
    byte[] buffer = new byte[8192];
    long count = 0;

    for (int n; (n = inputStream.read(buffer)) != -1; ) {
      outputStream.write(buffer, 0, n);
      count += n;
    }

    return count;
  }


  /**
   * Extracts every entry of the tar stream into the given folder and closes the stream.
   */
  public static void untarToFolder(TarArchiveInputStream tarIn, File destFile) throws IOException {

    // mkdir creates only the last folder, and its result is not checked.
    destFile.mkdir();
    // Canonical paths resolve ".." and symlinks, so an entry like "../x" resolves outside
    // destDirPath and fails the check below.
    String destDirPath = destFile.getCanonicalPath();
    TarArchiveEntry tarEntry = tarIn.getNextTarEntry();
    // tarIn is a TarArchiveInputStream
    while (tarEntry != null) {// create a file with the same name as the tarEntry
      File destPath = new File(destFile, tarEntry.getName());
      String destEntryPath = destPath.getCanonicalPath();
      // The separator is appended so that a sibling such as "/data/out2" is not taken as inside
      // "/data/out". Closes the stream before throwing.
      if (!destEntryPath.equals(destDirPath)
          && !destEntryPath.startsWith(destDirPath + File.separator)) {
        tarIn.close();
        throw new IOException("Entry is outside of the target dir: " + tarEntry.getName());
      }
      System.out.println("working: " + destEntryPath);
      if (tarEntry.isDirectory()) {
        destPath.mkdirs();
      } else {
        destPath.getParentFile().mkdirs();
        destPath.createNewFile();
        FileOutputStream fout = new FileOutputStream(destPath);
        try {
          copyTarEntryToFile(fout, tarIn, tarEntry);
          fout.close();
        } catch (IOException e) {
          close(fout);
          close(tarIn);
          throw e;
        }
      }
      tarEntry = tarIn.getNextTarEntry();
    }
    tarIn.close();
  }

  private static void copyTarEntryToFile(FileOutputStream out, TarArchiveInputStream tarIn, TarArchiveEntry tarEntry) throws IOException {
    byte[] buf = new byte[4096];
    long size = tarEntry.getSize();
    // Reads exactly getSize() bytes of the current entry, so the stream ends up positioned at the
    // next entry.
    while (size > 0) {
      int len = tarIn.read(buf, 0, buf.length);
      if (len < 0) {
        throw new IOException("Unexpected end of archive in entry: " + tarEntry.getName());
      }
      out.write(buf, 0, len);
      size -= len;
    }
  }

}
