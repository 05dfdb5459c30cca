package runtime;

// A task posted to a Handler.
public interface RunnableTask extends Runnable {
}
