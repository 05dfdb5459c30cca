/*
 * Provides string helpers with Kotlin standard signatures. Case-sensitive String work goes to
 * java.lang.String; other cases use a scan in this file. The public indexOf is the core: contains,
 * replace and substringAfter call it. It picks Java's search or the private range scan, which then
 * uses regionMatches or regionMatchesImpl. No function keeps any state.
 */
package app.text

/**
 * @see String.contains
 */
fun String.contains(other: String): Boolean {
	// Any index of zero or more counts as found, so an empty pattern is always contained.
	return indexOf(
		string = other,
		startIndex = 0,
		ignoreCase = false,
	) >= 0
}

/**
 * @see String.endsWith
 */
fun String.endsWith(suffix: String, ignoreCase: Boolean = false): Boolean {
	if (!ignoreCase) {
		return (this as java.lang.String).endsWith(suffix)
	}
	// Compares the last suffix.length characters ignoring case, e.g. "Photo.JPG" with ".jpg" gives
	// offset 5 and true. A suffix longer than the receiver gives a negative offset, and Java
	// returns false.
	return regionMatches(
		thisOffset = length - suffix.length,
		other = suffix,
		otherOffset = 0,
		length = suffix.length,
		ignoreCase = true,
	)
}

/**
 * @see String.lastIndex
 */
val CharSequence.lastIndex: Int
	get() = length - 1

/**
 * @see String.indexOf
 */
fun CharSequence.indexOf(
	string: String,
	startIndex: Int,
	ignoreCase: Boolean
): Int {
	if (!ignoreCase && this is String) {
		return (this as java.lang.String).indexOf(string, startIndex)
	}
	return indexOf(
		other = string,
		startIndex = startIndex,
		endIndex = length,
		ignoreCase = ignoreCase
	)
}

private fun CharSequence.indexOf(
	other: CharSequence,
	startIndex: Int,
	endIndex: Int,
	ignoreCase: Boolean
): Int {
	// The range is inclusive and clamped to 0..length. A negative start therefore searches from 0,
	// and an empty pattern can match at index length.
	val indices: IntProgression =
		(startIndex.coerceAtLeast(0)
			..endIndex.coerceAtMost(length))

	if (this is String && other is String) {
		for (index in indices) {
			// Matches the pattern's start against the receiver at index, e.g. "abcABC" for "abc"
			// from 1 ignoring case gives 3. Regions that run past the end simply fail.
			if (other.regionMatches(
					thisOffset = 0,
					other = this,
					otherOffset = index,
					length = other.length,
					ignoreCase = ignoreCase
				)
			) {
				return index
			}
		}
	} else {
		for (index in indices) {
			if (other.regionMatchesImpl(
					thisOffset = 0,
					other = this,
					otherOffset = index,
					length = other.length,
					ignoreCase = ignoreCase
				)
			) {
				return index
			}
		}
	}
	return -1
}

/**
 * @see String.isBlank
 */
fun CharSequence.isBlank(): Boolean {
	// True for an empty sequence. isSpaceChar also accepts no-break spaces, which isWhitespace
	// rejects.
	return all {
		Character.isWhitespace(it) ||
			Character.isSpaceChar(it)
	}
}

/**
 * @see String.lastIndexOf
 */
fun String.lastIndexOf(
	string: String
): Int {
	// Searches backward from the last character, e.g. "a.b.c" with "." gives 3.
	return (this as java.lang.String)
		.lastIndexOf(string, lastIndex)
}

/**
 * @see String.regionMatches
 */
fun String.regionMatches(
	thisOffset: Int,
	ignoreCase: Boolean,
	other: String,
	otherOffset: Int,
	length: Int
): Boolean {
	if (!ignoreCase) {
		return (this as java.lang.String)
			.regionMatches(thisOffset, other, otherOffset, length)
	}
	// Java's case-aware overload takes ignoreCase as its first argument.
	return (this as java.lang.String)
		.regionMatches(ignoreCase, thisOffset, other, otherOffset, length)
}

/**
 * @see String.regionMatches
 */
private fun CharSequence.regionMatchesImpl(
	thisOffset: Int,
	other: CharSequence,
	otherOffset: Int,
	length: Int,
	ignoreCase: Boolean
): Boolean {
	// Rejects negative offsets and regions past the end of either sequence, so the indexing below
	// stays in bounds.
	if (otherOffset < 0 || thisOffset < 0 || thisOffset > this.length - length || otherOffset > other.length - length) return false
	for (index in 0 until length) {
		if (!this[thisOffset + index].equals(other[otherOffset + index], ignoreCase)) return false
	}
	return true
}

/**
 * @see String.replace
 */
fun String.replace(
	old: String,
	new: String
): String {
	// When there is no match, the receiver itself is returned.
	return indexOf(
		string = old,
		startIndex = 0,
		ignoreCase = false,
	).takeIf {
		it >= 0
	}?.let { firstOccurrenceIndex ->
		val patternLength = old.length.run {
			// A zero-length pattern is placed everywhere in a substitution.
			if (this >= 1) this else 1
		}
		// Sized for one replacement; a negative size means Int overflow.
		val initialBuffer = (length - old.length + new.length).takeIf {
			// Negative only when the size overflows.
			it >= 0
		} ?: throw OutOfMemoryError()
		var builder = StringBuilder(initialBuffer)
		var fromIndex = 0
		var index = firstOccurrenceIndex
		do {
			builder = builder.append(this, fromIndex, index).append(new)
			fromIndex = index + old.length
			// An empty pattern matched at length is the last place; stopping here prevents a
			// search past the end.
			if (index >= length) {
				break
			}
			// Advancing by at least 1 stops an empty pattern from matching at the same index
			// forever. For example, "ab" with "" and "-" gives "-a-b-".
			index = indexOf(
				string = old,
				startIndex = index + patternLength,
				ignoreCase = false
			).takeIf {
				// The search starts at 1 or later, so a hit is always above 0 and -1 ends the
				// loop.
				it > 0
			} ?: break
		} while (true)
		// Appends the text after the last match, e.g. "a-b-c" with "-" and "+" gives "a+b+c".
		builder.append(this, fromIndex, length).toString()
	} ?: this
}

/**
 * @see String.startsWith
 */
fun String.startsWith(
	prefix: String
): Boolean {
	return (this as java.lang.String).startsWith(prefix)
}

/**
 * @see String.substringAfter
 */
fun String.substringAfter(delimiter: String): String {
	// Only the first delimiter counts, e.g. "k=v=x" with "=" gives "v=x"; with no delimiter the
	// whole string is returned.
	return indexOf(
		string = delimiter,
		startIndex = 0,
		ignoreCase = false
	).let { index ->
		if (index == -1) this
		else substring(index + delimiter.length, length)
	}
}
