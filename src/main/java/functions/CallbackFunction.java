package functions;

public interface CallbackFunction {
    Object invoke(Object p1);
}
