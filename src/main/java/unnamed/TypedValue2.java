package unnamed;

/**
 * A result of some type carrying a value.
 */
public class TypedValue2 {
    private int type;
    private Object data;

    public TypedValue2() {
    }

    public TypedValue2(int type) {
        this.type = type;
    }

    public TypedValue2(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
