/*
 * Lists a directory's entries matching a glob, closing the stream before returning.
 */
package app.io

import java.nio.file.Files
import java.nio.file.Path

fun Path.listGlob(glob: String = "*"): List<Path> =
    Files.newDirectoryStream(this, glob).use { it.toList() }
