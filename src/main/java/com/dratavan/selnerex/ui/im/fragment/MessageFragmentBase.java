package com.dratavan.selnerex.ui.im.fragment;

import com.netease.nim.uikit.business.session.fragment.MessageFragment;

/**
 * The chat of the NIM message screens (NewBaseMessageActivity): the NIM message fragment, opened
 * with the "account" and "type" arguments of its session.
 */
public class MessageFragmentBase extends MessageFragment {
}
