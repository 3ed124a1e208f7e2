/*
 * Orders files by last-modified time, oldest first, for sorting.
 */
package app.base.util

import java.io.File

class FileTimeComparator : Comparator<File> {

    override fun compare(lhs: File, rhs: File): Int {
        return compareValues(lhs.lastModified(), rhs.lastModified())
    }
}
