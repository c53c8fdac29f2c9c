/*
 * Declares a data-binding fragment whose layout is given by the BindLayout annotation instead of a
 * getRootLayoutId override. initiate is empty, so nothing is loaded or wired here.
 */
package com.dratavan.selnerex.publichall.gift;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseBindingFragment;
import com.dratavan.selnerex.databinding.FragmentPublicChatHallMyMesageBinding;
import com.dratavan.xchat_android_library.annotation.BindLayout;

import java.util.ArrayList;
import java.util.List;

@BindLayout(R.layout.fragment_public_chat_hall_my_mesage)
public class MyMessageFragment extends BaseBindingFragment<FragmentPublicChatHallMyMesageBinding> {

    private List<String> tabItems = new ArrayList<>();

    public MyMessageFragment() {
    }

    /**
     * No arguments are set on the new instance.
     */
    public static MyMessageFragment newInstance() {
        return new MyMessageFragment();
    }

    @Override
    public void initiate() {
    }
}
