// Stand-in for Play services' AppSetIdClient (plain, for this project's app set ID client).
package i2;

public interface b_2 {
    g3.h_2<c_2> a();
}
