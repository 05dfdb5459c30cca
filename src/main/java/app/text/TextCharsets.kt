package app.text

import java.nio.charset.Charset

/**
 * Builtin charsets.
 */
object TextCharsets {

	/**
	 * @see Charsets.UTF_8
	 */
	val UTF_8: Charset = Charset.forName("UTF-8")

	/**
	 * Charset.forName throws if a name is unsupported, which would fail this object's
	 * initialization.
	 */
	init {
		// The other standard charsets are only looked up, not kept.
		Charset.forName("UTF-16")
		Charset.forName("UTF-16BE")
		Charset.forName("UTF-16LE")
		Charset.forName("US-ASCII")
		Charset.forName("ISO-8859-1")
	}
}
