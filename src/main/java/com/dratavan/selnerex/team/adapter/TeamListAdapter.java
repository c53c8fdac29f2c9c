/*
 * Binds team rows with avatar and name and, in mode 4, a check box whose state mirrors membership
 * in an internal selection list. toggleSelection adds or removes a team and redraws every row, and
 * isSelected queries the same list. Taps on the row container are registered through the view
 * holder rather than handled here.
 */
package com.dratavan.selnerex.team.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.bindadapter.BaseAdapter;
import com.dratavan.selnerex.bindadapter.BindingViewHolder;
import com.dratavan.xchat_android_core.team.bean.TeamInfo;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import java.util.ArrayList;

public class TeamListAdapter extends BaseAdapter<TeamInfo> {

    private Context context;
    /**
     * Starts at 0, so check boxes stay hidden until setMode(4) is called.
     */
    private int mode = 0;
    /**
     * Created on the first toggle. While it is null, no row is checked and isSelected returns
     * false.
     */
    private ArrayList<TeamInfo> selectedItems;

    public TeamListAdapter(Context context) {
        // 17: data binding variable id
        this(R.layout.item_team_list, 17, context);
    }

    public TeamListAdapter(int layoutResId, int variableId, Context context) {
        super(layoutResId, variableId);
        this.context = context;
    }

    @Override
    protected void convert(BindingViewHolder helper, TeamInfo item) {
        super.convert(helper, item);
        ImageView imageView = helper.getView(com.dratavan.allo.R.id.iv_avatar);
        TextView textView = helper.getView(R.id.tv_team_name);
        CheckBox checkBox=helper.getView(R.id.cb);
        helper.addOnClickListener(R.id.ll_container);
        ImageLoadUtils.loadAvatar(context, item.getIcon(), imageView, true);
        textView.setText(item.getName());
        // mode 4: selection mode, shows the check box
        if (mode == 4) {
            helper.setVisible(R.id.cb, true);
        }else {
            helper.setVisible(R.id.cb, false);
        }
        // The checked state is set in both branches because rows are reused, and a reused row
        // would otherwise keep another team's check.
        if(selectedItems!=null&&selectedItems.contains(item)){
            checkBox.setChecked(true);
        }else{
            checkBox.setChecked(false);
        }
    }

    /**
     * Only stores the value. Rows already on screen change only after the caller triggers a
     * refresh.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * 切换选中/未选中状态
     */
    public void toggleSelection(TeamInfo info) {
        if (selectedItems == null) {
            selectedItems = new ArrayList<>();
        }
        // contains and remove rely on TeamInfo's equals, so a distinct object that is equal to a
        // selected one toggles that entry off.
        if (selectedItems.contains(info)) {
            selectedItems.remove(info);
        } else {
            selectedItems.add(info);
        }
        // Redraws every row, not just the toggled one, so all check boxes are rebuilt from the
        // list.
        notifyDataSetChanged();
    }

    public boolean isSelected(TeamInfo info) {
        return !CollectionUtils2.isEmpty(selectedItems)&&selectedItems.contains(info);
    }
}
