/*
 * Stand-in for the ASN.1 runtime's Component annotation, which no package registry serves:
 * it numbers the components of a csae class in the order its handler writes them.
 */
package org.asnlab.asndt.runtime.conv.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Component {
    int value();
}
