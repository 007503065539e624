package unnamed

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Packs one file into a zip archive. Failures throw; the caller turns them into an error result.
 */
object FileCompression {
  /**
   * Writes [sourcePath] as the only entry of a new archive at [zipPath], replacing any file there.
   * The entry is named after the source file, without its directories.
   */
  fun zipFile(sourcePath: String, zipPath: String) {
    val source = File(sourcePath)
    ZipOutputStream(FileOutputStream(zipPath)).use { zip ->
      zip.putNextEntry(ZipEntry(source.name))
      FileInputStream(source).use { input -> input.copyTo(zip) }
      zip.closeEntry()
    }
  }
}
