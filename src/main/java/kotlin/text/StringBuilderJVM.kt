package kotlin.text

/**
 * Appends the transform's result if one is given, else Char, CharSequence or null directly, else
 * toString().
 */
internal fun <T> Appendable.appendElement(element: T, transform: ((T) -> CharSequence)?) {
    when {
        transform != null -> append(transform(element))
        element is CharSequence? -> append(element)
        element is Char -> append(element)
        else -> append(element.toString())
    }
}
