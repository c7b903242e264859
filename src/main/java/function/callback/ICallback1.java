/*
 * One-method callback handing back a single value of type T.
 */
package function.callback;

/**
 * 单参数回调
 */
public interface ICallback1<T> {
    void callback(T t);
}
