/*
 * STAND-IN for the absent response type of this name that ResponseCallback delivers; callers use
 * no member of it.
 */
package app.network;

public class ServerResponse {
}
