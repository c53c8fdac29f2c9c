/*
 * Adapts CountryInfo items through the shared binding adapter base; the constructor forwards the
 * row layout and binding variable id, and convert adds nothing beyond what the base class does.
 */
package com.dratavan.selnerex.ui.login.adapter;

import com.dratavan.selnerex.bindadapter.BaseAdapter;
import com.dratavan.selnerex.bindadapter.BindingViewHolder;
import com.dratavan.xchat_android_core.home.bean.CountryInfo;

public class CountryAdapter extends BaseAdapter<CountryInfo> {
    public CountryAdapter(int layoutId, int bindingVariableId) {
        super(layoutId, bindingVariableId);
    }

    @Override
    protected void convert(BindingViewHolder helper, CountryInfo item) {
        super.convert(helper, item);
    }
}
