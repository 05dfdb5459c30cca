package app.bridge;

// Base of the events a player sends to Dart.
public abstract class PlaybackEvent {
}
