// Stand-in for the base library's @EnhancedBySuperJava annotation: marks a type or member that SuperJava, the maker's build step, enhances. It has no effect here.
package com.calnolio.base.superjava;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface EnhancedBySuperJava {
}
