/*
 * Wraps an AbsListView whose first row is a header that grows as the user drags down from the top
 * of the list. Touches on the list reach onTouch, which measures the drag from startY and calls
 * setState. setState records the state and sizes the header through its top padding. A release
 * past the threshold switches to refreshing, keeps the header open and calls the refresh listener,
 * and the header stays open until onRefreshComplete. Scroll events separately report when the last
 * row comes into view.
 */
package com.velvitra.newsrss.widget.pulltorefreshlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import sk.torsara.slovaknewsreader.R;

/**
 * A list under a pull_to_refresh_header row: pulling the list down from its top past a threshold
 * and letting go starts a refresh; a shorter pull springs back.
 */
public abstract class PullToRefreshBase<T extends AbsListView> extends LinearLayout implements View.OnTouchListener,
		AbsListView.OnScrollListener {

	public interface OnRefreshListener {
		void onRefresh();
	}

	public interface OnLastItemVisibleListener {
		void onLastItemVisible();
	}

	private static final int			STATE_PULL		= 0;
	private static final int			STATE_RELEASE	= 1;
	private static final int			STATE_REFRESHING	= 2;
	// The list follows the finger at half its speed.
	private static final float			FRICTION		= 2f;

	protected T							refreshableView;
	private View						header;
	private ImageView					imgArrow;
	private ProgressBar					progress;
	private TextView					lblText, lblUpdatedAt;
	private int							headerHeight, threshold;
	private int							state			= STATE_PULL;
	/**
	 * Y position where the current pull began, or -1 while no pull is being tracked.
	 */
	private float						startY			= -1;
	private boolean						lastItemVisible;
	private OnRefreshListener			onRefreshListener;
	private OnLastItemVisibleListener	onLastItemVisibleListener;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		header = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this, false);
		imgArrow = (ImageView) header.findViewById(R.id.pull_to_refresh_image);
		progress = (ProgressBar) header.findViewById(R.id.pull_to_refresh_progress);
		lblText = (TextView) header.findViewById(R.id.pull_to_refresh_text);
		lblUpdatedAt = (TextView) header.findViewById(R.id.pull_to_refresh_updated_at);
		// Measuring with zero specs (UNSPECIFIED) gives the header's natural height, which
		// setState uses to hide the header with a negative top padding.
		header.measure(0, 0);
		headerHeight = header.getMeasuredHeight();
		// 60dp in pixels, for example 120 at density 2; because the pull is halved, the finger
		// must then travel 240 pixels to arm a refresh.
		threshold = (int) (60 * getResources().getDisplayMetrics().density);
		// Called from the base constructor, so an implementation runs before any field initializer
		// of its own subclass.
		refreshableView = createRefreshableView(context, attrs, header);
		refreshableView.setOnTouchListener(this);
		refreshableView.setOnScrollListener(this);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setState(STATE_PULL, 0);
	}

	/**
	 * Creates the list, with the given header as its first row.
	 */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs, View header);

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		onRefreshListener = listener;
	}

	public void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
		onLastItemVisibleListener = listener;
	}

	public void setLastUpdatedLabel(CharSequence label) {
		lblUpdatedAt.setText(label);
		lblUpdatedAt.setVisibility(label == null || label.length() == 0 ? View.GONE : View.VISIBLE);
	}

	/**
	 * Ends the refreshing state and hides the header again.
	 */
	public void onRefreshComplete() {
		setState(STATE_PULL, 0);
	}

	/**
	 * True when the list is scrolled fully to the top: either position 0 (the header row) is first
	 * and its top edge is not above the list, or the list has no rows at all.
	 */
	private boolean isReadyForPull() {
		return refreshableView.getFirstVisiblePosition() == 0
				&& (refreshableView.getChildCount() == 0 || refreshableView.getChildAt(0).getTop() >= 0);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// While a refresh is running, every touch passes through to the list, so it scrolls
		// normally.
		if (state == STATE_REFRESHING) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startY = isReadyForPull() ? event.getY() : -1;
			return false;
		case MotionEvent.ACTION_MOVE:
			// A drag that began further down the list starts its pull at the moment the list
			// reaches the top.
			if (startY < 0 && isReadyForPull()) {
				startY = event.getY();
			}
			int pull = startY < 0 ? 0 : (int) ((event.getY() - startY) / FRICTION);
			if (pull <= 0) {
				return false;
			}
			// Consuming the move stops the list from scrolling while the header grows; for
			// example, a 100 px drag gives a pull of 50.
			setState(pull >= threshold ? STATE_RELEASE : STATE_PULL, pull);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			startY = -1;
			// Only an armed pull starts a refresh. The header is then held fully open (pull equal
			// to its height, so zero top padding) and the event is consumed.
			if (state == STATE_RELEASE) {
				setState(STATE_REFRESHING, headerHeight);
				if (onRefreshListener != null) {
					onRefreshListener.onRefresh();
				}
				return true;
			}
			setState(STATE_PULL, 0);
			return false;
		}
		return false;
	}

	/**
	 * Shows the header as tall as the pull, with the label of the state.
	 */
	private void setState(int newState, int pull) {
		state = newState;
		// The top padding is pull minus height: 0 hides the header entirely, headerHeight shows it
		// at exactly its own height, and any larger pull stretches it.
		header.setPadding(header.getPaddingLeft(), pull - headerHeight, header.getPaddingRight(), header.getPaddingBottom());
		imgArrow.setVisibility(newState == STATE_REFRESHING ? View.GONE : View.VISIBLE);
		imgArrow.setRotation(newState == STATE_RELEASE ? 180 : 0);
		progress.setVisibility(newState == STATE_REFRESHING ? View.VISIBLE : View.GONE);
		if (newState == STATE_PULL) {
			lblText.setText(R.string.pull_to_refresh_pull_label);
		} else if (newState == STATE_RELEASE) {
			lblText.setText(R.string.pull_to_refresh_release_label);
		} else {
			lblText.setText(R.string.pull_to_refresh_refreshing_label);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Fires only on the change from hidden to visible. The header row counts in the totals;
		// for example, 20 rows with the first visible at 15 and 5 visible gives 20 >= 20.
		boolean visible = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
		if (visible && !lastItemVisible && onLastItemVisibleListener != null) {
			onLastItemVisibleListener.onLastItemVisible();
		}
		lastItemVisible = visible;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
