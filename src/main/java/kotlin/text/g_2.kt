/*
 * Adapts a java.util.regex.Matcher and its input to Kotlin's MatchResult. Range, value and groups
 * are read live from the matcher. next() builds a fresh matcher on the same pattern and input,
 * starting after the current match.
 */
package kotlin.text

import java.util.regex.Matcher

internal class g_2(private val matcher: Matcher, private val input: CharSequence) : MatchResult {
    private val matchResult: java.util.regex.MatchResult get() = matcher

    /**
     * end() is exclusive, so 1 is subtracted for an inclusive range; an empty match at 3 gives
     * 3..2.
     */
    override val range: IntRange get() = matchResult.start()..(matchResult.end() - 1)

    override val value: String get() = matcher.group()!!

    override val groups: MatchGroupCollection =
            object : AbstractCollection<MatchGroup?>(), MatchGroupCollection {
                // groupCount() leaves out group 0, the whole match, hence the +1.
                override val size: Int get() = matchResult.groupCount() + 1
                override fun get(index: Int): MatchGroup? {
                    val range = matchResult.start(index)..(matchResult.end(index) - 1)
                    if (range.start < 0) // group is null if no text matched it
                        return null
                    val groupValue = matchResult.group(index)
                    return MatchGroup(groupValue, range)
                }

                override fun iterator(): Iterator<MatchGroup?> = indices.asSequence().map { get(it) }.iterator()

                override fun isEmpty(): Boolean = false
            }

    override fun next(): MatchResult? {
        // After an empty match, the search starts one char later so that the same empty match is
        // not found again; start = end = 5 searches from 6.
        val nextIndex = matchResult.end() + (if (matchResult.end() == matchResult.start()) 1 else 0)
        if (nextIndex > input.length)
            return null
        val nextMatcher = matcher.pattern().matcher(input)
        return nextMatcher.findNextMatch(nextIndex, input)
    }
}
