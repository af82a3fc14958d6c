/*
 * Reuses the list, paging and refresh behaviour of UnorderedListActivity and only swaps which
 * search and detail screens it launches.
 */
package com.garrivel.smartmaintenance.mvp.unorderedlist;

import com.garrivel.smartmaintenance.mvp.unordereddetail.UnorderedDetailActivity2;

/**
 * 待接单列表（第二版）：与 UnorderedListActivity 相同，搜索与详情用第二版页面。
 */
public class UnorderedListActivity2 extends UnorderedListActivity {

    @Override
    public Class<?> getSearchActivity() {
        return UnorderedListSearchActivity2.class;
    }

    @Override
    public Class<?> getDetailActivity() {
        return UnorderedDetailActivity2.class;
    }
}
