/*
 * Shows a bottom sheet of selectable faces, split into swipeable grid pages with a dot indicator.
 * Faces come from the dynamic-face model, minus noble-bound faces, and pass an optional
 * FaceFilter. Only type-1 faces are kept, with lucky faces hidden during the market check and
 * faces lacking results ahead of those with results, 15 per page. Each page gets a FaceGridAdapter
 * that reports taps back here. A tapped face is sent when the model allows it; otherwise a
 * noble-upgrade dialog opens. Static fields keep the selected page and tab across dialog
 * instances.
 */
package com.dratavan.selnerex.ui.widget.facepicker;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ui.widget.dialog.NobleOpenDialog;
import com.dratavan.selnerex.ui.widget.marqueeview.DensityUtil;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.market_verify.IMarketVerifyModel;
import com.dratavan.xchat_android_core.room.face.FaceInfo;
import com.dratavan.xchat_android_core.room.face.IDynamicFaceModel;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class FacePickerDialog extends BottomSheetDialog
		implements FaceGridAdapter.OnFaceClickListener, View.OnClickListener {

	private Context context;
	private ViewPager viewPager;
	private LinearLayout indicatorLayout;

	private TextView normalTab;
	private View tabLine;

	private FaceFilter faceFilter;

	public FacePickerDialog(Context context) {
		super(context, R.style.SelnerexBottomSheetDialog);
		this.context = context;
	}

	/**
	 * Static, so it is shared by every dialog instance; the code here only reads it.
	 */
	private static int currentTab;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setCanceledOnTouchOutside(true);
		setCancelable(true);
		setContentView(R.layout.dialog_bottom_face);
		bindViews(findViewById(R.id.rl_dynamic_face_dialog_root));

		// findViewById can return null here, so the peek height and collapse behavior are only set
		// when the sheet view exists.
		FrameLayout bottomSheet = findViewById(R.id.design_bottom_sheet);
		if(bottomSheet != null) {
			BottomSheetBehavior.from(bottomSheet).setSkipCollapsed(false);
			BottomSheetBehavior.from(bottomSheet).setPeekHeight((int) context.getResources().getDimension(R.dimen.dialog_face_height));
		}

		WindowManager wm = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getRealMetrics(metrics);
		// The window is stretched to fill the screen with no dimming behind it.
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
		layoutParams.dimAmount = 0; // 黑暗度
		getWindow().setAttributes(layoutParams);

	}
	private static int savedTab;
	/**
	 * Last page the user viewed, kept across dialog instances because it is static; -1 means no
	 * page has been chosen yet.
	 */
	private static int selectedPage = -1;

	private void bindViews(View root) {
		normalTab = root.findViewById(R.id.tv_normal_face_tab);
		tabLine = root.findViewById(R.id.line);
		viewPager = root.findViewById(com.dratavan.allo.R.id.viewpager);
		indicatorLayout = (LinearLayout)root. findViewById(R.id.ll_dynamic_face_dialog_indicator);

		normalTab.setOnClickListener(this);

	    List<FaceInfo> faceInfos = null;

		// faceInfos starts as null, so this block runs on every bind: it syncs savedTab, loads the
		// faces and marks the normal tab selected.
		if (CollectionUtils2.isEmpty(faceInfos) || savedTab == currentTab) {

			savedTab = currentTab;
			faceInfos = loadFaces();

			normalTab.setSelected(true);
			tabLine.setVisibility(View.VISIBLE);
		}

		// With no faces to show, a loading toast appears and the pager is left without an adapter.
		if (null == faceInfos || faceInfos.size() == 0) {
			ToastUtils.show(getContext().getString(R.string.face_loading));
			return;
		}
		populatePages(faceInfos);
	}

	private void populatePages(List<FaceInfo> faceInfos) {
		List<View> viewList = new ArrayList<>();
		List<List<FaceInfo>> faceInfoListArray = paginateFaces(faceInfos);
		int pages = faceInfoListArray.size();

		for (int i = 0; i < pages; i++) {

			// paginateFaces never returns an empty page, so each page yields one grid view and the
			// view count matches the dot count built below.
			if (!CollectionUtils2.isEmpty(faceInfoListArray.get(i))) {
				View gridView = LayoutInflater.from(context).inflate(R.layout.layout_face_grid_view, viewPager, false);
				GridView grid = gridView.findViewById(com.dratavan.allo.R.id.gridView);
				final FaceGridAdapter faceGridAdapter = new FaceGridAdapter(context, faceInfoListArray.get(i));
				faceGridAdapter.setOnFaceClickListener(this);
				grid.setAdapter(faceGridAdapter);
				faceGridAdapter.notifyDataSetChanged();
				viewList.add(gridView);
			}

		}
		FacePagerAdapter pagerAdapter = new FacePagerAdapter(viewList);
		viewPager.setAdapter(pagerAdapter);
		pagerAdapter.notifyDataSetChanged();

		int dotSize = DensityUtil.dip2px(context, 6);
		int dotMargin = DensityUtil.dip2px(context, 5);
		LinearLayout.LayoutParams layoutParams;
		indicatorLayout.removeAllViews();

		for (int i = 0; i < pages; i++) {
			View mView = new View(context);
			layoutParams = new LinearLayout.LayoutParams(dotSize, dotSize);
			// Dots are 6dp squares, and every dot after the first gets a 5dp left gap.
			if (i != 0) {
				layoutParams.leftMargin = dotMargin;
			}

			mView.setLayoutParams(layoutParams);
			mView.setBackgroundResource(R.drawable.bg_dynamic_face_dialog_selector);
			indicatorLayout.addView(mView);
		}

		// The remembered page is kept only while it still exists; for example a saved page 3 with
		// only 2 pages gives 3 + 1 > 2, so page 0 is shown.
		if (selectedPage == -1) {
			selectedPage = 0;
		} else {
			int totalPage = pages;
			if (selectedPage + 1 > totalPage) {
				selectedPage = 0;
			}
		}

		updateIndicator(indicatorLayout, selectedPage);
		viewPager.setCurrentItem(selectedPage);

		// Earlier listeners are cleared first because populatePages runs again on each tab click
		// and would otherwise stack one listener per call.
		viewPager.clearOnPageChangeListeners();
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				updateIndicator(indicatorLayout, position);
				selectedPage = position;
			}
		});
	}

	private List<FaceInfo> loadFaces() {
		List<FaceInfo> list = new ArrayList<>();
		List<FaceInfo> faceInfos = ModelHelper.getModel(IDynamicFaceModel.class).getFaceInfos();
		if (CollectionUtils2.isEmpty(faceInfos)) {
			return list;
		}
		for (int i = 0; i < faceInfos.size(); ++i) {
			// Faces marked as noble faces with a nonzero noble id are left out; the FaceFilter,
			// when set, then works on what remains.
			if (faceInfos.get(i).isNobleFace() && faceInfos.get(i).getNobleId() != 0) {
				continue;
			}
			list.add(faceInfos.get(i));
		}
		//其他方式过滤
		if (faceFilter != null) {
			list = faceFilter.filterFaces(list);
		}
		return list;
	}

	/**
	 * 遍历所有的页面指示器，把当前页面的指示器设置为选中状态
	 */
	private void updateIndicator(ViewGroup layout, int position) {
		int N = layout.getChildCount();
		for (int i = 0; i < N; i++) {
			layout.getChildAt(i).setSelected(i == position);
		}
	}

	/**
	 * Splits faces into pages of 15, keeping only type-1 faces and hiding lucky faces while the
	 * market check is on. Faces with no results come first, then those with results, and both fill
	 * the same running page: 10 without and 8 with results give a page of 10 + 5 and a page of 3.
	 */
	private List<List<FaceInfo>> paginateFaces(List<FaceInfo> faceInfos) {
		int pageSize = 15;
		int pageNums = faceInfos.size();
		List<List<FaceInfo>> faceInfoList = new ArrayList<>();

		List<FaceInfo> noShareFaceList = new ArrayList<>();
		List<FaceInfo> shareFaceList = new ArrayList<>();
		boolean auditing = ModelHelper.getModel(IMarketVerifyModel.class).isMarketChecking();
		for (FaceInfo faceInfo : faceInfos) {
			if (faceInfo.getFaceType() == 1) {
				if (auditing && faceInfo.isLuckFace()) {
					//幸运表情,审核情况下不显示
				} else {
					if (faceInfo.getResultCount() > 0) {
						shareFaceList.add(faceInfo);
					} else {
						noShareFaceList.add(faceInfo);
					}
				}
			}
		}

		List<FaceInfo> tempFaceList = new ArrayList<>();
		for (FaceInfo faceInfo : noShareFaceList) {
			tempFaceList.add(faceInfo);
			if (tempFaceList.size() == pageSize) {
				faceInfoList.add(tempFaceList);
				tempFaceList = new ArrayList<>();
			}
		}
		for (FaceInfo faceInfo : shareFaceList) {
			tempFaceList.add(faceInfo);
			if (tempFaceList.size() == pageSize) {
				faceInfoList.add(tempFaceList);
				tempFaceList = new ArrayList<>();
			}
		}
		// The last list is added when it is not empty. For example, 20 faces give 15 + 5, and
		// exactly 30 give 15 and 15.
		if (!tempFaceList.isEmpty()) {
			faceInfoList.add(tempFaceList);
		}


		return faceInfoList;
	}

	/**
	 * Serves the prebuilt grid views; instantiateItem adds the stored view to the container and
	 * returns it as the key, which isViewFromObject compares by identity.
	 */
	public class FacePagerAdapter extends androidx.viewpager.widget.PagerAdapter {
		private List<View> gridViewList;


		FacePagerAdapter(List<View> gridViewList) {
			this.gridViewList = gridViewList;
		}


		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}


		@Override
		public int getCount() {
			return gridViewList.size();
		}


		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}


		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(gridViewList.get(position));
			return gridViewList.get(position);
		}


	}

	@Override
	public void onFaceClick(FaceInfo faceInfo) {

		if(faceInfo == null)	return;

		//送特效表情的时候不做其他动作
		if (ModelHelper.getModel(IDynamicFaceModel.class).isShowingFace())
			return;

		// When the model refuses the face, the noble dialog gets the user's noble level, or 0 when
		// no cached user or noble info exists, and the noble id the face needs.
		boolean canUse = ModelHelper.getModel(IDynamicFaceModel.class).canUseNobleFaceOrNot(faceInfo);
		if (canUse) {
			ModelHelper.getModel(IDynamicFaceModel.class).sendFace(faceInfo);
		} else {
			UserInfo userInfo = ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo();

			int currentNobleId = 0;
			if(userInfo != null && userInfo.getNobleInfo() != null)
				currentNobleId = userInfo.getNobleInfo().getLevel();
			new NobleOpenDialog(context, currentNobleId, faceInfo.getNobleId(),context.getString(R.string.send_this_emjoy)).show();
		}
	}

	public void setFaceFilter(FaceFilter faceFilter) {
		this.faceFilter = faceFilter;
	}

	@Override
	public void onClick(View v) {
		// The normal tab reloads faces on each click, so a FaceFilter set after the dialog opened
		// takes effect here.
		switch (v.getId()) {
			case R.id.tv_normal_face_tab:
				savedTab = currentTab;
				final List<FaceInfo> faceInfos = loadFaces();
				populatePages(faceInfos);

				normalTab.setSelected(true);
				tabLine.setVisibility(View.VISIBLE);

				break;
		}

	}

	public interface FaceFilter {
		List<FaceInfo> filterFaces(List<FaceInfo> faceInfos);
	}

}
