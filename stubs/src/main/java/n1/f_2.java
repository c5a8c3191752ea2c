// Stand-in for the ad SDK's AdRequest (plain: no ads are fetched here).
package n1;

public class f_2 {

    // builder
    public static class a_2 {
        // build
        public f_2 c() {
            return new f_2();
        }
    }

}
