package kotlin.text

/**
 * Gives -1 for an empty sequence.
 */
public val CharSequence.lastIndex: Int
    get() = length - 1


/**
 * Index searches on CharSequence for one char or any of several, from a start index, optionally
 * ignoring case.
 */
public fun CharSequence.indexOf(char: Char, startIndex: Int = 0, ignoreCase: Boolean = false): Int {
    if (!ignoreCase && this is String)
        return (this as java.lang.String).indexOf(char.code, startIndex)
    else
        return indexOfAny(charArrayOf(char), startIndex, ignoreCase)
}
public fun CharSequence.indexOfAny(chars: CharArray, startIndex: Int = 0, ignoreCase: Boolean = false): Int {
    // A case-sensitive, single-char search on a String goes straight to String.indexOf(int, int).
    if (!ignoreCase && chars.size == 1 && this is String) {
        val char = chars.single()
        return (this as java.lang.String).indexOf(char.code, startIndex)
    }

    // A negative start is clamped to 0, and a start past lastIndex makes an empty range, so the
    // result is -1.
    for (index in startIndex.coerceAtLeast(0)..lastIndex) {
        val charAtIndex = get(index)
        if (chars.any { it.equals(charAtIndex, ignoreCase) }) {
            return index
        }
    }
    return -1
}
