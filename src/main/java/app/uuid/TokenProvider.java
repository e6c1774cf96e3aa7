/*
 * Supplies a token asynchronously as a Task, with an optional forced refresh.
 */
package app.uuid;

import com.google.android.gms.tasks.Task;

public interface TokenProvider {
  Task fetchToken();

  Task refreshToken(boolean forceRefresh);
}
