// Stand-in for Play services' Continuation (plain, for this project's app set ID client).
package g3;

public interface Continuation<T, R> {
    h_2<R> then(h_2<T> task);
}
