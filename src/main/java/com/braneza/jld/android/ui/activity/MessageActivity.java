/*
 * Shows the user's messages in a pull-to-refresh swipe list and keeps the local messageList in
 * step with presenter results. Pull-down reloads from page 1 and pull-up asks for the next page of
 * 20. showSuccess replaces or appends rows, shows the footer once a short page arrives, and shows
 * or hides the all-read button depending on whether any rows exist. A row's right-side swipe menu
 * offers delete, and the row's position is remembered until deleteSuccess removes it. Tapping a
 * row opens MessageDesActivity, and the id it returns is marked read locally.
 */
package com.braneza.jld.android.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.common.android.fui.activity.BaseActivity;
import com.common.android.fui.adapter.BaseRecyclerAdapter;
import com.common.android.fui.widget.CommonTitleBar;
import com.common.android.futils.ScreenInfo;
import com.common.android.futils.TimeUtils;
import com.common.android.futils.ToastUtil;
import com.common.extend.pulltorefresh.PullToRefreshBase;
import com.braneza.jld.android.R;
import com.braneza.jld.android.module.BaseData;
import com.braneza.jld.android.module.MessageData;
import com.braneza.jld.android.mvp.contract.MessageContract;
import com.braneza.jld.android.mvp.model.MessageModel;
import com.braneza.jld.android.mvp.presenter.MessagePresenter;
import com.braneza.jld.android.ui.adapter.MessageAdapter;
import com.braneza.jld.android.ui.extend.PullToRefreshRecyclerViewExtends;
import com.braneza.jld.android.ui.widget.RecyclerDivider;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity<MessagePresenter, MessageModel> implements MessageContract.View {

    @Bind(R.id.common_title_bar) CommonTitleBar commonTitleBar;
    @Bind(R.id.pull_to_refresh_recycle) PullToRefreshRecyclerViewExtends mPullToRefreshRecycle;

    private MessageAdapter messageAdapter;

    /**
     * Backing list given to MessageAdapter at construction. Every change is made to this same list
     * and followed by notifyDataSetChanged.
     */
    private List<MessageData.DataBean.ListBean> messageList = new ArrayList<>();

    /**
     * Page last requested. Pull-down resets it to 1 and pull-up advances it before the query;
     * showError rolls back an advance that failed.
     */
    private int                                 pageNumber             = 1;
    /**
     * Page size sent with each query, and the threshold for showing the end-of-list footer.
     */
    private int                                 pageSize               = 20;
    /**
     * Passed unchanged with every list query.
     */
    private int                                 readStatus             = 0;
    private SwipeMenuRecyclerView               swipeMenuRecycler;
    /**
     * Row index of the pending delete, set by the swipe menu and read by deleteSuccess. It is -1
     * when no delete is pending.
     */
    private int                                 deletePosition         = -1;
    /**
     * End-of-list footer that the adapter adds after the rows.
     */
    private View                                footView;

    @Override protected int bindColorPrimary() {

        return R.color.transparent;
    }

    /**
     * Starts a pull-down refresh when no rows are loaded. The listener set in bindEvent then
     * resets to page 1 and queries.
     */
    @Override protected void bindData() {

        super.bindData();

        if (messageList.isEmpty()) {

            mPullToRefreshRecycle.doPullRefreshing(true, 200);
        }
    }

    @Override protected void bindEvent() {

        super.bindEvent();

        commonTitleBar.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                finish();
            }
        });

        messageAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {

                // Positions past the last message, such as the footer's, are ignored.
                if (position < messageList.size()) {

                    Intent intent = new Intent(getActivity(), MessageDesActivity.class);

                    intent.putExtra("DATA", (Serializable) messageList.get(position));
                    // Request 100. onActivityResult marks the message read, using the id the
                    // detail screen returns.
                    startActivityForResult(intent, 100);
                }
            }
        });

        mPullToRefreshRecycle.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<SwipeMenuRecyclerView>() {
            @Override public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuRecyclerView> refreshView) {

                // Pull-down always restarts at page 1, and showSuccess then clears the list before
                // adding rows.
                pageNumber = 1;
                mPresenter.queryMessageDataList(pageSize, pageNumber, readStatus);
            }

            @Override public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuRecyclerView> refreshView) {

                // Pull-up advances first. For example, from page 2 this asks for page 3, and if
                // that fails showError moves the counter back to 2.
                pageNumber += 1;
                mPresenter.queryMessageDataList(pageSize, pageNumber, readStatus);
            }
        });

        commonTitleBar.btRight.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                // Requests the all-read change. On success, chagenStateSuccess marks the local
                // rows and reloads.
                mPresenter.changeMessageStatus("0");
            }
        });

        swipeMenuRecycler.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {

                int width = getResources().getDimensionPixelSize(R.dimen.view_margin_70);

                // 1. MATCH_PARENT 自适应高度，保持和Item一样高;
                // 2. 指定具体高度，px;
                int height = ViewGroup.LayoutParams.MATCH_PARENT;

                // Only list items (TYPE_ITEM) get the delete menu. Other rows get no swipe menu.
                if (viewType == BaseRecyclerAdapter.TYPE_ITEM) {

                    SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity()).setBackground(R.color.red).setText("删除").setTextColor(Color.WHITE).setWidth(width).setHeight(height);
                    swipeRightMenu.addMenuItem(deleteItem);
                }

            }
        });

        swipeMenuRecycler.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {

            @Override public void onItemClick(SwipeMenuBridge menuBridge) {

                menuBridge.closeMenu();
                int direction = menuBridge.getDirection();
                int adapterPosition = menuBridge.getAdapterPosition();
                // The right menu (RIGHT_DIRECTION) starts deletion. The swiped row's adapter
                // position is the messageList index and is saved for deleteSuccess.
                if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {

                    deletePosition = adapterPosition;
                    mPresenter.deleteMessage(messageList.get(adapterPosition).getId());
                }

            }
        });

        swipeMenuRecycler.setSwipeItemClickListener(new SwipeItemClickListener() {

            @Override public void onItemClick(View itemView, int adapterPosition) {

                if (adapterPosition < messageList.size()) {

                    Intent intent = new Intent(getActivity(), MessageDesActivity.class);
                    intent.putExtra("DATA", (Serializable) messageList.get(adapterPosition));
                    startActivityForResult(intent, 100);
                }
            }
        });
        // The swipe list takes its menu creator and listeners only before its adapter.
        swipeMenuRecycler.setAdapter(messageAdapter);
    }

    @Override protected void bindPresenter() {

        super.bindPresenter();
        mPresenter.setVM(this, mModel);
    }

    /**
     * bindEvent uses messageAdapter and swipeMenuRecycler, which are first assigned here, so this
     * method must run before bindEvent.
     */
    @Override protected void bindViewById() {

        super.bindViewById();

        int statusBarHeight = ScreenInfo.getStatusBarHeight(getActivity());
        ViewGroup.LayoutParams layoutParams = commonTitleBar.getLayoutParams();
        // The title bar grows by the status bar height and gets the same top padding, so its
        // content starts below the status bar. Example: a 56 px bar with a 24 px status bar
        // becomes 80 px tall with 24 px of top padding.
        layoutParams.height += statusBarHeight;
        commonTitleBar.setPadding(0, statusBarHeight, 0, 0);
        commonTitleBar.setLayoutParams(layoutParams);
        commonTitleBar.invalidate();

        commonTitleBar.setTitle(R.string.message_title);
        commonTitleBar.setLeftImageMenu(R.drawable.ic_arrow_back_black_24dp);
        commonTitleBar.setRighButtonTitle(R.string.message_all_read);
        commonTitleBar.btRight.setTextColor(getResources().getColor(R.color.B_black_70));
        // Stays hidden until showSuccess finds at least one row.
        commonTitleBar.btRight.setVisibility(View.INVISIBLE);

        mPullToRefreshRecycle.setLastUpdatedLabel(TimeUtils.formateTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));

        mPullToRefreshRecycle.setPullToRefreshEnabled(true);
        // BOTH enables pull-down and pull-up, matching the two listener callbacks set in
        // bindEvent.
        mPullToRefreshRecycle.setMode(PullToRefreshBase.Mode.BOTH);

        mPullToRefreshRecycle.onRefreshComplete();

        // The refreshable view inside the pull-to-refresh wrapper is the swipe list that bindEvent
        // configures.
        swipeMenuRecycler = mPullToRefreshRecycle.getRefreshableView();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeMenuRecycler.setLayoutManager(linearLayoutManager);
        swipeMenuRecycler.setHasFixedSize(true);

        messageAdapter = new MessageAdapter(getActivity(), messageList);

        footView = LayoutInflater.from(this).inflate(R.layout.layout_item_mesage_footview, null);
        messageAdapter.addFootView(footView);

        swipeMenuRecycler.addItemDecoration(new RecyclerDivider(getActivity(), LinearLayoutManager.VERTICAL, false, R.drawable.item_divider_black_1));

    }

    @Override protected int getLayoutResId() {

        return R.layout.activity_message;
    }

    @Override public void chagenStateError(String msg) {

    }

    /**
     * Marks all rows read locally, then reloads the list from page 1.
     */
    @Override public void chagenStateSuccess(BaseData data) {

        for (MessageData.DataBean.ListBean listBean : messageList) {

            listBean.setStatusX("1");
        }

        messageAdapter.notifyDataSetChanged();
        pageNumber = 1;
        mPresenter.queryMessageDataList(pageSize, pageNumber, readStatus);
    }

    @Override public void deleteError(String msg) {

        dismissLoadDialog();
    }

    /**
     * Removes the row remembered by the swipe menu, then clears the index. Once the last row is
     * gone, the all-read button is hidden again.
     */
    @Override public void deleteSuccess(BaseData data) {

        dismissLoadDialog();
        messageList.remove(deletePosition);
        messageAdapter.notifyDataSetChanged();
        deletePosition = -1;

        if (messageList.size() == 0) {

            commonTitleBar.btRight.setVisibility(View.INVISIBLE);
        }

        ToastUtil.show(this, "消息删除成功");
    }

    /**
     * The request code is not checked. A RESULT_OK reply with a DATA id marks the first row with
     * that id as read, and the list is redrawn in every case.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {

            if (data != null && data.getExtras() != null) {

                String id = data.getExtras().getString("DATA");
                for (MessageData.DataBean.ListBean listBean : messageList) {

                    if (listBean.getId().equals(id)) {

                        listBean.setStatusX("1");
                        break;
                    }
                }
            }
        }

        messageAdapter.notifyDataSetChanged();
    }

    /**
     * A failed page beyond the first is rolled back, so the next pull-up asks for it again. The
     * refresh indicator is closed either way.
     */
    @Override public void showError(String msg) {

        if (pageNumber > 1) {

            pageNumber -= 1;
        }
        mPullToRefreshRecycle.onRefreshComplete();
    }

    /**
     * Page 1 replaces the rows and later pages append to them. A page shorter than pageSize shows
     * the footer: with 20 per page, 7 rows show it, while 20 rows hide it because a next page may
     * exist.
     */
    @Override public void showSuccess(MessageData data) {

        if (pageNumber == 1) {

            messageList.clear();
        }

        messageList.addAll(data.getData().getList());
        messageAdapter.notifyDataSetChanged();

        if (data.getData().getList().size() < pageSize) {

            footView.setVisibility(View.VISIBLE);
        } else {

            footView.setVisibility(View.INVISIBLE);
        }

        mPullToRefreshRecycle.onRefreshComplete();

        if (messageList.size() > 0) {

            commonTitleBar.btRight.setVisibility(View.VISIBLE);
        } else {

            commonTitleBar.btRight.setVisibility(View.INVISIBLE);
        }
    }
}
