// Stand-in for the base library's ObjectIterable: an Iterable with stream-backed helpers; filter and map take snapshots.
package com.calnolio.base.collection.iterate;

import com.calnolio.base.collection.list.IList;

import java.util.function.BinaryOperator;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collector;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public interface ObjectIterable<T> extends Iterable<T> {

    @SafeVarargs
    static <T> ObjectIterable<T> of(T... elements) {
        return IList.of(elements);
    }

    default Stream<T> stream() {
        return StreamSupport.stream(spliterator(), false);
    }

    default ObjectIterable<T> filter(Predicate<? super T> predicate) {
        return IList.ofAll(stream().filter(predicate).toList());
    }

    default <R> ObjectIterable<R> map(Function<? super T, ? extends R> mapper) {
        return IList.ofAll(stream().map(mapper).toList());
    }

    default boolean anyMatch(Predicate<? super T> predicate) {
        return stream().anyMatch(predicate);
    }

    default boolean allMatch(Predicate<? super T> predicate) {
        return stream().allMatch(predicate);
    }

    default boolean noneMatch(Predicate<? super T> predicate) {
        return stream().noneMatch(predicate);
    }

    default boolean isPresent() {
        return iterator().hasNext();
    }

    default boolean isEmpty() {
        return !isPresent();
    }

    default long count() {
        return stream().count();
    }

    default T firstMatch(Predicate<? super T> predicate) {
        return stream().filter(predicate).findFirst().orElse(null);
    }

    default T reduceOrDefault(BinaryOperator<T> accumulator, T defaultValue) {
        return stream().reduce(accumulator).orElse(defaultValue);
    }

    default <R, A> R collect(Collector<? super T, A, R> collector) {
        return stream().collect(collector);
    }
}
