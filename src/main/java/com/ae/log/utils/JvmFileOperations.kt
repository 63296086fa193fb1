/*
 * Stores each write as a new file in one directory and reads the files back sorted by name.
 */
package com.ae.log.utils

import java.io.File

/** [FileOperations] on the JVM; files are numbered in write order, so names sort oldest first. */
internal class JvmFileOperations(directoryPath: String) : FileOperations {

    private val directory = File(directoryPath)

    /**
     * A missing or unreadable directory makes listFiles return null, which is treated as no files.
     */
    private fun files(): List<File> = directory.listFiles()?.filter { it.isFile }?.sortedBy { it.name } ?: emptyList()

    override fun ensureDirectoryExists() {
        directory.mkdirs()
    }

    override fun writeFile(content: String) {
        // Names that aren't numbers are skipped; for example, files 0000000000000000002.log and
        // notes.log give last = 2.
        val last = files().mapNotNull { it.nameWithoutExtension.toLongOrNull() }.maxOrNull() ?: 0
        // Padding to 19 digits keeps name order equal to number order; the first write into an
        // empty directory creates 0000000000000000001.log.
        File(directory, "%019d.log".format(last + 1)).writeText(content)
    }

    override fun readAllFiles(): List<String> = files().map { it.readText() }

    override fun deleteAllFiles() {
        files().forEach { it.delete() }
    }
}
