/*
 * Empty interface that BaseNetFragment implements. It declares no methods.
 */
package com.dratavan.selnerex.base.fragment;

public interface ClickDelegate {
}
