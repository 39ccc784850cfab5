/*
 * Shows product description images in a vertical list, taken either from URL strings or from
 * bundled drawables. myType picks the source: at its default of 10 the adapter reads data, which
 * setImgList fills. Any other value makes the adapter read intData, which handleOldVersion fills
 * from the type and status pair. getItemCount and onBindViewHolder test myType the same way, so
 * the row count matches the list being bound.
 */
package com.welvavan.lenongzhijia.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.BaseFragment;

import java.util.ArrayList;

public class ShangpinDescFragment extends BaseFragment {
    private RecyclerView rv_content;
    private ImgAdapter adapter;
    /**
     * The URL list is held by the fragment itself, so URLs passed to setImgList before the view
     * exists are still shown once the adapter is created.
     */
    private ArrayList<String> data = new ArrayList<>();
    private ArrayList<Integer> intData = new ArrayList<>();
    private int myType = 10;

    @Override
    public View initCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_shangpin_desc, container, false);
        rv_content = (RecyclerView) view.findViewById(R.id.rv_content);
        initData();
        return view;
    }

    private void initData() {
        rv_content.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new ImgAdapter();
        rv_content.setAdapter(adapter);
    }

    /**
     * Replaces the URLs rather than appending to them. They show only while myType is 10, and this
     * method does not change myType.
     */
    public void setImgList(ArrayList<String> dataImg) {
        data.clear();
        data.addAll(dataImg);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Needs the view created first, because it calls adapter.notifyDataSetChanged and adapter is
     * set in initData. Type 3 picks three images whatever the status. Type 1 picks five images
     * with status 1 and six with status 2 to 4; type 2 picks seven with status 1 to 3. Any other
     * pair leaves intData empty, so a type other than 10 shows no rows, while type 10 switches
     * back to the URL list.
     */
    public void handleOldVersion(int type, int status) {
        myType = type;
        intData.clear();
        if (type == 3) {
            intData.add(R.drawable.type_3_1);
            intData.add(R.drawable.type_3_2);
            intData.add(R.drawable.type_3_3);
        } else if (type == 1 && status == 1) {
            intData.add(R.drawable.type_1_status_1_1);
            intData.add(R.drawable.type_1_status_1_2);
            intData.add(R.drawable.type_1_status_1_3);
            intData.add(R.drawable.type_1_status_1_4);
            intData.add(R.drawable.type_1_status_1_5);
        } else if (type == 1 && status == 2) {
            intData.add(R.drawable.type_1_status_2_1);
            intData.add(R.drawable.type_1_status_2_2);
            intData.add(R.drawable.type_1_status_2_3);
            intData.add(R.drawable.type_1_status_2_4);
            intData.add(R.drawable.type_1_status_2_5);
            intData.add(R.drawable.type_1_status_2_6);
        } else if (type == 1 && status == 3) {
            intData.add(R.drawable.type_1_status_3_1);
            intData.add(R.drawable.type_1_status_3_2);
            intData.add(R.drawable.type_1_status_3_3);
            intData.add(R.drawable.type_1_status_3_4);
            intData.add(R.drawable.type_1_status_3_5);
            intData.add(R.drawable.type_1_status_3_6);
        } else if (type == 1 && status == 4) {
            intData.add(R.drawable.type_1_status_4_1);
            intData.add(R.drawable.type_1_status_4_2);
            intData.add(R.drawable.type_1_status_4_3);
            intData.add(R.drawable.type_1_status_4_4);
            intData.add(R.drawable.type_1_status_4_5);
            intData.add(R.drawable.type_1_status_4_6);
        } else if (type == 2 && status == 1) {
            intData.add(R.drawable.type_2_status_1_1);
            intData.add(R.drawable.type_2_status_1_2);
            intData.add(R.drawable.type_2_status_1_3);
            intData.add(R.drawable.type_2_status_1_4);
            intData.add(R.drawable.type_2_status_1_5);
            intData.add(R.drawable.type_2_status_1_6);
            intData.add(R.drawable.type_2_status_1_7);
        } else if (type == 2 && status == 2) {
            intData.add(R.drawable.type_2_status_2_1);
            intData.add(R.drawable.type_2_status_2_2);
            intData.add(R.drawable.type_2_status_2_3);
            intData.add(R.drawable.type_2_status_2_4);
            intData.add(R.drawable.type_2_status_2_5);
            intData.add(R.drawable.type_2_status_2_6);
            intData.add(R.drawable.type_2_status_2_7);
        } else if (type == 2 && status == 3) {
            intData.add(R.drawable.type_2_status_3_1);
            intData.add(R.drawable.type_2_status_3_2);
            intData.add(R.drawable.type_2_status_3_3);
            intData.add(R.drawable.type_2_status_3_4);
            intData.add(R.drawable.type_2_status_3_5);
            intData.add(R.drawable.type_2_status_3_6);
            intData.add(R.drawable.type_2_status_3_7);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Holds the single ImageView of an item_product_desc row.
     */
    class ImgHolder extends RecyclerView.ViewHolder {
        public ImageView iv_img;
        public ImgHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
        }
    }

    class ImgAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates against the parent with attachToRoot false, since the RecyclerView attaches
            // rows itself.
            return new ImgHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_product_desc, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ImgHolder) {
                // Both branches use img_loading as both the placeholder and the error image, so a
                // failed load shows the same picture as one still in progress.
                if (myType == 10) {
                    Glide.with(getActivity())
                            .load(data.get(position))
                            .placeholder(R.drawable.img_loading)
                            .error(R.drawable.img_loading)
                            .crossFade()
                            .into(((ImgHolder) holder).iv_img);
                } else {
                    Glide.with(getActivity())
                            .load(intData.get(position))
                            .placeholder(R.drawable.img_loading)
                            .error(R.drawable.img_loading)
                            .crossFade()
                            .into(((ImgHolder) holder).iv_img);
                }
            }
        }

        @Override
        public int getItemCount() {
            return myType == 10 ? data.size() : intData.size();
        }
    }
}
