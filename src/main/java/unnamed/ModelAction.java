package unnamed;

import rx.functions.Action1;

/** RxJava's one-argument action, under the name the status screens use. */
public interface ModelAction<T> extends Action1<T> {
}
