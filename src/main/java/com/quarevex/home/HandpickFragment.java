/*
 * Shows six recommendation image slots above a vertical list of album sections, each a grid, all
 * inside one ScrollView. setData stores the bean and builds the sections; initData re-applies
 * stored data once views exist and installs D-pad key handlers on some slots. Focus and selection
 * listeners scroll the ScrollView to the focused row and move a highlight through the shared
 * AnimationListener, with vItemLast holding the view last animated. Each grid's R.id.index tag
 * carries "gridIndex,position" so focus can restore the last selection, while R.id.focus and the
 * layoutItems tags are marks that let a D-pad press leave a slot only on its second call. Clicks
 * open an image, play or subject activity with an "Activity" extra.
 */
package com.quarevex.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.alibaba.fastjson.JSON;
import com.alsano.activity.ImageActivity;
import com.alsano.activity.PlayActivity;
import com.alsano.activity.SubjectActivity;
import com.alsano.adapter.AlbumAdapter;
import com.alsano.bean.AlbumBean;
import com.alsano.bean.EventBean;
import com.alsano.bean.GoodDataBean;
import com.alsano.bean.HandpickBeanV;
import com.alsano.bean.RecommendBean;
import com.alsano.net.LoadImage;
import com.alsano.tv.R;
import com.alsano.util.AnimationListener;
import com.alsano.util.ViewReset;
import com.alsano.widget.BaseFragment;
import com.alsano.widget.MGridView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HandpickFragment extends BaseFragment {

	@BindView(R.id.fragment_handpick_scrollview)
	ScrollView scrollView;
	@BindView(R.id.fragment_handpick_layout)
	LinearLayout layoutScroll;
	@BindView(R.id.fragment_handpick_layout_subject)
	LinearLayout layoutSubject;

	@BindViews({R.id.fragment_handpick_layout_item_0, R.id.fragment_handpick_layout_item_1,
            R.id.fragment_handpick_layout_item_2, R.id.fragment_handpick_layout_item_3,
            R.id.fragment_handpick_layout_item_4, R.id.fragment_handpick_layout_item_5})
	RelativeLayout[] layoutItems;
	@BindViews({R.id.fragment_handpick_imageview_item_0, R.id.fragment_handpick_imageview_item_1,
            R.id.fragment_handpick_imageview_item_2, R.id.fragment_handpick_imageview_item_3,
            R.id.fragment_handpick_imageview_item_4, R.id.fragment_handpick_imageview_item_5})
	ImageView[] ivItems;

	private AnimationListener animationListener;
	private List<RecommendBean> recommends;
	/**
	 * One grid per album, index equal to the album's index; replaced whenever setAlbumData
	 * rebuilds the sections.
	 */
	private GridView[] gvSubjects;
	/**
	 * The view whose highlight animation was last started; null until a grid item is selected or
	 * focused.
	 */
	private View vItemLast;

	/**
	 * Pixel heights used to compute scroll offsets: the recommendation block, a section title, one
	 * grid row, and the gap between rows.
	 */
	private int heightRecommend = new ViewReset().dp2px(352.5f);
	private int heightSubjectTitle = new ViewReset().dp2px(60);
	private int heightSubjectItem = new ViewReset().dp2px(180);
	private int heightSubjectVerticalSpace = new ViewReset().dp2px(10);

	private HandpickBeanV handpick;

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_handpick, container, false);
	}

	@Override
	public void initWidget(View root) {
	}

	@Override
	public void initData() {
		// Created once and reused, since both slots and grids pass views to the same instance.
		if (animationListener == null)
			animationListener = new AnimationListener(getActivity());
		// Re-applies whatever setData already stored, so the views show it whenever initData runs
		// after setData.
		if (recommends != null)
			setRecommendImages();
		if (handpick != null)
			setAlbumData(handpick.album);
		// A key press is first marked in the tag; the second press in the same direction moves the focus
		ivItems[2].setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean needReturn = false;
				// The listener does not check the key action, so one
				// press arrives as a down call and an up call: the first sets the mark, the second
				// moves focus to slot 3. Any other key clears the mark.
				if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
					if (layoutItems[2].getTag() == null) {
						layoutItems[2].setTag("");
					} else {
						layoutItems[3].requestFocus();
						// Clearing the mark after moving means the next arrival at slot 2 again
						// needs two right-key calls to leave.
						layoutItems[2].setTag(null);
					}
					needReturn = true;
				} else {
					layoutItems[2].setTag(null);
				}
				return needReturn;
			}
		});
		ivItems[3].setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean needReturn = false;
				// This mirrors slot 2 and sends focus back to slot 2.
				if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
					if (layoutItems[3].getTag() == null) {
						layoutItems[3].setTag("");
					} else {
						layoutItems[2].requestFocus();
						layoutItems[3].setTag(null);
					}
					needReturn = true;
				} else {
					layoutItems[3].setTag(null);
				}
				return needReturn;
			}
		});
		// Uses the same two-call mark to move to the album sections, but other keys leave the mark
		// in place and the listener never consumes the event, so default focus handling still
		// runs.
		ivItems[5].setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean needReturn = false;
				if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
					if (layoutItems[5].getTag() == null) {
						layoutItems[5].setTag("");
					} else {
						layoutSubject.requestFocus();
						layoutItems[5].setTag(null);
					}
				}
				return needReturn;
			}
		});
	}
	
	/**
	 * Besides scrolling up, resets each grid's remembered position to 0 so the next focus restores
	 * the first item.
	 */
	public void listScrollToTop() {
		scrollView.scrollTo(0, 0);
		if (gvSubjects != null) {
			for (int i = 0; i < gvSubjects.length; i++)
				gvSubjects[i].setTag(R.id.index, i + ",0");
		}
	}

	/**
	 * Compares by reference: passing the same object again does nothing, while a new object
	 * rebuilds the sections even with equal contents; recommendation images are set only when
	 * isFirst is true.
	 */
	public void setData(HandpickBeanV handpick, boolean isFirst) {
		if (this.handpick != handpick) {
			this.handpick = handpick;
			recommends = handpick.recommend;
			if (isFirst && recommends != null)
				setRecommendImages();
			setAlbumData(handpick.album);
		}
	}
	
	private void setAlbumData(final List<AlbumBean> listHandpick) {
		// A null or empty album list leaves the existing sections and gvSubjects untouched.
		if (listHandpick != null && listHandpick.size() != 0) {
			if (layoutSubject.getChildCount() > 0)
				layoutSubject.removeAllViews();
			gvSubjects = new GridView[listHandpick.size()];
			for (int i = 0; i < listHandpick.size(); i++) {
				// Inflated unattached and added at the end of the loop, after all listeners are
				// set.
				final View v = getActivity().getLayoutInflater().inflate(R.layout.item_handpick, layoutSubject, false);
				new ViewReset().setViewsSize(v);
				TextView tvSubject = (TextView) v.findViewById(R.id.item_handpick_textview_albumname);
				tvSubject.setText(listHandpick.get(i).name);
				MGridView gridView = (MGridView) v.findViewById(R.id.item_handpick_gridview);
				gvSubjects[i] = gridView;
				final int indexGrid = i;
				// The plain tag holds the grid index that the click listener reads back to find
				// this grid's album.
				gridView.setTag(indexGrid);
				gridView.setAdapter(new AlbumAdapter(getActivity(), listHandpick.get(indexGrid).data));
				// R.id.index holds "gridIndex,selectedPosition"
				gridView.setTag(R.id.index, indexGrid + "," + "0");
				// On gaining focus, restores the remembered position from R.id.index, animates the
				// child at that position, and scrolls so the row is visible; on losing focus, ends
				// the last highlight.
				gridView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View view, boolean focus) {
						if (focus) {
							Object tag=gridView.getTag(R.id.index);
							if (tag!=null) {
								int i=Integer.parseInt(tag.toString().split(",")[0]);
								if (i == indexGrid) {
									gridView.setSelection(Integer.parseInt(tag.toString().split(",")[1]));
									vItemLast = gridView.getChildAt(Integer.parseInt(tag.toString().split(",")[1]));
									animationListener.startAnimation(vItemLast);
								} else {
									animationListener.endAnimation(vItemLast);
								}

								// Offset = heightRecommend plus, for each earlier section, title +
								// rows × row height. Example: grid 1, section 0 holding 6 items (2
								// rows), remembered position 9 (row 2): recommend + title + 2 rows
								// + 2 gaps + 2 rows, i.e. 352.5+60+360+20+360 = 1152.5 dp.
								int gvIndex = Integer.parseInt(tag.toString().split(",")[0]);
								int height = heightRecommend;
								for (int j = 0; j < gvIndex; j++) {
									int itemCount = listHandpick.get(j).data.size();
									// Ceiling division by 4 columns: 6 items give 1 + 1 = 2 rows,
									// 8 items give 2 rows.
									itemCount = itemCount / 4 + (itemCount % 4 == 0 ? 0 : 1);
									height = height + heightSubjectTitle + heightSubjectItem * itemCount;
								}
								int currentYCount = Integer.parseInt(tag.toString().split(",")[1]) / 4;
								// Gaps are added only from row index 2 on, so rows 0 and 1 add
								// none.
								if (currentYCount > 1) {
									height += heightSubjectVerticalSpace * currentYCount;
								}
								height += heightSubjectItem * currentYCount;
								scrollView.smoothScrollTo(0, height);
							}

						} else {
							animationListener.endAnimation(vItemLast);
						}
					}
				});
				// Scrolls by the same formula as the focus listener but with the new position,
				// moves the highlight to the selected view, and saves the position so refocusing
				// this grid restores it.
				gridView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

						Object tag = gridView.getTag(R.id.index);
						if (tag != null) {
							int gvIndex=Integer.parseInt(tag.toString().split(",")[0]);
							int height = heightRecommend;
							for (int j = 0; j < gvIndex; j++) {
								int itemCount = listHandpick.get(j).data.size();
								itemCount = itemCount / 4 + (itemCount % 4 == 0 ? 0 : 1);
								height = height + heightSubjectTitle + heightSubjectItem * itemCount;
							}
							int currentYCount = position / 4;
							if (currentYCount > 1) {
								height += heightSubjectVerticalSpace * currentYCount;
							}
							height += heightSubjectItem * currentYCount;
							scrollView.smoothScrollTo(0, height);

						}

						if (vItemLast != null)
							animationListener.endAnimation(vItemLast);
						vItemLast = view;
						animationListener.startAnimation(vItemLast);
						gridView.setTag(R.id.index,indexGrid+","+position);
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
				// Finds the album through the plain grid-index tag; videoFlag 0 opens
				// ImageActivity and any other value PlayActivity, passing the item id as a string.
				gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						List<GoodDataBean> item = listHandpick.get(Integer.parseInt(gridView.getTag().toString())).data;
						if (item.get(position).videoFlag == 0) {
							Intent intent = new Intent(getActivity(), ImageActivity.class);
							intent.putExtra("Activity", String.valueOf(item.get(position).id));
							startActivity(intent);
						} else {
							Intent intent = new Intent(getActivity(), PlayActivity.class);
							intent.putExtra("Activity", String.valueOf(item.get(position).id));
							startActivity(intent);
						}
					}
				});
				// Left and right at a row edge use R.id.focus as a two-call mark before moving; up
				// and down reset the remembered position, and any other key clears the mark.
				// Returning false lets the grid's own key handling run as well.
				gridView.setOnKeyListener(new View.OnKeyListener() {
					@Override
					public boolean onKey(View v, int keyCode, KeyEvent event) {
						int gvIndex = 0;
						Object tag = gridView.getTag(R.id.index);
						if (tag!=null) {
							String[] tags=tag.toString().split(",");
							gvIndex=Integer.parseInt(tags[0]);
						}
						// Taken from the grid's current selection, not from the R.id.index tag.
						int currentItem=gridView.getSelectedItemPosition();
						if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
							if (gvIndex == 0) {
								if (currentItem == 0) {
									if (gridView.getTag(R.id.focus) == null) {
										gridView.setTag(R.id.focus, "");
									} else {
										// From the first item of the first grid, focus returns to
										// slot 5 with its mark cleared, so slot 5 again needs two
										// right-key calls to come back.
										layoutScroll.requestFocus();
										layoutItems[5].setTag(null);
										layoutItems[5].requestFocus();
										gridView.setTag(R.id.focus, null);
									}
								} else if (currentItem % 4 == 0) {
									if (gridView.getTag(R.id.focus) == null) {
										gridView.setTag(R.id.focus, "");
									} else {
										gridView.requestFocus();
										gridView.setSelection(currentItem - 1);
										gridView.setTag(R.id.focus, null);
									}
								}
							} else if (currentItem == 0) {
								if (gridView.getTag(R.id.focus) == null) {
									gridView.setTag(R.id.focus, "");
								} else {
									// From the first item of a later grid, left goes to the
									// previous grid, whose focus listener restores its own
									// remembered item.
									gvSubjects[gvIndex - 1].requestFocus();
									gridView.setTag(R.id.focus, null);
								}
							}else if(currentItem%4==0){
								if (gridView.getTag(R.id.focus) == null) {
									gridView.setTag(R.id.focus, "");
								} else {
									gridView.setSelection(currentItem-1);
									gridView.setTag(R.id.focus, null);
								}
							}else{
								gridView.setTag(R.id.focus, null);
							}
						} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
							// True at column 3 (positions 3, 7, 11…) or at the last item; in a
							// 6-item grid, position 5 qualifies as the last item.
							if (currentItem % 4 == 3 || currentItem >= listHandpick.get(gvIndex).data.size() - 1) {
								if (gridView.getTag(R.id.focus) == null) {
									gridView.setTag(R.id.focus, "");
								} else {
									// At the last item focus passes to the next grid if one
									// exists; otherwise the selection wraps to the first item of
									// the next row.
									if (currentItem>=listHandpick.get(gvIndex).data.size()-1) {
										if (gvIndex < gvSubjects.length - 1)
											gvSubjects[gvIndex+1].requestFocus();
									}else {
										gridView.setSelection(currentItem+1);
									}
									gridView.setTag(R.id.focus, null);
								}
							}
						} else {
							// Up stores position 0 and down stores getChildCount() - 1, which
							// counts the grid's child views.
							if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
								gridView.setTag(R.id.index,indexGrid +","+ 0);
							} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
								gridView.setTag(R.id.index,indexGrid +","+ (gridView.getChildCount() - 1));
							}
							gridView.setTag(R.id.focus, null);
						}
						return false;
					}
				});
				layoutSubject.addView(v);
			}
		}
	}
	
	/**
	 * Slot i gets the listeners and image for recommends.get(i), so the list order decides which
	 * slot shows which recommendation.
	 */
	private void setRecommendImages() {
		for (int i = 0; i < recommends.size(); i++) {
			ivItems[i].setOnFocusChangeListener(new FocusListener(i));
			ivItems[i].setOnClickListener(new RecommendListener(recommends.get(i)));
			new LoadImage(getActivity()).showImage(recommends.get(i).image, ivItems[i], 5.0f);
		}
	}

	/**
	 * Handles focus on one recommendation slot by index: toggles the container's selected state
	 * and, on gain, scrolls to the top and moves the highlight from any grid item to this slot.
	 */
	private class FocusListener implements View.OnFocusChangeListener {

		private int index;

		private FocusListener(int index) {
			this.index = index;
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			
			// Posted on every change, gained or lost, before the slot's own state changes.
			EventBus.getDefault().post(new EventBean(65280));
			
			layoutItems[index].setSelected(hasFocus);
			if (hasFocus) {
				animationListener.endAnimation(vItemLast);
				scrollView.smoothScrollTo(0, 0);
				// Moved to the end of its parent's child order so it draws above sibling slots
				// while highlighted.
				layoutItems[index].bringToFront();
				animationListener.startAnimation(layoutItems[index]);
			} else {
				animationListener.endAnimation(layoutItems[index]);
			}
		}
	}

	/**
	 * type 1 opens ImageActivity for videoFlag 0 and PlayActivity for 1, with the id as a string;
	 * types 2 and 3 both open SubjectActivity with the whole bean as JSON; any other type or
	 * videoFlag does nothing.
	 */
	private class RecommendListener implements View.OnClickListener {

		private RecommendBean recommend;

		private RecommendListener(RecommendBean recommend) {
			this.recommend = recommend;
		}

		@Override
		public void onClick(View v) {
			if (recommend.type == 1) {
				Intent intent=null;
				if (recommend.videoFlag == 0) {
					intent = new Intent(getActivity(), ImageActivity.class);
				} else if (recommend.videoFlag == 1) {
					intent = new Intent(getActivity(), PlayActivity.class);
				}
				if (intent != null) {
					intent.putExtra("Activity", String.valueOf(recommend.id));
					getActivity().startActivity(intent);
				}
			} else if (recommend.type == 2) {
				Intent intent = new Intent(getActivity(), SubjectActivity.class);
				intent.putExtra("Activity", JSON.toJSONString(recommend));
				getActivity().startActivity(intent);
			} else if (recommend.type == 3) {
				Intent intent = new Intent(getActivity(), SubjectActivity.class);
				intent.putExtra("Activity", JSON.toJSONString(recommend));
				getActivity().startActivity(intent);
			}
		}
	}
}
