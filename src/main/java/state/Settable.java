/*
 * One-method contract for holders whose value is replaced through setValue.
 */
package state;

public interface Settable {

    public void setValue(Object newValue);

}
