/*
 * Joins a fusion-capable queue with Disposable in one type.
 */
package app.queue;

import io.reactivex.rxjava3.disposables.Disposable;

public interface FusionChannel extends FusionQueue, Disposable {
}
