/*
 * Lists open-source license names from a string array in a RecyclerView and opens
 * OpenSourceDetailActivity for the tapped entry. Names and contents come from two resource arrays
 * read in initData. A tap pairs them by index, passing the name as title and the matching content
 * as content. The title bar's back button simply finishes the activity.
 */
package com.garrivel.smartmaintenance.mvp.opensource;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.OpenSourceAdapter;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.opensourcedetail.OpenSourceDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.util2.ClickFilter;

import java.util.ArrayList;

/**
 * @Description: 开源协议
 */
public class OpenSourceActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.ib_title_left)
    public ImageButton mIbBack;
    @BindView(R.id.rv_open_source)
    public RecyclerView mRvOpenSource;

    /**
     * Backs the adapter; it is filled in initData from openSourceNames and looked up by position
     * on each tap.
     */
    public ArrayList<String> nameList = new ArrayList<>();
    public OpenSourceAdapter adapter;
    public String[] openSourceNames;
    /**
     * Must align index-for-index with openSourceNames and hold at least as many entries, because
     * entry i is sent when name i is tapped.
     */
    public String[] openSourceContents;

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_source;
    }

    @Override
    public void initData() {
        openSourceNames = getResources().getStringArray(R.array.open_source_name);
        openSourceContents = getResources().getStringArray(R.array.open_source_content);
        // Copies each name in order, so list position i matches array index i in both arrays.
        for (int i = 0; i < openSourceNames.length; i++) {
            nameList.add(openSourceNames[i]);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRvOpenSource.setLayoutManager(layoutManager);
        adapter = new OpenSourceAdapter(mContext, nameList);
        mRvOpenSource.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Fast repeat taps reported by ClickFilter are dropped before any intent is built.
                if (ClickFilter.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(mContext, OpenSourceDetailActivity.class);
                // position indexes both nameList and openSourceContents, relying on their shared
                // order; for example, tapping the third row sends name 2 and content 2.
                intent.putExtra("title", nameList.get(position));
                intent.putExtra("content", openSourceContents[position]);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerActivity(this);
    }

    @OnClick({R.id.ib_title_left})
    public void onViewClicked(View view) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        // Only the back button is routed here, and it finishes the activity.
        switch (view.getId()) {
            case R.id.ib_title_left:
                finish();
                break;
        }
    }

    @Override
    public void initTitleBar() {
        mTvTitle.setText(getString(R.string.about_open_source));
        mIbBack.setVisibility(View.VISIBLE);
    }
}
