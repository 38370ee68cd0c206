/*
 * Implements the creditor-right model contract; getCreditorRightData returns null for every id and
 * makes no request.
 */
package com.braneza.jld.android.mvp.model;

import com.braneza.jld.android.module.CreaditorRightData;
import com.braneza.jld.android.mvp.contract.CreditorRightContract;

import rx.Observable;

public class CreditorRightModel implements CreditorRightContract.Model{

    @Override
    public Observable<CreaditorRightData> getCreditorRightData(int id) {
        return null;
    }
}
