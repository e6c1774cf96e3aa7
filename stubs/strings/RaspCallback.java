/*
 * STAND-IN for the absent runtime-protection (RASP) library: the callback through which the
 * monitor reports its findings.
 */
package strings;

public interface RaspCallback {

    void onCallback(RaspCallbackData data);
}
