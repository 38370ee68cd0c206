/*
 * Checks the presenters that load the home, product list and start-up screens against the test
 * backend, without a signed-in user. Each test calls backend() first, wires each presenter to a
 * Recorder view and its model through setVM, and reads results in call order with next. The
 * assertions only check that responses are non-empty, have the requested size, or come in the
 * requested order.
 */
package com.braneza.jld.android.mvp;

import static com.braneza.jld.android.TestServer.backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.braneza.jld.android.TestServer.Recorder;
import com.braneza.jld.android.module.ActionData;
import com.braneza.jld.android.module.BankTypeData;
import com.braneza.jld.android.module.BannerData;
import com.braneza.jld.android.module.Html5Data;
import com.braneza.jld.android.module.NoticeData;
import com.braneza.jld.android.module.ProductsData;
import com.braneza.jld.android.module.VersionData;
import com.braneza.jld.android.mvp.contract.HomeIndexContract;
import com.braneza.jld.android.mvp.contract.HomeProductContract;
import com.braneza.jld.android.mvp.contract.Html5Contract;
import com.braneza.jld.android.mvp.contract.MVPContract;
import com.braneza.jld.android.mvp.contract.MainContract;
import com.braneza.jld.android.mvp.model.HomeIndexModel;
import com.braneza.jld.android.mvp.model.HomeProductModel;
import com.braneza.jld.android.mvp.model.Html5Model;
import com.braneza.jld.android.mvp.model.MVPModel;
import com.braneza.jld.android.mvp.model.MainModel;
import com.braneza.jld.android.mvp.presenter.HomeIndexPresenter;
import com.braneza.jld.android.mvp.presenter.HomeProductPresenter;
import com.braneza.jld.android.mvp.presenter.Html5Presenter;
import com.braneza.jld.android.mvp.presenter.MVPPresenter;
import com.braneza.jld.android.mvp.presenter.MainPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home, product list, web page and start-up presenters over HTTP to the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomePresentersTest {

    @Test
    public void homeScreenData() {
        backend();
        HomeIndexPresenter presenter = new HomeIndexPresenter();
        Recorder<HomeIndexContract.View> view = new Recorder<>(HomeIndexContract.View.class);
        presenter.setVM(view.view, new HomeIndexModel());

        // The four loads run one after another, and each next must find its matching callback
        // before the following request is made.
        presenter.getBannerData();
        BannerData banners = view.next("showBannerSuccess");
        assertFalse(banners.getData().getList().isEmpty());
        presenter.getHomeStatisticData();
        view.next("showStatisticSuccess");
        // Exactly five notices are expected back, so the backend must hold at least five notices
        // for this request.
        presenter.getNotice(1, 5);
        NoticeData notices = view.next("showNotificationSuccess");
        assertEquals(5, notices.getData().getList().size());
        presenter.getRecommendProject();
        ProductsData recommended = view.next("showProductsSuccess");
        assertFalse(recommended.getData().getList().isEmpty());
    }

    @Test
    public void productListsInTheOrderAsked() {
        backend();
        HomeProductPresenter presenter = new HomeProductPresenter();
        Recorder<HomeProductContract.View> view = new Recorder<>(HomeProductContract.View.class);
        presenter.setVM(view.view, new HomeProductModel());

        // The last argument "2" is the ordering under test, and the result is named byYield.
        presenter.getProductsListProject("", 0, 1, 20, "2");
        ProductsData byYield = view.next("showProductsSuccess");
        java.util.List<ProductsData.DataBean.ListBean> list = byYield.getData().getList();
        // Rates arrive as strings and are parsed to float. Each rate must be no greater than the
        // one before, so 9.5 then 8.0 passes while 8.0 then 9.5 fails. An empty or one-item list
        // passes trivially.
        for (int i = 1; i < list.size(); i++) {
            assertFalse(Float.parseFloat(list.get(i).getBorrow_interest_rate())
                    > Float.parseFloat(list.get(i - 1).getBorrow_interest_rate()));
        }
    }

    @Test
    public void startUpDataAndPages() {
        backend();
        MainPresenter main = new MainPresenter();
        Recorder<MainContract.View> view = new Recorder<>(MainContract.View.class);
        main.setVM(view.view, new MainModel());
        // Version data arrives through showSuccess, while the result of getActivonData arrives
        // through showData.
        main.getVersionData();
        VersionData version = view.next("showSuccess");
        assertNotNull(version.getData().getVersion());
        main.getActivonData();
        ActionData action = view.next("showData");
        assertNotNull(action.getData());

        MVPPresenter mvp = new MVPPresenter();
        Recorder<MVPContract.View> mvpView = new Recorder<>(MVPContract.View.class);
        mvp.setVM(mvpView.view, new MVPModel());
        // For the bank type list, getData itself is the list, so isEmpty is called on it directly.
        mvp.getBankTypeList();
        BankTypeData banks = mvpView.next("showSuccess");
        assertFalse(banks.getData().isEmpty());

        Html5Presenter html5 = new Html5Presenter();
        Recorder<Html5Contract.View> page = new Recorder<>(Html5Contract.View.class);
        html5.setVM(page.view, new Html5Model());
        // Only the presence of a URL in the response is checked for the page requested with 2.
        html5.getHtml5PageUrl(2);
        Html5Data about = page.next("showSuccess");
        assertNotNull(about.getData().getUrl());
    }
}
