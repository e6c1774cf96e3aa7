package app.rx.functions;

import androidx.appcompat.app.v_2;

import app.callback.LongConsumer;
import app.callback.Predicate;
import app.callback.Supplier;
import app.callback.ThrowingBiFunction;
import app.callback.ThrowingConsumer;
import app.callback.ThrowingFunction;
import app.callback.ThrowingRunnable;

import app.reactive.ReactivePlugins;

import exceptions.ErrorWrapper;

import streams.Upstream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;

import strings.StringTable;

/**
 * Shared callbacks; the argument-free ones are singletons, while factories taking an argument
 * return a new instance on every call.
 */
public abstract class FunctionUtils {
  static final ThrowingFunction identityFunction = new FunctionUtils.IdentityFunction();
  public static final Runnable emptyRunnable = new FunctionUtils.EmptyRunnable();
  public static final ThrowingRunnable emptyAction = new FunctionUtils.EmptyAction();
  static final ThrowingConsumer emptyConsumer = new FunctionUtils.EmptyConsumer();
  public static final ThrowingConsumer errorConsumer = new FunctionUtils.ErrorConsumer();
  /**
   * Unlike errorConsumer, wraps the error in ErrorWrapper before handing it to ReactivePlugins.
   */
  public static final ThrowingConsumer missingOnErrorConsumer = new FunctionUtils.WrappingErrorConsumer();
  public static final LongConsumer emptyLongConsumer = new FunctionUtils.EmptyLongConsumer();
  static final Predicate alwaysTrue = new FunctionUtils.AlwaysTruePredicate();
  static final Predicate alwaysFalse = new FunctionUtils.AlwaysFalsePredicate();
  static final Supplier nullSupplier = new FunctionUtils.NullSupplier();
  public static final ThrowingConsumer unboundedRequest = new FunctionUtils.UnboundedRequestConsumer();

  public FunctionUtils() {
  }

  public static Predicate alwaysTruePredicate() {
    return alwaysTrue;
  }

  /**
   * Capacity is not checked here; see ArrayListSupplier.get.
   */
  public static Supplier arrayListSupplier(int capacity) {
    return new FunctionUtils.ArrayListSupplier(capacity);
  }

  public static ThrowingConsumer emptyConsumerOf() {
    return emptyConsumer;
  }

  /**
   * Returns the shared instance, so flatMap with it flattens a stream whose items are themselves
   * streams.
   */
  public static ThrowingFunction identityOf() {
    return identityFunction;
  }

  public static Supplier constantSupplier(Object value) {
    return new FunctionUtils.ConstantValue(value);
  }

  public static ThrowingFunction sortingFunction(Comparator comparator) {
    return new FunctionUtils.SortingFunction(comparator);
  }

  public static ThrowingFunction biFunctionAdapter(ThrowingBiFunction f) {
    return new FunctionUtils.BiFunctionAdapter(f);
  }

  static final class UnboundedRequestConsumer implements ThrowingConsumer {
    UnboundedRequestConsumer() {
    }

    @Override
    public final void accept(Object value) {
      v_2.a(value);
      request(null);
    }

    /**
     * Long.MAX_VALUE signals unbounded demand to the upstream.
     */
    public void request(Upstream upstream) {
      upstream.request(Long.MAX_VALUE);
    }
  }

  static final class NullSupplier implements Supplier {
    NullSupplier() {
    }

    @Override
    public final Object get() {
      // Always null, whatever the context.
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
  }

  static final class WrappingErrorConsumer implements ThrowingConsumer {
    WrappingErrorConsumer() {
    }

    @Override
    public final void accept(Object e) {
      handle((Throwable) e);
    }

    public void handle(Throwable ex) {
      ReactivePlugins.onError(new ErrorWrapper(ex));
    }
  }

  static final class ErrorConsumer implements ThrowingConsumer {
    ErrorConsumer() {
    }

    @Override
    public final void accept(Object e) {
      handle((Throwable) e);
    }

    public void handle(Throwable ex) {
      // The throwable reaches ReactivePlugins unchanged.
      ReactivePlugins.onError(ex);
    }
  }

  static final class EmptyConsumer implements ThrowingConsumer {
    EmptyConsumer() {
    }

    @Override
    public final void accept(Object value) {
    }

    @Override
    public final String toString() {
      return StringTable.get(1604);
    }
  }

  static final class EmptyAction implements ThrowingRunnable {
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

  static final class IdentityFunction implements ThrowingFunction {
    IdentityFunction() {
    }

    @Override
    public Object apply(Object t) {
      // Returns the argument itself, null included.
      return t;
    }

    @Override
    public final String toString() {
      return StringTable.get(1473);
    }
  }

  static final class BiFunctionAdapter implements ThrowingFunction {
    final ThrowingBiFunction f;

    BiFunctionAdapter(ThrowingBiFunction f) {
      this.f = f;
    }

    /**
     * Expects exactly two elements; any other length throws IllegalArgumentException with the
     * length appended, so a 3-element array reports 3.
     */
    public Object applyArgs(Object[] objs) throws DPAPPSFrameworkException {
      if (objs.length != 2) {
        throw new IllegalArgumentException(StringTable.get(1593) + objs.length);
      } else {
        return this.f.apply(objs[0], objs[1]);
      }
    }

    @Override
    public final Object apply(Object value) throws DPAPPSFrameworkException {
      // A value that is not an Object[] fails with ClassCastException.
      return applyArgs((Object[]) value);
    }
  }

  static final class SortingFunction implements ThrowingFunction {
    final Comparator comparator;

    SortingFunction(Comparator comparator) {
      this.comparator = comparator;
    }

    /**
     * Sorts the given list in place and returns the same instance, so the list must be modifiable.
     * The sort is stable, and a null comparator means natural order.
     */
    public List sort(List list) {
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
      // Returns a new list on every call; capacity only sets the initial size. A negative capacity
      // throws IllegalArgumentException here, not in the constructor.
      return new ArrayList<>(this.capacity);
    }
  }

  /**
   * Returns the same value through all three interfaces and ignores any argument; the object is
   * shared, not copied.
   */
  static final class ConstantValue implements Callable, Supplier, ThrowingFunction {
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
