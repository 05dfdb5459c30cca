/*
 * Holds a playback state; equality and hash code both come from Equality.keyOf(state), so equal
 * events also share a hash code.
 */
package app.bridge

import app.common.Equality

/**
 * Backend playing state changed.
 */
class PlaybackStateChangeEvent(
	/**
	 * New playing state.
	 */
	val state: PlaybackState
) : PlaybackEvent() {

	override fun equals(other: Any?): Boolean {
		if (other !is PlaybackStateChangeEvent) {
			return false
		}
		if (this === other) {
			return true
		}
		return Equality.same(Equality.keyOf(state), Equality.keyOf(other.state))
	}

	override fun hashCode(): Int {
		return Equality.keyOf(state).hashCode()
	}

	override fun toString(): String {
		return "PlaybackStateChangeEvent(state=$state)"
	}
}
