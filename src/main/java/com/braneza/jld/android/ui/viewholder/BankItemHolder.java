/*
 * Holds the title text view of one bank row, which BankItemHolder$$ViewBinder fills from
 * item_bank_name.
 */
package com.braneza.jld.android.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.common.android.fui.adapter.BaseRecyclerViewHolder;
import com.braneza.jld.android.R;

public class BankItemHolder extends BaseRecyclerViewHolder {

    @Bind(R.id.item_bank_name)
    public TextView tvBankTitle;

    public BankItemHolder(View itemView) {
        super(itemView);
    }
}
