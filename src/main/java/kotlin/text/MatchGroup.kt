package kotlin.text

/**
 * Represents a group captured by a regular expression.
 *
 * @property value a captured string.
 * @property range the range of indices of the captured substring in the original input.
 */
data class MatchGroup(val value: String, val range: IntRange)
