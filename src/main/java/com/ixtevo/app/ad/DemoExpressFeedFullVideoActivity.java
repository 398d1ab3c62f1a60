/*
 * Loads a set of express feed full-screen video ads for the ad slot id passed in the intent, and
 * shows each one as a row of a vertical RecyclerView. The activity and its inner adapter share a
 * single list. The load callback appends the non-null ads to it and refreshes the adapter. Each
 * bind then renders its ad and places the rendered view into that row's container. Both a missing
 * slot id and a load error close the activity.
 */
package com.ixtevo.app.ad;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.app.R;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideo;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoAd;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoListener;

import java.util.ArrayList;
import java.util.List;

public class DemoExpressFeedFullVideoActivity extends AppCompatActivity  {

    /**
     * The adapter holds this same list instance, so ads added here are what the RecyclerView
     * counts and binds.
     */
    private final ArrayList<ZjExpressFeedFullVideoAd> adList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express_feed_video);

        // A null or empty slot id logs and finishes before any view or ad request is set up, so
        // init never runs without an id.
        String adId = getIntent().getStringExtra("zj_adId");
        if (adId == null || adId.length() <= 0)
        {
            Log.e(getClass().getSimpleName(), "广告位ID为空");
            finish();
            return;
        }
        init(adId);
    }

    private void init(String adId)
    {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // The adapter is attached before loading starts, so the load callback always has a live
        // adapter to notify.
        ExpressFeedFullRecyclerViewAdapter adapter = new ExpressFeedFullRecyclerViewAdapter(getApplicationContext(),adList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL,false));
        recyclerView.setAdapter(adapter);
        // 实例化
        ZjExpressFeedFullVideo expressFeedVideo = new ZjExpressFeedFullVideo(this,adId,getZjSize(), new ZjExpressFeedFullVideoListener()
        {

            @Override
            public void onZjFeedFullVideoLoad(List<ZjExpressFeedFullVideoAd> ads)
            {
                // Null entries are dropped here, so the list only gains real ads; the adapter
                // still checks for null on bind.
                for (ZjExpressFeedFullVideoAd ad :ads) {
                    if (ad == null)
                    {
                        continue;
                    }
                    adList.add(ad);
                }
                // A full refresh redraws all rows, including ones from earlier calls, since the
                // list only grows.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onZjAdError(ZjAdError error)
            {
                Log.e(getClass().getSimpleName(),"onZjAdError..." + error.getErrorCode() +" | "  + error.getErrorMsg());
                // Any load error closes the whole activity, even if ads from an earlier load are
                // already on screen.
                finish();
            }
        });
        expressFeedVideo.loadAd(3);
    }

    // 以屏幕宽高作为模板尺寸
    private ZjSize getZjSize()
    {
        // The template size is the display size in pixels; a 1080 by 2340 display gives
        // ZjSize(1080, 2340).
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        int screen_width = outMetrics.widthPixels;//px单位
        int screen_high = outMetrics.heightPixels;//px单位
        ZjSize size =  new ZjSize(screen_width,screen_high);
        return size;
    }


    class ExpressFeedFullRecyclerViewAdapter extends RecyclerView.Adapter
    {
        ArrayList<ZjExpressFeedFullVideoAd> adData;
        /**
         * Holds the most recently rendered ad view from any row, not one per row, because every
         * holder's render callback writes to this one adapter field.
         */
        View view_item;
        Context context;
        public ExpressFeedFullRecyclerViewAdapter(Context context, ArrayList<ZjExpressFeedFullVideoAd> adData)
        {
            this.adData = adData;
            this.context = context;
        }
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_express_feed_fullvideo,parent,false));
        }

        @Override
        public int getItemCount()
        {
            return adData.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position)
        {
            ZjExpressFeedFullVideoAd ad = adData.get(position);
            ViewHolder viewHolder = (ViewHolder) holder;

            if (ad == null)
            {
                return;
            }
            // Each bind, including a rebind after scrolling, sets a new listener and renders the
            // ad again.
            viewHolder.load(ad,viewHolder);
        }

        // 切换模板视图的显示与隐藏
        public void setViewGroup()
        {
            // Flips only the last rendered view between VISIBLE and GONE, and does nothing before
            // the first render succeeds.
            if (view_item != null)
            {
                if (view_item.getVisibility() == View.VISIBLE)
                {
                    view_item.setVisibility(View.GONE);
                } else
                    {
                    view_item.setVisibility(View.VISIBLE);
                }
            }
        }

        class ViewHolder extends RecyclerView.ViewHolder
        {
            ViewGroup adContainer;
            ViewHolder(@NonNull View itemView)
            {
                super(itemView);

                adContainer = itemView.findViewById(R.id.adContainer);

            }
            public void load(ZjExpressFeedFullVideoAd ad, ViewHolder viewHolder)
            {
                ad.setCanInterruptVideoPlay(true);
                ad.setExpressInteractionListener(new ZjExpressFeedFullVideoAd.FeedFullVideoAdInteractionListener()
                {
                    @Override
                    public void onAdClicked(View view, int type)
                    {
                    }

                    @Override
                    public void onAdShow(View view, int type)
                    {
                        String name = "123";
                        String encodedUrl = Uri.encode(name);

                    }


                    @Override
                    public void onRenderSuccess(View view, float width, float height)
                    {
                        // A recycled holder may still hold a view from an earlier bind, so the
                        // container is cleared before the new view is added.
                        view_item = view;
                        adContainer.removeAllViews();
                        adContainer.addView(view);

                    }

                    @Override
                    public void onRenderFail(View view, ZjAdError error)
                    {
                        Log.d("test","ZjExpressFullVideoFeed2.error=" + error.getErrorMsg());
                    }
                });
                // The listener is set before render is called, so the success or failure callback
                // can always reach it.
                ad.render();
            }
        }
    }
}
