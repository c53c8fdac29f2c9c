/*
 * An empty view model that adds nothing to BaseViewModel.
 */
package com.dratavan.selnerex.decoration.viewmodel;

import com.dratavan.selnerex.base.BaseViewModel;

public class PlaceholderViewModel extends BaseViewModel {
}
