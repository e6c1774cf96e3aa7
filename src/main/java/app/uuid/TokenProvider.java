package app.uuid;

import tasks.Task;

/**
 * Both calls are asynchronous; results arrive through the returned Task.
 */
public interface TokenProvider {
  Task fetchToken();

  Task refreshToken(boolean forceRefresh);
}
