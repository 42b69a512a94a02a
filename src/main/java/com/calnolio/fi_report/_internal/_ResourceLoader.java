/*
 * Registers a resource loader under the `com.calnolio.fi_report` name that reads streams through
 * this class's own `getResourceAsStream`.
 */
package com.calnolio.fi_report._internal;

import com.calnolio.base.io.resource.ResourceLoader;
import com.calnolio.base.superjava.EnhancedBySuperJava;

@EnhancedBySuperJava
public final class _ResourceLoader extends ResourceLoader {

  public _ResourceLoader() {
    super("com.calnolio.fi_report", _ResourceLoader.class::getResourceAsStream);
  }

}
