/*
 * Walks a file or directory tree lazily as a Sequence, keeping one state object per open directory
 * on a stack. computeNext asks the top state for its next entry, pops the state when it is
 * exhausted, and pushes a new state for each subdirectory it meets. The direction is fixed to
 * bottom-up, so a directory's contents come out before the directory itself. For a root a holding
 * a directory d (with file g) and a file f, listed as [d, f], the order is g, d, f, a.
 */
package app.filetree

import java.util.ArrayDeque

class FileTreeWalk(
    private val root: java.io.File,
) : Sequence<java.io.File> {
    /**
     * Both settings are fixed, so the walk is always bottom-up and the depth check in computeNext
     * never stops descent.
     */
    private val direction: FileWalkDirection = FileWalkDirection.BOTTOM_UP
    private val maxDepth: Int = Int.MAX_VALUE

    override fun iterator(): Iterator<java.io.File> =
        FileWalkIterator()

    private inner class FileWalkIterator : AbstractIterator<java.io.File>() {
        private val stack = ArrayDeque<WalkState>()
        init {
            // A root that is neither a directory nor a file, for example one that does not exist,
            // yields an empty sequence.
            if (root.isDirectory) stack.push(createDirectoryState(root))
            else if (root.isFile) stack.push(SingleFileState(root))
            else done()
        }

        override fun computeNext() {
            while (stack.isNotEmpty()) {
                // Only the top state advances, which keeps the walk depth-first.
                val state = stack.peek() ?: break
                val next = state.nextFile()
                if (next != null) {
                    // A state's own root and plain files are emitted; other directories get a state of their own
                    if (next == state.root || !next.isDirectory || stack.size >= maxDepth) {
                        setNext(next)
                        return
                    }
                    // The directory itself is not emitted here; its new state returns it later,
                    // when it is compared against state.root.
                    stack.push(createDirectoryState(next))
                } else stack.pop()
            }
            done()
        }

        private fun createDirectoryState(file: java.io.File): DirectoryState = when (direction) {
            FileWalkDirection.TOP_DOWN -> TopDownDirectoryState(file)
            FileWalkDirection.BOTTOM_UP -> BottomUpDirectoryState(file)
        }

        private abstract inner class DirectoryState(rootDir: java.io.File) : WalkState(rootDir)

        private inner class BottomUpDirectoryState(private val rootDir: java.io.File) : DirectoryState(rootDir) {
            private var rootVisited = false
            private var filesList: Array<out java.io.File>? = null
            private var fileIndex = 0
            private var failed = false

            override fun nextFile(): java.io.File? {
                // The failed flag stops a directory whose listing returned null from being listed
                // again on every call.
                if (!failed && filesList == null) {
                    filesList = root.listFiles()
                    if (filesList == null) failed = true
                }
                // Children are handed out first, one per call, in the order listFiles returned
                // them.
                filesList?.let { if (fileIndex < it.size) return it[fileIndex++] }
                if (!rootVisited) {
                    rootVisited = true
                    // The directory comes last, after all its children, even if listing it failed.
                    return rootDir
                }
                return null
            }
        }

        private inner class TopDownDirectoryState(private val rootDir: java.io.File) : DirectoryState(rootDir) {
            private var rootVisited = false
            private var filesList: Array<out java.io.File>? = null
            private var fileIndex = 0

            override fun nextFile(): java.io.File? {
                if (!rootVisited) {
                    rootVisited = true
                    return rootDir
                }
                // Once every child has been returned, the state reports exhaustion and computeNext
                // pops it.
                filesList?.let { if (fileIndex >= it.size) return null }
                if (filesList == null) {
                    filesList = root.listFiles()
                    // A null or empty listing ends this state right after the directory itself was
                    // returned.
                    if (filesList == null) return null
                    if (filesList!!.isEmpty()) return null
                }
                return filesList!![fileIndex++]
            }
        }

        private inner class SingleFileState(rootFile: java.io.File) : WalkState(rootFile) {
            private var visited = false
            /**
             * Returns the single file once, then null so the state is popped.
             */
            override fun nextFile(): java.io.File? {
                if (visited) return null
                visited = true
                return root
            }
        }
    }

    private abstract class WalkState(val root: java.io.File) { abstract fun nextFile(): java.io.File? }
}
