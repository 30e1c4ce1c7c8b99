/*
 * Orders file items by last-modified time descending, so newer files come first.
 */
package com.obteza.child.me.activity

import com.obteza.child.me.model.FileItem

class LastModifiedComparator : Comparator<FileItem> {
    override fun compare(a: FileItem, b: FileItem): Int {
        return compareValues(b.lastModified, a.lastModified) // 降序
    }
}
