/*
 * Holds the bank name and card number text views of one bank card row.
 * ChangeBankItemHolder$$ViewBinder fills them from their @Bind ids.
 */
package com.braneza.jld.android.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.common.android.fui.adapter.BaseRecyclerViewHolder;
import com.braneza.jld.android.R;

public class ChangeBankItemHolder extends BaseRecyclerViewHolder {

    @Bind(R.id.bank_card_name)
    public TextView bankName;
    @Bind(R.id.bank_card_number)
    public TextView bankNum;

    public ChangeBankItemHolder(View itemView) {
        super(itemView);
    }
}
