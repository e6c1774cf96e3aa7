/*
 * requirePositive returns v when it is above zero. For v = 0 or below it throws
 * IllegalArgumentException, whose message joins err, a table string and v.
 */
package app.rx.functions;

import app.callback.Callback;

import strings.StringTable;

public abstract class Preconditions {
  static final Callback noopCallback = new Preconditions.NoopCallbackImpl();

  public static int requirePositive(int v, String err) {
    if(v <= 0) {
      throw new IllegalArgumentException(err + StringTable.get(1960) + v);
    } else {
      return v;
    }
  }

  static final class NoopCallbackImpl implements Callback {}
}
