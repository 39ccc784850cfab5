/*
 * Shows a farm introduction screen with two thumbnail strips and a map image, each of which can be
 * enlarged into a full-screen PhotoView overlay. Opening stores the tapped view's Info in mInfo,
 * makes the overlay (mParent) and mBg visible and animates from that Info. Tapping the enlarged
 * photo or pressing back animates back to mInfo and then hides mParent. accessNet posts the farmId
 * intent extra to the farm info endpoint and only logs the response.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.BaseActivity;
import com.welvavan.lenongzhijia.holder.PastureDescHolder;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.weight.Info;
import com.welvavan.lenongzhijia.weight.PhotoView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class PastureDestActivity extends BaseActivity {


    @BindView(R.id.rv_pasture_img)
    RecyclerView rv_pasture_img;
    @BindView(R.id.rv_pasture_img_two)
    RecyclerView rv_pasture_img_two;
    @BindView(R.id.photoview)
    PhotoView photoview;
    @BindView(R.id.fl_parent)
    FrameLayout mParent;
    @BindView(R.id.bg)
    ImageView mBg;
    @BindView(R.id.iv_pasture_map)
    PhotoView iv_pasture_map;
    @BindView(R.id.tv_pasture_see_map)
    TextView tv_pasture_see_map;
    /**
     * Position of the view the overlay was opened from; closing animates back to it, so every
     * opening path sets it before showing mParent.
     */
    Info mInfo;
    private List<Integer> imgList_1 = new ArrayList<>();
    private List<Integer> imgList_2 = new ArrayList<>();
    private String farmId;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_pasture_dest);
        base_title.setText("牧场介绍");
        // Binding must follow setContentLayout so the views exist, and must come before the
        // listeners below use photoview and tv_pasture_see_map.
        ButterKnife.bind(this);
        farmId = getIntent().getStringExtra("farmId");
        photoview.enable();
        photoview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoview.animaTo(mInfo, new Runnable() {
                    @Override
                    public void run() {
                        mParent.setVisibility(View.GONE);
                    }
                });
            }
        });
        tv_pasture_see_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map button animates from iv_pasture_map's position, while the overlay is
                // given the bannerloading drawable.
                mInfo = iv_pasture_map.getInfo();
                photoview.setImageResource(R.drawable.bannerloading);
                mBg.setVisibility(View.VISIBLE);
                mParent.setVisibility(View.VISIBLE);
                photoview.animaFrom(mInfo);
            }
        });
    }

    @Override
    protected void initData() {
        // The request sends farmId as read in initView; the two adapters set up below do not wait
        // for its answer.
        accessNet();
        PhotoAdapter photoAdapter = new PhotoAdapter(imgList_1);
        rv_pasture_img.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false));
        rv_pasture_img.setAdapter(photoAdapter);
        PhotoAdapter adapter = new PhotoAdapter(imgList_2);
        // The second strip lays its images out in two rows that scroll sideways.
        rv_pasture_img_two.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.HORIZONTAL));
        rv_pasture_img_two.setAdapter(adapter);
    }

    private void accessNet() {
        showDialog();
        String url = "https://www.pasture-app.example/api/appfront/rxasset/getProductFarmInfo";
        TreeMap<String,String> map = MyOKhttp.getTreeMap();
        map.put("farmId",farmId);
        MyOKhttp.post(url, map, this, new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                MyDebug.show("数据",response);
            }

            @Override
            public void failed(Exception e) {
                closeDialog();
            }
        });
    }

    /**
     * Shows a list of drawable resource ids as thumbnails; each item loads its id through Glide
     * and opens that same resource in the overlay when tapped.
     */
    class PhotoAdapter extends RecyclerView.Adapter {

        private List<Integer> list = new ArrayList<>();

        public PhotoAdapter(List<Integer> list) {
            this.list = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PastureDescHolder(LayoutInflater.from(PastureDestActivity.this).inflate(R.layout.img_holder, parent, false));
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            if(holder instanceof PastureDescHolder){
                Glide.with(PastureDestActivity.this).load(list.get(position)).into(((PastureDescHolder) holder).iv_holder_img);
                ((PastureDescHolder) holder).iv_holder_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The Info is read at tap time so the overlay animates from where the
                        // thumbnail is currently scrolled to.
                        mInfo = ((PastureDescHolder) holder).iv_holder_img.getInfo();
                        photoview.setImageResource(list.get(position));
                        mBg.setVisibility(View.VISIBLE);
                        mParent.setVisibility(View.VISIBLE);
                        photoview.animaFrom(mInfo);
                    }
                });

            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    @Override
    public void onBackPressed() {

        // While the overlay is showing, back closes it with the reverse animation instead of
        // leaving the screen.
        if (mParent.getVisibility() == View.VISIBLE)
        {
            photoview.animaTo(mInfo, new Runnable() {
                @Override
                public void run() {
                    mParent.setVisibility(View.GONE);
                }
            });
        } else {
            super.onBackPressed();
        }
    }
}
