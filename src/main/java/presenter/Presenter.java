/*
 * Serializable contract both presenters implement to process an incoming code string.
 */
package presenter;

import java.io.Serializable;

public interface Presenter extends Serializable {
    void activate(String code);
}
