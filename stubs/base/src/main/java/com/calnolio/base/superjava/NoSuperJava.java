// Stand-in for the base library's @NoSuperJava annotation: marks a member that SuperJava leaves as written. It has no effect here.
package com.calnolio.base.superjava;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface NoSuperJava {
}
