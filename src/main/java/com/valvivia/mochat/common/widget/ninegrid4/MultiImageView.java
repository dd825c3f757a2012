/*
 * Lays out a post's pictures. A single picture is sized by its aspect ratio, four pictures form a
 * 2×2 grid, and any other count fills rows of three. The width comes from the screen at
 * construction, or from onMeasure when it is still 0. setList derives the square cell size from
 * that width, builds the shared LayoutParams and rebuilds every child. Each image is loaded with
 * Glide, and a tap reports its list position to the registered listener.
 */
package com.valvivia.mochat.common.widget.ninegrid4;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valvivia.mochat.R;
import com.valvivia.mochat.personal.model.TrendsModel;

import java.util.List;

import unnamed.ScreenUtils;
import unnamed.DensityUtil;

public class MultiImageView extends LinearLayout {
	/**
	 * layoutImages rewrites this for each list, and createImageView reads it to tell first-column
	 * cells from later ones, so it must be set before any images are created.
	 */
	private int columnCount = 3;//列数
	private LayoutParams singleImageParams;//单张图的LayoutParams
	private LayoutParams squareParams;//多张图的LayoutParams
	private LayoutParams rightImageParams;//多张图的LayoutParams
	private LayoutParams rowParams;//多张图的LayoutParams
	private List<TrendsModel.PicturesBean> pictures;
	/**
	 * 0 means the width is not yet known; in that case layout is deferred until onMeasure supplies
	 * one.
	 */
	public int availableWidth = 0;
	/**
	 * getContext() already works here because field initializers run after the super constructor.
	 */
	private int imageGap = DensityUtil.dp2px(getContext(),3);//图片的间隙
	private int imageSize = 0;//图片的宽度
	/**
	 * Set equal to imageSize and used as the height cap for a single picture.
	 */
	private int maxHeight;
	private OnItemClickListener itemClickListener;

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.itemClickListener = listener;
	}


	public void setTrendid(String trendid) {
		this.trendId = trendid;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setisSelf(boolean isSelf) {
		this.isSelf = isSelf;
	}

	private String trendId;
	private String type;

	private boolean isSelf;

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	public MultiImageView(Context context) {
		super(context);
		availableWidth = ScreenUtils.getScreenWidth();
	}

	public MultiImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		availableWidth = ScreenUtils.getScreenWidth();
	}

	public void setList(List<TrendsModel.PicturesBean> list) throws IllegalArgumentException {
		if (list == null) {
			throw new IllegalArgumentException("imageList is null...");
		}
		pictures = list;
		if (availableWidth > 0) {
			// Three cells share the width left after 80dp and two gaps. For example, at 1080px and
			// density 3, the gap is 9px and the result is (1080 − 240 − 18) / 3 = 274px.
			imageSize = (availableWidth - DensityUtil.dp2px(getContext(),80) - imageGap * 2) / 3 ;
			maxHeight = imageSize;
			initLayoutParams();
		}
		// Runs even when the width is unknown; in that case layoutImages adds only a placeholder
		// view.
		layoutImages();
	}

	private void initLayoutParams() {
		singleImageParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		squareParams = new LayoutParams(imageSize, imageSize);
		// Cells after the first in a row get a left margin of one gap, so three cells plus two
		// gaps fill the computed row.
		rightImageParams = new LayoutParams(imageSize, imageSize);
		rightImageParams.setMargins(imageGap, 0, 0, 0);
		rowParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}


	private void layoutImages() {
		setOrientation(VERTICAL);
		// Clearing first makes each setList call replace the previous grid.
		removeAllViews();
		if (availableWidth == 0) {
			// The empty placeholder stands in until onMeasure learns a width and calls setList
			// again.
			addView(new View(getContext()));
			return;
		}
		if (pictures == null || pictures.size() == 0) {
			return;
		}
		//只有一张图片
		if (pictures.size() == 1) {
			ImageView imageView = createImageView(0, false);
			addView(imageView);
		} else {
			// 多张图片时，对图片进行网格布局
			int childrenCount = pictures.size();
			// 如果是4张图片，采用2X2的布局，否则采用3列的网格布局
			columnCount = childrenCount == 4 ? 2 : 3;
			// Rounds up. For example, 5 pictures in 3 columns give 1 + 1 = 2 rows, and 4 pictures
			// in 2 columns give exactly 2.
			int rowCount = childrenCount / columnCount + (childrenCount % columnCount > 0 ? 1 : 0);

			for (int rowCursor = 0; rowCursor < rowCount; rowCursor++) {
				LinearLayout rowLayout = new LinearLayout(getContext());
				rowLayout.setOrientation(LinearLayout.HORIZONTAL);
				rowLayout.setLayoutParams(rowParams);
				if (rowCursor != 0) {
					// Every row except the first gets a gap above it.
					rowLayout.setPadding(0, imageGap, 0, 0);
				}
				int columnCountTemp;
				if (childrenCount % columnCount == 0) {
					columnCountTemp = columnCount;
				} else {
					columnCountTemp = childrenCount % columnCount;
				}
				// Only the last row takes the remainder; all earlier rows are full. For example, 7
				// pictures give rows of 3, 3 and 1.
				if (rowCursor != rowCount - 1) {
					columnCountTemp = columnCount;
				}
				for (int columnCursor = 0; columnCursor < columnCountTemp; columnCursor++) {
					// Maps the grid cell back to its index in the list; for example, row 1, column
					// 1 with 3 columns is index 4.
					int position = columnCursor + rowCursor * columnCount;
					ImageView imageView = createImageView(position, true);
					rowLayout.addView(imageView);
				}
				addView(rowLayout);
			}
		}
	}

	/** 创建ImageView */
	private ImageView createImageView(int position, boolean isMultiImage) {
		TrendsModel.PicturesBean pic = pictures.get(position);
        ColorFilterImageView imageView = new ColorFilterImageView(getContext());
        imageView.setType(1);
        imageView.setBorderRadius(8);
		if (isMultiImage) {//多张图片
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			if (position % columnCount == 0) {
				imageView.setLayoutParams(squareParams);
			} else {
				imageView.setLayoutParams(rightImageParams);
			}
		} else {
			//单张图片 处理方式
			imageView.setAdjustViewBounds(true);// 设置ImageView的scaleType为“fitCenter”
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setMaxHeight(maxHeight);
			int width,height; float widthTemp=0,heightTemp=0;
			if (pic.width != 0 && pic.height != 0) {
				width = pic.width;
				height = pic.height;
				float wh = (float) width / height;
				// Wide pictures (ratio over 1.3) take two thirds of the width. For example, a
				// 1080px width gives 1080 / 3 * 2 = 720px, and a 1.6 ratio gives a height of
				// 450px.
				if (wh > 1.3){
					widthTemp = availableWidth / 3 * 2;
					heightTemp = widthTemp / wh;
					singleImageParams = new LayoutParams((int) widthTemp, (int) heightTemp);
				} else if (wh < 0.8) {
					// Tall pictures (ratio under 0.8) take 7/15 of the width. For example, 1080 /
					// 15 * 7 = 504px, and a 0.5 ratio gives a height of 1008px.
					widthTemp = availableWidth / 15 * 7;
					heightTemp = widthTemp / wh;
					singleImageParams = new LayoutParams((int) widthTemp, (int) heightTemp);
				} else {
					widthTemp = availableWidth / 2;
					heightTemp = availableWidth / 2;
					singleImageParams = new LayoutParams((int) widthTemp, (int) heightTemp);
				}
			} else {
				// With no stored dimensions, the picture gets a square of half the width.
				singleImageParams = new LayoutParams(availableWidth/2, availableWidth/2);
				widthTemp = availableWidth/2;
				heightTemp = availableWidth/2;
			}
			if (widthTemp != 0 && heightTemp != 0) {
				if (widthTemp == 0 || heightTemp == 0) {
					widthTemp = maxHeight;
					heightTemp = maxHeight;
				}
				imageView.setLayoutParams(new LayoutParams((int) widthTemp, (int) heightTemp));
			} else {
				// Used only when either computed side is zero.
				imageView.setLayoutParams(singleImageParams);
			}
		}
		imageView.setId(pic.url.hashCode());
		imageView.setOnClickListener(new PositionClickListener(position));
		// Every image, single or grid, ends up center-cropped.
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setBackgroundColor(getResources().getColor(R.color.white));
		// The image loads from converurl, while the view id above comes from url.
		setImage(pic.converurl, imageView, isMultiImage);
		return imageView;
	}

	/**
	 * Captures the position when the view is created. The outer listener is read at click time, so
	 * a listener set after layout still receives clicks.
	 */
	public class PositionClickListener implements OnClickListener {
		private int position;

		public PositionClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			if (itemClickListener != null) {
				itemClickListener.onItemClick(v, position);
			}
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Only a missing width is filled in. Once it is known, the images are rebuilt through
		// setList before the normal measure pass.
		if (availableWidth == 0) {
			availableWidth = measureSpecSize(widthMeasureSpec);
			if (availableWidth > 0) {
				if (pictures!= null&&pictures.size()>0) {
					setList(pictures);
				}
			}
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}


	private int measureSpecSize(int measureSpec) {
		int result = 0;
		int specModel = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		// result starts at 0, so AT_MOST yields min(0, size) = 0 and UNSPECIFIED yields 0. Only an
		// EXACTLY spec gives a usable width.
		switch (specModel) {
			case MeasureSpec.UNSPECIFIED:
				break;
			case MeasureSpec.AT_MOST:
				result = Math.min(result, specSize);
				break;
			case MeasureSpec.EXACTLY:
				result = specSize;
				break;
			default:
				break;
		}
		return result;
	}

	public void setImage(String url, ImageView imageview, boolean isSquare) {
		// Both branches share priority, placeholder, full disk caching and no animation; only
		// memory caching differs. When isSelf is true, the memory cache is skipped.
		if (isSelf) {
			Glide.with(imageview.getContext())
					.load(url)
					.priority(Priority.HIGH)
					.skipMemoryCache(true)
					.placeholder(R.drawable.shanlian_placeholder)
					.error(R.drawable.shanlian_placeholder)
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.dontAnimate()
					.into(imageview);
		} else {
			Glide.with(imageview.getContext())
					.load(url)
					.priority(Priority.HIGH)
					.skipMemoryCache(false)
					.placeholder(R.drawable.shanlian_placeholder)
					.error(R.drawable.shanlian_placeholder)
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.dontAnimate()
					.into(imageview);
		}

	}
}
