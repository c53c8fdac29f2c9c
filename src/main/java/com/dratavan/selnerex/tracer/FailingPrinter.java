/*
 * A Printer whose println, like abort, throws a NullPointerException through throw null.
 */
package com.dratavan.selnerex.tracer;

import android.util.Printer;

public class FailingPrinter implements Printer {

    @Override
    public void println(String s) {
        abort();
    }

    public void abort() {
        throw null;
    }
}
