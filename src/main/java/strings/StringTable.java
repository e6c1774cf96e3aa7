package strings;

/**
 * The app's table of hidden strings. Its contents are not part of this project and are not
 * re-created: for an index it gives back a stand-in value made from the index alone, the same on
 * every call, so that a value written under an index is found again under it. It decodes nothing.
 */
public final class StringTable {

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
}
