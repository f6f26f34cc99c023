/*
 * Shows faces in a paged grid. The face list is cut into pages of columns times rows cells, each
 * page becomes a GridView, and a ViewPager shows the pages while an indicator follows the selected
 * one. With type 0, every page keeps its last cell for a delete button, and short pages are padded
 * with empty cells so the delete cell sits at the same position on each page. Clicks go to a
 * FaceSelectListener, taken from the host activity or set directly. A separate recent-face
 * collection is loaded from RecentFaceStore when the activity is created and saved back on each
 * pause.
 */
package com.jaldezo.zsxuebang.app.message.face;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.gallery.screen.DisplayUtils;

import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.manger.BaseFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FaceFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Set in onAttach when the host activity implements the interface, or later by
     * setFaceSelectListener; otherwise it stays null.
     */
    private FaceSelectListener listener;

    ViewPager viewPager;
    EmojiIndicatorView indicator;
    ArrayList<FaceInfo> faceList;
    /**
     * Pages built by setupPages, cleared and refilled on each call, and passed by reference to
     * FacePagerAdapter.
     */
    ArrayList<View> pageViews = new ArrayList<>();
    /**
     * Picks the page layout: 0 means one delete cell per page plus padding, and above 0 means no
     * delete cell. Nothing in this class assigns it, so it stays 0.
     */
    private int type = 0;
    private int columns = 7;
    private int rows = 3;
    /**
     * Pixel margin between grid rows, computed in setupPages and read by FaceGridAdapter when it
     * creates cell views.
     */
    private int verticalSpacing = 0;

    /**
     * Faces per page are columns*rows minus the delete cell, and a partial last page counts as a
     * page. With 7 columns, 3 rows and type 0, each page holds 20 faces, so 45 faces give 2 full
     * pages plus a remainder of 5, which is 3 pages. An empty list gives 0 pages.
     */
    private int getPageCount(ArrayList<FaceInfo> src) {
        int count = 0;
        int deleteCells = 0;//每页留给删除按钮的格子数
        if (type > 0) {
            deleteCells = 0;
        } else {
            deleteCells = 1;
        }
        int remainder = src.size() % (columns * rows - deleteCells);
        int fullPages = src.size() / (columns * rows - deleteCells);
        if (remainder != 0) {
            count = fullPages + 1;
        } else {
            count = fullPages;
        }
        return count;
    }

    private View createPageView(int page, ArrayList<FaceInfo> src) {

        int deleteCells = 0;
        if (type > 0) {
            deleteCells = 0;
        } else {
            deleteCells = 1;
        }
        View view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.message__c_view_face_page, null);
        GridView gridView = view.findViewById(R.id.grid_view);
        List<FaceInfo> pageList = new ArrayList<>();
        // Slice for this page, with its end clamped to the list size; for 45 faces, page 2 takes
        // indices 40 to 45, five faces.
        pageList.addAll(src.subList((columns * rows - deleteCells) * page, (columns * rows - deleteCells) * (page + 1) > src.size() ? src.size() : (page + 1) * (columns * rows - deleteCells)));

        // Null padding pushes the delete item to index columns*rows-1 on every page, which the
        // click handler relies on; the five-face page gets 15 nulls.
        if (type == 0 && pageList.size() < (columns * rows - deleteCells)) {
            for (int i = pageList.size(); i < (columns * rows - deleteCells); i++) {
                pageList.add(null);
            }
        }
        if (type == 0) {
            FaceInfo deleteItem = new FaceInfo();
            deleteItem.setIcon(BitmapFactory.decodeResource(getResources(), R.drawable.emoji_image_delete));
            pageList.add(deleteItem);
        }
        FaceGridAdapter gridAdapter = new FaceGridAdapter(pageList, getContext());
        gridView.setAdapter(gridAdapter);
        gridView.setNumColumns(columns);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (type > 0) {
                    listener.onFaceClick(type, pageList.get(position));
                } else {
                    // In a 7 by 3 grid position 20 is the delete cell; a padding cell reaches
                    // onFaceClick with a null face.
                    if (position == (columns * rows - 1)) {
                        if (listener != null) {
                            listener.onDeleteClick();
                        }
                    } else {
                        if (listener != null) {
                            listener.onFaceClick(pageList.get(position));
                        }
                    }
                }
            }
        });
        // The grid itself becomes the page view, not the inflated root.
        return gridView;
    }

    private void setupPages(final ArrayList<FaceInfo> src, int columns, int rows) {
        this.columns = columns;
        this.rows = rows;
        //找出均匀分布间距
        if (src.size() > 0) {
            // Spreads the rows over 180dp minus 60dp, using the first face's height without unit
            // conversion and integer division. At 2 px per dp with height 32: (360 - (120 + 96)) /
            // 8 = 18 px. An empty list keeps the previous spacing.
            verticalSpacing = (DisplayUtils.dpToPx(activity, 180) - (DisplayUtils.dpToPx(activity,60) + src.get(0).getHeight() * rows)) / 8;
        }
        updateIndicator(src);

        // Rebuilt from scratch so that a second call doesn't append duplicate pages.
        pageViews.clear();
        int count = getPageCount(src);
        for (int i = 0; i < count; i++) {
            pageViews.add(createPageView(i, src));
        }

        FacePagerAdapter faceAdapter = new FacePagerAdapter(pageViews);
        viewPager.setAdapter(faceAdapter);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Remembers the previously selected page so the indicator can switch from it to the
            // new one.
            int currentPage = 0;

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                indicator.switchIndicator(currentPage, position);
                currentPage = position;
            }
        });
    }

    private void updateIndicator(final ArrayList<FaceInfo> src) {

        int count = getPageCount(src);
        indicator.initIndicator(count);
    }


    /**
     * Fixed grid of 7 columns by 3 rows; faceList, viewPager and indicator must be set before this
     * runs.
     */
    private void initFaces() {
        setupPages(faceList, 7, 3);
    }

    /**
     * Kept apart from faceList: loaded in onActivityCreated and written back in onPause, and it
     * stays null if loading throws.
     */
    ArrayList<FaceInfo> recentFaces;
    private RecentFaceStore storage;

    @Override
    public void onPause() {
        super.onPause();
        try {
            // A save failure is only logged, and the fragment goes on.
            storage.saveCollection("recentFace", recentFaces);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.message__c_view_face, viewGroup, false);
        // Must run before initFaces, which also needs the pager and indicator found below.
        faceList = EmojiUtils.getRecentFaces(activity);
        viewPager = view.findViewById(R.id.pager);
        indicator = view.findViewById(R.id.indicator);
        initFaces();
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        if (activity instanceof FaceSelectListener) {
            listener = (FaceSelectListener) activity;
        }
        // Created on attach because onActivityCreated and onPause, which both use it, run
        // afterwards.
        storage = RecentFaceStore.create(activity);
        super.onAttach(activity);
    }

    public void setFaceSelectListener(FaceSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        try {
            // A missing collection yields an empty list; when one is present, getCollection is
            // called twice.
            recentFaces = storage.getCollection("recentFace") != null ? (ArrayList<FaceInfo>) storage.getCollection("recentFace") : new ArrayList<FaceInfo>();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View view) {

    }

    public interface FaceSelectListener {

        void onFaceClick(int type, FaceInfo face);

        void onFaceClick(FaceInfo face);

        void onDeleteClick();
    }

    /**
     * Adapter over one page's cells; null entries are padding and get no image.
     */
    class FaceGridAdapter extends BaseAdapter {
        private List<FaceInfo> faces;
        private Context context;

        public FaceGridAdapter(List<FaceInfo> faces, Context context) {
            this.faces = faces;
            this.context = context;
        }

        @Override
        public int getCount() {
            return this.faces.size();
        }

        @Override
        public Object getItem(int position) {
            return this.faces.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            FaceInfo face = this.faces.get(position);
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.message__c_view_face_gif, null);
                holder.icon = convertView.findViewById(R.id.itemFaceIv);
                // Layout params are set only when a cell view is first inflated, based on the
                // position it was inflated for, so a recycled view keeps those margins.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.icon.getLayoutParams();

                // Only real faces are sized to 32dp; padding cells keep the layout's own size.
                if (face != null) {
                    params.width = DisplayUtils.dpToPx(context, 32);
                    params.height = DisplayUtils.dpToPx(context, 32);
                }
                // The row is position / columns. With 7 columns, positions 0 to 6 get a top
                // margin, 7 to 13 get top and bottom, and 14 to 20 get bottom only. With two rows
                // every cell gets a top margin.
                if (position / columns == 0 || rows == 2) {//第一行，或只有两行
                    params.setMargins(0, verticalSpacing, 0, 0);
                } else if (position / columns < rows - 1) {//中间的行
                    params.setMargins(0, verticalSpacing, 0, verticalSpacing);

                } else {//最后一行
                    params.setMargins(0, 0, 0, verticalSpacing);
                }
                holder.icon.setLayoutParams(params);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (face != null) {

                holder.icon.setImageBitmap(face.getIcon());
            }
            return convertView;
        }

        class ViewHolder {
            ImageView icon;

            ViewHolder() {
            }
        }
    }

    /**
     * Pager over the prebuilt page views; pages are added to and removed from the container
     * without being recreated.
     */
    class FacePagerAdapter extends PagerAdapter {
        private List<View> views;

        public FacePagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return this.views.size();
        }

        @Override
        public Object instantiateItem(View view, int position) {
            ((ViewPager) view).addView(this.views.get(position));
            return this.views.get(position);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself, so identity matches a page to its view.
            return view == object;
        }
    }
}
