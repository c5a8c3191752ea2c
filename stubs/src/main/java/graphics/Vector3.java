// Stand-in for the 2D engine's Vector3, a camera's position.
package graphics;

public class Vector3 {

    public float x;
    public float y;
    public float z;

    public Vector3 set(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

}
