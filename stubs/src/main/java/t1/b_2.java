// Stand-in for the ad SDK's InitializationStatus.
package t1;

public class b_2 {
}
