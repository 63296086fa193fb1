package com.ae.log.utils

/**
 * File access scoped to a single directory, bound by createFileOperations.
 */
interface FileOperations {
    fun ensureDirectoryExists()
    fun writeFile(content: String)
    fun readAllFiles(): List<String>
    fun deleteAllFiles()
}

/**
 * Helper function to create the JVM FileOperations for a directory
 */
fun createFileOperations(directoryPath: String): FileOperations = JvmFileOperations(directoryPath)
