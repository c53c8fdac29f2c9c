/*
 * Declares no methods, so implementing it adds no obligations.
 */
package com.dratavan.selnerex.home.view;

public interface HomeCallback {
}
