package app.queue;

import disposables.ResultEvent;

public interface FusionChannel extends FusionQueue, ResultEvent {
}
