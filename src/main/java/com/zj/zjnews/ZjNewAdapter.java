/*
 * Feeds a RecyclerView from a list of ZjTabFragment.NewsItem entries, each carrying a type and a
 * data object, and adds one footer row after them. getItemViewType reads the item's type, or the
 * footer type for any position past the list. onCreateViewHolder turns that type into one of three
 * holders, and onBindViewHolder casts the item's data to match: a NewsBean for news rows and a
 * ZjNativeAd for ad rows. Tapping a news row opens ZjNewItemActivity with the article URL. The
 * list is held by reference in the public mDataList, so changes to it show only after the adapter
 * is notified.
 */
package com.zj.zjnews;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zj.zjsdk.R;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjNativeAd;

import java.util.List;

import org.xutils.x;

public class ZjNewAdapter extends RecyclerView.Adapter {

    /**
     * Used to inflate rows, to build the footer view and to start the article activity from a
     * row's click listener.
     */
    private Context mContext;
    public List<ZjTabFragment.NewsItem> mDataList;

    ZjNewAdapter(Context context, List<ZjTabFragment.NewsItem> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    /**
     * Looks up the row's views once when the holder is created, so binding a recycled row only
     * sets text, the image and the listener.
     */
    final class NewsViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView platform; //新闻编辑平台
        TextView time; //时间
        TextView readCounts; //阅读次数
        ZJNetImageViewCorner image; // 图片
        LinearLayout layout;

        public NewsViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.zj_news_title);
            platform = itemView.findViewById(R.id.zj_news_platform);
            time = itemView.findViewById(R.id.zj_news_time);
            readCounts = itemView.findViewById(R.id.zj_news_readcounts);
            image = itemView.findViewById(R.id.zj_news_img);
            layout = itemView.findViewById(R.id.zj_news_ll);
        }
    }

    /**
     * Holds only the frame that a native ad renders into.
     */
    static final class AdViewHolder extends RecyclerView.ViewHolder {
        FrameLayout container;

        AdViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.zj_feed_container);
        }
    }

    static final class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        LoadMoreViewHolder(View view) {
            super(view);
            // The footer is built in code rather than inflated against the parent, so it gets full
            // width and wrap-content height here.
            ViewGroup.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(lp);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, and any value other than the ad and footer types
        // gets a news row, which onBindViewHolder then binds as a NewsBean.
        switch (viewType) {
            // 广告条目
            case ZjTabFragment.ItemType.TYPE_AD:
                Log.d("test", "ITEM_VIEW_TYPE_AD");
                return new AdViewHolder(LayoutInflater.from(mContext).inflate(R.layout.zj_feed_list_item_ad_container, parent,
                        false));
            // 加载更多尾条目
            case ZjTabFragment.ItemType.TYPE_LOAD_MORE:
                Log.d("test", "ITEM_VIEW_TYPE_LOAD_MORE");
                return new LoadMoreViewHolder(new LoadMoreFooter(mContext));

            default:
                return new NewsViewHolder(LayoutInflater.from(mContext).inflate(R.layout.zj_new_item, parent, false));
        }

    }

    @Override
    public int getItemCount() {
        return mDataList.size() + 1;//mDataList.size() + 1：加一是因为做了一个加载更多的尾条目，所以在展示的item数量上要加+1
    }

    @Override
    public int getItemViewType(final int position) {
        // Positions at or past the list size map to the footer. With 3 items getItemCount gives 4,
        // position 3 lands here, and mDataList.get is never called with an index out of range.
        if (position >= mDataList.size()) {
            return ZjTabFragment.ItemType.TYPE_LOAD_MORE;
        }
        Log.d("test", "getItemViewType.pos=" + position + ",type=" + mDataList.get(position).type);
        return mDataList.get(position).type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LoadMoreViewHolder) {
        } else if (holder instanceof NewsViewHolder) {
            final NewsViewHolder h = ((NewsViewHolder) holder);
            // The cast depends on getItemViewType having returned a news type for this position,
            // so the data here must be a NewsBean.
            final NewsBean item = (NewsBean) mDataList.get(position).data;
            h.title.setText(item.title);
            h.platform.setText(item.platformName);
            h.time.setText(item.createTime);
            h.readCounts.setText(item.readNumber + "阅读");
            if (!TextUtils.isEmpty(item.image) && !item.image.contains("http")) {
                x.image().bind(h.image, "http://" + item.image);
            } else {
                x.image().bind(h.image, item.image);
            }
            // A new listener is set on every bind, so a recycled row opens the article it now
            // shows rather than the one it showed before.
            h.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    if (item.url.contains("http")) {
                        intent = new Intent(mContext, ZjNewItemActivity.class);
                        intent.putExtra("url", item.url);
                    } else {
                        intent = new Intent(mContext, ZjNewItemActivity.class);
                        intent.putExtra("url", "https:" + item.url);
                    }
                    mContext.startActivity(intent);
                }
            });
        } else if (holder instanceof AdViewHolder) {
            AdViewHolder adViewHolder = (AdViewHolder) holder;
            // The cast depends on this position having the ad type, since that is the only type
            // that creates an AdViewHolder.
            final ZjNativeAd feedAd = (ZjNativeAd) mDataList.get(position).data;
            // The listener is set before render is called, and of its callbacks only
            // onRenderSuccess does anything, which is to log.
            feedAd.setExpressInteractionListener(new ZjNativeAd.FeedFullVideoAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                }

                @Override
                public void onAdShow(View view, int type) {
                }

                @Override
                public void onRenderFail(View view, ZjAdError error) {
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    Log.d("main", "onRenderSuccess");
                }
            });

            // Renders into this row's frame on every bind, including when a recycled holder is
            // bound again.
            feedAd.render(adViewHolder.container);
        }
    }
}
