/*
 * Declares an empty public class with no fields or methods.
 */
package com.belvevio.xingye.ui.we.presenter;

public class CircleRepository {
}
