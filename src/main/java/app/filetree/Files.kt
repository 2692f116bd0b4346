/*
 * Deletes a tree children-first, keeps going after failures, and returns true only if each entry
 * was deleted or is already gone.
 */
package app.filetree

fun java.io.File.deleteRecursively(): Boolean {
    return FileTreeWalk(this).fold(true) { res, it ->
        (it.delete() || !it.exists()) && res
    }
}
