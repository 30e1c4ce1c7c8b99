/*
 * Orders pairs by their Long second value, largest first and nulls last, for example 9, 5, null.
 */
package com.obteza.child.home

class PairSecondDescComparator: Comparator<Pair<*,Long?>> {
    override fun compare(o1: Pair<*,Long?>, o2: Pair<*,Long?>): Int = compareValues(o2.second,o1.second)
}
