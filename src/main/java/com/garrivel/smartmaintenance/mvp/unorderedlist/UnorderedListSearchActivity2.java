/*
 * Keeps all search behaviour of UnorderedListSearchActivity and only changes the detail screen
 * opened when a result is tapped.
 */
package com.garrivel.smartmaintenance.mvp.unorderedlist;

import com.garrivel.smartmaintenance.mvp.unordereddetail.UnorderedDetailActivity2;

/**
 * 待接单搜索（第二版）：与 UnorderedListSearchActivity 相同，详情用第二版页面。
 */
public class UnorderedListSearchActivity2 extends UnorderedListSearchActivity {

    @Override
    public Class<?> getDetailActivity() {
        return UnorderedDetailActivity2.class;
    }
}
