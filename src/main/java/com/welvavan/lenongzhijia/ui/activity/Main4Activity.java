/*
 * Fills a vertical RecyclerView through MyTabAdapter with six sample strings. Each time the
 * adapter asks for more, it appends the same six strings again after a two-second delay.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.adapter.MyTabAdapter;
import com.welvavan.lenongzhijia.base.RecyclerBaseAdapter;
import com.welvavan.lenongzhijia.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class Main4Activity extends AppCompatActivity {

    private RecyclerView rv_recycler;
    private List<String> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main4);
        rv_recycler = (RecyclerView) findViewById(R.id.rv_recycler);
        initDataTwo();
    }

    private void initDataTwo() {
        // Builds "--hhh--0" through "--hhh--5". This list is filled once and reused on every later
        // load.
        for (int i = 0; i < 6; i++) {
            list.add("--hhh--" + i);
        }
        final MyTabAdapter myTabAdapter = new MyTabAdapter(rv_recycler);
        myTabAdapter.setOnLoadListener(new RecyclerBaseAdapter.RecyclerViewLoadmoreListener() {
            @Override
            public void loadMore() {
                //先展示
                myTabAdapter.startLore();
                // The 2000 ms delay runs on the handler from UIUtils. The same list object is
                // passed again, so each load adds the same six entries.
                UIUtils.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        myTabAdapter.addData(list, RecyclerBaseAdapter.State.start);
                    }
                }, 2000);
            }
        });
        rv_recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The activity and layout manager are set before setAdapter, and the first addData comes
        // after it, so the adapter is already attached when the first rows arrive.
        myTabAdapter.setActivity(this);
        rv_recycler.setAdapter(myTabAdapter);
        //先展示
        myTabAdapter.addData(list, RecyclerBaseAdapter.State.start);
    }
}
