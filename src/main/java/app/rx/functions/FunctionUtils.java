/*
 * Shared RxJava function objects. Stateless singletons such as identity, no-op consumers and
 * actions, fixed predicates, a null supplier, error forwarders and an unbounded-request consumer
 * live in static fields. Factories build new instances around a value, comparator, capacity or
 * two-argument function on each call. The notification presenter uses identityOf to flatten a
 * nested Single.
 */
package app.rx.functions;

import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.LongConsumer;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.functions.Supplier;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import org.reactivestreams.Subscription;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

import strings.StringTable;

public abstract class FunctionUtils {
  static final Function identityFunction = new FunctionUtils.IdentityFunction();
  public static final Runnable emptyRunnable = new FunctionUtils.EmptyRunnable();
  public static final Action emptyAction = new FunctionUtils.EmptyAction();
  static final Consumer emptyConsumer = new FunctionUtils.EmptyConsumer();
  /**
   * Forwards the throwable to RxJavaPlugins.onError unchanged.
   */
  public static final Consumer errorConsumer = new FunctionUtils.ErrorConsumer();
  /**
   * Wraps the throwable in OnErrorNotImplementedException before forwarding it. In RxJava this
   * marks an error that reached a subscriber with no error handler.
   */
  public static final Consumer missingOnErrorConsumer = new FunctionUtils.WrappingErrorConsumer();
  public static final LongConsumer emptyLongConsumer = new FunctionUtils.EmptyLongConsumer();
  static final Predicate alwaysTrue = new FunctionUtils.AlwaysTruePredicate();
  static final Predicate alwaysFalse = new FunctionUtils.AlwaysFalsePredicate();
  static final Supplier nullSupplier = new FunctionUtils.NullSupplier();
  /**
   * Requests Long.MAX_VALUE items from the Subscription it receives, which Reactive Streams treats
   * as unbounded demand.
   */
  public static final Consumer unboundedRequest = new FunctionUtils.UnboundedRequestConsumer();

  public FunctionUtils() {
  }

  public static Predicate alwaysTruePredicate() {
    return alwaysTrue;
  }

  /**
   * Each get builds a new ArrayList with this initial capacity. A negative capacity is accepted
   * here, but every get then throws IllegalArgumentException from ArrayList.
   */
  public static Supplier arrayListSupplier(int capacity) {
    return new FunctionUtils.ArrayListSupplier(capacity);
  }

  public static Consumer emptyConsumerOf() {
    return emptyConsumer;
  }

  public static Function identityOf() {
    return identityFunction;
  }

  /**
   * The returned object answers apply, call and get with the same stored value, ignoring any
   * input. A null value is stored as given.
   */
  public static Supplier constantSupplier(Object value) {
    return new FunctionUtils.ConstantValue(value);
  }

  /**
   * The returned function sorts the list it receives in place and returns that same list, so the
   * caller's list is modified. A null comparator makes Collections.sort use natural ordering.
   */
  public static Function sortingFunction(Comparator comparator) {
    return new FunctionUtils.SortingFunction(comparator);
  }

  /**
   * Adapts a two-argument function to a one-argument function over an Object array. For example,
   * {a, b} gives f.apply(a, b), while an array of length 3 throws IllegalArgumentException with 3
   * appended to the message.
   */
  public static Function biFunctionAdapter(BiFunction f) {
    return new FunctionUtils.BiFunctionAdapter(f);
  }

  static final class UnboundedRequestConsumer implements Consumer {
    UnboundedRequestConsumer() {
    }

    @Override
    public final void accept(Object value) {
      // The value must be a Subscription, or the cast throws ClassCastException.
      request((Subscription) value);
    }

    public void request(Subscription upstream) {
      upstream.request(Long.MAX_VALUE);
    }
  }

  static final class NullSupplier implements Supplier {
    NullSupplier() {
    }

    @Override
    public final Object get() {
      return null;
    }
  }

  static final class AlwaysFalsePredicate implements Predicate {
    AlwaysFalsePredicate() {
    }

    @Override
    public final boolean test(Object o) {
      return false;
    }
  }

  static final class AlwaysTruePredicate implements Predicate {
    AlwaysTruePredicate() {
    }

    @Override
    public final boolean test(Object o) {
      return true;
    }
  }

  static final class EmptyLongConsumer implements LongConsumer {
    EmptyLongConsumer() {
    }

    @Override
    public final void accept(long v) {
    }
  }

  static final class WrappingErrorConsumer implements Consumer {
    WrappingErrorConsumer() {
    }

    @Override
    public final void accept(Object e) {
      // Accepts only a Throwable; anything else fails the cast.
      handle((Throwable) e);
    }

    public void handle(Throwable ex) {
      RxJavaPlugins.onError(new OnErrorNotImplementedException(ex));
    }
  }

  static final class ErrorConsumer implements Consumer {
    ErrorConsumer() {
    }

    @Override
    public final void accept(Object e) {
      handle((Throwable) e);
    }

    public void handle(Throwable ex) {
      RxJavaPlugins.onError(ex);
    }
  }

  static final class EmptyConsumer implements Consumer {
    EmptyConsumer() {
    }

    @Override
    public final void accept(Object value) {
    }

    @Override
    public final String toString() {
      // The toString overrides in these singletons return string-table entries and do not affect
      // behaviour.
      return StringTable.get(1604);
    }
  }

  static final class EmptyAction implements Action {
    EmptyAction() {
    }

    @Override
    public final void run() {
    }

    @Override
    public final String toString() {
      return StringTable.get(1596);
    }
  }

  static final class EmptyRunnable implements Runnable {
    EmptyRunnable() {
    }

    @Override
    public final void run() {
    }

    @Override
    public final String toString() {
      return StringTable.get(1451);
    }
  }

  static final class IdentityFunction implements Function {
    IdentityFunction() {
    }

    @Override
    public Object apply(Object t) {
      return t;
    }

    @Override
    public final String toString() {
      return StringTable.get(1473);
    }
  }

  static final class BiFunctionAdapter implements Function {
    final BiFunction f;

    BiFunctionAdapter(BiFunction f) {
      this.f = f;
    }

    public Object applyArgs(Object[] objs) throws Throwable {
      // A null array throws NullPointerException here, before the length check.
      if (objs.length != 2) {
        throw new IllegalArgumentException(StringTable.get(1593) + objs.length);
      } else {
        return this.f.apply(objs[0], objs[1]);
      }
    }

    @Override
    public final Object apply(Object value) throws Throwable {
      return applyArgs((Object[]) value);
    }
  }

  static final class SortingFunction implements Function {
    final Comparator comparator;

    SortingFunction(Comparator comparator) {
      this.comparator = comparator;
    }

    public List sort(List list) {
      // The list must be modifiable; an unmodifiable list makes Collections.sort throw
      // UnsupportedOperationException.
      Collections.sort(list, this.comparator);
      return list;
    }

    @Override
    public final Object apply(Object value) {
      return sort((List) value);
    }
  }

  static final class ArrayListSupplier implements Supplier {
    final int capacity;

    ArrayListSupplier(int capacity) {
      this.capacity = capacity;
    }

    @Override
    public final List get() {
      return new ArrayList<>(this.capacity);
    }
  }

  /**
   * Implements three interfaces so one instance fits wherever a Callable, Supplier or Function is
   * expected.
   */
  static final class ConstantValue implements Callable, Supplier, Function {
     final Object value;

    ConstantValue(Object value) {
      this.value = value;
    }

    @Override
    public final Object apply(Object e) {
      return this.value;
    }

    @Override
    public final Object call() {
      return this.value;
    }

    @Override
    public final Object get() {
      return this.value;
    }
  }

}
