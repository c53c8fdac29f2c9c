package com.dratavan.selnerex.home.model;

import com.dratavan.selnerex.base.BaseViewModel;

/**
 * The view model of the user match screen (UserMatchActivity, which stays out of the build:
 * nothing opens it); the screen's binding names it as its variable.
 */
public class MatchModel extends BaseViewModel {
}
