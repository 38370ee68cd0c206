/*
 * Shows one lending product and takes the user through investing in it. The base activity's bind
 * steps build two pages inside the vertical sliding view. The top page holds the amount editor,
 * the expected interest and a horizontal list of red packets. The bottom page holds four web tabs
 * for the product. The product detail, the red-packet list and the invest flow all go through the
 * presenter, which calls back into the show* methods; those store the results in fields that the
 * click handlers read later. The invest flow is a chain of callbacks: password check, then trade
 * password, then submit, then a capital refresh that rebinds the screen.
 */
package com.braneza.jld.android.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.common.android.flog.KLog;
import com.common.android.fsp.SharedPreferencesUtil;
import com.common.android.ftheme.widgets.TintRelativeLayout;
import com.common.android.fui.activity.BaseActivity;
import com.common.android.fui.adapter.BaseRecyclerAdapter;
import com.common.android.fui.widget.CommonTitleBar;
import com.common.android.fui.widget.CustomViewPager;
import com.common.android.futils.ScreenInfo;
import com.common.android.futils.TimeUtils;
import com.common.android.futils.ToastUtil;
import com.common.android.futils.UIUtil;
import com.braneza.jld.android.R;
import com.braneza.jld.android.cache.AppDataCache;
import com.braneza.jld.android.module.BaseData;
import com.braneza.jld.android.module.OauthBorrowPwd;
import com.braneza.jld.android.module.ProductDetailData;
import com.braneza.jld.android.module.ProductInvestData;
import com.braneza.jld.android.module.ProductsData;
import com.braneza.jld.android.module.ProjectRedPacketData;
import com.braneza.jld.android.module.UserCapitalData;
import com.braneza.jld.android.mvp.contract.ProductDetailContract;
import com.braneza.jld.android.mvp.model.ProductDetailModel;
import com.braneza.jld.android.mvp.presenter.ProductDetailPresenter;
import com.braneza.jld.android.ui.adapter.LendDetailRedPacketAdapter;
import com.braneza.jld.android.ui.adapter.TabFragmentAdapter;
import com.braneza.jld.android.ui.dialog.CommonDialog;
import com.braneza.jld.android.ui.fragment.CommonWebFragment.CommonWebFragment;
import com.braneza.jld.android.ui.widget.VerticalSlidingView;
import com.braneza.jld.android.util.PasswordCallback;
import com.braneza.jld.android.util.LoginGuard;
import com.braneza.jld.android.util.MessageCallback;
import com.braneza.jld.android.utils.DialogUtil;
import com.braneza.jld.android.utils.NumberFormatUtil;
import com.viewpagerindicator.TabPageIndicator;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the product-detail contract view, so every server result arrives through one of the
 * show* callbacks below.
 */
public class LendDetailActivity extends BaseActivity<ProductDetailPresenter, ProductDetailModel> implements ProductDetailContract.View {

    @Bind(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @Bind(R.id.verticalslidingview)
    VerticalSlidingView verticalslidingview;

    private UnderlinePageIndicator underlineIndicator;
    private CustomViewPager viewPager;
    private TextView leftTagText;
    private TextView streamTimeText;
    private TextView productTitle;
    private TextView totalBorrowText;
    private TextView usableMoneyText;
    private TextView yesterdayMoneyText;
    private TextView redPacketTip;
    private TextView remainText;
    private TextView bottomButton;
    private TextView rateText;
    private EditText moneyEdit;
    private TextView expectMoney;
    private CheckBox checkAll;
    private RelativeLayout progressLayout;
    private ProgressBar progressBar;
    private TextView progressPercent;
    private TextView lendText1;
    private TextView lendText2;
    private TextView lendText3;
    private RecyclerView recyclerView;
    private View topView;
    private View bottomPage;
    /**
     * Page views in sliding order: index 0 is the top page and index 1 is the bottom page, which
     * onBackPressed checks for.
     */
    private View[] contentViews;
    private LinearLayout bottomLayout;
    private TintRelativeLayout titleBar;
    private ImageView upButton;
    private ImageView downButton;
    private TabPageIndicator tabIndicator;

    private TabFragmentAdapter fragmentAdapter;

    /**
     * Product passed in by the launching intent; its id keys the detail, red-packet and submit
     * requests.
     */
    private ProductsData.DataBean.ListBean product;
    /**
     * Null until showProductDetailSuccess, so the text watcher and refreshProductInfo do nothing
     * before the first detail response.
     */
    private ProductDetailData productDetail;
    private ProjectRedPacketData redPacketData;
    private ProductInvestData productInvestData;
    /**
     * Amount parsed from the editor when the invest button is pressed, and checked against the
     * limits there.
     */
    private float investAmount;
    /**
     * Set just before the select-all box writes the editor, so that afterTextChanged does not
     * untick the box again for that programmatic edit.
     */
    private boolean ignoreCheckChange = false;
    /**
     * Limits copied from the detail response; the up button, the select-all box and the invest
     * checks all derive their maximum from them.
     */
    float restBorrowMoney = 0;
    float minBorrow = 0;
    float maxBorrow = 0;
    /**
     * Indexed by the product's rate_type, so 1 and 2 give a name and index 0 gives the empty
     * string, which refreshProductInfo shows as "0".
     */
    private String[] rateTypeNames = new String[]{"", "即投计息", "满标计息"};
    private LendDetailRedPacketAdapter redPacketAdapter;
    /**
     * The same list instance is handed to the adapter, so clearing or refilling it followed by
     * notifyDataSetChanged is what updates the strip.
     */
    private List<ProjectRedPacketData.DataBean> redPackets = new ArrayList<>();
    /**
     * Kept as text so that refreshProductInfo can re-show the last computed interest after
     * onResume.
     */
    private String expectInterest = "0";
    /**
     * Set by onActivityResult so that the following capital refresh does not show the
     * invest-success toast.
     */
    private boolean needRefresh = false;

    /**
     * Inflates the top page and caches its views. It also wires the editor so that every amount
     * change recomputes the expected interest and reloads the red packets that fit that amount.
     */
    private void initTopView() {
        topView = LayoutInflater.from(this).inflate(R.layout.item_lend_detail_top, null);
        leftTagText = (TextView) topView.findViewById(R.id.tv_index_left_tag);
        streamTimeText = (TextView) topView.findViewById(R.id.account_stream_time1);
        bottomLayout = (LinearLayout) topView.findViewById(R.id.lly_buttom_view);
        usableMoneyText = (TextView) topView.findViewById(R.id.mine_money_usable);
        rateText = (TextView) topView.findViewById(R.id.tv_index_rate);
        yesterdayMoneyText = (TextView) topView.findViewById(R.id.mine_money_yesterday);
        progressLayout = (RelativeLayout) topView.findViewById(R.id.ll_lend_detail_progress);
        progressBar = (ProgressBar) topView.findViewById(R.id.lend_detail_progress);
        progressPercent = (TextView) topView.findViewById(R.id.lend_progress_percent);
        redPacketTip = (TextView) topView.findViewById(R.id.red_packet_tip);
        lendText1 = (TextView) topView.findViewById(R.id.lend_text1);
        lendText2 = (TextView) topView.findViewById(R.id.lend_text2);
        lendText3 = (TextView) topView.findViewById(R.id.lend_text3);
        productTitle = (TextView) topView.findViewById(R.id.tv_product_title);
        totalBorrowText = (TextView) topView.findViewById(R.id.tv_total_borrow);
        downButton = (ImageView) topView.findViewById(R.id.iv_down);
        moneyEdit = (EditText) topView.findViewById(R.id.edit_money);
        upButton = (ImageView) topView.findViewById(R.id.im_up);
        expectMoney = (TextView) topView.findViewById(R.id.lend_expect_money);
        remainText = (TextView) topView.findViewById(R.id.acount_remain);
        checkAll = (CheckBox) topView.findViewById(R.id.checkbox_all);
        recyclerView = (RecyclerView) topView.findViewById(R.id.pull_to_refresh_recycle);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Red packets lie in a horizontal row with 10 px of left spacing each.
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new SpacingItemDecoration(10));

        redPacketAdapter = new LendDetailRedPacketAdapter(getContext(), redPackets);
        recyclerView.setAdapter(redPacketAdapter);

        moneyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Expected interest = rate × amount / 1200 × duration. For example, rate "12", amount
            // "1000" and duration "3" give 12 × 1000 / 1200 × 3 = 30.0, which is then formatted
            // for display.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().isEmpty() && productDetail != null) {
                    String borrowIR = productDetail.getData().getBorrow_interest_rate();
                    String borrowDuration = productDetail.getData().getBorrow_duration();
                    expectInterest = "" + Float.valueOf(borrowIR) * Float.valueOf(s.toString()) / (12 * 100) * Float.valueOf(borrowDuration);
                    String money = NumberFormatUtil.formatNumeric(expectInterest);
                    expectMoney.setText(money);
                } else if (productDetail != null) {
                    expectMoney.setText("" + productDetail.getData().getBorrow_min());
                }
            }

            // Any user edit unticks select-all. Only the one edit made by the select-all handler
            // is let through, and the flag is then cleared.
            @Override
            public void afterTextChanged(Editable s) {
                if (productDetail != null) {
                    if (!ignoreCheckChange) {
                        checkAll.setChecked(false);
                    } else {
                        ignoreCheckChange = false;
                    }
                    String redMoney;
                    // An empty editor falls back to the product minimum, so the red-packet query
                    // always has an amount.
                    if (TextUtils.isEmpty(moneyEdit.getText().toString())) {
                        redMoney = "" + productDetail.getData().getBorrow_min();
                    } else {
                        redMoney = moneyEdit.getText().toString();
                    }
                    // Old packets are cleared at once so that none stays selectable for a
                    // different amount while the new list loads.
                    redPackets.clear();
                    redPacketAdapter.notifyDataSetChanged();
                    // Packets are only requested for amounts not above the remaining borrowable
                    // money; above it the strip stays empty.
                    if (!(Float.valueOf(redMoney) > Float.valueOf(productDetail.getData().getRest_borrow_money()))) {
                        mPresenter.getProjectRedpacketList(productDetail.getData().getBorrow_id(), redMoney);
                    }
                }
            }
        });
    }

    /**
     * One-button notice dialog used for every validation message in the invest handler.
     */
    private void showPromptDialog(String info) {
        CommonDialog.Builder builder = new CommonDialog.Builder(getActivity());
        builder.setTitle("提 示");
        builder.setMessage(info);
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Builds the bottom page: four web tabs created with empty URLs, which refreshProductInfo
     * later points at the product's URLs in the same order.
     */
    private void initBottomView() {
        bottomPage = LayoutInflater.from(this).inflate(R.layout.item_lend_detail_bottom, null);
        titleBar = (TintRelativeLayout) bottomPage.findViewById(R.id.title_bar);
        tabIndicator = (TabPageIndicator) bottomPage.findViewById(R.id.tabPageIndicator);
        underlineIndicator = (UnderlinePageIndicator) bottomPage.findViewById(R.id.linePageIndicator);
        viewPager = (CustomViewPager) bottomPage.findViewById(R.id.viewpager);
        // Swiping the pager is turned off, so pages change only through the tab indicator.
        viewPager.setScrollble(false);

        fragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager());
        fragmentAdapter.addFragment(CommonWebFragment.newInstance(""), getString(R.string.lend_detail_web_title1));
        fragmentAdapter.addFragment(CommonWebFragment.newInstance(""), getString(R.string.lend_detail_web_title2));
        fragmentAdapter.addFragment(CommonWebFragment.newInstance(""), getString(R.string.lend_detail_web_title3));
        fragmentAdapter.addFragment(CommonWebFragment.newInstance(""), getString(R.string.lend_detail_web_title4));

        viewPager.setAdapter(fragmentAdapter);

        tabIndicator.setViewPager(viewPager);
        // Both indicators follow the same pager; bindEvent links their listeners so that the tab
        // and the underline stay in step.
        underlineIndicator.setViewPager(viewPager);
        underlineIndicator.setFades(false);
    }

    /**
     * Two-button dialog: the positive button leaves for MobilePayActivity, the negative one only
     * closes it. Used when the balance allows no amount at all.
     */
    private void showConfirmDialog(String msg) {
        CommonDialog.Builder builder = new CommonDialog.Builder(getActivity());
        builder.setTitle("提 示");
        builder.setMessage(msg);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                startActivity(MobilePayActivity.class);
            }
        });
        builder.create().show();
    }

    /**
     * Copies the stored product detail into the top page's views and loads each web tab. It runs
     * from onResume and after every detail response, and does nothing while productDetail is still
     * null.
     */
    private void refreshProductInfo() {
        if (productDetail != null) {
            String.format(getResources().getString(R.string.project_last_time), TimeUtils.formateTime(productDetail.getData().getExpired_time(), "yyyy-MM-dd"));
            String borrowMin = String.format(getResources().getString(R.string.project_borrow_min), String.valueOf(productDetail.getData().getBorrow_min()));
            String accountUsableMoney = getResources().getString(R.string.account_usable_money);
            String.format(accountUsableMoney, "" + productDetail.getData().getRest_borrow_money());
            Boolean.parseBoolean(productDetail.getData().getIs_xinshou());//是否是新手标
            getResources().getString(R.string.project_expect_money);
            String.format(accountUsableMoney, "" + productDetail.getData().getRest_borrow_money());
            // Title shows the name followed by the borrow id in parentheses with a trailing "#".
            productTitle.setText(productDetail.getData().getBorrow_name() + "(" + productDetail.getData().getBorrow_id() + "#)");
            totalBorrowText.setText("出借金额:" + productDetail.getData().getBorrow_money() + "元");

            streamTimeText.setText("");
            usableMoneyText.setText(TextUtils.isEmpty("" + productDetail.getData().getRest_borrow_money()) ? "0" : "" + productDetail.getData().getRest_borrow_money());
            rateText.setText(TextUtils.isEmpty(productDetail.getData().getBorrow_interest_rate()) ? "0" : productDetail.getData().getBorrow_interest_rate() + "%");
            yesterdayMoneyText.setText(TextUtils.isEmpty(productDetail.getData().getBorrow_duration()) ? "0" : productDetail.getData().getBorrow_duration());
            // Progress is cut to an int before it is shown, so 45.8 shows as 45%.
            progressBar.setProgress((int) productDetail.getData().getProgress());
            String percent = String.valueOf((int) productDetail.getData().getProgress());
            progressPercent.setText(NumberFormatUtil.formatNumeric(percent) + "%");
            lendText1.setText(TextUtils.isEmpty(borrowMin) ? "0" : borrowMin);
            lendText2.setText(TextUtils.isEmpty(productDetail.getData().getRepayment_type()) ? "0" : productDetail.getData().getRepayment_type());
            // rate_type is parsed as an index into rateTypeNames, so "2" shows the second name and
            // "0" shows "0".
            lendText3.setText(TextUtils.isEmpty(rateTypeNames[Integer.parseInt(productDetail.getData().getRate_type())]) ? "0" : rateTypeNames[Integer.parseInt(productDetail.getData().getRate_type())]);
            expectMoney.setText(NumberFormatUtil.formatNumeric(expectInterest));
            // URL order matches the order in which initBottomView added the fragments, so urls[i]
            // goes to tab i.
            String[] urls = new String[]{productDetail.getData().getBorrow_info().toString(), productDetail.getData().getFile_info().toString(), productDetail.getData().getBorrow_log(), productDetail.getData().getInvestor_log()};
            for (int i = 0; i < fragmentAdapter.getFragments().size(); i++) {
                ((CommonWebFragment) fragmentAdapter.getFragments().get(i)).loadUrl(urls[i]);
            }
        }

    }

    /**
     * Shows a prompt for the default or the protected risk level; its positive button opens
     * CommonRistWebActivity. Any other risk level shows nothing.
     */
    public void checkRiskLevel(final Activity activity) {
        if (AppDataCache.getInstance().getUserInfo().getData().getRisk_level().equals(getString(R.string.risk_default))) {
            CommonDialog.Builder builder = new CommonDialog.Builder(activity);
            builder.setTitle("提 示");
            builder.setMessage(activity.getResources().getString(R.string.risk_default_prompt));
            builder.setNegativeColor(R.color.B_black_50);
            builder.setNegativeButton(activity.getString(R.string.risk_no), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton("去做测评", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    startActivity(CommonRistWebActivity.class);
                    dialog.dismiss();
                }
            });
            builder.create().show();
        } else if (AppDataCache.getInstance().getUserInfo().getData().getRisk_level().equals(getString(R.string.risk_protected))) {
            CommonDialog.Builder builder = new CommonDialog.Builder(activity);
            builder.setTitle("提 示");
            builder.setMessage(activity.getResources().getString(R.string.risk_protect_type_prompt));
            builder.setNegativeColor(R.color.B_black_50);
            builder.setNegativeButton(activity.getString(R.string.risk_no), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton("去做测评", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startActivity(CommonRistWebActivity.class);
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    /**
     * The product extra is read before super.onCreate, so it is already set for whatever bind
     * steps the base class runs while it creates the activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        product = (ProductsData.DataBean.ListBean) getIntent().getExtras().get("DATA");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_lend_detail;
    }

    /**
     * When the bottom page (index 1) is showing, back scrolls to the top page instead of closing
     * the screen.
     */
    @Override
    public void onBackPressed() {
        if (verticalslidingview.getCurrentPage() == 1) {
            verticalslidingview.scrollToTop(0);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Wires every control. It relies on bindViewById having run first, because it uses the
     * indicators, buttons and adapter that the init methods create.
     */
    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Changes in the underline indicator's page move the tab indicator, and the tab indicator
        // forwards its page changes to the underline indicator, so the two stay in step.
        underlineIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabIndicator.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabIndicator.setOnPageChangeListener(underlineIndicator);
        commonTitleBar.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        verticalslidingview.setOnPageScrollListener(new VerticalSlidingView.OnPageScrollListener() {
            @Override
            public void onPageSelected(int currentItem) {
            }
        });

        // Steps the amount down by 100 without going below the product minimum. For example, 250
        // with a minimum of 200 gives 150 < 200, so the editor is set to 200. It does nothing when
        // the editor is empty.
        downButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppDataCache.getInstance().getUserInfo() == null || TextUtils.isEmpty(moneyEdit.getText().toString())) {
                    return;
                }
                if ((Float.valueOf(moneyEdit.getText().toString()) - 100) < productDetail.getData().getBorrow_min()) {
                    moneyEdit.setText("" + productDetail.getData().getBorrow_min());
                } else {
                    moneyEdit.setText("" + (Float.valueOf(moneyEdit.getText().toString()) - 100));
                }
            }
        });
        // Steps the amount up by 100 up to a cap. The cap is the smaller of the balance and the
        // remaining money (or maxBorrow when that is positive and smaller), rounded down to a
        // multiple of 100 and raised to at least the product minimum.
        upButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppDataCache.getInstance().getUserInfo() == null) {
                    return;
                }
                float editMoney = TextUtils.isEmpty(moneyEdit.getText().toString()) ? 0 : Float.valueOf(moneyEdit.getText().toString());
                float userMoney = AppDataCache.getInstance().getUserCapital() != null ? Float.valueOf(AppDataCache.getInstance().getUserCapital().getData().getActive_balance()) : 0;
                float restMoney = 0;
                if (maxBorrow > 0 && maxBorrow < restBorrowMoney) {
                    restMoney = maxBorrow;
                } else {
                    restMoney = restBorrowMoney;
                }
                // Example: balance 1234.5 and remaining 5000 give 12.345, cut to 12, so the cap is
                // 1200. An amount of 1100 may step up to 1200, but 1200 shows the maximum toast
                // instead.
                float maxDoubleMoney = ((userMoney > restMoney ? restMoney : userMoney) / 100);
                float maxMoney = ((int) maxDoubleMoney) * 100;
                if (maxMoney < productDetail.getData().getBorrow_min()) {
                    maxMoney = productDetail.getData().getBorrow_min();
                }
                if ((editMoney + 100) <= maxMoney) {
                    moneyEdit.setText("" + (editMoney + 100));
                } else {
                    ToastUtil.show(getActivity(), "本次投标金额最大值为：" + maxMoney + "元");
                }
            }
        });
        // Ticking the box fills the editor with the largest affordable multiple of 100. Unticking
        // changes nothing.
        checkAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                float userMoney = 0;
                if (AppDataCache.getInstance().getUserCapital() != null) {
                    userMoney = Float.valueOf(AppDataCache.getInstance().getUserCapital().getData().getActive_balance());
                }
                if (isChecked) {
                    ignoreCheckChange = true;
                    float restMoney = 0;
                    if (maxBorrow > 0 && maxBorrow < restBorrowMoney) {
                        restMoney = maxBorrow;
                    } else {
                        restMoney = restBorrowMoney;
                    }
                    // The same cap as the up button, but with a floor of 100 instead of the
                    // product minimum. A balance of 50 gives 0 and then 100.
                    float maxDoubleMoney = ((int) ((userMoney > restMoney ? restMoney : userMoney) / 100)) * 100;
                    maxDoubleMoney = maxDoubleMoney < 100 ? 100 : maxDoubleMoney;
                    moneyEdit.setText(NumberFormatUtil.formatNumeric(String.valueOf(maxDoubleMoney)));
                }
            }
        });
        // Invest button. After the login check, a risk switch of 0 combined with a default or
        // conservative risk level diverts to the risk prompt. Otherwise the checks run in order: a
        // multiple of 100, not below minBorrow, some amount affordable, not above the cap, and not
        // below the product minimum. Only when all of them pass does the password step begin.
        bottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginGuard.checkLogin(getActivity())) {
                    if (AppDataCache.getInstance().getUserInfo().getData().getRisk_switch() == 0 && (AppDataCache.getInstance().getUserInfo().getData().getRisk_level().equals(getString(R.string.risk_default)) || AppDataCache.getInstance().getUserInfo().getData().getRisk_level().equals("保守型"))) {
                        checkRiskLevel(getActivity());
                    } else if (!TextUtils.isEmpty(moneyEdit.getText().toString())) {
                        investAmount = Float.valueOf(moneyEdit.getText().toString());
                        float userMoney = 0;
                        if (AppDataCache.getInstance().getUserCapital() != null) {
                            userMoney = Float.valueOf(AppDataCache.getInstance().getUserCapital().getData().getActive_balance());
                        }
                        float restMoney = 0;
                        if (maxBorrow > 0 && maxBorrow < restBorrowMoney) {
                            restMoney = maxBorrow;
                        } else {
                            restMoney = restBorrowMoney;
                        }
                        float maxDoubleMoney = ((int) ((userMoney > restMoney ? restMoney : userMoney) / 100)) * 100;
                        if (investAmount % 100 != 0) {
                            showPromptDialog("只能出借一百的整数倍哦！！！");
                        } else if (investAmount < minBorrow) {
                            showPromptDialog("本次投标金额最小值为：" + minBorrow + "元");
                        } else if (maxDoubleMoney == 0) {
                            showConfirmDialog("金额不足,请充值！");
                        } else if (maxDoubleMoney < investAmount) {
                            showPromptDialog("本次投标最大金额为：" + maxDoubleMoney + "元");
                        } else if (investAmount < Float.valueOf(productDetail.getData().getBorrow_min())) {
                            showPromptDialog("出借金额不能小于" + productDetail.getData().getBorrow_min());
                        } else {
                            // A product with its own password needs it verified first, unless the
                            // cached value for this borrow id already matches. A verified password
                            // arrives in showSuccess, which caches it and then asks for the trade
                            // password.
                            if (!TextUtils.isEmpty(productDetail.getData().getPassword())) {
                                String orgPassword = AppDataCache.getInstance().getString(productDetail.getData().getBorrow_id());
                                if (orgPassword != null && orgPassword.equals(productDetail.getData().getPassword())) {
                                    DialogUtil.showTradePasswordDialog(getActivity(), new PasswordCallback() {
                                        @Override
                                        public void onPassword(String password) {
                                            showLoadDialog("正在提交数据");
                                            // Trade-password success comes back in
                                            // showTradePassSuccess, which submits the investment.
                                            mPresenter.oauthTradePwd(password);
                                        }
                                    }).show();
                                } else {
                                    DialogUtil.showDirectedPasswordDialog(getActivity(), new MessageCallback() {
                                        @Override
                                        public void onMessage(String password) {
                                            mPresenter.borrowVerfypwd(productDetail.getData().getBorrow_id(), password);
                                        }
                                    }).show();
                                }
                            } else {
                                DialogUtil.showTradePasswordDialog(getActivity(), new PasswordCallback() {
                                    @Override
                                    public void onPassword(String password) {
                                        showLoadDialog("正在提交数据");
                                        mPresenter.oauthTradePwd(password);
                                    }
                                }).show();
                            }
                        }
                    }
                }
            }
        });
        // Tapping a packet toggles it, and selecting one clears every other one, so a click leaves
        // at most that one selected.
        redPacketAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                redPackets.get(position).setSelected(!redPackets.get(position).isSelected());
                if (redPackets.get(position).isSelected()) {
                    for (int i = 0; i < redPackets.size(); i++) {
                        if (i == position) {
                            continue;
                        }
                        redPackets.get(i).setSelected(false);
                    }
                }
                redPacketAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void bindPresenter() {
        super.bindPresenter();
        mPresenter.setVM(this, mModel);
    }

    /**
     * Must run before bindEvent and bindData, since it creates the pages and views that those
     * methods use.
     */
    @Override
    protected void bindViewById() {
        super.bindViewById();
        bottomButton = (TextView) this.findViewById(R.id.lend_detail_bottom_button);
        // The title bar grows by the status-bar height and is padded down by the same amount, so
        // its content sits below the status bar.
        int statusBarHeight = ScreenInfo.getStatusBarHeight(getActivity());
        ViewGroup.LayoutParams layoutParams = commonTitleBar.getLayoutParams();
        layoutParams.height += statusBarHeight;
        commonTitleBar.setPadding(0, statusBarHeight, 0, 0);
        commonTitleBar.setLayoutParams(layoutParams);
        commonTitleBar.invalidate();
        commonTitleBar.setTitle(R.string.lend_detail_title);
        commonTitleBar.setLeftImageMenu(R.drawable.ic_arrow_back_black_24dp);
        initTopView();
        initBottomView();
        contentViews = new View[]{topView, bottomPage};
        ViewGroup.LayoutParams viewGroupParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Adding the top page first makes it page 0, which is what onBackPressed and scrollToTop
        // rely on.
        verticalslidingview.addView(contentViews[0], viewGroupParams);
        verticalslidingview.addView(contentViews[1], viewGroupParams);
        UIUtil.hideKeyboard(this);
    }

    /**
     * Fetches the product detail and the red packets and sets the balance text and the button
     * label. It runs again from showUserCapitalSuccess after every capital refresh.
     */
    @Override
    protected void bindData() {
        super.bindData();
        KLog.i("33333333333333333");
        // The loading dialog is shown only before the first detail has arrived; later refreshes
        // update the screen without it.
        if (productDetail == null) {
            showLoadDialog("正在获取详情");
        }
        mPresenter.getProductDetail(product.getId());
        bottomButton.setText("出借");
        // An empty stored uid is treated as logged out: the balance shows zero and no red packets
        // are requested.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getInstance().getString("uid", ""))) {//未登录状态
            remainText.setText("账户余额：0.00元");
            bottomButton.setText("出借");
        } else {
            try {
                remainText.setText("账户余额：" + AppDataCache.getInstance().getUserCapital().getData().getActive_balance() + "元");
                // This first red-packet request uses the listing's minimum amount, because nothing
                // has been typed yet.
                mPresenter.getProjectRedpacketList(product.getId(), product.getBorrow_min());
                String activeBalance = AppDataCache.getInstance().getUserCapital().getData().getActive_balance();
                if (TextUtils.isEmpty(activeBalance) || Float.valueOf(activeBalance) == 0.00f) {
                    bottomButton.setText("余额不足，请充值");
                } else {
                    bottomButton.setText("出借");
                }
            } catch (RuntimeException e) {
                bottomButton.setText("余额不足，请充值");
            }
        }
        if (redPackets.isEmpty()) {

        }
    }

    @Override
    protected void onResume() {
        // Re-applies the stored detail when the screen returns, for example after the recharge or
        // risk screens.
        super.onResume();
        refreshProductInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Stores the detail and the limits that the amount handlers read, redraws the page, then ticks
     * select-all. The listener fires only if the box was unticked, and then it fills the editor
     * with the affordable amount.
     */
    @Override
    public void showProductDetailSuccess(ProductDetailData data) {
        dismissLoadDialog();
        productDetail = data;
        if (productDetail != null) {
            restBorrowMoney = Float.valueOf(productDetail.getData().getRest_borrow_money());
            minBorrow = productDetail.getData().getBorrow_min();
            maxBorrow = productDetail.getData().getBorrow_max();
        }
        refreshProductInfo();
        checkAll.setChecked(true);
    }

    @Override
    public void showProductDetailError(String error) {
        dismissLoadDialog();
        ToastUtil.show(this, error);
    }

    /**
     * Last step of the invest chain and also the target of onActivityResult. It caches the new
     * capital and rebinds the screen, and it shows the invest-success toast only when needRefresh
     * was not set.
     */
    @Override
    public void showUserCapitalSuccess(UserCapitalData data) {
        AppDataCache.getInstance().setUserCapital(data);
        dismissLoadDialog();
        bindData();
        if (!needRefresh) {
            ToastUtil.show(this, "出借成功");
        }
        needRefresh = false;
    }

    @Override
    public void showUserCapitalError(String error) {
        dismissLoadDialog();
        ToastUtil.show(this, error);
    }

    /**
     * After a successful submit, the balance is fetched again; showUserCapitalSuccess finishes the
     * flow.
     */
    @Override
    public void showProductInvestSuccess(ProductInvestData data) {
        productInvestData = data;
        mPresenter.getUserCapitalInfo();
    }

    @Override
    public void showProductInvestError(String error) {
        dismissLoadDialog();
        ToastUtil.show(this, error);
    }

    /**
     * Replaces the list with the server's packets and preselects the last one. The tip shows only
     * when the list is empty.
     */
    @Override
    public void showProjectRedpacketSuccess(ProjectRedPacketData data) {
        redPacketData = data;
        redPackets.clear();
        redPackets.addAll(redPacketData.getData());
        if (redPackets.size() > 0) {
            redPackets.get(redPackets.size() - 1).setSelected(true);
        }
        redPacketAdapter.notifyDataSetChanged();
        if (redPackets.isEmpty()) {
            redPacketTip.setVisibility(View.VISIBLE);
        } else {
            redPackets.get(redPackets.size() - 1).setSelected(true);
            redPacketTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProjectRedpacketError(String error) {

    }

    /**
     * Sends the id of the selected packet, or an empty string when none is selected, together with
     * the editor's current text as the amount.
     */
    @Override
    public void showTradePassSuccess(BaseData data) {
        String redPacketId = "";
        for (ProjectRedPacketData.DataBean dataBean : redPackets) {
            if (dataBean.isSelected()) {
                redPacketId = dataBean.getId();
            }
        }
        mPresenter.sumbitProductInvest(product.getId(), redPacketId, moneyEdit.getText().toString());
    }

    @Override
    public void showTradePassError(String error) {
        dismissLoadDialog();
        ToastUtil.show(getActivity(), error);
    }

    @Override
    public void showError(String msg) {
        dismissLoadDialog();
        ToastUtil.show(getActivity(), msg);
    }

    /**
     * Only an OauthBorrowPwd result is handled: the verified product password is cached under the
     * borrow id, so the next invest skips that prompt, and the trade-password step follows.
     */
    @Override
    public void showSuccess(Object object) {
        if (object instanceof OauthBorrowPwd) {
            AppDataCache.getInstance().putString(productDetail.getData().getBorrow_id(), productDetail.getData().getPassword());
            DialogUtil.showTradePasswordDialog(getActivity(), new PasswordCallback() {
                @Override
                public void onPassword(String password) {
                    showLoadDialog("正在提交数据");
                    mPresenter.oauthTradePwd(password);
                }
            }).show();
        }
    }

    /**
     * Sets only a left offset, in the raw pixels given, on every item including the first.
     */
    public static class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.left = spacing;
        }
    }

    /**
     * Any result that comes back while a user is logged in triggers a capital refresh. needRefresh
     * makes that refresh skip the success toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (AppDataCache.getInstance().getUserInfo() != null) {
            needRefresh = true;
            mPresenter.getUserCapitalInfo();
        }
    }
}
