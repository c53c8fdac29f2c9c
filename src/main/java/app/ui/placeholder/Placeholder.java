/*
 * Declares an empty public class with no members of its own.
 */
package app.ui.placeholder;

public class Placeholder {
}
