/*
 * Walks a file tree as a lazy sequence, keeping a stack of nodes where each node steps through one
 * directory or yields a single file. The iterator asks the top node for its next entry, pops the
 * node when it returns null, and pushes a new directory node when the entry is a subdirectory
 * below maxDepth. Top-down nodes yield the directory before its entries; bottom-up nodes yield the
 * entries first and the directory last. onEnter can skip a directory, onLeave runs after its
 * entries, and onFail receives a directory whose listing fails.
 */
package fileio

import java.io.File
import java.io.IOException
import java.util.ArrayDeque

internal class FileTreeWalk(
    private val root: File,
    private val direction: FileWalkDirection = FileWalkDirection.TOP_DOWN,
    private val onEnter: (File.() -> Boolean)? = null, private val onLeave: (File.() -> Unit)? = null,
    private val onFail: (((File, IOException) -> Unit)?)? = null, private val maxDepth: Int = Int.MAX_VALUE
) :
    Sequence<File> {

    override fun iterator(): Iterator<File> = FileTreeIterator()

    private abstract class DirNode(rootDir: File) : FileNode(rootDir)

    private abstract class FileNode(val root: File) {
        abstract fun step(): File?
    }

    private inner class FileTreeIterator() :
        AbstractIterator<File>() {
        val stack = ArrayDeque<FileNode>()

        /**
         * A missing root, neither directory nor file, ends the walk before any element.
         */
        init {
            if (root.isDirectory) {
                stack.push(directoryNode(root))
            } else if (root.isFile) {
                stack.push(FileLeafNode(root))
            } else {
                done()
            }
        }

        override fun computeNext() {
            var next: File?
            while (true) {
                val rootNode = stack.peek()
                if (rootNode == null) {
                    next = null
                    break
                }
                next = rootNode.step()
                if (next == null) {
                    stack.pop()
                    continue
                }
                // Emits the entry unless it is a subdirectory to descend into; equality with the
                // node's root catches a directory yielding itself. Example with maxDepth 1: only
                // the root node is on the stack, so its subdirectories are emitted but never
                // entered.
                if ((next == rootNode.root) || !next.isDirectory || (stack.size >= maxDepth)) {
                    break
                }
                // The new node yields this directory itself on a later pass, top-down before its
                // entries, bottom-up after them.
                stack.push(directoryNode(next))
            }
            if (next != null) {
                setNext(next)
            } else {
                done()
            }
        }

        private fun directoryNode(rootDir: File): DirNode {
            return when (direction) {
                FileWalkDirection.TOP_DOWN -> TopDownDirNode(rootDir)
                FileWalkDirection.BOTTOM_UP -> BottomUpDirNode(rootDir)
            }
        }

        inner class TopDownDirNode(rootDir: File) : DirNode(rootDir) {
            var filesUnit: Array<File>? = null
            var index: Int = 0
            var visited = false
            override fun step(): File? {
                if (!visited) {
                    // A false answer skips the directory: it is never emitted and onLeave is not
                    // called.
                    if (onEnter?.invoke(this.root) == false) {
                        return null
                    }
                    visited = true
                    return this.root
                } else {
                    if (filesUnit != null && index >= filesUnit!!.size) {
                        onLeave?.invoke(root)
                        return null
                    } else {
                        if (filesUnit == null) {
                            // Listing happens lazily on the second step, after the directory
                            // itself was emitted.
                            filesUnit = root.listFiles()

                            if (filesUnit == null) {
                                onFail?.invoke(root, AccessDeniedException(root, null, "Cannot list files in a directory"))
                            }
                            // An empty or unreadable directory ends here with onLeave, so index is
                            // never used on it.
                            if (filesUnit?.size == 0 || filesUnit == null) {
                                onLeave?.invoke(root)
                                return null
                            }
                            return filesUnit!![index++]
                        }
                        return filesUnit!![index++]
                    }
                }
            }

        }

        inner class BottomUpDirNode(rootDir: File) : DirNode(rootDir) {
            var files: Array<File>? = null
            var index: Int = 0
            var visited = false
            var failed = false
            override fun step(): File? {
                // failed stops a second listing attempt after listFiles returned null.
                if (!failed && files == null) {
                    if (onEnter?.invoke(root) == false) {
                        return null
                    }
                    files = root.listFiles()
                    if (files == null) {
                        onFail?.invoke(root, AccessDeniedException(root, null, "Cannot list files in a directory"))
                        failed = true
                    }
                }
                return if (files != null && index < files!!.size) {
                    files!![index++]
                } else if (!visited) {
                    visited = true
                    root
                } else {
                    onLeave?.invoke(root)
                    null
                }
            }

        }


        /**
         * Wraps a plain-file root so the walk yields it once.
         */
        inner class FileLeafNode(rootFile: File) : FileNode(rootFile) {
            var visited = false
            override fun step(): File? {
                if (visited) return null
                visited = true
                return root
            }

        }
    }
}
