/*
 * An empty interface that declares no methods, so implementing it only marks a type.
 */
package com.telmeno.core.base.common;

public interface RouteTarget {
}
