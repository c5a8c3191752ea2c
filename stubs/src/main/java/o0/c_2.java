// Stand-in for the 2D engine's Android backend configuration.
package o0;

public class c_2 {

    // use the accelerometer
    public boolean h = true;
    // kept, not used by this backend
    public boolean j;
    public boolean n;

}
