package app.collections;

import java.util.List;

import app.markers.ListSource;

/**
 * Combines the List contract with the ListSource marker in one type.
 */
public interface PipCollection extends List, ListSource
{
}
