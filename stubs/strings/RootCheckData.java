/*
 * STAND-IN for the absent runtime-protection (RASP) library: the result of the root check.
 */
package strings;

public class RootCheckData extends RaspCallbackData {

    private final boolean rooted;

    public RootCheckData(boolean rooted) {
        this.rooted = rooted;
    }

    public boolean isRooted() {
        return rooted;
    }
}
