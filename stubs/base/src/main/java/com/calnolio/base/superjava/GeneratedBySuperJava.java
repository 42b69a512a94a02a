// Stand-in for the base library's @GeneratedBySuperJava annotation: marks a member that SuperJava, the maker's build step, wrote. It has no effect here.
package com.calnolio.base.superjava;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface GeneratedBySuperJava {
}
