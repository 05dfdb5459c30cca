package playercore;

// Options of a video player; BaseVideoPlayer reads none of them yet.
public final class PlayerOptions {
}
