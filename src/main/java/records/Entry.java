package records;

/**
 * One key=value record of a message.
 */
public class Entry {

    private final Value key;
    private final Value value;

    public Entry(Value key, Value value) {
        this.key = key;
        this.value = value;
    }

    public Value getKey() {
        return key;
    }

    public Value getValue() {
        return value;
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
