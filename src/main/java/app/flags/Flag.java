/*
 * Models one on/off setting that can be read and written.
 */
package app.flags;

public interface Flag {
  boolean isEnabled();

  void setEnabled(boolean enabled);
}
