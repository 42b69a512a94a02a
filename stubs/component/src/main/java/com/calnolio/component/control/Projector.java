// Stand-in for the UI toolkit's Projector (com.calnolio.component): makes the projection of a source element.
package com.calnolio.component.control;

public interface Projector<S, T> {
    Projection<T> project(S source);
}
