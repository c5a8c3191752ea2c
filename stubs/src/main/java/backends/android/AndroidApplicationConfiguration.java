// Stand-in for the 2D engine's Android backend configuration.
package backends.android;

public class AndroidApplicationConfiguration {

    public boolean useAccelerometer = true;
    // kept, not used by this backend
    public boolean j;
    public boolean n;

}
