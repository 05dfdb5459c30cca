package app.pip;

import java.util.HashMap;

/**
 * Argument map passed to invokeMethod, keyed by strings such as "state" and "action".
 */
public final class MethodArgs extends HashMap {
}
