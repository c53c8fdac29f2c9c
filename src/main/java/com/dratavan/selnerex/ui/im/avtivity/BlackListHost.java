package com.dratavan.selnerex.ui.im.avtivity;

/**
 * A chat screen that blocks and unblocks the user it chats with (BaseP2pMessageActivity,
 * NimP2PMessageActivity); the block and unblock confirm dialogs call it.
 */
interface BlackListHost {
    void addToBlacklist(String uid);

    void removeFromBlacklist(String uid);
}
