/*
 * STAND-IN for the absent platform-info interface of this name: gives the libraries' name/version
 * line.
 */
package libversion;

public interface VersionInfoProvider {
    String getInfo();
}
