/*
 * Supplies the default Condition, a new SessionTask instance on each call.
 */
package app.gate;

import auth.SessionTask;

public abstract class ConditionFactory {

    public static Condition defaultCondition() {
        return new SessionTask();
    }
}
