package com.dratavan.selnerex.base;

/**
 * The base of the view models that hand a screen its model's requests.
 */
public abstract class BaseViewModel {
}
