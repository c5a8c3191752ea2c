// Stand-in for Play services' AppSetIdInfo (plain, for this project's app set ID client).
package i2;

public final class c_2 {
    private final String id;
    private final int scope;

    public c_2(String id, int scope) {
        this.id = id;
        this.scope = scope;
    }

    public String getId() {
        return id;
    }

    public int getScope() {
        return scope;
    }
}
