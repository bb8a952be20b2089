/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.elveren.thea.android;

public final class TheaApplication_ComponentTreeDeps {
}
