package app.bridge;

/**
 * One value per Player state constant; PlayerContext rejects any other state.
 */
public enum PlaybackState {
    IDLE, BUFFERING, READY, ENDED
}
