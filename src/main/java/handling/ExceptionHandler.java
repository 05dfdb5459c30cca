package handling;

// Marks a handler of uncaught errors; no member is called through it.
public interface ExceptionHandler {
}
