package app.markers;

/**
 * Marker with no members; implementing it adds no behaviour.
 */
public interface ListSource {
}
