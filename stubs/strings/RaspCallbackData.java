/*
 * STAND-IN for the absent runtime-protection (RASP) library: the base of every finding the
 * monitor reports.
 */
package strings;

public abstract class RaspCallbackData {
}
