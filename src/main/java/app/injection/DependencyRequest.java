/*
 * Immutable value describing one dependency: a Qualified key, a kind (optional, required or set)
 * and an injection mode, built only through the static factories because both constructors are
 * private. Class arguments are wrapped as unqualified keys, so two requests are equal exactly when
 * key, kind and mode all match, and hashCode mixes the same three values. The predicates read the
 * two int codes, and toString renders them as words.
 */
package app.injection;

import com.google.firebase.components.Preconditions;
import com.google.firebase.components.Qualified;

import strings.StringTable;

/**
 * Represents a dependency's requirements needed to fulfil a dependency request.
 */
public final class DependencyRequest {
    private final Qualified key;
    // 0 = optional, 1 = required, 2 = set
    private final int type;
    // 0 = direct, 1 = provider
    private final int injection;

    /**
     * Class-based requests are turned into a Qualified key here, so equality is always decided by the key.
     */
    private DependencyRequest(Class clazz, int type, int injection) {
        this(Qualified.unqualified(clazz), type, injection);
    }

    private DependencyRequest(Qualified key, int type, int injection) {
        // Rejects a null key through Preconditions.checkNotNull with a looked-up message; kind and
        // mode are stored without any check.
        this.key = Preconditions.checkNotNull(key, StringTable.get(2290));
        this.type = type;
        this.injection = injection;
    }

    /**
     * Maps the injection code to text for toString; any code other than 0, 1 or 2 raises
     * AssertionError.
     */
    private static String describeInjection(int injection) {
        switch (injection) {
            case 2:
                return StringTable.get(2291);
            case 1:
                return "provider";
            case 0:
                return "direct";
        }
        throw new AssertionError("Unsupported injection: " + injection);
    }

    public static DependencyRequest optional(Class clazz) {
        // Factories set (kind, mode) pairs: optional (0,0), optionalProvider (0,1), required
        // (1,0), requiredProvider (1,1), setOf (2,0); the ForKey variants take an existing
        // Qualified key instead of a class.
        return new DependencyRequest(clazz, 0, 0);
    }

    public static DependencyRequest optionalProviderForKey(Qualified key) {
        return new DependencyRequest(key, 0, 1);
    }

    public static DependencyRequest optionalProvider(Class clazz) {
        return new DependencyRequest(clazz, 0, 1);
    }

    public static DependencyRequest requiredForKey(Qualified key) {
        return new DependencyRequest(key, 1, 0);
    }

    public static DependencyRequest required(Class clazz) {
        return new DependencyRequest(clazz, 1, 0);
    }

    public static DependencyRequest requiredProvider(Class clazz) {
        return new DependencyRequest(clazz, 1, 1);
    }

    public static DependencyRequest setOf(Class clazz) {
        return new DependencyRequest(clazz, 2, 0);
    }

    public Qualified getKey() {
        return this.key;
    }

    public boolean isDeferredInjection() {
        return this.injection == 2;
    }

    public boolean isDirectInjection() {
        return this.injection == 0;
    }

    public boolean isRequired() {
        return this.type == 1;
    }

    public boolean isSetType() {
        return this.type == 2;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DependencyRequest)) {
            return false;
        }
        DependencyRequest other = (DependencyRequest) o;
        // Compares the key by equals and both codes by value, the same three fields hashCode uses,
        // so equal requests hash alike.
        if (this.key.equals(other.key) && this.type == other.type && this.injection == other.injection) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds key hash, kind and mode together with XOR and the multiplier 1000003, and int
        // overflow simply wraps. For example, required(X) and requiredProvider(X) differ only in
        // the last XOR, by 0 versus 1.
        return ((((this.key.hashCode() ^ 1000003) * 1000003) ^ this.type) * 1000003) ^ this.injection;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(StringTable.get(2292)).append(this.key).append(", type=");
        // Kind 1 prints required, 0 prints optional, and any other value prints set.
        return sb.append(this.type == 1 ? "required" : this.type == 0 ? "optional" : "set").append(", injection=").append(describeInjection(this.injection)).append("}").toString();
    }
}
