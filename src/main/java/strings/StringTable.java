package strings;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;


/**
 * The app's table of hidden strings. Its contents are not part of this project and are not
 * re-created: for an index it gives back a stand-in value made from the index alone, the same on
 * every call, so that a value written under an index is found again under it. It decodes nothing.
 */
public final class StringTable {

    private StringTable() {
    }

    public static String get(int index) {
        return String.format("s%dx%060d", index, index);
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
     * The class-block calls: a class's static block hands over the class and its block number, and
     * the block gives the class's static, non-final String fields their values, in the order they
     * are declared, and its int fields (the storage iteration counts) the block number. Static
     * final fields are compile-time constants and stay as they are.
     */
    public static void init(Class<?> owner, int block) {
        int position = 0;
        for (Field field : owner.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers) && (field.getType() == String.class || field.getType() == int.class)) {
                try {
                    field.setAccessible(true);
                    field.set(null, field.getType() == int.class ? (Object) block : String.format("b%dx%dx%060d", block, position++, block));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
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
