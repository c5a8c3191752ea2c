// Stand-in for the ad SDK's AdError.
package n1;

public class a_2 {

    private final String message;

    public a_2(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }

}
