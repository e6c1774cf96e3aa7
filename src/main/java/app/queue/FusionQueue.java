/*
 * Adds to the queue contract a requestFusion call taking an int mode.
 */
package app.queue;

public interface FusionQueue extends Queue2 {

    int requestFusion(int mode);
}
