package strings;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's table of hidden strings. Its contents are not part of this project and are not
 * re-created: for an index it gives back a stand-in value made from the index alone, the same on
 * every call, so that a value written under an index is found again under it. It decodes nothing.
 */
public final class StringTable {

    /** The block number each class passed in its static block; the values need no other setup. */
    private static final Map<Class<?>, Integer> blocks = new ConcurrentHashMap<>();

    private StringTable() {
    }

    public static String get(int index) {
        return "s" + index;
    }

    public static String getString(int index) {
        return get(index);
    }

    public static String a(int index) {
        return get(index);
    }

    public static String lookup(int index) {
        return get(index);
    }

    /**
     * The class-block calls: a class's static block hands over the class and its block number.
     * The stand-in values come from the index alone, so there is nothing to fill; the block is
     * noted once per class. Static final fields of the carriers are set by their own blocks.
     */
    public static void init(Class<?> owner, int block) {
        blocks.putIfAbsent(owner, block);
    }

    public static void load(Class<?> owner, int block) {
        init(owner, block);
    }

    public static void initFields(Class<?> owner, int block) {
        init(owner, block);
    }

    public static void initClass(Class<?> owner, int block) {
        init(owner, block);
    }

    public static void register(Class<?> owner, int block) {
        init(owner, block);
    }
}
