package records;

/**
 * A message whose single segment is a link: a scheme and what follows it.
 */
public class Handler {

    private final String scheme;
    private final Value target;

    private Handler(String scheme, Value target) {
        this.scheme = scheme;
        this.target = target;
    }

    /**
     * True when the segment starts with a URI scheme followed by ':'.
     */
    public static boolean accepts(String segment) {
        int colon = segment.indexOf(':');
        if (colon <= 0 || !Character.isLetter(segment.charAt(0))) {
            return false;
        }
        for (int i = 1; i < colon; i++) {
            char c = segment.charAt(i);
            if (!Character.isLetterOrDigit(c) && c != '+' && c != '.' && c != '-') {
                return false;
            }
        }
        return true;
    }

    public static Handler parse(String segment, int encoding) {
        int colon = segment.indexOf(':');
        return new Handler(segment.substring(0, colon), Value.parse(segment.substring(colon + 1), encoding));
    }

    @Override
    public String toString() {
        return scheme + ":" + target;
    }
}
