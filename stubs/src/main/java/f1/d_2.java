// Stand-in for the 2D engine's MathUtils random helpers.
package f1;

import java.util.Random;

public class d_2 {

    private static final Random random = new Random();

    // between start and end
    public static float g(float start, float end) {
        return start + random.nextFloat() * (end - start);
    }

    // start to end, both included
    public static int h(int start, int end) {
        return start + random.nextInt(end - start + 1);
    }

    // start to end, both included
    public static long i(long start, long end) {
        return start + (long) (random.nextDouble() * (end - start + 1));
    }

    public static boolean j() {
        return random.nextBoolean();
    }

}
