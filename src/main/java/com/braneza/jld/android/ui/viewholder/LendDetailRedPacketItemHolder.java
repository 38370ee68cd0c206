/*
 * Holds the views of one red packet row in a lend detail list: the money and text labels, a
 * selection image and the row's background layout. LendDetailRedPacketItemHolder$$ViewBinder sets
 * each one from its @Bind id.
 */
package com.braneza.jld.android.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.common.android.fui.adapter.BaseRecyclerViewHolder;
import com.braneza.jld.android.R;

public class LendDetailRedPacketItemHolder extends BaseRecyclerViewHolder {

    @Bind(R.id.lend_detail__red_packet_money)
    public TextView money;
    @Bind(R.id.lend_detail_red_packet_text)
    public TextView text;
    @Bind(R.id.lend_detail_red_packet_selected)
    public ImageView selectedImage;
    @Bind(R.id.rl_usable_item_bg)
    public RelativeLayout mRlItemBg;

    public LendDetailRedPacketItemHolder(View itemView) {
        super(itemView);
    }
}
