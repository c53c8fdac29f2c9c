/*
 * Declares an empty public class with no fields or methods of its own.
 */
package com.dratavan.selnerex.stub;

public class Placeholder {
}
